/*
 * Keeps the order page's multiple in step with its text field. It parses the text, caps it at
 * MAX_MULTIPLE, raises anything below 1 to 1, stores it on the activity and recomputes the total.
 */
package com.briderel.activity.lottery.jc;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 倍数输入：空或 0 按 1 倍算，超过上限时改回上限.
 */
class JcMultipleWatcher implements TextWatcher {

    final JCOrdersActivity activity;

    JcMultipleWatcher(JCOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int value;
        try {
            // Empty or non-numeric text, including numbers too large for int, counts as 1. The
            // field text itself is left as typed.
            value = Integer.parseInt(editable.toString());
        } catch (NumberFormatException e) {
            value = 1;
        }
        if (value > JCOrdersActivity.MAX_MULTIPLE) {
            // Writing the capped text triggers this watcher again; that second pass stores 9999
            // and updates the total, so this pass returns early.
            activity.multipleEdit.setText(String.valueOf(JCOrdersActivity.MAX_MULTIPLE));
            activity.multipleEdit.setSelection(activity.multipleEdit.getText().length());
            return;
        }
        // Zero and negative input count as 1.
        activity.multiple = value < 1 ? 1 : value;
        activity.updateBetInfo();
    }
}
