/*
 * Shows the code field's clear button only after the field is marked as touched. codeTouched is
 * set before a change if the field was empty, or by the first change itself. Until then the button
 * stays hidden, so a first change to a field that already held text keeps it hidden.
 */
package com.briderel.activity.usercenter.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 第三个输入框文本监听器 - 控制清除按钮显隐
 */
class RealNameCodeWatcher implements TextWatcher {

    private final VerifiedRealNameActivity activity;

    RealNameCodeWatcher(VerifiedRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // An empty field before the change marks it touched, so the text typed into it shows the
        // clear button at once.
        if (TextUtils.isEmpty(activity.codeEdit.getText().toString())) {
            activity.codeTouched = true;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.codeTouched) {
            if (TextUtils.isEmpty(activity.codeEdit.getText().toString())) {
                activity.codeClearButton.setVisibility(View.GONE);
            } else {
                activity.codeClearButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.codeTouched = true;
            activity.codeClearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
