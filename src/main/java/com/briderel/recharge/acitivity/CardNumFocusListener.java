/*
 * Shows the change-card page's clear icon only while the card number field has focus and contains
 * text.
 */
package com.briderel.recharge.acitivity;

import android.text.TextUtils;
import android.view.View;

/**
 * 更换银行卡页卡号输入框焦点监听：有焦点且有内容时显示清除按钮
 */
class CardNumFocusListener implements View.OnFocusChangeListener {
    final ChangeBankCardActivity activity;

    CardNumFocusListener(ChangeBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus always hides the icon even if text remains; edits made while focused are
        // handled elsewhere, not by this check.
        if (hasFocus && !TextUtils.isEmpty(activity.cardNum.getText().toString())) {
            activity.imgClearPassBanknum.setVisibility(View.VISIBLE);
        } else {
            activity.imgClearPassBanknum.setVisibility(View.GONE);
        }
    }
}
