/*
 * Reacts to tab switches in MainActivity. Entering "second" or "third" sets that tab's visited
 * flag. The next switch to another tab clears the flag and refreshes that page once. Entering
 * "first" tells the first page its load finished. Exceptions in these steps are printed and
 * swallowed, so updateTabState and onTabSwitched at the end still run for every switch.
 */
package com.briderel.activity.home;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
    final MainActivity mainActivity;

    TabChangeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTabChanged(String tabId) {
        try {
            if (!"second".equals(tabId) && mainActivity.secondPage != null) {
                if (mainActivity.secondTabVisited) {
                    mainActivity.secondTabVisited = false;
                    mainActivity.secondPage.onRefresh();
                }
            } else if ("second".equals(tabId)) {
                mainActivity.secondTabVisited = true;
            }
            if (!"third".equals(tabId) && mainActivity.thirdPage != null) {
                if (mainActivity.thirdTabVisited) {
                    mainActivity.thirdTabVisited = false;
                    mainActivity.thirdPage.onRefresh();
                }
            } else if ("third".equals(tabId)) {
                mainActivity.thirdTabVisited = true;
            }
            if ("first".equals(tabId) && mainActivity.firstPage != null) {
                mainActivity.firstPage.onLoadFinished();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mainActivity.updateTabState();
        mainActivity.onTabSwitched(tabId);
    }
}
