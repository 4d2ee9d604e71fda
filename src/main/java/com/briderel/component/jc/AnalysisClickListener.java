/*
 * Opens ZqAnalysisActivity for one match from the expanded analysis panel. It passes the event
 * key, the view's lotNo, mfKey, a lottery id from AppConstants and a flag marking the launch as
 * coming from the lottery screen. It then logs the jczq_fx statistics event.
 */
package com.briderel.component.jc;

import android.content.Intent;
import android.view.View;

import com.briderel.activity.lottery.jc.analysis.ZqAnalysisActivity;
import com.briderel.constants.AppConstants;
import com.briderel.util.StatisticsUtil;

/**
 * 展开的分析面板点击：打开该场的完整分析页（交锋历史、近期战绩、平均赔率）.
 */
class AnalysisClickListener implements View.OnClickListener {

    private final JcBaseAgainstView againstView;
    private final String eventKey;
    private final String mfKey;

    AnalysisClickListener(JcBaseAgainstView againstView, String eventKey, String mfKey) {
        this.againstView = againstView;
        this.eventKey = eventKey;
        this.mfKey = mfKey;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(againstView.mContext, ZqAnalysisActivity.class);
        intent.putExtra("event", eventKey);
        intent.putExtra("lotNo", againstView.lotNo);
        intent.putExtra("mfKey", mfKey);
        intent.putExtra("lottId", AppConstants.codeSix);
        intent.putExtra("isFromLottery", true);
        againstView.mContext.startActivity(intent);
        // The event is logged after startActivity, so if starting the activity throws, nothing is
        // logged.
        StatisticsUtil.onEvent(againstView.mContext, "jczq_fx");
    }
}
