/*
 * Links the phone verification dialog to RegisterActivityPhoneNumber: a submitted code triggers
 * the SMS resend, cancel closes the captcha dialog, and a resend request loads the captcha again
 * through the activity's CaptchaTask.
 */
package com.briderel.activity.common.login;

import com.briderel.component.VerifyCodeDialog.PhoneVerifyCallback;

/**
 * 用户手机号注册验证码对话框监听
 */
class CaptchaDialogListener implements PhoneVerifyCallback {

	final RegisterActivityPhoneNumber activity;

	CaptchaDialogListener(RegisterActivityPhoneNumber activity) {
		this.activity = activity;
	}

	/**
	 * The entered image code is stored as verifyKey before resending, because resendVerifyCode
	 * uses it.
	 */
	@Override
	public void onVerifyCodeSent(String code) {
		activity.verifyKey = code;
		activity.resendVerifyCode();
	}

	@Override
	public void onVerifyCancel() {
		activity.captchaDialog.dismiss();

	}

	@Override
	public void onResendRequested() {
		// Marks the next captcha load as a retry before the refresh task runs.
		activity.captchaRetry = true;
		activity.new CaptchaTask().execute("");
	}
}
