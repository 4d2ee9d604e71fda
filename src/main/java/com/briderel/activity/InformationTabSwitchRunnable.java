/*
 * Delayed action posted by the tab listener. It moves the information pager to the chosen page and
 * records that page as the activity's current page.
 */
package com.briderel.activity;

class InformationTabSwitchRunnable implements Runnable {
    final int position;
    final InformationTabPickListener owner;

    InformationTabSwitchRunnable(InformationTabPickListener informationTabPickListener, int i) {
        super();
        this.owner = informationTabPickListener;
        this.position = i;
    }

    @Override
    public void run() {
        // The pager is moved first, and then currentPage is updated so it matches the page being
        // shown.
        this.owner.activity.mViewPager.setCurrentItem(this.position);
        this.owner.activity.currentPage = this.position;
    }
}
