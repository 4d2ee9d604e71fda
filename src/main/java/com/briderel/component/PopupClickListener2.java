/*
 * Closes the play menu of a CommonDigitalLotteryTopLayout when its empty area is tapped; the
 * layout's popupWindow must already exist.
 */
package com.briderel.component;

import android.view.View;

/**
 * 点玩法菜单的空白处关闭菜单.
 */
class PopupClickListener2 implements View.OnClickListener {

    final CommonDigitalLotteryTopLayout topLayout;

    PopupClickListener2(CommonDigitalLotteryTopLayout topLayout) {
        this.topLayout = topLayout;
    }

    @Override
    public void onClick(View v) {
        topLayout.popupWindow.dismiss();
    }
}
