/*
 * Turns a PopupWindow dismiss event into a call to PlayMethodSelector.DismissListener.onDismiss
 * and does nothing else.
 */
package com.briderel.component;

import android.widget.PopupWindow;

/**
 * 玩法菜单关闭时通知标题栏（把箭头转回向下）.
 */
class LastUserStore implements PopupWindow.OnDismissListener {

    private final PlayMethodSelector.DismissListener listener;

    LastUserStore(PlayMethodSelector.DismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss() {
        listener.onDismiss();
    }
}
