/*
 * Advances the guide from its first page to the second. The current guide view is removed before
 * the next one is built and added to rootLayout, so only one guide layer is on screen.
 */
package com.briderel.activity.lottery.jc;

import android.view.View;

/**
 * 第一页引导的"下一步"：换成第二页引导.
 */
class GuideNextListener implements View.OnClickListener {

    private final JCBaseActivity activity;

    GuideNextListener(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.removeGuideView();
        activity.rootLayout.addView(activity.buildNextGuideView());
    }
}
