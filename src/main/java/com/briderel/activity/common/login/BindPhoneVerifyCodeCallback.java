/*
 * Routes the verify-code dialog's three outcomes back into the bind-phone activity. A submitted
 * code is stored and starts the send task, cancel dismisses the dialog, and a resend request sets
 * the retry flag and reloads the captcha.
 */
package com.briderel.activity.common.login;

import com.briderel.component.VerifyCodeDialog.PhoneVerifyCallback;

/**
 * 绑定手机号验证码对话框监听
 */
class BindPhoneVerifyCodeCallback implements PhoneVerifyCallback {

    final BindPhoneVerifyCodeActivity activity;

    BindPhoneVerifyCodeCallback(BindPhoneVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerifyCodeSent(String code) {
        activity.captchaCode = code;
        activity.new SendVerifyCodeTask().execute(new String[]{""});
    }

    @Override
    public void onVerifyCancel() {
        activity.captchaDialog.dismiss();
    }

    @Override
    public void onResendRequested() {
        activity.captchaRetry = true;
        activity.new LoadCaptchaTask().execute(new String[]{""});
    }
}
