/*
 * A popup listener for the pay-password screen whose ok, cancel and dismiss handlers all do
 * nothing, so neither button nor closing the popup triggers any action here.
 */
package com.briderel.recharge.acitivity;

import com.briderel.component.CommonPopWindow;

class PayPwdDialogCallback implements CommonPopWindow.PopWindowListener {
    final BindPayPwdActivity activity;

    PayPwdDialogCallback(BindPayPwdActivity activity) {
        this.activity = activity;
    }


    @Override
    public void OnOkClick() {
    }

    @Override
    public void OnCancleClick() {
    }

    @Override
    public void OnDismiss() {
    }
}
