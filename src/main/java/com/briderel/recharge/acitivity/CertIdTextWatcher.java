/*
 * Handles edits in the certificate id field on the user-info binding screen. The field's clear
 * icon is shown only while the field has text. The confirm button gets the orange background only
 * when the cert id and the other three values (real name, bank text and card number) are all
 * non-empty. Any empty value gives the unclickable drawable.
 */
package com.briderel.recharge.acitivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calmelia.classroom.R;

class CertIdTextWatcher implements TextWatcher {
    final BindUserInfoActivity activity;

    CertIdTextWatcher(BindUserInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The cert id is checked first, so when it is empty the other fields are not read and the
        // button is greyed immediately.
        if (TextUtils.isEmpty(activity.editCertId.getText().toString())) {
            activity.imgClearCertId.setVisibility(View.GONE);
            activity.btnConfirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
        } else {
            activity.imgClearCertId.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(activity.editRealName.getText().toString())
                    && !TextUtils.isEmpty(activity.bindBankText.getText().toString())
                    && !TextUtils.isEmpty(activity.editBankNum.getText().toString())) {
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
