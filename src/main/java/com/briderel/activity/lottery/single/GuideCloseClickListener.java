/*
 * Detaches the activity's guideView from mainFrameLayout and uncovers the list below; this is the
 * same effect as the next-step handler.
 */
package com.briderel.activity.lottery.single;

import android.view.View;

/**
 * 引导层的"关闭"：移去引导层.
 */
class GuideCloseClickListener implements View.OnClickListener {

    private final FootBallSingleActivity activity;

    GuideCloseClickListener(FootBallSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mainFrameLayout.removeView(activity.guideView);
    }
}
