/*
 * Click handler for tab items: it reads the ItemHolder from the clicked view's tag, marks its tab
 * view selected and passes the holder's f() to the adapter's itemSelectListener.
 */
package com.briderel.component;

import android.view.View;

class TabPickItemClickListener implements View.OnClickListener{
    final TabPickView.TabPickAdapter adapter;
    TabPickItemClickListener(TabPickView.TabPickAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        TabPickView.TabPickAdapter.ItemHolder viewHolder = (TabPickView.TabPickAdapter.ItemHolder)v.getTag();
        // A view without a holder tag, or an adapter with no listener, makes the click a no-op.
        if (viewHolder != null && adapter.itemSelectListener != null) {
            viewHolder.tabView.setSelected(true);
            adapter.itemSelectListener.onSelected(viewHolder.f());
        }
    }
}
