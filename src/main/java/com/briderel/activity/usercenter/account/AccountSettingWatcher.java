/*
 * Keeps the name field's clear button and the submit button's look in step with what is typed.
 * After each change the clear button is visible only while the name field holds text. While the
 * activity is not locked, the submit background is the active orange only when name, number and
 * code are all non-empty; otherwise it is the unclickable style. While locked, the background is
 * left untouched here.
 */
package com.briderel.activity.usercenter.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calmelia.classroom.R;

/**
 * 第一个输入框文本监听器 - 控制清除按钮显隐、提交按钮状态
 */
class AccountSettingWatcher implements TextWatcher {

    private final PersonalCenterAccountSettingActivity activity;

    AccountSettingWatcher(PersonalCenterAccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(
                activity.nameEdit.getText().toString())) {
            activity.nameClearButton.setVisibility(View.GONE);
            if (!activity.locked) {
                activity.submitButton.setBackgroundDrawable(
                        activity.getResources().getDrawable(
                                R.drawable.comm_btn_orange_unclick));
            }
        } else {
            activity.nameClearButton.setVisibility(View.VISIBLE);
            if (!activity.locked) {
                // Number and code are read directly from their fields. For example, name "A",
                // number "1" and code "" keeps the unclickable style until the code is entered.
                if (!TextUtils.isEmpty(
                        activity.numberEdit.getText().toString())
                        && !TextUtils.isEmpty(
                        activity.codeEdit.getText().toString())) {
                    activity.submitButton.setBackgroundDrawable(
                            activity.getResources().getDrawable(
                                    R.drawable.comm_btn_orange));
                } else {
                    activity.submitButton.setBackgroundDrawable(
                            activity.getResources().getDrawable(
                                    R.drawable.comm_btn_orange_unclick));
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
