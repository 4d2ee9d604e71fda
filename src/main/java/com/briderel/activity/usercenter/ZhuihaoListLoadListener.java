/*
 * Connects pull-to-refresh and load-more on a ZhuihaoQueryActivity list to the activity. A refresh
 * clears isAppending so showTrackList replaces the rows with a fresh page 1. Load-more defers to
 * the paging guards in loadNextPage.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.refeshlistview.PullRefreshLoadListView;

class ZhuihaoListLoadListener implements PullRefreshLoadListView.PullRefreshLoadListener {

	final ZhuihaoQueryActivity baseContext;

	ZhuihaoListLoadListener(ZhuihaoQueryActivity zhuihaoQueryActivity) {
		this.baseContext = zhuihaoQueryActivity;
	}

	@Override
	public void onRefresh() {
		baseContext.isRefreshing = true;
		baseContext.isAppending = false;
		baseContext.queryByLotNo(baseContext.lotNo);
	}

	@Override
	public void onLoadMore() {
		baseContext.loadNextPage();
	}

}
