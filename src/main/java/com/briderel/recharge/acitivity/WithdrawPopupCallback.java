/*
 * A popup listener on the withdrawal screen that closes activity.commonPopWindow when either the
 * ok or the cancel button is pressed. Dismiss does nothing.
 */
package com.briderel.recharge.acitivity;

import com.briderel.component.CommonPopWindow;

class WithdrawPopupCallback implements CommonPopWindow.PopWindowListener {
    final WithdrawMoneyActivity activity;

    WithdrawPopupCallback(WithdrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        activity.commonPopWindow.dismiss();
    }

    @Override
    public void OnCancleClick() {
        activity.commonPopWindow.dismiss();
    }

    @Override
    public void OnDismiss() {
    }


}
