/*
 * Recolours the register button from the combined state of the user-name, password and verify-code
 * fields. It rereads all three from the activity on each change, so one instance can watch any of
 * them. When fromShenHe is set, the watcher changes nothing.
 */
package com.briderel.activity.common.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.calmelia.classroom.R;

/**
 * 所有输入框都不为空时按钮可点击
 */
class RegisterAllFieldsWatcher implements TextWatcher {

	final RegisterActivity activity;

	RegisterAllFieldsWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!activity.fromShenHe) {
			// One empty field is enough for the unclick drawable. For example, a filled name and
			// password with no code still gives the unclick look.
			if (TextUtils.isEmpty(activity.userNameEdit.getText().toString())
					|| TextUtils.isEmpty(activity.passwordEdit.getText().toString())
					|| TextUtils.isEmpty(activity.verifyCodeEdit.getText().toString())) {
				activity.registerButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
			} else {
				activity.registerButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange));
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
