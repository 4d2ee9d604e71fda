/*
 * Handles the exit confirmation dialog. OK clears the activity's selection and then replays a back
 * key press on it, cancel sets its exitChecked flag, and dismissing does nothing.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.component.CommonPopWindow;

/**
 * 有选择时退出的确认框："是"清空所选并退出，"否"留在本页.
 */
class ConfirmPopupListener implements CommonPopWindow.PopWindowListener {

    private final JCBaseActivity activity;

    ConfirmPopupListener(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        // The selection is cleared before the synthetic back press, so that press is handled with
        // no matches selected.
        activity.clearSelection();
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
    }

    @Override
    public void OnCancleClick() {
        activity.exitChecked = true;
    }

    @Override
    public void OnDismiss() {
    }
}
