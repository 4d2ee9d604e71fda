/*
 * Reacts to a SlidingView page change on the personal-center screen. Only index 1 calls
 * onSecondPageSelected; every other index, including 0, is ignored.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.component.SlidingView;

/**
 * 页面切换监听器（SlidingViewChangeListener）
 */
class PersonalCenterPageChangeListener implements SlidingView.SlidingViewChangeListener {

    private final PersonalCenterActivity activity;

    PersonalCenterPageChangeListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int index) {
        switch (index) {
            case 1:
                activity.onSecondPageSelected();
                break;

            default:
                break;
        }
    }
}
