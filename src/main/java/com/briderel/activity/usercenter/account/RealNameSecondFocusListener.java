/*
 * Shows the second field's clear button only while the field is focused and holds text, and in
 * that case also sets secondTouched. Losing focus or an empty field hides the button without
 * changing the flag.
 */
package com.briderel.activity.usercenter.account;

import android.text.TextUtils;
import android.view.View;

/**
 * 第二个输入框焦点变化监听器 - 控制清除按钮显隐
 */
class RealNameSecondFocusListener implements View.OnFocusChangeListener {

    private final VerifiedRealNameActivity activity;

    RealNameSecondFocusListener(VerifiedRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(
                activity.secondNameEdit.getText().toString())) {
            activity.secondTouched = true;
            activity.secondClearButton.setVisibility(View.VISIBLE);
        } else {
            activity.secondClearButton.setVisibility(View.GONE);
        }
    }
}
