/*
 * Click listener for the buy screen whose onClick does nothing; its only state is the owning
 * activity.
 */
package com.briderel.activity;

import android.view.View;

class BuyEmptyClickListener2 implements View.OnClickListener
{
    final BuyActivity activity;

    BuyEmptyClickListener2(BuyActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
    }
}
