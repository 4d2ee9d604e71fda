/*
 * Turns a pull-to-refresh gesture on a PullToRefreshView into a new requestOrderData call on
 * MoneyDetailCommonActivity. The view argument is not used.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.refeshlistview.PullToRefreshView;

class MoneyDetailCommonRefreshListener implements PullToRefreshView.PullToRefreshListener {
    final MoneyDetailCommonActivity activity;

    MoneyDetailCommonRefreshListener(MoneyDetailCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        this.activity.requestOrderData();
    }
}
