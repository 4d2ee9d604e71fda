/*
 * Handles edits to the password field of the phone-number register screen. It shows the password
 * clear icon only while the field has text. When fromShenHe is false, it recolours the next button
 * so it looks active only when the phone, password and verify code are all filled.
 */
package com.briderel.activity.common.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calmelia.classroom.R;

/**
 * 输入密码的文本变化监听
 */
class RegisterPhoneSecondWatcher implements TextWatcher {

	final RegisterActivityPhoneNumber activity;

	RegisterPhoneSecondWatcher(RegisterActivityPhoneNumber activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An empty password decides the button alone; the phone and code fields are not read on
		// this path.
		if (TextUtils.isEmpty(activity.passwordEdit.getText().toString())) {
			activity.clearPasswordImage.setVisibility(View.GONE);
			if (!activity.fromShenHe) {
				activity.nextButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
			}
		} else {
			activity.clearPasswordImage.setVisibility(View.VISIBLE);
			if (!activity.fromShenHe) {
				// With a password present, the button still gets the unclick drawable if either
				// the phone or the code is empty.
				if (TextUtils.isEmpty(activity.phoneEdit.getText().toString())
						|| TextUtils.isEmpty(activity.verifyCodeEdit.getText().toString())) {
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
