/*
 * Sets the bind-phone activity's isResend flag back to false whenever the attached dialog is
 * dismissed, undoing the flag a resend request sets.
 */
package com.briderel.activity.usercenter.account;

import android.content.DialogInterface;

/**
 * 验证码弹窗关闭监听器
 */
class BindingPhoneDismissListener implements DialogInterface.OnDismissListener {

    private final BindingPhoneActivity activity;

    BindingPhoneDismissListener(BindingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.isResend = false;
    }
}
