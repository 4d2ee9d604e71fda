/*
 * Receives results from the security-question popup on the pay-info screen. The chosen question
 * string is copied into the question label. Closing the popup resets the spinner image to its
 * "off" drawable.
 */
package com.briderel.recharge.acitivity;

import com.briderel.recharge.component.SafeQuestionPopup;

import com.calmelia.classroom.R;

class SecurityQuestionCallback implements SafeQuestionPopup.SafeQuestionCallback {
    final BindPayInfoActivity activity;

    SecurityQuestionCallback(BindPayInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String question) {
        activity.personSelecteQuestion.setText(question);
    }

    @Override
    public void onDismiss() {
        activity.spinnerImageView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.personal_bind_safequestion_off));
    }
}
