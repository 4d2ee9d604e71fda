package com.briderel.application;

import com.umeng.message.IUmengRegisterCallback;

/**
 * 友盟推送回调监听.
 */
class PushRegisterCallback implements IUmengRegisterCallback {
    /**
     * Push registration callbacks; both outcomes are currently ignored.
     */
    final QmcApplication application;

    PushRegisterCallback(QmcApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String deviceToken) {
        //注册成功会返回device token
    }

    @Override
    public void onFailure(String s, String s1) {

    }
}
