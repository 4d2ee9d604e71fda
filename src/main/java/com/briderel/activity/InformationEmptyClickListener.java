/*
 * Click listener for the information screen whose onClick does nothing; its only state is the
 * activity.
 */
package com.briderel.activity;

import android.view.View;

class InformationEmptyClickListener implements View.OnClickListener
{
    final InformationActivity activity;

    InformationEmptyClickListener(InformationActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
    }
}
