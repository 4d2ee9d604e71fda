/*
 * Sets the account-settings activity's isResend flag back to false whenever the dialog it is
 * attached to is dismissed.
 */
package com.briderel.activity.usercenter.account;

import android.content.DialogInterface;

/**
 * 验证码弹窗关闭监听器
 */
class AccountSettingDismissListener implements DialogInterface.OnDismissListener {

    private final PersonalCenterAccountSettingActivity activity;

    AccountSettingDismissListener(PersonalCenterAccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.isResend = false;
    }
}
