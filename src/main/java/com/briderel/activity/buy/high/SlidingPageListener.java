/*
 * Applies a page change from SlidingView to IntelligentTrackingNumber and ignores it while
 * pageSwitchEnabled is false. It selects the page and records currentPage, then restores or
 * initializes the page and refreshes it if flagged. Finally it updates the bottom bar and logs
 * that page's statistics event.
 */
package com.briderel.activity.buy.high;

import com.briderel.component.SlidingView;
import com.briderel.util.StatisticsUtil2;

class SlidingPageListener implements SlidingView.SlidingViewPageChangeListener {

    final IntelligentTrackingNumber owner;

    SlidingPageListener(IntelligentTrackingNumber owner) {
        this.owner = owner;
    }

    @Override
    public void SlidingViewPageChange(int contentViewIndex) {
        try {

            if (owner.pageSwitchEnabled) {
                owner.slidingView.setSelectedPage(contentViewIndex);
                owner.currentPage = contentViewIndex;
                owner.switchPage(contentViewIndex);

                // Checks the flags for currentPage, which was just set above, so the page index
                // must stay within the flag arrays.
                if (owner.pageInitialized[owner.currentPage]) {
                    owner.restorePage();
                } else {
                    owner.initPage();
                }

                if (owner.pageNeedsRefresh[contentViewIndex]) {
                    owner.refreshPage(owner.getPageData());
                }

                owner.updateBottomInfo();
                StatisticsUtil2.onEvent(owner, owner.pageEventIds[contentViewIndex]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
