/*
 * Shows the number field's clear button only while that field has focus and holds text; in every
 * other case it is hidden. Any focus change, gained or lost, also hides the hint view, so focusing
 * an empty field leaves both hidden.
 */
package com.briderel.activity.usercenter.account;

import android.text.TextUtils;
import android.view.View;

/**
 * 第二个输入框焦点变化监听器
 */
class AccountSettingSecondFocusListener implements View.OnFocusChangeListener {

    private final PersonalCenterAccountSettingActivity activity;

    AccountSettingSecondFocusListener(PersonalCenterAccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(
                activity.numberEdit.getText().toString())) {
            activity.numberClearButton.setVisibility(View.VISIBLE);
        } else {
            activity.numberClearButton.setVisibility(View.GONE);
        }
        activity.hintView.setVisibility(View.GONE);
    }
}
