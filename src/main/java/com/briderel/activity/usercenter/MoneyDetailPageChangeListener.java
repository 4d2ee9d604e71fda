/*
 * When the SlidingView changes page, makes that page the current tab and calls clearCurrentAdapter
 * and changeHeaderTitle. It then leaves delete mode, resets the selection count to zero and
 * empties selectedBets if it exists.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.SlidingView;

class MoneyDetailPageChangeListener implements SlidingView.SlidingViewPageChangeListener {
    final MoneyDetailActivity activity;

    MoneyDetailPageChangeListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void SlidingViewPageChange(int page) {
        this.activity.currentTab = page;
        this.activity.clearCurrentAdapter();
        this.activity.changeHeaderTitle(page);
        this.activity.setDeleteMode(false);
        this.activity.delCountText.setText("已选择0项");
        if (this.activity.selectedBets != null) {
            this.activity.selectedBets.clear();
        }
    }
}
