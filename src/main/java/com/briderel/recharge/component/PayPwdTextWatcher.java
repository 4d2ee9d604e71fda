/*
 * Toggles the pay password dialog's clear icon from the field's content on every edit.
 */
package com.briderel.recharge.component;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 支付密码输入框：有内容时显示清除按钮
 */
class PayPwdTextWatcher implements TextWatcher {
    final PayPwdDialog dialog;

    PayPwdTextWatcher(PayPwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each change, deletions included; for example, deleting the last character makes
        // the text empty and hides the icon.
        dialog.clearView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
