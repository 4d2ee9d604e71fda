/*
 * Handles edits to the SMS code field of the phone-number register screen. Unlike the phone and
 * password watchers, it has no clear icon to toggle. It only recolours the next button, and skips
 * even that when fromShenHe is set.
 */
package com.briderel.activity.common.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.calmelia.classroom.R;

/**
 * 输入短信验证码的文本变化监听
 */
class RegisterPhoneThirdWatcher implements TextWatcher {

	final RegisterActivityPhoneNumber activity;

	RegisterPhoneThirdWatcher(RegisterActivityPhoneNumber activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An empty code gives the unclick drawable without checking the phone or password.
		if (TextUtils.isEmpty(activity.verifyCodeEdit.getText().toString())) {
			if (!activity.fromShenHe) {
				activity.nextButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
			}
		} else {
			if (!activity.fromShenHe) {
				// With a code entered, the button looks active only when the phone and password
				// are filled as well.
				if (TextUtils.isEmpty(activity.phoneEdit.getText().toString())
						|| TextUtils.isEmpty(activity.passwordEdit.getText().toString())) {
					activity.nextButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
				} else {
					activity.nextButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange));
				}
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
