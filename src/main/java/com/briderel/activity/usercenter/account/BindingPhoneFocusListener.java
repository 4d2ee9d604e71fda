/*
 * Shows the phone field's clear button only while that field is focused and holds text; it is
 * hidden in every other case. For example, focusing an empty field or leaving a filled one hides
 * it.
 */
package com.briderel.activity.usercenter.account;

import android.text.TextUtils;
import android.view.View;

/**
 * 手机号输入框焦点变化监听器
 */
class BindingPhoneFocusListener implements View.OnFocusChangeListener {

    private final BindingPhoneActivity activity;

    BindingPhoneFocusListener(BindingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(
                activity.phoneEdit.getText().toString())) {
            activity.phoneClearButton.setVisibility(View.VISIBLE);
        } else {
            activity.phoneClearButton.setVisibility(View.GONE);
        }
    }
}
