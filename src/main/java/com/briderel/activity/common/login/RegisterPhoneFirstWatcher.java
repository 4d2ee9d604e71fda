/*
 * Watches the phone field of the phone-number register screen. The clear icon beside it is shown
 * only while the phone has text. Unless fromShenHe is set, the next button is recoloured from the
 * phone, password and verify-code fields together.
 */
package com.briderel.activity.common.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calmelia.classroom.R;

/**
 * 输入手机号的文本变化监听
 */
class RegisterPhoneFirstWatcher implements TextWatcher {

	final RegisterActivityPhoneNumber activity;

	RegisterPhoneFirstWatcher(RegisterActivityPhoneNumber activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An empty phone needs no further check: the next button takes the unclick drawable
		// straight away.
		if (TextUtils.isEmpty(activity.phoneEdit.getText().toString())) {
			activity.clearUsernameImage.setVisibility(View.GONE);
			if (!activity.fromShenHe) {
				activity.nextButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
			}
		} else {
			activity.clearUsernameImage.setVisibility(View.VISIBLE);
			if (!activity.fromShenHe) {
				// With a phone present, both other fields must be filled. For example, a filled
				// password with an empty code still gives the unclick drawable.
				if (TextUtils.isEmpty(activity.passwordEdit.getText().toString())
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
