/*
 * Runs once analysis data has arrived: it marks a match's analysis panel as open and redraws
 * BasketBallActivity's list.
 */
package com.briderel.activity.lottery.lq;

import android.widget.LinearLayout;

import com.briderel.component.lq.JcLqBaseAgainstView;
import com.briderel.model.LqTeamsInfo;

/**
 * 分析数据到达后在主线程展开该场的分析面板（数据记在对阵上，列表重绘时仍展开）.
 */
class AnalysisRunnable implements Runnable {

    private final BasketBallActivity activity;
    private final LqTeamsInfo teamsInfo;
    private final LinearLayout analysisLayout;

    AnalysisRunnable(BasketBallActivity activity, LqTeamsInfo teamsInfo, LinearLayout analysisLayout) {
        this.activity = activity;
        this.teamsInfo = teamsInfo;
        this.analysisLayout = analysisLayout;
    }

    @Override
    public void run() {
        teamsInfo.analysisInfo = teamsInfo.lqAnalysisInfo;
        teamsInfo.setShowAnalysisLayout(true);
        // Only a JcLqBaseAgainstView gets the data directly; other layouts show it through the
        // adapter redraw that follows.
        if (analysisLayout instanceof JcLqBaseAgainstView) {
            ((JcLqBaseAgainstView) analysisLayout).setAnalysisData(teamsInfo.lqAnalysisInfo);
        }
        activity.refreshAdapter();
    }
}
