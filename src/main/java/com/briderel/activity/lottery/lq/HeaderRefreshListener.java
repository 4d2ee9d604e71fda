/*
 * Pull-to-refresh listener for the match list; it asks BasketBallActivity to request the current
 * tab's matches again.
 */
package com.briderel.activity.lottery.lq;

import com.briderel.component.refeshlistview.PullToRefreshView;

/**
 * 对阵列表下拉刷新：重新请求当前 tab 的对阵.
 */
class HeaderRefreshListener implements PullToRefreshView.PullToRefreshListener {

    private final BasketBallActivity activity;

    HeaderRefreshListener(BasketBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        activity.requestAgainstData();
    }
}
