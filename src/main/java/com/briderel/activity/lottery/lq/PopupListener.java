/*
 * Closes the activity's shared commonPopWindow when OK is pressed; cancel and dismiss need no
 * action, so both are empty.
 */
package com.briderel.activity.lottery.lq;

import com.briderel.component.CommonPopWindow;

/**
 * 一次性提示框（让分、大小分盘口仅供参考）的"确定"：关闭提示.
 */
class PopupListener implements CommonPopWindow.PopWindowListener {

    private final BasketBallActivity activity;

    PopupListener(BasketBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        activity.commonPopWindow.dismiss();
    }

    @Override
    public void OnCancleClick() {
    }

    @Override
    public void OnDismiss() {
    }
}
