/*
 * Click handler that takes the all-play screen's guide view out of its content layout; removing a
 * view that is not a child does nothing.
 */
package com.briderel.activity.gold.gunqiu;

import android.view.View;

class AllPlayRemoveViewClickListener implements View.OnClickListener {

    final SelroLorAllPlayActivity activity;

    AllPlayRemoveViewClickListener(SelroLorAllPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contentLayout.removeView(activity.guideView);
    }
}
