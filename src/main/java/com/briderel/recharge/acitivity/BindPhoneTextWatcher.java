/*
 * Keeps the phone clear icon in step with the mobile-number text. It shares the activity's
 * mobileIdChanged flag, which beforeTextChanged raises and onTextChanged reads.
 */
package com.briderel.recharge.acitivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 手机号输入监听，控制清除按钮的显示
 */
class BindPhoneTextWatcher implements TextWatcher {
    final CommonBindBankCardAndPayActivity activity;

    BindPhoneTextWatcher(CommonBindBankCardAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // This runs before the edit, so an empty field means typing into a blank field. The flag
        // is raised so that onTextChanged shows the icon.
        if (TextUtils.isEmpty(activity.userMobileId.getText().toString())) {
            activity.mobileIdChanged = true;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // With the flag set, visibility follows the current text: empty hides the icon and
        // non-empty shows it.
        if (activity.mobileIdChanged) {
            if (TextUtils.isEmpty(activity.userMobileId.getText().toString())) {
                activity.imgClearPhoneNo.setVisibility(View.GONE);
            } else {
                activity.imgClearPhoneNo.setVisibility(View.VISIBLE);
            }
        } else {
            // With the flag clear, for example on a change to a field that was already filled, the
            // icon stays hidden. The flag is armed for later edits.
            activity.mobileIdChanged = true;
            activity.imgClearPhoneNo.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
