/*
 * Reloads the current page on pull-to-refresh by handing the request to the activity's
 * refreshPage.
 */
package com.velrevel.activity.lottery.jc.zq;

import com.briderel.component.refeshlistview.PullToRefreshView;

/**
 * 下拉刷新：重取当前页的数据.
 */
class RefreshListener implements PullToRefreshView.PullToRefreshListener {

    final JdZqExplainActivity activity;

    RefreshListener(JdZqExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        activity.refreshPage();
    }
}
