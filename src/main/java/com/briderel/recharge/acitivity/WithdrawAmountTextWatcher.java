/*
 * Watches the withdrawal amount field. It toggles the clear icon and the confirm button
 * background, and rewrites the text into a valid amount with at most two decimals. The activity's
 * amountFormatted flag skips one visual refresh. Each rewrite calls setText, which re-enters
 * onTextChanged with the new text.
 */
package com.briderel.recharge.acitivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calmelia.classroom.R;

/**
 * 输入金额后对金额进行格式校验
 */
class WithdrawAmountTextWatcher implements TextWatcher{
    final WithdrawMoneyActivity activity;
    WithdrawAmountTextWatcher(WithdrawMoneyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // When amountFormatted is true, this change skips the icon and button update and
            // clears the flag, so the next change updates them normally.
            if (!activity.amountFormatted) {
                if (TextUtils.isEmpty(activity.edit_withdrawal_num.getText().toString())) {
                    activity.imgClearAmount.setVisibility(View.GONE);
                    activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
                } else {
                    activity.imgClearAmount.setVisibility(View.VISIBLE);
                    activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange));
                }
            } else {
                activity.amountFormatted = false;
            }
            if (s.toString().contains(".")) {
                // This keeps at most two digits after the point. For example, "12.345" has 3
                // characters after index 2, so it is cut to "12.34" and the cursor moves to the
                // end.
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    activity.edit_withdrawal_num.setText(s);
                    activity.edit_withdrawal_num.setSelection(s.length());
                }
            }
            // A lone "." becomes "0." with the cursor placed after the point.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                activity.edit_withdrawal_num.setText(s);
                activity.edit_withdrawal_num.setSelection(2);

            }

            // A leading zero may only be followed by a point. "05" is reset to "0" with the cursor
            // after it, while "0.5" passes.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    activity.edit_withdrawal_num.setText(s.subSequence(0, 1));
                    activity.edit_withdrawal_num.setSelection(1);
                    return;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void afterTextChanged(Editable s) {
    }
}
