/*
 * Wraps the list's requestLayout call in a Runnable so a layout pass can be requested later.
 */
package com.briderel.component;

class VerticalListLayoutRunnable implements Runnable{
    final VerticalListView list;
    VerticalListLayoutRunnable(VerticalListView list){
        this.list = list;
    }
    @Override
    public void run() {
        list.requestLayout();
    }
}
