/*
 * Closes a popup when its content view is tapped, serving either a PlayMethodSelector or a
 * FootBallSingleLotteryTopLayout; the chosen constructor sets exactly one of the two fields and
 * leaves the other null.
 */
package com.briderel.component;

import android.view.View;

class PopupClickListener implements View.OnClickListener {
	final PlayMethodSelector owner;

	final FootBallSingleLotteryTopLayout topLayout;

	PopupClickListener(PlayMethodSelector playSelector) {
		owner = playSelector;
		topLayout = null;
	}

	PopupClickListener(FootBallSingleLotteryTopLayout topLayout) {
		owner = null;
		this.topLayout = topLayout;
	}

	@Override
	public void onClick(View v) {
		if (owner != null) {
			owner.popup.dismiss();
		} else {
			topLayout.popupWindow.dismiss();
		}
	}
}
