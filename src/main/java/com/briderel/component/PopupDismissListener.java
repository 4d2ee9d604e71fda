/*
 * Whenever the play menu of a CommonDigitalLotteryTopLayout closes, by any route, resets its arrow
 * view's background to the downward arrow drawable.
 */
package com.briderel.component;

import android.widget.PopupWindow;

/**
 * 玩法菜单关闭时标题箭头恢复向下.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

    final CommonDigitalLotteryTopLayout topLayout;

    PopupDismissListener(CommonDigitalLotteryTopLayout topLayout) {
        this.topLayout = topLayout;
    }

    @Override
    public void onDismiss() {
        topLayout.imageArrowUp.setBackgroundResource(com.calmelia.classroom.R.drawable.comm_arrow_down);
    }
}
