/*
 * When the help dialog reports that it has closed, this resets the title bar's play-method arrow
 * to the downward drawable.
 */
package com.briderel.component;

/**
 * 帮助弹窗关闭后，标题栏的玩法箭头恢复向下.
 */
class HelpDialogCallback implements HelpDialog.Callback {

    final CommonDigitalLotteryTopLayout topLayout;

    HelpDialogCallback(CommonDigitalLotteryTopLayout topLayout) {
        this.topLayout = topLayout;
    }

    @Override
    public void onDismiss() {
        topLayout.imageArrowUp.setBackgroundResource(com.calmelia.classroom.R.drawable.comm_arrow_down);
    }
}
