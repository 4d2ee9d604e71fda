/*
 * Wraps the layout's ShowAnimation call as a Runnable so it can be scheduled to run later.
 */
package com.briderel.component;

class ScrollTextShowRunnable implements Runnable{
    final ScrollTextViewLayout layout;
    ScrollTextShowRunnable(ScrollTextViewLayout layout){
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.ShowAnimation();
    }
}
