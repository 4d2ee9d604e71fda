/*
 * Updates the bind-phone screen's verification-code countdown. A message with what 2 shows the
 * remaining seconds. A message with what 1 shows "0s", hides the hint and makes the resend button
 * visible and clickable as "重新发送". Unlike the account-settings handler, the restored background is
 * always common_btn_shot_def.
 */
package com.briderel.activity.usercenter.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calmelia.classroom.R;

/**
 * 绑定手机页面验证码倒计时Handler
 */
class BindingPhoneCountdownHandler extends Handler {

    private final BindingPhoneActivity activity;

    BindingPhoneCountdownHandler(BindingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    activity.countdownText.setText("0s");
                    activity.countdownHint.setVisibility(View.GONE);
                    activity.resendButton.setVisibility(View.VISIBLE);
                    activity.resendBackground.setBackgroundColor(
                            activity.getResources().getColor(
                                    R.color.common_btn_shot_def));
                    activity.resendButton.setText("重新发送");
                    activity.resendButton.setClickable(true);
                    break;

                case 2:
                    // obj must be a boxed Long, so 30L shows "30s"; any other type throws and is
                    // only printed.
                    long remainingSeconds = (Long) msg.obj;
                    activity.countdownText.setText(remainingSeconds + "s");
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
