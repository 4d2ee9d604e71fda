/*
 * Updates the phone field's clear button and the submit button's look after each phone edit. An
 * empty phone hides the clear button and gives the unclickable style. A non-empty phone shows the
 * clear button, and the active orange applies only when the code field also has text. For example,
 * phone "1" with code "" stays unclickable. No locked check applies here.
 */
package com.briderel.activity.usercenter.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calmelia.classroom.R;

/**
 * 手机号输入框文本监听器 - 控制提交按钮状态、清除按钮显隐
 */
class BindingPhoneWatcher implements TextWatcher {

    private final BindingPhoneActivity activity;

    BindingPhoneWatcher(BindingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(
                activity.phoneEdit.getText().toString())) {
            activity.phoneClearButton.setVisibility(View.GONE);
            activity.submitButton.setBackgroundDrawable(
                    activity.getResources().getDrawable(
                            R.drawable.comm_btn_orange_unclick));
        } else {
            activity.phoneClearButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(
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

    @Override
    public void afterTextChanged(Editable s) {
    }
}
