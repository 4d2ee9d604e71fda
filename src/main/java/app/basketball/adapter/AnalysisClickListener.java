/*
 * Opens LqExplainActivity for one basketball match when its analysis area is tapped.
 * BasketBallBaseAdapter.bindAnalysisLayout creates one listener per bound row and hands it the
 * match's event key, league id and season id. onClick reads the league name from the match's
 * analysis result at tap time and passes all of them to the activity as extras.
 */
package app.basketball.adapter;

import android.content.Intent;
import android.view.View;

import com.briderel.activity.lottery.lq.LqExplainActivity;
import com.briderel.model.LqTeamsInfo;

class AnalysisClickListener implements View.OnClickListener {

    private String eventKey;
    private String leagueId;
    private String seasonId;
    private LqTeamsInfo info;
    private BasketBallBaseAdapter adapter;

    AnalysisClickListener(BasketBallBaseAdapter adapter, LqTeamsInfo teamInfo, String key, String leagueId, String seasonId) {
        this.adapter = adapter;
        this.info = teamInfo;
        this.eventKey = key;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
    }

    @Override
    public void onClick(View view) {
        // Needs lqAnalysisInfo and its result to be non-null at tap time, otherwise this line
        // throws a NullPointerException.
        String leagueName = info.lqAnalysisInfo.getResult().getLeagueName();
        Intent intent = new Intent(adapter.context, LqExplainActivity.class);
        intent.putExtra("eventKey", eventKey);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("seasonId", seasonId);
        intent.putExtra("lotNo", "");
        intent.putExtra("leagueName", leagueName);
        adapter.context.startActivity(intent);
    }
}
