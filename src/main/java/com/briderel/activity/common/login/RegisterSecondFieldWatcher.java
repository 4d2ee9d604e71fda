/*
 * Watches the register screen's password field. It shows the password clear icon only while the
 * field has text. Unless fromShenHe is set, it recolours the register button from the user-name,
 * password and verify-code fields. The clear icon still updates when fromShenHe is set.
 */
package com.briderel.activity.common.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calmelia.classroom.R;

/**
 * 密码输入监听，控制清除图标和按钮样式
 */
class RegisterSecondFieldWatcher implements TextWatcher {

	final RegisterActivity activity;

	RegisterSecondFieldWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An empty password decides the button alone, without reading the other two fields.
		if (TextUtils.isEmpty(activity.passwordEdit.getText().toString())) {
			activity.clearPasswordImage.setVisibility(View.GONE);
			if (!activity.fromShenHe) {
				activity.registerButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
			}
		} else {
			activity.clearPasswordImage.setVisibility(View.VISIBLE);
			if (!activity.fromShenHe) {
				// With a password present, the button gets the active drawable only when the user
				// name and verify code are also non-empty.
				if (TextUtils.isEmpty(activity.userNameEdit.getText().toString())
						|| TextUtils.isEmpty(activity.verifyCodeEdit.getText().toString())) {
					activity.registerButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
				} else {
					activity.registerButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange));
				}
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
