/*
 * Click listener for the buy screen whose onClick does nothing; its only state is the owning
 * activity.
 */
package com.briderel.activity;

import android.view.View;

class BuyEmptyClickListener implements View.OnClickListener
{
    final BuyActivity activity;

    BuyEmptyClickListener(BuyActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
    }
}
