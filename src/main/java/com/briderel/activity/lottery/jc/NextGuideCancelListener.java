/*
 * Closes the guide from its second page's close button by removing the guide view.
 */
package com.briderel.activity.lottery.jc;

import android.view.View;

/**
 * 第二页引导的"关闭"：移去引导层.
 */
class NextGuideCancelListener implements View.OnClickListener {

    private final JCBaseActivity activity;

    NextGuideCancelListener(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.removeGuideView();
    }
}
