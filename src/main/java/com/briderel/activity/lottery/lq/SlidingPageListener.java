/*
 * Reacts to a page swipe by dropping the current selection, storing the page index in currentTab
 * and loading the data that page shows.
 */
package com.briderel.activity.lottery.lq;

import com.briderel.component.SlidingView;

/**
 * 全部/高中奖/合买三页的切换：对阵页按页序号请求对阵，合买页请求合买列表.
 */
class SlidingPageListener implements SlidingView.SlidingViewPageChangeListener {

    private final BasketBallActivity activity;

    SlidingPageListener(BasketBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void SlidingViewPageChange(int position) {
        activity.clearSelection();
        activity.currentTab = position;
        // Page 2 is the joint-purchase list; every other index loads fixtures.
        if (position == 2) {
            activity.requestHeMaiList();
        } else {
            activity.requestAgainstData();
        }
    }
}
