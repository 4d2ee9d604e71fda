/*
 * On a SlidingView change, sets the current tab and calls clearCurrentAdapter and
 * changeHeaderTitle. It skips the delete-mode reset that MoneyDetailPageChangeListener performs.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.SlidingView;

class MoneyDetailSlidingListener implements SlidingView.SlidingViewChangeListener {
    final MoneyDetailActivity activity;

    MoneyDetailSlidingListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlidingViewChange(int page) {
        this.activity.currentTab = page;
        this.activity.clearCurrentAdapter();
        this.activity.changeHeaderTitle(page);
    }
}
