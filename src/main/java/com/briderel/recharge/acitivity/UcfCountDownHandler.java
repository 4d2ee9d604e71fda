/*
 * Drives the verification-code countdown on UcfQuickPayConfirmActivity. what 2 carries the
 * remaining seconds as a Long in obj, so 45 shows as "45s". what 1 ends the countdown by showing
 * "0s", hiding countdownLayout and revealing btnYanZhengMa as the resend button. Other values are
 * ignored.
 */
package com.briderel.recharge.acitivity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 验证码倒计时
 */
class UcfCountDownHandler extends Handler {
    final UcfQuickPayConfirmActivity activity;

    UcfCountDownHandler(UcfQuickPayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1 :
                    activity.textCountDown.setText("0s");
                    activity.countdownLayout.setVisibility(View.GONE);
                    activity.btnYanZhengMa.setVisibility(View.VISIBLE);
                    activity.btnYanZhengMa.setText("重新发送");
                    break;
                case 2 :
                    // obj must be a Long; any other type throws, and the catch only prints it.
                    long count = (Long) msg.obj;
                    activity.textCountDown.setText(count + "s");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
