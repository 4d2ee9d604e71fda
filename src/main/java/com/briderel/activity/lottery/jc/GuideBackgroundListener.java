/*
 * Click target for the first guide page's background; the empty handler consumes the tap and
 * leaves the guide open.
 */
package com.briderel.activity.lottery.jc;

import android.view.View;

/**
 * 第一页引导的背景：吃掉点击，不让它落到下面的列表上.
 */
class GuideBackgroundListener implements View.OnClickListener {

    private final JCBaseActivity activity;

    GuideBackgroundListener(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 引导只能用按钮关闭
    }
}
