/*
 * Reacts to edits in the bank card number field on the user-info binding screen by toggling that
 * field's clear icon and recomputing the confirm button's look. The button gets the orange
 * drawable only when all four form values are non-empty: real name, cert id, the selected bank
 * text and the card number. Otherwise it gets the unclickable drawable. Only the background is
 * changed here, never the button's clickability.
 */
package com.briderel.recharge.acitivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calmelia.classroom.R;

class BankNumTextWatcher implements TextWatcher {
    final BindUserInfoActivity activity;

    BankNumTextWatcher(BindUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The card number is checked first, so when it is empty the other three fields are not
        // read.
        if (TextUtils.isEmpty(activity.editBankNum.getText().toString())) {
            activity.imgClearBankNum.setVisibility(View.GONE);
            activity.btnConfirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
        } else {
            activity.imgClearBankNum.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(activity.editRealName.getText().toString())
                    && !TextUtils.isEmpty(activity.editCertId.getText().toString())
                    && !TextUtils.isEmpty(activity.bindBankText.getText().toString())) {
                activity.btnConfirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange));
            } else {
                activity.btnConfirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
