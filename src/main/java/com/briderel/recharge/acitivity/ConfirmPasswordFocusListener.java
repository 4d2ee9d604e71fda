/*
 * Shows the clear icon for the pay password confirmation field on BindPayInfoActivity only while
 * that field has focus and holds text.
 */
package com.briderel.recharge.acitivity;

import android.text.TextUtils;
import android.view.View;

/**
 * 确认支付密码输入框焦点监听：有焦点且有内容时显示清除按钮
 */
class ConfirmPasswordFocusListener implements View.OnFocusChangeListener {
    final BindPayInfoActivity activity;

    ConfirmPasswordFocusListener(BindPayInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Read only when focus changes, so leaving the field hides the icon even if a value
        // remains.
        if (hasFocus && !TextUtils.isEmpty(activity.editPayPasswordConfirm.getText().toString())) {
            activity.imgClearPayPasswordConfirm.setVisibility(View.VISIBLE);
        } else {
            activity.imgClearPayPasswordConfirm.setVisibility(View.GONE);
        }
    }
}
