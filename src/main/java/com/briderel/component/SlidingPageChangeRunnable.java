/*
 * Carries a page position so a deferred run can report it to the SlidingView's pageChangeListener.
 */
package com.briderel.component;

class SlidingPageChangeRunnable implements Runnable{
    final SlidingView.MyOnPageChangeListener listener;
    final int position;

    SlidingPageChangeRunnable(SlidingView.MyOnPageChangeListener listener, int position){
        this.listener  = listener;
        this.position = position;
    }

    @Override
    public void run() {
        // pageChangeListener must be non-null when this runs.
        listener.slidingView.pageChangeListener.SlidingViewPageChange(position);
    }
}
