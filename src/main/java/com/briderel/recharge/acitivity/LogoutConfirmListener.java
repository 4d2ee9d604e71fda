/*
 * Shows the real name field's clear icon on BindUserInfoActivity only while that field is focused
 * and not empty.
 */
package com.briderel.recharge.acitivity;

import android.text.TextUtils;
import android.view.View;

/**
 * 真实姓名输入框焦点监听：有焦点且有内容时显示清除按钮
 */
class LogoutConfirmListener implements View.OnFocusChangeListener {
    final BindUserInfoActivity activity;

    LogoutConfirmListener(BindUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Evaluated only on focus changes, so leaving the field hides the icon even when a name is
        // filled in.
        if (hasFocus && !TextUtils.isEmpty(activity.editRealName.getText().toString())) {
            activity.imgClearRealName.setVisibility(View.VISIBLE);
        } else {
            activity.imgClearRealName.setVisibility(View.GONE);
        }
    }
}
