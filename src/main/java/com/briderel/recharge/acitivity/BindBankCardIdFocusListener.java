/*
 * Shows the card-number clear icon only while the card-number field has focus and holds text, and
 * hides it in every other case. It reads and writes the activity's fields directly.
 */
package com.briderel.recharge.acitivity;

import android.text.TextUtils;
import android.view.View;

/**
 * 银行卡号输入框焦点变化时控制清除按钮的显示
 */
class BindBankCardIdFocusListener implements View.OnFocusChangeListener {
    final CommonBindBankCardAndPayActivity activity;

    BindBankCardIdFocusListener(CommonBindBankCardAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both conditions must hold, so losing focus hides the icon even when text remains.
        if (hasFocus && !TextUtils.isEmpty(activity.bankCardIdEdit.getText().toString())) {
            activity.imgClearBankNo.setVisibility(View.VISIBLE);
        } else {
            activity.imgClearBankNo.setVisibility(View.GONE);
        }
    }
}
