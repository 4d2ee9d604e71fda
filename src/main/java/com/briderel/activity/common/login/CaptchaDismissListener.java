/*
 * Resets captchaRetry on whichever of the two activities it was built with, so the next captcha
 * load is not treated as a retry. The register activity is used only when no bind activity was
 * given.
 */
package com.briderel.activity.common.login;

import android.content.DialogInterface;

/**
 * 图片验证码对话框关闭后，下次获取验证码重新弹出对话框.
 */
class CaptchaDismissListener implements DialogInterface.OnDismissListener {

    private BindPhoneVerifyCodeActivity bindActivity;
    private RegisterActivityPhoneNumber registerActivity;

    CaptchaDismissListener(BindPhoneVerifyCodeActivity activity) {
        bindActivity = activity;
    }

    CaptchaDismissListener(RegisterActivityPhoneNumber activity) {
        registerActivity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (bindActivity != null) {
            bindActivity.captchaRetry = false;
        } else {
            registerActivity.captchaRetry = false;
        }
    }
}
