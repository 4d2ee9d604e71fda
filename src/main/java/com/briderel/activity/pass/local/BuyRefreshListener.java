/*
 * Pull-to-refresh callback for the buy list: a refresh starts the activity's lottery hall refresh
 * task, then reloads its data and its buy information, while load-more takes no action.
 */
package com.briderel.activity.pass.local;

import com.briderel.component.refeshlistview.PullRefreshLoadListView;

class BuyRefreshListener implements PullRefreshLoadListView.PullRefreshLoadListener {
    final LocalPassBuyActivity localPassBuy;

    BuyRefreshListener(LocalPassBuyActivity activity) {
        localPassBuy = activity;
    }

    @Override
    public void onRefresh() {

        // The task is an inner class of the activity, so it has to be created through the activity
        // instance.
        localPassBuy.new LotteryHallRefreshTask().execute(new String[]{""});
        localPassBuy.reloadData();
        localPassBuy.loadBuyInformation();
    }

    @Override
    public void onLoadMore() {

    }
}
