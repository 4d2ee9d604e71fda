/*
 * Recomputes the look of FindBackPasswordActivity's next button each time the verify-code field
 * changes. It reads the code, password and phone fields straight from the activity rather than
 * from the callback arguments. Only the background drawable is swapped between the orange and the
 * unclickable orange style, and the other two TextWatcher callbacks do nothing.
 */
package com.briderel.activity.common.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.calmelia.classroom.R;

/**
 * 找回密码验证码输入监听
 */
class FindBackPasswordVerifyCodeWatcher implements TextWatcher {

	/**
	 * The owning screen, whose edit fields, button, context and flag are read on every keystroke,
	 * so they must be non-null by the first text change.
	 */
	final FindBackPasswordActivity activity;

	FindBackPasswordVerifyCodeWatcher(FindBackPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Runs on code edits. With an empty code the button is greyed, and the other fields are
	 * checked only when the code is filled. When isFromShenHe is true the background is never
	 * touched. The orange style needs the code, password and phone all non-empty.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(activity.verifyCodeEdit.getText().toString())) {
			if (!activity.isFromShenHe) {
				activity.nextButton.setBackgroundDrawable(
						activity.context.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
			}
		} else {
			if (!activity.isFromShenHe) {
				if (TextUtils.isEmpty(activity.passwordEdit.getText().toString())
						|| TextUtils.isEmpty(activity.phoneEdit.getText().toString())) {
					activity.nextButton.setBackgroundDrawable(
							activity.context.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
				} else {
					// Example: code "1234", password "abc" and any non-empty phone give
					// comm_btn_orange.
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
