/*
 * Behaves exactly like the close button and removes guideView from mainFrameLayout, since there is
 * no further guide page to show.
 */
package com.briderel.activity.lottery.single;

import android.view.View;

/**
 * 引导层的"下一步"：引导只有一页，移去引导层.
 */
class GuideNextClickListener implements View.OnClickListener {

    private final FootBallSingleActivity activity;

    GuideNextClickListener(FootBallSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mainFrameLayout.removeView(activity.guideView);
    }
}
