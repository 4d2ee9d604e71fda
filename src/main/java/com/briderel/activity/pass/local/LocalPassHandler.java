/*
 * Every message, whatever its what value, starts a new RechargeTask of the owning
 * LocalPassActivity with one empty string argument. The handler uses the looper of the thread that
 * creates it.
 */
package com.briderel.activity.pass.local;

import android.os.Handler;
import android.os.Message;

/**
 * 推荐页充值后发来的消息：重新取充值方式.
 */
class LocalPassHandler extends Handler {
    final LocalPassActivity localPassActivity;

    LocalPassHandler(LocalPassActivity localPassActivity) {
        this.localPassActivity = localPassActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        localPassActivity.new RechargeTask().execute(new String[]{""});
    }
}
