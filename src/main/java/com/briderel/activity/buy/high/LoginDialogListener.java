/*
 * Handles OK and dismissal of a tip dialog shown by IntelligentTrackingNumber. loginRequired
 * chooses between a page-2 layout reset and the login-and-submit path. Both OK and dismissal
 * re-enable page swiping.
 */
package com.briderel.activity.buy.high;

import android.content.Intent;
import android.view.View;

import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.component.CommonPopWindow;

class LoginDialogListener implements CommonPopWindow.PopWindowListener {

    final IntelligentTrackingNumber owner;

    private final boolean loginRequired;

    LoginDialogListener(final IntelligentTrackingNumber owner, boolean loginRequired) {
        this.owner = owner;
        this.loginRequired = loginRequired;
    }

    @Override
    public void OnOkClick() {
        owner.pageSwitchEnabled = true;

        // When login is not needed, OK on page 2 swaps that page for the plan layout; dismissal
        // does the same and also reruns switchPage(2).
        if (!loginRequired) {
            if (owner.currentPage == 2) {
                owner.pageLayouts[owner.currentPage].setVisibility(View.GONE);
                owner.planLayout.setVisibility(View.VISIBLE);
            }
        } else if (!owner.userUtils.isLogin()) {
            Intent intent = new Intent(owner.context, UserLoginActivity.class);
            owner.startActivityForResult(intent, 1001);
        } else {
            if (owner.checkTrackingInput()) {
                // submitPending is cleared before submitting, so a repeated OK does not submit the
                // same tracking twice.
                if (owner.submitPending) {
                    owner.submitPending = false;
                    owner.submitTracking(owner.trackingParams);
                }
            }
        }
    }

    @Override
    public void OnCancleClick() {

    }

    @Override
    public void OnDismiss() {
        owner.dialogShowing = false;
        owner.pageSwitchEnabled = true;

        if (!loginRequired) {
            if (owner.currentPage == 2) {
                owner.pageLayouts[owner.currentPage].setVisibility(View.GONE);
                owner.planLayout.setVisibility(View.VISIBLE);
                owner.switchPage(2);
            }
        } else {
            // A pending bind-password request is cleared and shown as a follow-up tip dialog.
            if (owner.needBindPassword) {
                owner.needBindPassword = false;
                owner.showTipDialog("提示", "为保证您账户的安全性，请先绑定支付密码。", "bindpsw", "确认", true);
            }
        }
    }
}
