/*
 * Click listener that removes the guide view from the information screen's main layout, the same
 * as the first remove listener.
 */
package com.briderel.activity;

import android.view.View;

class InformationRemoveViewClickListener2 implements View.OnClickListener
{
    final InformationActivity activity;

    InformationRemoveViewClickListener2(InformationActivity informationactivity)
    {
        activity = informationactivity;
    }

    public void onClick(View v)
    {
        activity.mMainLayout.removeView(activity.guideView);
    }
}
