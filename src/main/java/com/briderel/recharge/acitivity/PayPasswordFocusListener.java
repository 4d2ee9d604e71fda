/*
 * Shows the pay password field's clear icon on BindPayInfoActivity only while that field is
 * focused and not empty.
 */
package com.briderel.recharge.acitivity;

import android.text.TextUtils;
import android.view.View;

/**
 * 支付密码输入框焦点监听：有焦点且有内容时显示清除按钮
 */
class PayPasswordFocusListener implements View.OnFocusChangeListener {
    final BindPayInfoActivity activity;

    PayPasswordFocusListener(BindPayInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Unfocusing always hides the icon; edits made while focused do not pass through this
        // check.
        if (hasFocus && !TextUtils.isEmpty(activity.editPayPassword.getText().toString())) {
            activity.imgClearPayPassword.setVisibility(View.VISIBLE);
        } else {
            activity.imgClearPayPassword.setVisibility(View.GONE);
        }
    }
}
