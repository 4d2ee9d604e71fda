/*
 * Keeps the card-number clear icon in step with the text as the user types. It shares the
 * activity's bankCardIdChanged flag, which beforeTextChanged raises and onTextChanged reads.
 */
package com.briderel.recharge.acitivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/***
 * 银行卡号输入监听，控制清除按钮的显示
 */
class BindBankCardIdTextWatcher implements TextWatcher {
    final CommonBindBankCardAndPayActivity activity;

    BindBankCardIdTextWatcher(CommonBindBankCardAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // This runs before the edit is applied, so an empty field here means text is going into a
        // blank field. Raising the flag lets onTextChanged show the icon.
        if (TextUtils.isEmpty(activity.bankCardIdEdit.getText().toString())) {
            activity.bankCardIdChanged = true;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Once the flag is set, visibility follows the current text: empty hides the icon and
        // non-empty shows it.
        if (activity.bankCardIdChanged) {
            if (TextUtils.isEmpty(activity.bankCardIdEdit.getText().toString())) {
                activity.imgClearBankNo.setVisibility(View.GONE);
            } else {
                activity.imgClearBankNo.setVisibility(View.VISIBLE);
            }
        } else {
            // With the flag clear, for example on a change to a field that was already non-empty,
            // the icon stays hidden. The flag is armed so that later edits show it.
            activity.bankCardIdChanged = true;
            activity.imgClearBankNo.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }
}
