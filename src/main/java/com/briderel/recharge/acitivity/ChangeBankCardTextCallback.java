/*
 * Handles a bank pick from BankListPopup on the change-card screen. It writes the name into the
 * given TextView and switches the text colour to the jc_xi_data_text resource, read through the
 * activity's Resources.
 */
package com.briderel.recharge.acitivity;

import android.widget.TextView;

import com.briderel.recharge.component.BankListPopup;

import com.calmelia.classroom.R;

/**
 * 选择银行后更新银行名称文本及颜色
 */
class ChangeBankCardTextCallback implements BankListPopup.BankListCallback {
    final TextView textView;
    final ChangeBankCardActivity activity;

    ChangeBankCardTextCallback(ChangeBankCardActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onSelect(String bankName) {
        textView.setText(bankName);
        // The colour is applied on every pick, so after the first selection the text keeps this
        // colour.
        textView.setTextColor(activity.getResources().getColor(R.color.jc_xi_data_text));
    }
}
