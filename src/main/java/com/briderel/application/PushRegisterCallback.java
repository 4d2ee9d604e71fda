package com.briderel.application;

import com.briderel.constants.AppConstants;
import com.umeng.message.IUmengRegisterCallback;

import storage.ShellRW;

/**
 * 友盟推送回调监听.
 */
class PushRegisterCallback implements IUmengRegisterCallback {
    /**
     * Push registration callbacks: the device token of a registration is saved where
     * DeviceTokenTask saves it; a failure leaves it to that task.
     */
    final QmcApplication application;

    PushRegisterCallback(QmcApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String deviceToken) {
        //注册成功会返回device token
        AppConstants.deviceToken = deviceToken;
        ShellRW.getInstance(application).write("addInfo", "deviceToken", deviceToken);
    }

    @Override
    public void onFailure(String s, String s1) {

    }
}
