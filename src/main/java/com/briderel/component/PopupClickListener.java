package com.briderel.component;

import android.view.View;

/**
 * Closes the owner's current popup. It uses whatever popup the owner last created.
 */
class PopupClickListener implements View.OnClickListener {
	final PlayMethodSelector owner;

	PopupClickListener(PlayMethodSelector playSelector) {
		owner = playSelector;
	}

	@Override
	public void onClick(View v) {
		owner.popup.dismiss();
	}
}
