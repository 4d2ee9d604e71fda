/*
 * Click listener that swaps the buy screen's guide overlay: it removes the current guide view,
 * then adds a newly built start guide view to the parent frame layout.
 */
package com.briderel.activity.pass.local;

import android.view.View;

class ReplaceViewClickListener implements android.view.View.OnClickListener {
    final LocalPassBuyActivity localPassBuy;

    ReplaceViewClickListener(LocalPassBuyActivity activity) {
        localPassBuy = activity;
    }

    @Override
    public void onClick(View v) {
        localPassBuy.parentFrameLayout.removeView(localPassBuy.guideView);
        localPassBuy.parentFrameLayout.addView(localPassBuy.createMainStartGuideView());
    }
}
