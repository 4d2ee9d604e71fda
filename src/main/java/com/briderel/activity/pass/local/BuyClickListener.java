/*
 * Click listener holding the buy activity it was created for; its click handler takes no action.
 */
package com.briderel.activity.pass.local;

import android.view.View;

class BuyClickListener implements android.view.View.OnClickListener {
    final LocalPassBuyActivity localPassBuy;

    BuyClickListener(LocalPassBuyActivity activity) {
        localPassBuy = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
