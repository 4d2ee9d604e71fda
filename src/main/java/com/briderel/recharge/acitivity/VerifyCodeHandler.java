/*
 * Countdown handler for the verification-code button on the bind-card screen. what 2 shows
 * "Ns后重新发送" from the Long in obj and greys the button and yanZhengMaLine with gray_little_color.
 * what 1 restores the default colour, the original label and clickability.
 */
package com.briderel.recharge.acitivity;

import android.os.Handler;
import android.os.Message;

import com.calmelia.classroom.R;

/***
 * 验证码倒计时，更新获取验证码按钮的状态
 */
class VerifyCodeHandler extends Handler {
    final CommonBindBankCardAndPayActivity activity;

    VerifyCodeHandler(CommonBindBankCardAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    activity.btnYanZhengMa.setTextColor(activity.getResources().getColor(R.color.common_btn_shot_def));
                    activity.yanZhengMaLine.setTextColor(activity.getResources().getColor(R.color.common_btn_shot_def));
                    activity.btnYanZhengMa.setText("获取验证码");
                    // what 2 never changes clickability, so this is the only branch here that
                    // re-enables the button.
                    activity.btnYanZhengMa.setClickable(true);
                    break;
                case 2:
                    // obj must be a Long; any other type throws, and the catch prints it.
                    long count = (Long) msg.obj;
                    activity.btnYanZhengMa.setTextColor(activity.getResources().getColor(R.color.gray_little_color));
                    activity.yanZhengMaLine.setTextColor(activity
                            .getResources().getColor(R.color.gray_little_color));
                    activity.btnYanZhengMa.setText(count + "s后重新发送");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
