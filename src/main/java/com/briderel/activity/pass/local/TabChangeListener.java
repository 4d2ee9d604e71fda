/*
 * Tab-change callback that refreshes the notice and personal tabs after the user leaves them.
 * Showing a tab marks it stale, and the next switch to any other tab runs its refresher once and
 * clears the flag. Each change also starts any pending push download.
 */
package com.briderel.activity.pass.local;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
    final LocalPassActivity center;

    TabChangeListener(LocalPassActivity activity) {
        center = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        try{
            // For example, showing "second" sets noticeStale; switching to "first" then calls
            // noticeRefresher.onRefresh() and resets the flag, so a later switch to "third" does
            // not refresh it again. With no refresher registered, the flag stays set.
            if (!"second".equals(tabId) && center.noticeRefresher != null) {
                if (center.noticeStale) {
                    center.noticeStale = false;
                    center.noticeRefresher.onRefresh();
                }
            } else if ("second".equals(tabId)) {
                center.noticeStale = true;
            }
            if (!"third".equals(tabId) && center.personalRefresher !=null) {
                if(center.personalStale){
                    center.personalStale = false;
                    center.personalRefresher.onRefresh();
                }
            }else if ("third".equals(tabId)) {
                center.personalStale = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs outside the try block, after the refresh checks, so it runs even when a refresher
        // throws.
        center.installPendingPushDownload();
    }
}
