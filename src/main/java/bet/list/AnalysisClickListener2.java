/*
 * Click handler that opens the analysis screen for one match, naming the activity by its
 * class-name string within the package of the adapter's context. The match keys given at
 * construction travel as intent extras, alongside a fixed lotNo of "bjdc" and the lottId constant.
 * The adapter's context also starts the activity.
 */
package bet.list;

import android.content.Intent;
import android.view.View;

import com.briderel.constants.AppConstants;

class AnalysisClickListener2 implements View.OnClickListener {

    // 分析页所在的区域尚未编入时按类名打开
    static final String ANALYSIS_ACTIVITY = "com.briderel.activity.lottery.jc.analysis.ZqAnalysisActivity";

    final FootBallBaseAdapter adapter;
    final String eventId;
    final String mfKey;
    final String leagueId;
    final String seasonId;

    AnalysisClickListener2(final FootBallBaseAdapter adapter, String eventId, String mfKey, String leagueId, String seasonId) {
        this.adapter = adapter;
        this.eventId = eventId;
        this.mfKey = mfKey;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent().setClassName(adapter.context, ANALYSIS_ACTIVITY);
        intent.putExtra("event", eventId);
        intent.putExtra("lotNo", "bjdc");
        intent.putExtra("mfKey", mfKey);
        intent.putExtra("lottId", AppConstants.BEI_DAN_ZERO_GID);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("seasonId", seasonId);
        adapter.context.startActivity(intent);
    }
}
