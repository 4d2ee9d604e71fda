/*
 * Connects the verification-code dialog to the bind-phone tasks. An entered code goes into
 * verifyCode before VerifyCodeTask starts. A resend request sets isResend before SendCodeTask
 * starts. Cancel dismisses the dialog.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.component.VerifyCodeDialog;

/**
 * 验证码弹窗回调
 */
class BindingPhoneDialogCallback implements VerifyCodeDialog.PhoneVerifyCallback {

    private final BindingPhoneActivity activity;

    BindingPhoneDialogCallback(BindingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerifyCodeSent(String smsCode) {
        activity.verifyCode = smsCode;
        activity.new VerifyCodeTask().execute("");
    }

    @Override
    public void onVerifyCancel() {
        activity.verifyDialog.dismiss();
    }

    @Override
    public void onResendRequested() {
        activity.isResend = true;
        activity.new SendCodeTask().execute("");
    }
}
