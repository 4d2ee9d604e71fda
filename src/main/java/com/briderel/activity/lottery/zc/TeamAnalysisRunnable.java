/*
 * Posted once team analysis has loaded. It closes the progress dialog first, then hands the layout
 * and data to the adapter of the play type that is current when it runs.
 */
package com.briderel.activity.lottery.zc;

import android.widget.LinearLayout;

import com.briderel.model.TeamInfo;
import com.briderel.util.CommonUtils;

/**
 * 分析数据到了：关掉进度框，在该场展开的面板里显示.
 */
class TeamAnalysisRunnable implements Runnable {

    private final FootBallMainActivity activity;
    private final TeamInfo teamInfo;
    private final LinearLayout teamInfoLayout;

    TeamAnalysisRunnable(FootBallMainActivity activity, TeamInfo teamInfo, LinearLayout teamInfoLayout) {
        this.activity = activity;
        this.teamInfo = teamInfo;
        this.teamInfoLayout = teamInfoLayout;
    }

    @Override
    public void run() {
        CommonUtils.dismissDialog(activity.progressDialog);
        activity.adapters[activity.playType].showAnalysis(teamInfoLayout, teamInfo);
    }
}
