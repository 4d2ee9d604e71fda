/*
 * Shows the phone-number clear icon only while the mobile field has focus and holds text, and
 * hides it in every other case. It works on the activity's fields directly.
 */
package com.briderel.recharge.acitivity;

import android.text.TextUtils;
import android.view.View;

/**
 * 手机号输入框焦点变化时控制清除按钮的显示
 */
class BindPhoneFocusListener implements View.OnFocusChangeListener {
    final CommonBindBankCardAndPayActivity activity;

    BindPhoneFocusListener(CommonBindBankCardAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus hides the icon even if the field still has text.
        if (hasFocus && !TextUtils.isEmpty(activity.userMobileId.getText().toString())) {
            activity.imgClearPhoneNo.setVisibility(View.VISIBLE);
        } else {
            activity.imgClearPhoneNo.setVisibility(View.GONE);
        }
    }
}
