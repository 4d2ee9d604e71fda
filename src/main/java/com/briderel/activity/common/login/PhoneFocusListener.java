/*
 * Shows a phone field's clear icon only while the field is focused and non-empty. The two
 * constructors bind it to BindPhoneVerifyCodeActivity or RegisterActivityPhoneNumber; the latter
 * uses its clearUsernameImage as the icon.
 */
package com.briderel.activity.common.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * 手机号输入框：有焦点且有内容时显示清除图标.
 */
class PhoneFocusListener implements View.OnFocusChangeListener {

    private final EditText editText;
    private final View clearView;

    PhoneFocusListener(BindPhoneVerifyCodeActivity activity) {
        editText = activity.phoneEdit;
        clearView = activity.clearPhoneImage;
    }

    PhoneFocusListener(RegisterActivityPhoneNumber activity) {
        editText = activity.phoneEdit;
        clearView = activity.clearUsernameImage;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(editText.getText().toString())) {
            clearView.setVisibility(View.VISIBLE);
        } else {
            // Losing focus always hides the icon, whatever the text.
            clearView.setVisibility(View.INVISIBLE);
        }
    }
}
