/*
 * Resets the next button's look from all three fields of FindBackPasswordActivity each time the
 * password text changes. FindBackPasswordPhoneWatcher runs the same test on phone edits, so either
 * field can complete the form and turn the button orange.
 */
package com.briderel.activity.common.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.calmelia.classroom.R;

/**
 * 找回密码新密码输入监听
 */
class FindBackPasswordPasswordWatcher implements TextWatcher {

	final FindBackPasswordActivity activity;

	FindBackPasswordPasswordWatcher(FindBackPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Runs on password edits. With an empty password the button is greyed, and the other fields
	 * are checked only when the password is filled. When isFromShenHe is true the background is
	 * never touched. The orange style needs the password, code and phone all non-empty.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the field itself rather than s, so the result always uses the current text of
		// every field.
		if (TextUtils.isEmpty(activity.passwordEdit.getText().toString())) {
			if (!activity.isFromShenHe) {
				activity.nextButton.setBackgroundDrawable(
						activity.context.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
			}
		} else {
			// Only the background drawable changes; nothing here enables or disables the button
			// itself.
			if (!activity.isFromShenHe) {
				if (TextUtils.isEmpty(activity.verifyCodeEdit.getText().toString())
						|| TextUtils.isEmpty(activity.phoneEdit.getText().toString())) {
					activity.nextButton.setBackgroundDrawable(
							activity.context.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
				} else {
					activity.nextButton.setBackgroundDrawable(
							activity.context.getResources().getDrawable(R.drawable.comm_btn_orange));
				}
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
