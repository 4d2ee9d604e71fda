/*
 * A pull-down reload for MoneyDetailZhuihaoActivity clears isLoadingMore and resets pageNo to 1.
 * It then queries the track detail list directly through moneyTradeService, tagging the request
 * "req" plus trackId, with no loading dialog. A pull-up calls loadNextPage.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.refeshlistview.PullRefreshLoadListView;

class MoneyDetailZhuihaoRefreshListener implements PullRefreshLoadListView.PullRefreshLoadListener {
    final MoneyDetailZhuihaoActivity activity;

    MoneyDetailZhuihaoRefreshListener(MoneyDetailZhuihaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.isLoadingMore = false;
        this.activity.pageNo = 1;
        this.activity.moneyTradeService.queryTrackDetailList(this.activity.trackId, String.valueOf(this.activity.pageNo), String.valueOf(this.activity.pageSize), this.activity.userNo, "req" + this.activity.trackId);
    }

    @Override
    public void onLoadMore() {
        this.activity.loadNextPage();
    }
}
