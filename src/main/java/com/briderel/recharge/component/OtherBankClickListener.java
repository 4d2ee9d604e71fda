/*
 * Sends a fixed bank label from BankListPopup to the callback and closes the popup.
 */
package com.briderel.recharge.component;

import android.view.View;

/**
 * 选择银行弹窗：选择“其他银行”
 */
class OtherBankClickListener implements View.OnClickListener {
    final BankListPopup popup;

    OtherBankClickListener(BankListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.callback != null) {
            // The label is a constant, not an entry from commonBanks or ordinaryBanks.
            popup.callback.onSelect("\u5176\u4ed6\u94f6\u884c");
        }
        popup.dismissPopup();
    }
}
