/*
 * Puts the bank name picked in BankListPopup into the TextView given at construction, replacing
 * any previous text there.
 */
package com.briderel.recharge.acitivity;

import android.widget.TextView;

import com.briderel.recharge.component.BankListPopup;

/**
 * 选择银行后显示银行名称
 */
class BindBankCardTextCallback implements BankListPopup.BankListCallback {
    final TextView textView;
    final CommonBindBankCardAndPayActivity activity;

    BindBankCardTextCallback(CommonBindBankCardAndPayActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onSelect(String bankName) {
        // The name is shown exactly as the popup passes it.
        textView.setText(bankName);
    }
}
