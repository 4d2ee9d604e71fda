/*
 * Shows the ID number field's clear icon only while that field is focused and not empty.
 */
package com.briderel.recharge.acitivity;

import android.text.TextUtils;
import android.view.View;

/**
 * 身份证号输入框焦点监听：有焦点且有内容时显示清除按钮
 */
class CertIdFocusListener implements View.OnFocusChangeListener {
    final BindUserInfoActivity activity;

    CertIdFocusListener(BindUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Checked only on focus changes, so leaving the field hides the icon even with text still
        // in it.
        if (hasFocus && !TextUtils.isEmpty(activity.editCertId.getText().toString())) {
            activity.imgClearCertId.setVisibility(View.VISIBLE);
        } else {
            activity.imgClearCertId.setVisibility(View.GONE);
        }
    }
}
