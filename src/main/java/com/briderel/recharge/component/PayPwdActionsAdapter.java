/*
 * Adapts PayPwdDialog's confirm and cancel events to a PayPwdDialogListener.
 */
package com.briderel.recharge.component;

/**
 * 把支付密码框的确认/取消交给PayPwdDialogListener.
 */
class PayPwdActionsAdapter implements PayPwdDialog.PayPwdDialogListener {

    final PayPwdDialogListener actions;

    PayPwdActionsAdapter(PayPwdDialogListener actions) {
        this.actions = actions;
    }

    @Override
    public void onConfirm(String pwd) {
        // The typed password is not forwarded because confirmPay takes no argument; forgetPayPwd
        // and bingPhone are never reached through this adapter.
        actions.confirmPay();
    }

    @Override
    public void onCancel() {
        actions.cancelPay();
    }
}
