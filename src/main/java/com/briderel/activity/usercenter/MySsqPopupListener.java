/*
 * Gives MySsqActivity a CommonPopWindow listener whose OK, cancel and dismiss callbacks are all
 * empty, so choices in that popup change no activity state.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.CommonPopWindow;

class MySsqPopupListener implements CommonPopWindow.PopWindowListener {
    final MySsqActivity activity;

    MySsqPopupListener(MySsqActivity activity) {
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
