/*
 * Click handler that swaps the all-play guide overlay, removing the current guide view from the
 * content layout and adding a newly created one.
 */
package com.briderel.activity.gold.gunqiu;

import android.view.View;

class AllPlayReplaceViewClickListener implements View.OnClickListener {

    final SelroLorAllPlayActivity activity;

    AllPlayReplaceViewClickListener(SelroLorAllPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contentLayout.removeView(activity.guideView);
        activity.contentLayout.addView(activity.createGuideView());
    }
}
