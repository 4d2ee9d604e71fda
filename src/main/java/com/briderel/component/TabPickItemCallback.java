/*
 * Selection callback bound to one item index of a row. When the selected item's f() matches that
 * index, it schedules the item's selected state to be cleared after 200 ms and calls the adapter's
 * c().
 */
package com.briderel.component;

class TabPickItemCallback implements TabPickView.TabPickAnimationListener<TabPickView.TabPickAdapter.ItemHolder>{
    final TabPickView.TabPickAdapter.RowHolder parent;
    final int index;
    TabPickItemCallback(TabPickView.TabPickAdapter.RowHolder parent, int index){
        this.parent = parent;
        this.index = index;
    }
    @Override
    public void onSelected(TabPickView.TabPickAdapter.ItemHolder item) {
        if (item.f() == index) {
            parent.adapter.tabPickView.postDelayed(new TabPickResetRunnable(this, item), 200);
            parent.adapter.c();
        }
    }
}
