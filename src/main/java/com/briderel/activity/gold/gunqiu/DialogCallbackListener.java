/*
 * Pop-window listener for the all-play screen in which the OK, cancel and dismiss callbacks are
 * all empty, so none of these events leads to any action.
 */
package com.briderel.activity.gold.gunqiu;

import com.briderel.component.CommonPopWindow;

class DialogCallbackListener implements CommonPopWindow.PopWindowListener {

    final SelroLorAllPlayActivity activity;

    DialogCallbackListener(SelroLorAllPlayActivity activity) {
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
