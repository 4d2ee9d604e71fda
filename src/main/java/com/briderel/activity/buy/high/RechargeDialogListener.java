/*
 * Connects the pay password dialog to IntelligentTrackingNumber. Confirm stores the password and
 * calls startPay(true) only while no progress dialog exists, so a repeated confirm during payment
 * is ignored. Cancel closes the dialog and shows the bottom bar again.
 */
package com.briderel.activity.buy.high;

import android.view.View;

import com.briderel.recharge.component.PayPwdDialog;

class RechargeDialogListener implements PayPwdDialog.PayPwdDialogListener {

    final IntelligentTrackingNumber owner;

    RechargeDialogListener(IntelligentTrackingNumber owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(String psw) {

        if (owner.progressDialog == null) {
            owner.payPassword = psw;
            owner.startPay(true);
        }
    }

    @Override
    public void onCancel() {
        owner.passwordDialog.dismiss();
        owner.bottomLayout.setVisibility(View.VISIBLE);
    }
}
