/*
 * Takes countdown messages for RegisterActivityPhoneNumber and writes straight into its views. It
 * is built with the no-argument Handler constructor, so it uses the looper of the thread that
 * creates it. Message codes other than 1 and 2 are ignored.
 */
package com.briderel.activity.common.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calmelia.classroom.R;

/**
 * 短信验证码倒计时显示：2为剩余秒数（obj为Long），1为倒计时结束，恢复“重新发送”按钮.
 */
class CountdownHandler extends Handler {

    final RegisterActivityPhoneNumber activity;

    CountdownHandler(RegisterActivityPhoneNumber activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 2:
                    // obj must be a Long; any other type throws ClassCastException, which the
                    // catch below prints instead of letting it escape.
                    activity.countdownText.setText((Long) msg.obj + "s");
                    break;
                case 1:
                    activity.countdownText.setText("0s");
                    activity.countdownLayout.setVisibility(View.GONE);
                    activity.verifyCodeButton.setVisibility(View.VISIBLE);
                    // fromShenHe chooses the line colour that is restored when the countdown ends.
                    activity.verifyCodeLine.setBackgroundColor(activity.getResources().getColor(activity.fromShenHe ? R.color.shenhe_title_bg : R.color.common_btn_shot_def));
                    activity.verifyCodeButton.setText("重新发送");
                    activity.verifyCodeButton.setClickable(true);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
