/*
 * Holds the row position a view was bound with, so a tap is forwarded to the adapter's listener
 * with that position.
 */
package app.selrolor.adapter;

import android.view.View;

class EventFilterClickListener implements View.OnClickListener {
	final EventFilterAdapter adapter;
	final int position;

	EventFilterClickListener(EventFilterAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		adapter.listener.onItemClick(view, position);
	}
}
