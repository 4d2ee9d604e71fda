/*
 * Handles edits in the old pay-password field on the pay-password screen by toggling its clear
 * icon and setting the confirm button background. Unlike the new and confirm watchers, it does not
 * look at oldPayPasswordLayout. It always requires the new password and its confirmation alongside
 * a non-empty old password before the orange drawable is set.
 */
package com.briderel.recharge.acitivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calmelia.classroom.R;

class OldPayPasswordTextWatcher implements TextWatcher {
    final BindPayPwdActivity activity;

    OldPayPasswordTextWatcher(BindPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty old password greys the button regardless of the other two fields.
        if (TextUtils.isEmpty(activity.editOldPayPassword.getText().toString())) {
            activity.imgClearOldPayPassWord.setVisibility(View.GONE);
            activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
        } else {
            activity.imgClearOldPayPassWord.setVisibility(View.VISIBLE);

            if(!TextUtils.isEmpty(activity.editPayPassword.getText().toString())
                    && !TextUtils.isEmpty(activity.editPayPasswordConfirm.getText().toString())){
                activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange));
            }else{
                activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
