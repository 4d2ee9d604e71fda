/*
 * Clears all picks before finish so nothing is left over when the page closes; cancel and dismiss
 * are empty and leave the page as it was.
 */
package com.briderel.activity.lottery.zc;

import com.briderel.component.CommonPopWindow;

/**
 * 有选择时退出的确认框："是"清空所选并退出，"否"留在本页.
 */
class ExitConfirmListener implements CommonPopWindow.PopWindowListener {

    private final FootBallMainActivity activity;

    ExitConfirmListener(FootBallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        activity.clearSelection();
        activity.finish();
    }

    @Override
    public void OnCancleClick() {
    }

    @Override
    public void OnDismiss() {
    }
}
