/*
 * Connects the pay-password dialog to OrderConfirmActivity. Cancel only dismisses the dialog.
 * Confirm stores the entered password on the bet and calls submitBetOrder, which carries its own
 * canSubmit guard.
 */
package com.briderel.activity.buy;

import android.text.TextUtils;

import com.briderel.recharge.component.PayPwdDialog;

class PayDialogListenerImpl implements PayPwdDialog.PayPwdDialogListener {
    final OrderConfirmActivity activity;

    PayDialogListenerImpl(OrderConfirmActivity orderconfirmactivity) {
        super();
        activity = orderconfirmactivity;
    }

    @Override
    public void onCancel() {
        activity.payDialog.dismiss();
    }

    @Override
    public void onConfirm(String encPwdBefore) {
        // Nothing happens if the password is empty or a loading dialog is still referenced. That
        // reference is set by submitBetOrder and returns to null only after a failed submit.
        if (activity.progressDialog == null && !TextUtils.isEmpty(encPwdBefore)) {
            activity.betInfo.setEncPassword(encPwdBefore);
            activity.submitBetOrder();
        }
    }
}
