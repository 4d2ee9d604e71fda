/*
 * Pull-to-refresh callback that ignores its view argument and calls requestBdData, the same
 * request that the offline reload and the play switch use.
 */
package com.briderel.activity.lottery.single;

import com.briderel.component.refeshlistview.PullToRefreshView;

/**
 * 下拉刷新：重新请求期号与对阵.
 */
class RefreshHeaderListener implements PullToRefreshView.PullToRefreshListener {

    private final FootBallSingleActivity activity;

    RefreshHeaderListener(FootBallSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        activity.requestBdData();
    }
}
