/*
 * Passes the tapped safe question to the callback and then closes the popup.
 */
package com.briderel.recharge.component;

import android.view.View;
import android.widget.AdapterView;

/**
 * 安全问题弹窗：点选一个问题后交给回调并关闭弹窗
 */
class SafeQuestionItemClickListener implements AdapterView.OnItemClickListener {
    final SafeQuestionPopup popup;

    SafeQuestionItemClickListener(SafeQuestionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (popup.callback != null) {
            // The adapter item is cast to String, so the adapter must hold Strings or the cast
            // throws; with no callback the popup still closes.
            popup.callback.onSelect((String) popup.adapter.getItem(position));
        }
        popup.dismissPopup();
    }
}
