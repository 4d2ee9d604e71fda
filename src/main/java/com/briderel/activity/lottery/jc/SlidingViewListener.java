/*
 * Handles a tab change by first updating the bottom bar for the new position and then switching
 * the activity's tab content.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.component.SlidingView;

/**
 * 热门/全部/高中奖/合买 tab 的切换.
 */
class SlidingViewListener implements SlidingView.SlidingViewChangeListener {

    private final JCBaseActivity activity;

    SlidingViewListener(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlidingViewChange(int position) {
        activity.updateBottomForTab(position);
        activity.switchTab(position);
    }
}
