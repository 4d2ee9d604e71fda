/*
 * Forwards a tap on one time row to the adapter's listener, using the position from bind time and
 * the string read from the list at tap time.
 */
package com.briderel.adapter;

import android.view.View;

class TimeSelectClickListener implements android.view.View.OnClickListener {
	final TimeSelectAdapter adapter;
	final int position;

	TimeSelectClickListener(TimeSelectAdapter adapterVal, int pos) {
		adapter = adapterVal;
		position = pos;
	}

	public void onClick(View v) {
		adapter.listener.onItemSelected(v, position,
				(String) adapter.items.get(position));
	}
}
