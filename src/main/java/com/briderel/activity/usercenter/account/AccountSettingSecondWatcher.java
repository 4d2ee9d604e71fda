/*
 * Keeps the number field's clear button and the submit button's look in step with what is typed.
 * After each change the clear button is visible only while the number field holds text. While the
 * activity is not locked, the submit background is the active orange only when name, number and
 * code are all non-empty; otherwise it is the unclickable style. While locked, this watcher does
 * not touch the background.
 */
package com.briderel.activity.usercenter.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calmelia.classroom.R;

/**
 * 第二个输入框文本监听器 - 控制清除按钮显隐、提交按钮状态
 */
class AccountSettingSecondWatcher implements TextWatcher {

    private final PersonalCenterAccountSettingActivity activity;

    AccountSettingSecondWatcher(PersonalCenterAccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // In onTextChanged, getText() already holds the edited text, so the check reflects the
        // change just made.
        if (TextUtils.isEmpty(
                activity.numberEdit.getText().toString())) {
            activity.numberClearButton.setVisibility(View.GONE);
            if (!activity.locked) {
                activity.submitButton.setBackgroundDrawable(
                        activity.getResources().getDrawable(
                                R.drawable.comm_btn_orange_unclick));
            }
        } else {
            activity.numberClearButton.setVisibility(View.VISIBLE);
            if (!activity.locked) {
                // The other two fields are read directly, so the name, number and code watchers
                // give the same result whichever fires. For example, number "1", name "" and code
                // "8" gives the unclickable style.
                if (!TextUtils.isEmpty(
                        activity.nameEdit.getText().toString())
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
