/*
 * Always closes the progress dialog first, so a result with no analysis still clears it. If both
 * the bean's analysis data and the target layout exist, it flags the bean as showing analysis.
 * PublicMethod.showAnalysisInfo then builds the panel from the league, the home team and the
 * activity's playLotNo.
 */
package com.briderel.activity.lottery.single;

import android.widget.LinearLayout;

import com.briderel.model.single.FootBallSingleInfoBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.PublicMethod;

/**
 * 分析数据到达后在界面线程展开该场的分析面板.
 */
class AnalysisInfoRunnable implements Runnable {

    private final FootBallSingleActivity activity;
    private final FootBallSingleInfoBean bean;
    private final LinearLayout analysisLayout;

    AnalysisInfoRunnable(FootBallSingleActivity activity, FootBallSingleInfoBean bean, LinearLayout analysisLayout) {
        this.activity = activity;
        this.bean = bean;
        this.analysisLayout = analysisLayout;
    }

    @Override
    public void run() {
        CommonUtils.dismissDialog(activity.progressDialog);
        if (bean.analysisInfo == null || analysisLayout == null) {
            return;
        }
        bean.isShowAnalysisLayout = true;
        PublicMethod.showAnalysisInfo(activity, analysisLayout, bean.analysisInfo, bean.getLeague(),
                bean.getHomeTeam(), activity.playLotNo, "");
    }
}
