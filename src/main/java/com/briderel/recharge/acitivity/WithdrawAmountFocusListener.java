/*
 * Shows the amount clear icon only while the withdrawal field has focus and holds text, and hides
 * it otherwise. It reads and writes the activity's fields directly.
 */
package com.briderel.recharge.acitivity;

import android.text.TextUtils;
import android.view.View;

/**
 * 提款金额输入框焦点变化时控制清除按钮的显示
 */
class WithdrawAmountFocusListener implements View.OnFocusChangeListener {
    final WithdrawMoneyActivity activity;

    WithdrawAmountFocusListener(WithdrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus hides the icon even when an amount is still entered.
        if (hasFocus && !TextUtils.isEmpty(activity.edit_withdrawal_num.getText().toString())) {
            activity.imgClearAmount.setVisibility(View.VISIBLE);
        } else {
            activity.imgClearAmount.setVisibility(View.GONE);
        }
    }
}
