/*
 * Click listener for the second guide page's background; a tap there removes the guide view, the
 * same as its buttons.
 */
package com.briderel.activity.lottery.jc;

import android.view.View;

/**
 * 第二页引导的背景：点背景同样结束引导.
 */
class QuestionAnswerWatcher implements View.OnClickListener {

    private final JCBaseActivity activity;

    QuestionAnswerWatcher(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.removeGuideView();
    }
}
