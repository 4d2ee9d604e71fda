/*
 * Recomputes the submit button's background each time the code field changes, using the same rule
 * as the name and number watchers. An empty code gives the unclickable style at once. With a code
 * present, an empty name or number still gives the unclickable style. Only all three non-empty
 * give the active orange, for example name "A", number "1" and code "8".
 */
package com.briderel.activity.usercenter.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.calmelia.classroom.R;

/**
 * 验证码输入框文本监听器 - 控制提交按钮状态
 */
class AccountSettingSubmitWatcher implements TextWatcher {

    private final PersonalCenterAccountSettingActivity activity;

    AccountSettingSubmitWatcher(PersonalCenterAccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While locked, the submit background is left untouched by this watcher.
        if (!activity.locked) {
            if (TextUtils.isEmpty(
                    activity.codeEdit.getText().toString())) {
                activity.submitButton.setBackgroundDrawable(
                        activity.getResources().getDrawable(
                                R.drawable.comm_btn_orange_unclick));
            } else if (TextUtils.isEmpty(
                    activity.nameEdit.getText().toString())
                    || TextUtils.isEmpty(
                    activity.numberEdit.getText().toString())) {
                activity.submitButton.setBackgroundDrawable(
                        activity.getResources().getDrawable(
                                R.drawable.comm_btn_orange_unclick));
            } else {
                activity.submitButton.setBackgroundDrawable(
                        activity.getResources().getDrawable(
                                R.drawable.comm_btn_orange));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
