/*
 * When the league filter popup closes, this resets the selector button's title text to its normal
 * item colour.
 */
package com.briderel.component.live;

import android.widget.PopupWindow;

import com.calmelia.classroom.R;

class LeagueDismissListener implements PopupWindow.OnDismissListener {

	final SelectorButton selectorButton;

	LeagueDismissListener(SelectorButton selectorButton) {
		this.selectorButton = selectorButton;
	}

	public void onDismiss() {
		selectorButton.selectorTitleText.setTextColor(selectorButton.mContext.getResources().getColor(R.color.jc_item_text_bg));
	}
}
