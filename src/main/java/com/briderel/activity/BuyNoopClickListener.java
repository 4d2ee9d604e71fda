/*
 * Click listener for the buy screen whose onClick does nothing; its only state is the owning
 * activity.
 */
package com.briderel.activity;

import android.view.View;

class BuyNoopClickListener implements View.OnClickListener
{
    final BuyActivity activity;

    BuyNoopClickListener(BuyActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
    }
}
