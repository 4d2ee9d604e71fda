/*
 * Passes a click on a play method row to the adapter's ItemClickCallback, together with the
 * clicked view and the position captured when the row was bound.
 */
package com.briderel.adapter;

import android.view.View;

class PlayMethodClickListener implements View.OnClickListener {
    final int position;
    final PlayMethodAdapter adapter;

    PlayMethodClickListener(PlayMethodAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onItemClick(v, position);
    }
}
