/*
 * Watches the register screen's user-name field. It shows the clear icon only while that field has
 * text. Unless fromShenHe is set, it also recolours the register button from all three fields. The
 * clear icon is updated even when fromShenHe is set.
 */
package com.briderel.activity.common.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calmelia.classroom.R;

/**
 * 用户名输入监听，控制清除图标和按钮样式
 */
class RegisterFirstFieldWatcher implements TextWatcher {

	final RegisterActivity activity;

	RegisterFirstFieldWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An empty user name settles the button at once, without looking at the other two fields.
		if (TextUtils.isEmpty(activity.userNameEdit.getText().toString())) {
			activity.clearUserNameImage.setVisibility(View.GONE);
			if (!activity.fromShenHe) {
				activity.registerButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
			}
		} else {
			activity.clearUserNameImage.setVisibility(View.VISIBLE);
			if (!activity.fromShenHe) {
				// With a user name present, the button gets the active drawable only if the
				// password and verify code are both non-empty as well.
				if (TextUtils.isEmpty(activity.passwordEdit.getText().toString())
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
