/*
 * Runnable that starts the layout's dismiss animation, but only while the layout reports
 * isLastScroll; otherwise running it does nothing.
 */
package com.briderel.component;

class ScrollTextDismissRunnable implements Runnable{

    final ScrollTextViewLayout layout;
    ScrollTextDismissRunnable(ScrollTextViewLayout layout){
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout.isLastScroll) {

            layout.disMissAnimation();
        }
    }
}
