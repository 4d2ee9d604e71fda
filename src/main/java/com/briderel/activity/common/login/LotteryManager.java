/*
 * Applies countdown messages to BindPhoneVerifyCodeActivity's views. Each tick rewrites the
 * seconds label. The end message hides the countdown, shows the get-code button again with new
 * text and a click enabled, and restores the underline colour. The handler runs on the looper of
 * the thread that creates it, so these view calls happen there.
 */
package com.briderel.activity.common.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calmelia.classroom.R;

/**
 * 短信验证码倒计时显示：2为剩余秒数（obj为Long），1为倒计时结束，恢复“重新发送”按钮.
 */
class LotteryManager extends Handler {

    final BindPhoneVerifyCodeActivity activity;

    LotteryManager(BindPhoneVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any failure, such as msg.obj not being a Long, is printed rather than thrown.
        try {
            switch (msg.what) {
                case 2:
                    activity.countDownText.setText((Long) msg.obj + "s");
                    break;
                case 1:
                    activity.countDownText.setText("0s");
                    activity.countdownLayout.setVisibility(View.GONE);
                    activity.getVerifyCodeButton.setVisibility(View.VISIBLE);
                    activity.verifyCodeLine.setBackgroundColor(activity.getResources().getColor(R.color.common_btn_shot_def));
                    activity.getVerifyCodeButton.setText("重新发送");
                    activity.getVerifyCodeButton.setClickable(true);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
