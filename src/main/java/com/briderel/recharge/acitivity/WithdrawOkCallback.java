/*
 * A popup listener on the withdrawal screen whose ok button calls openBindPayPwd on the activity.
 * Cancel and dismiss do nothing.
 */
package com.briderel.recharge.acitivity;

import com.briderel.component.CommonPopWindow;

class WithdrawOkCallback implements CommonPopWindow.PopWindowListener {
    final WithdrawMoneyActivity activity;

    WithdrawOkCallback(WithdrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        activity.openBindPayPwd();
    }

    @Override
    public void OnCancleClick() {
    }

    @Override
    public void OnDismiss() {
    }
}
