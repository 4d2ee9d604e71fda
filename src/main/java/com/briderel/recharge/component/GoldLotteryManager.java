/*
 * Handles a bank tap in BindBankPopup by recording the row for the current slot, passing the bank
 * text to the callback and closing the popup.
 */
package com.briderel.recharge.component;

import android.view.View;
import android.widget.AdapterView;

/**
 * 绑定银行卡选择银行弹窗：点选一家银行后记下本栏的选中位置，交给回调并关闭弹窗
 */
class GoldLotteryManager implements AdapterView.OnItemClickListener {
    final BindBankPopup popup;

    GoldLotteryManager(BindBankPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // slotIndex chooses which entry records the tap; for example, slotIndex 1 and position 4
        // store 4 in selectedIndexes[1]. It is written before the callback, so the callback
        // already sees the new index.
        popup.selectedIndexes[popup.slotIndex] = position;
        if (popup.callback != null) {
            // The text comes from the adapter item through String.valueOf, so a null item is
            // passed on as "null".
            popup.callback.onSelect(String.valueOf(parent.getItemAtPosition(position)));
        }
        popup.dismissPopup();
    }
}
