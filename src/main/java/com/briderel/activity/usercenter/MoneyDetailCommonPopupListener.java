/*
 * Gives MoneyDetailCommonActivity a CommonPopWindow listener whose OK, cancel and dismiss
 * callbacks are all empty, so choices in that popup change no activity state.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.CommonPopWindow;

class MoneyDetailCommonPopupListener implements CommonPopWindow.PopWindowListener {
    final MoneyDetailCommonActivity activity;

    MoneyDetailCommonPopupListener(MoneyDetailCommonActivity activity) {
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
