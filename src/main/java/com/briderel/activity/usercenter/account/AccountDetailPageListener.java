/*
 * Handles the SlidingViewPageChangeListener callback for the account-detail pager. It stores the
 * index in tabIndex first, then clears the current list, then switches to that tab.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.component.SlidingView;

/**
 * 页面切换监听器（SlidingViewPageChangeListener）
 */
class AccountDetailPageListener implements SlidingView.SlidingViewPageChangeListener {

    private final PersonAccountDetailActivity activity;

    AccountDetailPageListener(PersonAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void SlidingViewPageChange(int xmIndex) {
        activity.tabIndex = xmIndex;
        activity.clearCurrentList();
        activity.switchTab(xmIndex);
    }
}
