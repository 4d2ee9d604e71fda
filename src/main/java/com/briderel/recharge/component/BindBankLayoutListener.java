/*
 * Closes BindBankPopup whenever the view this listener is set on is clicked.
 */
package com.briderel.recharge.component;

import android.view.View;

/**
 * 绑定银行卡选择银行弹窗：点击弹窗空白处关闭弹窗
 */
class BindBankLayoutListener implements View.OnClickListener {
    final BindBankPopup popup;

    BindBankLayoutListener(BindBankPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismissPopup();
    }
}
