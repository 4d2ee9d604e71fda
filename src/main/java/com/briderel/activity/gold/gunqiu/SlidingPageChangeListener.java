/*
 * Handles a page change in the all-play sliding view. It records the page, then loads the data
 * from scratch if no lot is selected yet, or rebuilds the match list for the current lot if one
 * is. Finally it marks the page as selected in the sliding view, and any errors are printed and
 * dropped.
 */
package com.briderel.activity.gold.gunqiu;

import com.briderel.component.SlidingView;

import java.util.List;

class SlidingPageChangeListener implements SlidingView.SlidingViewPageChangeListener {

    final SelroLorAllPlayActivity activity;

    SlidingPageChangeListener(SelroLorAllPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void SlidingViewPageChange(int page) {
        try {
            // This is set first because bet submissions look up their row in pages[currentPage].
            activity.currentPage = page;
            if (activity.currentLotNo == null) {
                activity.loadData();
            } else {
                List matchListData = activity.getPageMatchList(activity.currentLotNo);
                activity.updateMatchList(matchListData);
            }
            activity.slidingView.setSelectedPage(page);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
