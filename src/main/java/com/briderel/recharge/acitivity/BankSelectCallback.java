/*
 * Writes the bank chosen in BankListPopup into the bank name view of the bind-card-and-pay page.
 */
package com.briderel.recharge.acitivity;

import android.widget.TextView;

import com.briderel.recharge.component.BankListPopup;

/**
 * 绑卡支付页：选中的银行写入银行名称栏
 */
class BankSelectCallback implements BankListPopup.BankListCallback {
    final BindBankCardAndPayActivity activity;
    final TextView textView;

    BankSelectCallback(BindBankCardAndPayActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onSelect(String bankName) {
        // Only the text changes; unlike BankPickListener, no text color is applied.
        textView.setText(bankName);
    }
}
