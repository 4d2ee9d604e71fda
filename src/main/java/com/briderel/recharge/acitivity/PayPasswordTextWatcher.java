/*
 * Handles edits in the pay-password field on the pay-info binding screen, toggling its clear icon
 * and setting the confirm button background. The orange drawable is set only when the pay
 * password, the security answer and the password confirmation are all non-empty. Otherwise the
 * unclickable drawable is used.
 */
package com.briderel.recharge.acitivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calmelia.classroom.R;

class PayPasswordTextWatcher implements TextWatcher {
    final BindPayInfoActivity activity;

    PayPasswordTextWatcher(BindPayInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The password itself is checked first, so an empty value skips reading the answer and the
        // confirmation.
        if (TextUtils.isEmpty(activity.editPayPassword.getText().toString())) {
            activity.imgClearPayPassword.setVisibility(View.GONE);
            activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
        } else {
            activity.imgClearPayPassword.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(activity.editAnswer.getText().toString())
                    && !TextUtils.isEmpty(activity.editPayPasswordConfirm.getText().toString())) {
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
