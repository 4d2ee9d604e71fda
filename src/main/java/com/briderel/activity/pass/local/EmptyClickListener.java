/*
 * Click listener tied to the buy activity; its click handler takes no action.
 */
package com.briderel.activity.pass.local;

import android.view.View;

class EmptyClickListener implements android.view.View.OnClickListener {
    final LocalPassBuyActivity localPassBuy;

    EmptyClickListener(LocalPassBuyActivity activity) {
        localPassBuy = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
