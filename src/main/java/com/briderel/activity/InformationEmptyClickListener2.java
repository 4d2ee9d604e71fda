/*
 * A second click listener for the information screen whose onClick does nothing; its only state is
 * the activity.
 */
package com.briderel.activity;

import android.view.View;

class InformationEmptyClickListener2 implements View.OnClickListener
{
    final InformationActivity activity;

    InformationEmptyClickListener2(InformationActivity informationactivity)
    {
        activity = informationactivity;
    }

    public void onClick(View v)
    {
    }
}
