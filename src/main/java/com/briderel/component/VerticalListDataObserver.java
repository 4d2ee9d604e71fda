/*
 * Adapter observer for VerticalListView: a data change flags mDataChanged, an invalidation resets
 * the list, and both then redraw and relayout it.
 */
package com.briderel.component;

import android.database.DataSetObserver;

 class VerticalListDataObserver extends DataSetObserver{

    final VerticalListView list;

    VerticalListDataObserver(VerticalListView list){
        this.list = list;
    }
    @Override
    public void onChanged() {
        // Set under the list's own monitor, so code that synchronizes on the list sees a
        // consistent flag.
        synchronized(list){
            list.mDataChanged = true;
        }
        list.invalidate();
        list.requestLayout();
    }

    @Override
    public void onInvalidated() {
        list.reset();
        list.invalidate();
        list.requestLayout();
    }
}
