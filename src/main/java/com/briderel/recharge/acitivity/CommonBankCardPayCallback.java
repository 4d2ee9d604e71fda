/*
 * Listener for the pay-password dialog used when removing a card. Confirm hashes the typed
 * password with CommonUtils.md5 and passes it with the chosen card to unbindCard. Cancel dismisses
 * the activity's confirmUnbindPopWindow.
 */
package com.briderel.recharge.acitivity;

import com.briderel.model.BankCardListBean;
import com.briderel.recharge.component.PayPwdDialog;
import com.briderel.util.CommonUtils;

/**
 * 移除银行卡
 */
class CommonBankCardPayCallback implements PayPwdDialog.PayPwdDialogListener {
    final CommonBankCardListActivity activity;
    final BankCardListBean bean;

    CommonBankCardPayCallback(CommonBankCardListActivity activity, BankCardListBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onConfirm(String pwd) {
        // Only the hash is passed on; this class stores neither form of the password.
        activity.unbindCard(bean, CommonUtils.md5(pwd));
    }

    @Override
    public void onCancel() {
        activity.confirmUnbindPopWindow.dismiss();
    }
}
