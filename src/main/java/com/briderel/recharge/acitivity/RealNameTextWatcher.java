/*
 * Handles edits in the real-name field on the user-info binding screen. It shows the field's clear
 * icon only while the field has text. It sets the confirm button's orange background only when the
 * name, cert id, bank text and card number are all non-empty; otherwise it uses the unclickable
 * drawable.
 */
package com.briderel.recharge.acitivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calmelia.classroom.R;

class RealNameTextWatcher implements TextWatcher {
    final BindUserInfoActivity activity;

    RealNameTextWatcher(BindUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty name greys the button at once, without reading the other three fields.
        if (TextUtils.isEmpty(activity.editRealName.getText().toString())) {
            activity.imgClearRealName.setVisibility(View.GONE);
            activity.btnConfirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
        } else {
            activity.imgClearRealName.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(activity.editCertId.getText().toString())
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
