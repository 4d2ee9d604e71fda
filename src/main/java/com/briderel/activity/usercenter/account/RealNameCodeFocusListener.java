/*
 * Shows the code field's clear button only while the field is focused and holds text, and in that
 * case also sets codeTouched. Losing focus or an empty field hides the button and leaves
 * codeTouched as it was.
 */
package com.briderel.activity.usercenter.account;

import android.text.TextUtils;
import android.view.View;

/**
 * 第三个输入框焦点变化监听器 - 控制清除按钮显隐
 */
class RealNameCodeFocusListener implements View.OnFocusChangeListener {

    private final VerifiedRealNameActivity activity;

    RealNameCodeFocusListener(VerifiedRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(
                activity.codeEdit.getText().toString())) {
            activity.codeTouched = true;
            activity.codeClearButton.setVisibility(View.VISIBLE);
        } else {
            activity.codeClearButton.setVisibility(View.GONE);
        }
    }
}
