/*
 * Recomputes the confirm button background on the user-info binding screen whenever a watched
 * field changes, without touching any clear icon. The orange drawable is set only when real name,
 * cert id, bank text and card number are all non-empty. A single empty value, such as a card
 * number of "", selects the unclickable drawable. Every field is read from the activity, so one
 * instance gives the same result whichever input it is attached to.
 */
package com.briderel.recharge.acitivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.calmelia.classroom.R;

class BindUserInfoFormWatcher implements TextWatcher {
    final BindUserInfoActivity activity;

    BindUserInfoFormWatcher(BindUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(activity.editRealName.getText().toString())
                && !TextUtils.isEmpty(activity.editCertId.getText().toString())
                && !TextUtils.isEmpty(activity.bindBankText.getText().toString())
                && !TextUtils.isEmpty(activity.editBankNum.getText().toString())) {
            activity.btnConfirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange));
        } else {
            activity.btnConfirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
