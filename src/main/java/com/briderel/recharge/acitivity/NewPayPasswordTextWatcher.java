/*
 * Handles edits in the new pay-password field on the pay-password screen, toggling its clear icon
 * and choosing the confirm button background. When oldPayPasswordLayout is GONE, only the new
 * password and its confirmation must be non-empty. When the layout is in any other state, the old
 * password must be filled as well. An empty new password always sets the unclickable drawable.
 */
package com.briderel.recharge.acitivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calmelia.classroom.R;

class NewPayPasswordTextWatcher implements TextWatcher {
    final BindPayPwdActivity activity;

    NewPayPasswordTextWatcher(BindPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(activity.editPayPassword.getText().toString())) {
            activity.imgClearPayPassWord.setVisibility(View.GONE);
            activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
        } else {
            activity.imgClearPayPassWord.setVisibility(View.VISIBLE);
            // The layout's visibility decides whether the old-password field takes part. For
            // example, GONE with confirm "1" gives orange even if the old field is empty, while
            // VISIBLE with the same values gives the unclickable drawable.
            if (activity.oldPayPasswordLayout.getVisibility() == View.GONE) {
                if (!TextUtils.isEmpty(activity.editPayPasswordConfirm.getText().toString())) {
                    activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange));
                } else {
                    activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
                }
            } else {
                // Both the old password and the confirmation are required here, in addition to the
                // non-empty new password checked above.
                if (!TextUtils.isEmpty(activity.editOldPayPassword.getText().toString())
                        && !TextUtils.isEmpty(activity.editPayPasswordConfirm.getText().toString())) {
                    activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange));
                } else {
                    activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
