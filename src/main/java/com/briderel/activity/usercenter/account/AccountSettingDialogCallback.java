/*
 * Connects the verification-code dialog to the account-settings tasks. An entered code is stored
 * in verifyCode and a VerifyCodeTask starts. A resend request sets isResend and starts a
 * SendCodeTask. Cancel dismisses the dialog.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.component.VerifyCodeDialog;

/**
 * 验证码弹窗回调
 */
class AccountSettingDialogCallback implements VerifyCodeDialog.PhoneVerifyCallback {

    private final PersonalCenterAccountSettingActivity activity;

    AccountSettingDialogCallback(PersonalCenterAccountSettingActivity activity) {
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
        // isResend is set before SendCodeTask starts; AccountSettingDismissListener sets it back
        // to false on dismiss.
        activity.isResend = true;
        activity.new SendCodeTask().execute("");
    }
}
