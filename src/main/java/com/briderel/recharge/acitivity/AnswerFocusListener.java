/*
 * Shows the answer field's clear icon only while that field has focus and holds text, and hides it
 * otherwise.
 */
package com.briderel.recharge.acitivity;

import android.text.TextUtils;
import android.view.View;

/**
 * 密保答案输入框焦点监听：有焦点且有内容时显示清除按钮
 */
class AnswerFocusListener implements View.OnFocusChangeListener {
    final BindPayInfoActivity activity;

    AnswerFocusListener(BindPayInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The text is read only when focus changes, so typing while focused does not update the
        // icon here; editAnswer must be bound before this fires.
        if (hasFocus && !TextUtils.isEmpty(activity.editAnswer.getText().toString())) {
            activity.imgClearAnswer.setVisibility(View.VISIBLE);
        } else {
            activity.imgClearAnswer.setVisibility(View.GONE);
        }
    }
}
