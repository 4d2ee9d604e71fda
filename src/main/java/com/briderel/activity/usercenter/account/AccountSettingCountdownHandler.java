/*
 * Updates the verification-code countdown on the account-settings screen. A message with what 2
 * carries the remaining seconds and only changes the countdown text. A message with what 1 ends
 * the countdown: it shows "0s", hides the hint and turns the resend button back into a clickable
 * "重新发送" button. Other codes are ignored, and exceptions are printed.
 */
package com.briderel.activity.usercenter.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calmelia.classroom.R;

/**
 * 账户设置页面验证码倒计时Handler
 */
class AccountSettingCountdownHandler extends Handler {

    private final PersonalCenterAccountSettingActivity activity;

    AccountSettingCountdownHandler(PersonalCenterAccountSettingActivity activity) {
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
                    // The restored resend background depends on the activity's locked flag:
                    // shenhe_title_bg when locked, common_btn_shot_def otherwise.
                    if (activity.locked) {
                        activity.resendBackground.setBackgroundColor(
                                activity.getResources().getColor(
                                        R.color.shenhe_title_bg));
                    } else {
                        activity.resendBackground.setBackgroundColor(
                                activity.context.getResources().getColor(
                                        R.color.common_btn_shot_def));
                    }
                    activity.resendButton.setText("重新发送");
                    activity.resendButton.setClickable(true);
                    break;

                case 2:
                    // obj must be a boxed Long; an Integer fails the cast and is only printed. For
                    // example, 42L shows "42s".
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
