/*
 * Click listener that closes the buy screen's guide overlay by removing the guide view from the
 * activity's parent frame layout.
 */
package com.briderel.activity.pass.local;

import android.view.View;

class RemoveViewClickListener implements android.view.View.OnClickListener {
    final LocalPassBuyActivity localPassBuy;

    RemoveViewClickListener(LocalPassBuyActivity activity) {
        localPassBuy = activity;
    }

    @Override
    public void onClick(View v) {
        localPassBuy.parentFrameLayout.removeView(localPassBuy.guideView);
    }
}
