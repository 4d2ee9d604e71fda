/*
 * Shows the name field's clear button only while that field has focus and holds text; in every
 * other case it is hidden. Any focus change, gained or lost, also hides the hint view, so focusing
 * an empty field leaves both hidden.
 */
package com.briderel.activity.usercenter.account;

import android.text.TextUtils;
import android.view.View;

/**
 * 第一个输入框焦点变化监听器
 */
class AccountSettingFocusListener implements View.OnFocusChangeListener {

    private final PersonalCenterAccountSettingActivity activity;

    AccountSettingFocusListener(PersonalCenterAccountSettingActivity activity) {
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
        activity.hintView.setVisibility(View.GONE);
    }
}
