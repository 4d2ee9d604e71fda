/*
 * Pop-window listener tied to the personal activity. Its OK, cancel and dismiss callbacks all have
 * empty bodies, so none of them changes any state.
 */
package com.briderel.activity.pass.local;

import com.briderel.component.CommonPopWindow;

class EmptyDialogListener implements CommonPopWindow.PopWindowListener {
    final LocalPassPersonalActivity localPassPersonal;

    EmptyDialogListener(LocalPassPersonalActivity activity) {
        localPassPersonal = activity;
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
