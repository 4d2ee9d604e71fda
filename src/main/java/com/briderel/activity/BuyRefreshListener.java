/*
 * Pull-to-refresh listener for the buy screen. A pull starts three reloads on the activity, and a
 * load-more gesture does nothing.
 */
package com.briderel.activity;

import com.briderel.component.refeshlistview.PullRefreshLoadListView;

class BuyRefreshListener implements PullRefreshLoadListView.PullRefreshLoadListener
{
    final BuyActivity activity;

    BuyRefreshListener(BuyActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        // Starts a new HallInfoTask with one empty-string argument, then loads the marketing
        // images, then requests the buy information.
        activity.new HallInfoTask().execute(new String[]{
            ""
        });
        activity.loadMarketingImages();
        activity.requestBuyInformation();
    }

    @Override
    public void onLoadMore()
    {
    }
}
