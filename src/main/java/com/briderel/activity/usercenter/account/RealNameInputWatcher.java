/*
 * Shows the name field's clear button only after nameTouched is set. It is set before a change if
 * the field was empty, or by the first change itself. For example, if the field already held text
 * and was untouched, the first edit keeps the button hidden and later edits follow the content.
 */
package com.briderel.activity.usercenter.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框文本监听器 - 控制清除按钮显隐
 */
class RealNameInputWatcher implements TextWatcher {

    private final VerifiedRealNameActivity activity;

    RealNameInputWatcher(VerifiedRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (TextUtils.isEmpty(activity.nameEdit.getText().toString())) {
            activity.nameTouched = true;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.nameTouched) {
            if (TextUtils.isEmpty(activity.nameEdit.getText().toString())) {
                activity.nameClearButton.setVisibility(View.GONE);
            } else {
                activity.nameClearButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.nameTouched = true;
            activity.nameClearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
