/*
 * Receives the result of the pay-password dialog on the withdrawal screen. Cancelling re-enables
 * the confirm button and closes the dialog. Confirming shows a loading dialog and, when a user
 * with an account is present, sends a withdraw request that includes the entered password.
 */
package com.briderel.recharge.acitivity;

import java.math.BigDecimal;

import com.briderel.recharge.component.PayPwdDialog;
import com.briderel.util.CommonUtils;

class WithdrawPayPwdCallback implements PayPwdDialog.PayPwdDialogListener {
    final WithdrawMoneyActivity activity;

    WithdrawPayPwdCallback(WithdrawMoneyActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCancel() {//	取消输入密码
        activity.btn_confirm.setClickable(true);
        activity.presenterDialog.dismiss();
    }

    @Override
    public void onConfirm(String password) {//	输入密码完成

        // The loading dialog is stored on the activity so that the withdrawal handler can dismiss
        // it later.
        activity.progressDialog = CommonUtils.showLoadingDialog(activity);

        // With no user or no account, no request is sent.
        if (null != activity.userBean && null != activity.userBean.getUserAccountBean()) {

            try {
                // The amount is sent as a string multiplied by 100 through BigDecimal, which
                // avoids floating-point rounding. For example, "12.3" becomes "1230.0" and "12.34"
                // becomes "1234.00".
                activity.rechargeService.withdraw(activity.userBean.getUserno(), "",
                        activity.bankName, activity.bankNo,

                        activity.userBean.getUserAccountBean().getBankUserName(),
                        new BigDecimal(activity.withdrawalMoney).multiply(
                                new BigDecimal(String.valueOf(100))).toString(),

                        activity.userBean.getUserAccountBean().getBankUserName(), password);

            } catch (Exception e) {
                // An amount BigDecimal cannot parse, such as "", throws here. The exception is
                // printed, and no request is sent.
                e.printStackTrace();
            }

        }


    }

}
