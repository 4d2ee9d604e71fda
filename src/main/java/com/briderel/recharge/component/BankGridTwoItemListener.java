/*
 * Forwards the tapped bank from the other-banks grid of BankListPopup to its callback and then
 * closes the popup.
 */
package com.briderel.recharge.component;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择银行弹窗：点选其他可选银行中的一家后交给回调并关闭弹窗
 */
class BankGridTwoItemListener implements AdapterView.OnItemClickListener {
    final BankListPopup popup;

    BankGridTwoItemListener(BankListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a callback the tap only closes the popup, and the position must line up with
        // ordinaryBanks.
        if (popup.callback != null) {
            popup.callback.onSelect(popup.ordinaryBanks.get(position));
        }
        popup.dismissPopup();
    }
}
