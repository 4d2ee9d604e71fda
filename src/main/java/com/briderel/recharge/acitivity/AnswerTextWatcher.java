/*
 * Watches the security-answer field on the pay-info binding screen. On each edit it shows or hides
 * the answer's clear icon and sets the confirm button background to either the active orange
 * drawable or the unclickable one. After each edit it removes a leading space from the answer. The
 * button only looks active when the answer, the pay password and its confirmation are all
 * non-empty.
 */
package com.briderel.recharge.acitivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calmelia.classroom.R;

class AnswerTextWatcher implements TextWatcher {
    final BindPayInfoActivity activity;

    AnswerTextWatcher(BindPayInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty answer hides the clear icon and greys the button, whatever the two password
        // fields hold.
        if (TextUtils.isEmpty(activity.editAnswer.getText().toString())) {
            activity.imgClearAnswer.setVisibility(View.GONE);
            activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
        } else {
            activity.imgClearAnswer.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(activity.editPayPassword.getText().toString())
                    && !TextUtils.isEmpty(activity.editPayPasswordConfirm.getText().toString())) {
                activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange));
            } else {
                activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            String str = s.toString();
            // A lone space becomes empty. Longer text loses only its first character, so " ab"
            // becomes "ab" and "  ab" becomes " ab".
            if (str.length() == 1 && str.startsWith(" ")) {
                activity.editAnswer.setText("");
            } else if (str.length() > 1 && str.startsWith(" ")) {
                activity.editAnswer.setText(str.subSequence(1, str.length()));
            }
            // The cursor position comes from the length of the text read before any stripping.
            activity.editAnswer.setSelection(str.length());

        } catch (Exception e) {
            // Any exception from editing the text or placing the cursor is printed and swallowed,
            // so the edit itself never fails.
            e.printStackTrace();
        }

    }
}
