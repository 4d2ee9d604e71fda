/*
 * Forwards a PlayMethodSelector popup's dismissal to the owner's DismissListener, reading it at
 * dismiss time so that a listener set after showPopup is still called.
 */
package com.briderel.component;

import android.widget.PopupWindow;

class SelectorDismissListener implements PopupWindow.OnDismissListener {
	final PlayMethodSelector owner;

	SelectorDismissListener(PlayMethodSelector playSelector) {
		owner = playSelector;
	}

	@Override
	public void onDismiss() {
		if (owner.dismissListener != null) {
			owner.dismissListener.onDismiss();
		}
	}
}
