/*
 * Click handler that removes the betting screen's guide view from its parent layout.
 */
package com.briderel.activity.gold.gunqiu;

import android.view.View;

class RemoveViewClickListener implements View.OnClickListener {

    final SelroLorActivity activity;

    RemoveViewClickListener(SelroLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mParentLayout.removeView(activity.guidView);
    }
}
