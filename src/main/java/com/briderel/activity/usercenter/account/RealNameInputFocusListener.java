/*
 * Shows the name field's clear button only while the field is focused and holds text; focusing an
 * empty field or losing focus hides it. Unlike the code and second-field listeners, this one does
 * not set a touched flag.
 */
package com.briderel.activity.usercenter.account;

import android.text.TextUtils;
import android.view.View;

/**
 * 输入框焦点变化监听器 - 控制清除按钮显隐
 */
class RealNameInputFocusListener implements View.OnFocusChangeListener {

    private final VerifiedRealNameActivity activity;

    RealNameInputFocusListener(VerifiedRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(
                activity.nameEdit.getText().toString())) {
            activity.nameClearButton.setVisibility(View.VISIBLE);
        } else {
            activity.nameClearButton.setVisibility(View.GONE);
        }
    }
}
