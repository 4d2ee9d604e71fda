/*
 * Keeps the answer field on the question-binding screen tidy and drives its confirm button. A
 * non-empty answer shows the clear icon and the orange background. An empty answer hides the icon
 * and sets the unclickable background. Unlike the other form watchers, this one checks no other
 * field. After each edit, one leading space is stripped.
 */
package com.briderel.recharge.acitivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calmelia.classroom.R;

class BindQuestionAnswerWatcher implements TextWatcher {
    final BindQuestionActivity activity;

    BindQuestionAnswerWatcher(BindQuestionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(activity.editAnswer.getText().toString())) {
            activity.imgClearAnswer.setVisibility(View.GONE);
            activity.btnConfirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
        } else {
            activity.imgClearAnswer.setVisibility(View.VISIBLE);
            activity.btnConfirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            String str = s.toString();
            // " " becomes "" and " x" becomes "x". Only one leading character is removed per call.
            if (str.length() == 1 && str.startsWith(" ")) {
                activity.editAnswer.setText("");
            } else if (str.length() > 1 && str.startsWith(" ")) {
                activity.editAnswer.setText(str.subSequence(1, str.length()));
            }
            // The cursor is placed using the length from before stripping. Any exception here is
            // printed and swallowed by the catch.
            activity.editAnswer.setSelection(str.length());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
