/*
 * Forwards a radio group change for one row to the adapter's current listener, adding the row
 * position captured at bind time.
 */
package com.briderel.adapter;

import android.widget.RadioGroup;

class PushStateCheckListener implements RadioGroup.OnCheckedChangeListener {
    final PushStateAdapter adapter;
    final int position;

    PushStateCheckListener(PushStateAdapter adapterVal, int pos) {
        adapter = adapterVal;
        position = pos;
    }

    public void onCheckedChanged(RadioGroup rg, int id) {
        adapter.listener.onStateChecked(rg, id, position);
    }
}
