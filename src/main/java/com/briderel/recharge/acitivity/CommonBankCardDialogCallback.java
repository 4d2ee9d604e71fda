/*
 * Popup listener on the card list. OK opens the activity's pay-password binding page, while cancel
 * and dismiss take no action here.
 */
package com.briderel.recharge.acitivity;

import com.briderel.component.CommonPopWindow;

/**
 * 绑定支付密码
 * */
class CommonBankCardDialogCallback implements CommonPopWindow.PopWindowListener {
    final CommonBankCardListActivity activity;

    CommonBankCardDialogCallback(CommonBankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        // This is reached from the popup that asks the user to bind a pay password first.
        activity.openBindPayPage();
    }

    @Override
    public void OnCancleClick() {

    }

    @Override
    public void OnDismiss() {

    }
}
