/*
 * Reloads the match data through the activity whenever the match list is pulled down; the
 * refreshing view passed in is not used.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.component.refeshlistview.PullToRefreshView;

/**
 * 对阵列表下拉刷新：重新请求当前 tab 的对阵.
 */
class LogoutConfirmListener implements PullToRefreshView.PullToRefreshListener {

    private final JCBaseActivity activity;

    LogoutConfirmListener(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        activity.loadAgainstData();
    }
}
