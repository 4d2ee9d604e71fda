/*
 * Popup listener for the login screen: confirming opens the find-back-password flow through the
 * activity, while cancel and dismiss do nothing.
 */
package com.briderel.activity.common.login;

import com.briderel.component.CommonPopWindow.PopWindowListener;

/**
 * 弹窗确认后打开找回密码
 */
class LoginConfirmListener implements PopWindowListener {

    final UserLoginActivity loginActivity;

    LoginConfirmListener(UserLoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void OnOkClick() {
        loginActivity.openFindBackPassword();
    }

    @Override
    public void OnCancleClick() {
    }

    @Override
    public void OnDismiss() {
    }
}
