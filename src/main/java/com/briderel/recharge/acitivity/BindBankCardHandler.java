/*
 * Updates the verification-code button on the bank-card binding screen from messages posted to
 * this handler. The handler runs on the looper of the thread that created it. A what of 2 carries
 * a remaining-seconds count and shows it in grey as a countdown label. A what of 1 restores the
 * default colour and label and makes the button clickable again. Any other what value is ignored.
 */
package com.briderel.recharge.acitivity;

import android.os.Handler;
import android.os.Message;

import com.calmelia.classroom.R;

class BindBankCardHandler extends Handler {

    final BindBankCardAndPayActivity activity;

    BindBankCardHandler(BindBankCardAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        try {

            switch (msg.what) {
                case 1:
                    activity.btnYanZhengMa
                            .setTextColor(activity.getResources().getColor(R.color.common_btn_shot_def));
                    activity.yanZhengMaLine
                            .setTextColor(activity.getResources().getColor(R.color.common_btn_shot_def));
                    // Resets the label so that a new code can be requested.
                    activity.btnYanZhengMa.setText("获取验证码");
                    activity.btnYanZhengMa.setClickable(true);
                    break;

                case 2:
                    // msg.obj must be a Long. For example, 45 shows as "45s" followed by the
                    // resend suffix. Any other type throws and is printed by the catch below. This
                    // case leaves clickability unchanged.
                    long currentTime = (Long) msg.obj;
                    activity.btnYanZhengMa
                            .setTextColor(activity.getResources().getColor(R.color.gray_little_color));
                    activity.yanZhengMaLine
                            .setTextColor(activity.getResources().getColor(R.color.gray_little_color));
                    activity.btnYanZhengMa.setText(currentTime + "s后重新发送");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
