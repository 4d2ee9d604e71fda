/*
 * Hides both clear buttons of RegisterActivity whenever the watched field gains focus; losing
 * focus leaves them as they are.
 */
package com.briderel.activity.common.login;

import android.view.View;

/**
 * 验证码输入框（用户名注册页的第三个输入框）得到焦点时，收起用户名和密码的清除图标.
 */
class ConfirmPasswordFocusListener implements View.OnFocusChangeListener {

    final RegisterActivity activity;

    ConfirmPasswordFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.clearUsernameButton.setVisibility(View.INVISIBLE);
            activity.clearPasswordButton.setVisibility(View.INVISIBLE);
        }
    }
}
