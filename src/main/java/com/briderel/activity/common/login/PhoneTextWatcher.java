/*
 * Keeps BindPhoneVerifyCodeActivity's phone clear icon and error tip in step with edits. Only
 * onTextChanged acts, and it reads phoneEdit directly instead of the callback's text.
 */
package com.briderel.activity.common.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 手机号输入：有内容时显示清除图标，输入时收起错误提示.
 */
class PhoneTextWatcher implements TextWatcher {

    final BindPhoneVerifyCodeActivity activity;

    PhoneTextWatcher(BindPhoneVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.clearPhoneImage.setVisibility(TextUtils.isEmpty(activity.phoneEdit.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        // Any edit, even deleting one character, dismisses the tip, and GONE frees its space.
        activity.tipsText.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
