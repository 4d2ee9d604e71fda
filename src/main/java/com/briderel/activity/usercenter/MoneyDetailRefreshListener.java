/*
 * A pull-down reload restarts MoneyDetailActivity at page 1, with dataPending set and loadingMore
 * cleared. It shows a loading dialog that MoneyDetailHandler later dismisses and calls
 * requestRecords. A pull-up hands off to loadNextPage.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.util.CommonUtils;

class MoneyDetailRefreshListener implements PullRefreshLoadListView.PullRefreshLoadListener {
    final MoneyDetailActivity activity;

    MoneyDetailRefreshListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.dataPending = true;
        this.activity.loadingMore = false;
        this.activity.pageNo = 1;
        this.activity.progressDialog = CommonUtils.showLoadingDialog(this.activity.context);
        this.activity.requestRecords();
    }

    @Override
    public void onLoadMore() {
        this.activity.loadNextPage();
    }
}
