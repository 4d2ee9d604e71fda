/*
 * Click listener that keeps an adapter and a group position fixed at bind time and forwards each
 * tap to that adapter's onScreenClick hook with the stored position.
 */
package com.briderel.adapter.analysis;

import android.view.View;

class GroupScreenClickListener implements View.OnClickListener {

	final ExpandableGroupAdapter adapter;
	
	final int position;
	
	GroupScreenClickListener(ExpandableGroupAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.onScreenClick(position);
	}

}
