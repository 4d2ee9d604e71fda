/*
 * Reports a tap on one select row to the adapter's listener, reading the string from the adapter's
 * list at tap time.
 */
package com.briderel.adapter;

import android.view.View;

class LotterySelectClickListener implements android.view.View.OnClickListener {
    final LotterySelectAdapter adapter;
    final int position;

    LotterySelectClickListener(LotterySelectAdapter adapterVal, int pos) {
        adapter = adapterVal;
        position = pos;
    }

    public void onClick(View v) {
        adapter.listener.onItemSelected(v, position,
                (String) adapter.items.get(position));
    }
}
