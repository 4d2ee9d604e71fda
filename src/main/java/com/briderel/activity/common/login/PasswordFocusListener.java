/*
 * Shows or hides a password field's clear icon on focus changes. Each constructor takes the field
 * and icon from one of the two register screens, so one class serves both.
 */
package com.briderel.activity.common.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * 密码输入框：有焦点且有内容时显示清除图标.
 */
class PasswordFocusListener implements View.OnFocusChangeListener {

    private final EditText editText;
    private final View clearView;

    PasswordFocusListener(RegisterActivity activity) {
        editText = activity.passwordEdit;
        clearView = activity.clearPasswordButton;
    }

    PasswordFocusListener(RegisterActivityPhoneNumber activity) {
        editText = activity.passwordEdit;
        clearView = activity.clearPasswordImage;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(editText.getText().toString())) {
            clearView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift.
            clearView.setVisibility(View.INVISIBLE);
        }
    }
}
