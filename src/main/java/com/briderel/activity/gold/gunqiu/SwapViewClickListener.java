/*
 * Click handler that replaces the betting screen's guide view with a newly created third guide
 * view.
 */
package com.briderel.activity.gold.gunqiu;

import android.view.View;

class SwapViewClickListener implements View.OnClickListener {

    final SelroLorActivity activity;

    SwapViewClickListener(SelroLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mParentLayout.removeView(activity.guidView);
        activity.mParentLayout.addView(activity.createThirdGuideView());
    }
}
