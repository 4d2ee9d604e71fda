/*
 * Click listener that swaps the buy screen's guide overlay for a new one built by
 * createMainStartGuide.
 */
package com.briderel.activity;

import android.view.View;

class BuyResetViewClickListener implements View.OnClickListener
{
    final BuyActivity activity;

    BuyResetViewClickListener(BuyActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        // The current guide is removed before the new one is added, so the two overlays never show
        // at the same time.
        activity.parentLayout.removeView(activity.guidView);
        activity.parentLayout.addView(activity.createMainStartGuide());
    }
}
