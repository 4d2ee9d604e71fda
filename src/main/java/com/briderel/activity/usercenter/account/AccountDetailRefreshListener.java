/*
 * Drives paging for the pull-to-refresh list. A pull resets to page 1 and reruns the query with
 * the activity's current filters, tab and goldLottery flag. A load-more request hands off to the
 * activity's loadNextPage.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.util.CommonUtils;

/**
 * 下拉刷新/加载更多监听器
 */
class AccountDetailRefreshListener implements PullRefreshLoadListView.PullRefreshLoadListener {

    private final PersonAccountDetailActivity activity;

    AccountDetailRefreshListener(PersonAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // refreshing is set here, and the result handler's what == 1 path sets it back to false.
        // The loading dialog is stored for that handler to dismiss.
        activity.refreshing = true;
        activity.loadingMore = false;
        activity.pageNo = 1;
        activity.progressDialog = CommonUtils.showLoadingDialog(activity.context);
        activity.moneyTradeService.queryAccountDetail(
                activity.userBean.getUserno(),
                activity.pageNo + "",
                activity.pageSize + "",
                activity.queryType,
                activity.querySubType,
                activity.tabIndex + "",
                activity.goldLottery);
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }
}
