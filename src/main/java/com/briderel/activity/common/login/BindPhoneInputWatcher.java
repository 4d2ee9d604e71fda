/*
 * Restyles the bind-phone screen's complete button on every text change. It rereads both the phone
 * field and the verify-code field from the activity, so the same watcher can serve either field.
 * Only the background drawable changes; whether the button can be clicked is left alone.
 */
package com.briderel.activity.common.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.calmelia.classroom.R;

/**
 * 手机号和验证码输入监听，控制完成按钮样式
 */
class BindPhoneInputWatcher implements TextWatcher {

    final BindPhoneVerifyCodeActivity activity;

    BindPhoneInputWatcher(BindPhoneVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is read from the activity rather than from s, so the check sees both fields
        // even when the other one was edited.
        if (TextUtils.isEmpty(activity.phoneEdit.getText().toString())
                || TextUtils.isEmpty(activity.verifyCodeEdit.getText().toString())) {
            activity.completeButton.setBackgroundDrawable(
                    activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
        } else {
            activity.completeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
