/*
 * Keeps RegisterActivity's username clear button and error tip in step with edits. Only
 * onTextChanged acts, and it checks usernameEdit itself rather than the callback's text.
 */
package com.briderel.activity.common.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 用户名输入：有内容时显示清除图标，输入时收起错误提示.
 */
class UsernameWatcher implements TextWatcher {

    final RegisterActivity activity;

    UsernameWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.clearUsernameButton.setVisibility(TextUtils.isEmpty(activity.usernameEdit.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        // Any username edit clears the tip, and GONE frees its layout space.
        activity.tipsText.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
