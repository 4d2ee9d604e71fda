/*
 * Forwards the PopupWindow's dismiss event to the owning PlayMethodPopup, which passes it on to
 * its DismissListener if one is set.
 */
package com.briderel.component;

import android.widget.PopupWindow;

/**
 * 玩法弹层关闭时通知标题栏恢复箭头.
 */
class PlayMethodPopupDismissListener implements PopupWindow.OnDismissListener {

    private final PlayMethodPopup popup;

    PlayMethodPopupDismissListener(PlayMethodPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.onDismissed();
    }
}
