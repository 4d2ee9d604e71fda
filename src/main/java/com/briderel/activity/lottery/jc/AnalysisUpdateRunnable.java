/*
 * Carries one match's bean and body view to the UI thread. There, run closes JCBaseActivity's
 * loading dialog and reveals the analysis if data arrived.
 */
package com.briderel.activity.lottery.jc;

import android.view.View;
import android.widget.LinearLayout;

import com.briderel.component.jc.JcBaseAgainstView;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.util.CommonUtils;

/**
 * 分析数据到达后在界面线程展开该场的分析面板.
 */
class AnalysisUpdateRunnable implements Runnable {

    private final JCBaseActivity activity;
    private final JCAgainstDataBean bean;
    private final LinearLayout bodyLayout;

    AnalysisUpdateRunnable(JCBaseActivity activity, JCAgainstDataBean bean, LinearLayout bodyLayout) {
        this.activity = activity;
        this.bean = bean;
        this.bodyLayout = bodyLayout;
    }

    @Override
    public void run() {
        // Dismissed first, so the dialog closes even when the bean has no analysis data.
        CommonUtils.dismissDialog(activity.initSlidingView);
        if (bean.analysisInfo == null) {
            return;
        }
        bean.setShowAnalysisLayout(true);
        // A JcBaseAgainstView receives the data itself. Any other layout is just made visible, and
        // a null layout is skipped while the bean stays flagged.
        if (bodyLayout instanceof JcBaseAgainstView) {
            ((JcBaseAgainstView) bodyLayout).setAnalysisData(bean.analysisInfo);
        } else if (bodyLayout != null) {
            bodyLayout.setVisibility(View.VISIBLE);
        }
    }
}
