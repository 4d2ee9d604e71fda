/*
 * Satisfies the pop-window listener with empty handlers, so ok, cancel and dismiss cause no action
 * through this callback.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.component.CommonPopWindow;

/**
 * 弹窗回调（PopWindowListener），各操作均不做处理
 */
class PersonalCenterDialogCallback implements CommonPopWindow.PopWindowListener {

    private final PersonalCenterActivity activity;

    PersonalCenterDialogCallback(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
    }

    @Override
    public void OnCancleClick() {
    }

    @Override
    public void OnDismiss() {
    }
}
