/*
 * Reacts to the SlidingViewPageChangeListener callback on the personal-center screen. Only index 1
 * calls onSecondPageSelected; every other index is ignored.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.component.SlidingView;

/**
 * 页面切换监听器（SlidingViewPageChangeListener）
 */
class PersonalCenterPageListener implements SlidingView.SlidingViewPageChangeListener {

    private final PersonalCenterActivity activity;

    PersonalCenterPageListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void SlidingViewPageChange(int xmIndex) {
        switch (xmIndex) {
            case 1:
                activity.onSecondPageSelected();
                break;

            default:
                break;
        }
    }
}
