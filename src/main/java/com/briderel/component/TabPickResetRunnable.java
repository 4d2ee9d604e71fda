/*
 * Runnable that clears the selected state of one item's tab view; TabPickItemCallback posts it
 * with a 200 ms delay.
 */
package com.briderel.component;

class TabPickResetRunnable implements Runnable{
    final TabPickItemCallback parent;
    final TabPickView.TabPickAdapter.ItemHolder item;

    TabPickResetRunnable( TabPickItemCallback parent , TabPickView.TabPickAdapter.ItemHolder item){
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void run() {
        item.tabView.setSelected(false);
    }
}
