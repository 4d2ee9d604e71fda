/*
 * When the attached view gains focus, hides both clear buttons and the hint on the
 * account-settings screen. Losing focus changes nothing here, so the buttons come back only
 * through the other listeners.
 */
package com.briderel.activity.usercenter.account;

import android.view.View;

/**
 * 获得焦点时隐藏所有清除按钮及提示
 */
class AccountSettingFocusClearListener implements View.OnFocusChangeListener {

    private final PersonalCenterAccountSettingActivity activity;

    AccountSettingFocusClearListener(PersonalCenterAccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.nameClearButton.setVisibility(View.GONE);
            activity.numberClearButton.setVisibility(View.GONE);
            activity.hintView.setVisibility(View.GONE);
        }
    }
}
