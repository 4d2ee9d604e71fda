/*
 * Click listener that replaces the information screen's current guide overlay with the one from
 * createSecondGuide.
 */
package com.briderel.activity;

import android.view.View;

class InformationResetViewClickListener implements View.OnClickListener
{
    final InformationActivity activity;

    InformationResetViewClickListener(InformationActivity informationactivity)
    {
        activity = informationactivity;
    }

    public void onClick(View v)
    {
        // The old guide is removed before the second guide is added, so only one overlay is
        // attached at a time.
        activity.mMainLayout.removeView(activity.guideView);
        activity.mMainLayout.addView(activity.createSecondGuide());
    }
}
