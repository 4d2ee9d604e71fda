/*
 * Click handler that replaces the betting screen's guide view with a newly built second guide view
 * in the parent layout.
 */
package com.briderel.activity.gold.gunqiu;

import android.view.View;

class ReplaceViewClickListener implements View.OnClickListener {

    final SelroLorActivity activity;

    ReplaceViewClickListener(SelroLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mParentLayout.removeView(activity.guidView);
        activity.mParentLayout.addView(activity.createSecondGuideView());
    }
}
