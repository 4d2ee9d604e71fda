/*
 * Click listener that removes the activity's guide view from its parent layout. It behaves the
 * same as the other remove listener, for a second trigger.
 */
package com.briderel.activity;

import android.view.View;

class BuyRemoveViewClickListener2 implements View.OnClickListener
{
    final BuyActivity activity;

    BuyRemoveViewClickListener2(BuyActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.parentLayout.removeView(activity.guidView);
    }
}
