/*
 * Handles edits in the confirm-password field on the pay-password screen, toggling that field's
 * clear icon and choosing the confirm button background. Which fields are required depends on the
 * old-password row. When oldPayPasswordLayout is GONE, only the new and confirm passwords must be
 * non-empty. Otherwise the old password must also be filled. The logic matches the new-password
 * watcher with the two fields' roles swapped.
 */
package com.briderel.recharge.acitivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calmelia.classroom.R;

class ConfirmPayPasswordTextWatcher implements TextWatcher {
    final BindPayPwdActivity activity;

    ConfirmPayPasswordTextWatcher(BindPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty confirmation greys the button before the layout or any other field is looked
        // at.
        if (TextUtils.isEmpty(activity.editPayPasswordConfirm.getText().toString())) {
            activity.imgClearPayPasswordConfirm.setVisibility(View.GONE);
            activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
        } else {
            activity.imgClearPayPasswordConfirm.setVisibility(View.VISIBLE);
            // Only GONE counts as hidden, so VISIBLE or INVISIBLE both require an old password.
            // For example, with the layout VISIBLE, old "", new "123456" and confirm "123456", the
            // unclickable background is set.
            if (activity.oldPayPasswordLayout.getVisibility() == View.GONE) {
                if (!TextUtils.isEmpty(activity.editPayPassword.getText().toString())) {
                    activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange));
                } else {
                    activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
                }
            } else {
                if (!TextUtils.isEmpty(activity.editOldPayPassword.getText().toString())
                        && !TextUtils.isEmpty(activity.editPayPassword.getText().toString())) {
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
