/*
 * Handles a choice in the lottery title selector. When its key matches the activity's title tab,
 * the chosen index picks the lottery code and item from parallel arrays, the scroll position
 * resets and live data reloads. Index 3 also puts the activity into web-view wait mode and hides
 * the right icon.
 */
package com.briderel.activity.lottery.live;

import android.view.View;

import com.briderel.component.viewpager.PageSelector;

class FootBallLiveTabPageListener implements PageSelector.OnPageSelectListener {
    final FootBallLiveActivity activity;
    final String tabKey;

    FootBallLiveTabPageListener(FootBallLiveActivity footBallLiveActivity, String s) {
        activity = footBallLiveActivity;
        tabKey = s;
    }

    @Override
    public void onPageSelect(String s, int i) {
        if (this.activity.tabTitle.equals(tabKey)) {
            this.activity.UserScrollPos = 0;
            this.activity.lotteryCodeId = i;
            // lotteryCodes and lotteryItems are read at the same index, so i must be in range for
            // both.
            this.activity.lotteryCode = this.activity.lotteryCodes[i];
            this.activity.currentLotteryItem = this.activity.lotteryItems[i];
            this.activity.iWantToShopping();
            this.activity.isReloadLivePageData = true;
            // Unlike the date listener, this reload passes true, and it runs after
            // isReloadLivePageData has been set.
            this.activity.reloadLiveData(
                    this.activity.getSearchTerm(),
                    true);
            if (i == 3) {
                this.activity.setWaitWebView(true);
                this.activity.rightIconView.setVisibility(View.GONE);
            } else {
                this.activity.setWaitWebView(false);
                this.activity.rightIconView.setVisibility(View.VISIBLE);
            }
        }
    }
}
