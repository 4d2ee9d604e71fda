/*
 * Drives the find-back-password SMS countdown on the handler's thread. A message with what 2
 * carries the remaining seconds as a Long to display. A message with what 1 ends the countdown by
 * hiding the timer and restoring a clickable resend button. Any exception while updating the views
 * is printed and swallowed.
 */
package com.briderel.activity.common.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calmelia.classroom.R;

/**
 * 发短信倒计时控制
 */
class FindBackPasswordCountdownHandler extends Handler {

	final FindBackPasswordActivity activity;

	FindBackPasswordCountdownHandler(FindBackPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case 2://正在倒计时
					// msg.obj must be a Long. For example, 45L shows "45s"; any other type throws,
					// and the catch below absorbs it.
					long lastSendCodeTime = (Long) msg.obj;
					activity.countdownText.setText(lastSendCodeTime + "s");
					break;
				case 1://倒计时结束
					activity.countdownText.setText("0s");
					activity.countdownLayout.setVisibility(View.GONE);
					activity.sendCodeButton.setVisibility(View.VISIBLE);
					if (activity.isFromShenHe) {
						activity.sendCodeLine.setBackgroundColor(activity.getResources().getColor(R.color.shenhe_title_bg));
					} else {
						activity.sendCodeLine.setBackgroundColor(activity.context.getResources().getColor(R.color.common_btn_shot_def));
					}
					activity.sendCodeButton.setText("重新发送");
					activity.sendCodeButton.setClickable(true);
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
