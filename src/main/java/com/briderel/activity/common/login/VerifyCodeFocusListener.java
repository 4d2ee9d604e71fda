/*
 * When a verify-code field gains focus, hides the clear icons of the screen's other fields. On
 * BindPhoneVerifyCodeActivity that is the phone icon; on RegisterActivityPhoneNumber it is the
 * username and password icons.
 */
package com.briderel.activity.common.login;

import android.view.View;

/**
 * 验证码输入框得到焦点时，收起其它输入框的清除图标.
 */
class VerifyCodeFocusListener implements View.OnFocusChangeListener {

    private final View[] clearViews;

    VerifyCodeFocusListener(BindPhoneVerifyCodeActivity activity) {
        clearViews = new View[]{activity.clearPhoneImage};
    }

    VerifyCodeFocusListener(RegisterActivityPhoneNumber activity) {
        clearViews = new View[]{activity.clearUsernameImage, activity.clearPasswordImage};
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus leaves the icons as they are.
        if (hasFocus) {
            for (View clearView : clearViews) {
                clearView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
