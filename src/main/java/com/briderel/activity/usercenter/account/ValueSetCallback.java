/*
 * Writes the value chosen in the list popup into the text view given at construction. The activity
 * reference is stored but not used by onSelect.
 */
package com.briderel.activity.usercenter.account;

import android.widget.TextView;

import com.briderel.recharge.component.BankListPopup;

/**
 * 选择弹窗回调 - 将选中的值写入文本框
 */
class ValueSetCallback implements BankListPopup.BankListCallback {

    private final TextView textView;
    private final VerifiedRealNameActivity activity;

    ValueSetCallback(VerifiedRealNameActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onSelect(String value) {
        textView.setText(value);
    }
}
