/*
 * Shows the current pay password field's clear icon on BindPayPwdActivity only while that field
 * has focus and holds text.
 */
package com.briderel.recharge.acitivity;

import android.text.TextUtils;
import android.view.View;

/**
 * 原支付密码输入框焦点监听：有焦点且有内容时显示清除按钮
 */
class OldPayPasswordFocusListener implements View.OnFocusChangeListener {
    final BindPayPwdActivity activity;

    OldPayPasswordFocusListener(BindPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The text is checked only on focus changes, so leaving the field hides the icon even when
        // a password remains.
        if (hasFocus && !TextUtils.isEmpty(activity.editOldPayPassword.getText().toString())) {
            activity.imgClearOldPayPassWord.setVisibility(View.VISIBLE);
        } else {
            activity.imgClearOldPayPassWord.setVisibility(View.GONE);
        }
    }
}
