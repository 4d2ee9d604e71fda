/*
 * Click listener that removes the guide view from the information screen's main layout, a third
 * copy of the same action.
 */
package com.briderel.activity;

import android.view.View;

class InformationRemoveViewClickListener3 implements View.OnClickListener
{
    final InformationActivity activity;

    InformationRemoveViewClickListener3(InformationActivity informationactivity)
    {
        activity = informationactivity;
    }

    public void onClick(View v)
    {
        activity.mMainLayout.removeView(activity.guideView);
    }
}
