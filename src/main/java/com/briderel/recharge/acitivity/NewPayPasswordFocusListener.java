/*
 * Shows the new pay password field's clear icon only while that field has focus and contains text.
 */
package com.briderel.recharge.acitivity;

import android.text.TextUtils;
import android.view.View;

/**
 * 新支付密码输入框焦点监听：有焦点且有内容时显示清除按钮
 */
class NewPayPasswordFocusListener implements View.OnFocusChangeListener {
    final BindPayPwdActivity activity;

    NewPayPasswordFocusListener(BindPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Read at the moment focus changes; unfocusing always hides the icon, and typing while
        // focused is not seen by this check.
        if (hasFocus && !TextUtils.isEmpty(activity.editPayPassword.getText().toString())) {
            activity.imgClearPayPassWord.setVisibility(View.VISIBLE);
        } else {
            activity.imgClearPayPassWord.setVisibility(View.GONE);
        }
    }
}
