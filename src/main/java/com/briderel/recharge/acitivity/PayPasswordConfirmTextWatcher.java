/*
 * Handles edits in the pay-password confirmation field on the pay-info binding screen, toggling
 * that field's clear icon and setting the confirm button background. The orange drawable needs the
 * confirmation, the security answer and the pay password all to be non-empty. An empty
 * confirmation sets the unclickable drawable without reading the others.
 */
package com.briderel.recharge.acitivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calmelia.classroom.R;

class PayPasswordConfirmTextWatcher implements TextWatcher {
    final BindPayInfoActivity activity;

    PayPasswordConfirmTextWatcher(BindPayInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(activity.editPayPasswordConfirm.getText().toString())) {
            activity.imgClearPayPasswordConfirm.setVisibility(View.GONE);
            activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
        } else {
            activity.imgClearPayPasswordConfirm.setVisibility(View.VISIBLE);

            // The two fields checked here, together with this one, make up the three values that
            // the answer watcher also checks.
            if (!TextUtils.isEmpty(activity.editAnswer.getText().toString())
                    && !TextUtils.isEmpty(activity.editPayPassword.getText().toString())) {
                activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange));
            } else {
                activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
            }

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
