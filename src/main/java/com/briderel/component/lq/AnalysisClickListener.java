/*
 * Builds an intent for LqExplainActivity from the event, league and season ids fixed at
 * construction, plus the league name read at click time, and starts it from the against view's
 * context; lotNo is always sent empty.
 */
package com.briderel.component.lq;

import android.content.Intent;
import android.view.View;

import com.briderel.activity.lottery.lq.LqExplainActivity;

/**
 * 展开的分析面板点击：打开该场的篮球分析页.
 */
class AnalysisClickListener implements View.OnClickListener {

    private final JcLqBaseAgainstView againstView;
    private final String eventKey;
    private final String leagueId;
    private final String seasonId;

    AnalysisClickListener(JcLqBaseAgainstView againstView, String eventKey, String leagueId, String seasonId) {
        this.againstView = againstView;
        this.eventKey = eventKey;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(againstView.mContext, LqExplainActivity.class);
        intent.putExtra("eventKey", eventKey);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("seasonId", seasonId);
        intent.putExtra("lotNo", "");
        // Read when clicked, so the against view's analysis result must already be loaded by then;
        // a null anywhere in this chain throws.
        intent.putExtra("leagueName", againstView.teamsInfo.lqAnalysisInfo.getResult().getLeagueName());
        againstView.mContext.startActivity(intent);
    }
}
