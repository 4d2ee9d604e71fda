/*
 * Shows the bank card number field's clear icon only while that field is focused and not empty.
 */
package com.briderel.recharge.acitivity;

import android.text.TextUtils;
import android.view.View;

/**
 * 银行卡号输入框焦点监听：有焦点且有内容时显示清除按钮
 */
class BankNumFocusListener implements View.OnFocusChangeListener {
    final BindUserInfoActivity activity;

    BankNumFocusListener(BindUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Leaving the field always hides the icon even when text remains; edits made while focused
        // are not seen by this check.
        if (hasFocus && !TextUtils.isEmpty(activity.editBankNum.getText().toString())) {
            activity.imgClearBankNum.setVisibility(View.VISIBLE);
        } else {
            activity.imgClearBankNum.setVisibility(View.GONE);
        }
    }
}
