/*
 * Connects the verify-code dialog to the find-back-password activity. An entered image code is
 * saved and starts the SMS task, cancel dismisses the dialog, and a resend request sets the retry
 * flag before fetching a new image code.
 */
package com.briderel.activity.common.login;

import com.briderel.component.VerifyCodeDialog.PhoneVerifyCallback;

/**
 * 找回密码, 验证码对话框监听
 */
class FindBackPasswordVerifyCodeCallback implements PhoneVerifyCallback {

	final FindBackPasswordActivity activity;

	FindBackPasswordVerifyCodeCallback(FindBackPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVerifyCodeSent(String code) {
		activity.imageCode = code;
		activity.new SendSmsCodeTask().execute("");
	}

	@Override
	public void onVerifyCancel() {
		activity.verifyCodeDialog.dismiss();
	}

	@Override
	public void onResendRequested() {
		activity.imageCodeRetry = true;
		activity.new FetchImageCodeTask().execute("");
	}

}
