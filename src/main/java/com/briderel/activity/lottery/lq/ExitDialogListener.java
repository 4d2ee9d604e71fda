/*
 * Answers the leave-with-picks dialog by calling back into BasketBallActivity.
 */
package com.briderel.activity.lottery.lq;

import com.briderel.component.CommonPopWindow;

/**
 * 有选择时退出的确认框："是"清空所选并退出，"否"留在本页.
 */
class ExitDialogListener implements CommonPopWindow.PopWindowListener {

    private final BasketBallActivity activity;

    ExitDialogListener(BasketBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        activity.clearSelection();
        activity.finish();
    }

    @Override
    public void OnCancleClick() {
        // Cancel only sets the activity's exiting flag; it neither clears nor closes anything.
        activity.exiting = true;
    }

    @Override
    public void OnDismiss() {
    }
}
