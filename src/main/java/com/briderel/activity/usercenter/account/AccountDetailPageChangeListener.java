/*
 * Forwards a SlidingView page change to the account-detail activity. It stores the new index in
 * tabIndex before clearing the current list and switching to that tab, so both calls run with
 * tabIndex already updated.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.component.SlidingView;

/**
 * 页面切换监听器（SlidingViewChangeListener）
 */
class AccountDetailPageChangeListener implements SlidingView.SlidingViewChangeListener {

    private final PersonAccountDetailActivity activity;

    AccountDetailPageChangeListener(PersonAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int xmIndex) {
        activity.tabIndex = xmIndex;
        activity.clearCurrentList();
        activity.switchTab(xmIndex);
    }
}
