/*
 * Finishes the guide from its second page's last button; like the close button, it only removes
 * the guide view.
 */
package com.briderel.activity.lottery.jc;

import android.view.View;

/**
 * 第二页引导的"知道了"：引导结束，移去引导层.
 */
class NextGuideNextListener implements View.OnClickListener {

    private final JCBaseActivity activity;

    NextGuideNextListener(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.removeGuideView();
    }
}
