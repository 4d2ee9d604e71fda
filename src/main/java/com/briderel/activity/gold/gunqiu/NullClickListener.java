/*
 * Click listener for the all-play screen whose onClick does nothing.
 */
package com.briderel.activity.gold.gunqiu;

import android.view.View;

class NullClickListener implements View.OnClickListener {

    final SelroLorAllPlayActivity activity;

    NullClickListener(SelroLorAllPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
