/*
 * Passes every dismissal of the safe question PopupWindow on to the popup's callback, when one is
 * set.
 */
package com.briderel.recharge.component;

import android.widget.PopupWindow;

/**
 * 安全问题弹窗关闭时通知回调
 */
class SafeQuestionDismissListener implements PopupWindow.OnDismissListener {
    final SafeQuestionPopup popup;

    SafeQuestionDismissListener(SafeQuestionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        // A null callback makes the dismissal silent; the callback field is read at the moment of
        // closing.
        if (popup.callback != null) {
            popup.callback.onDismiss();
        }
    }
}
