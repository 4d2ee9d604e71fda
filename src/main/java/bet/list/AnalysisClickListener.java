/*
 * Click handler that opens the match analysis screen by class name. It fills the intent with this
 * row's event id and key, plus the league and season read from the holder's bean, under the fixed
 * lotNo "bjdc".
 */
package bet.list;

import android.content.Intent;
import android.view.View;

import com.briderel.constants.AppConstants;

class AnalysisClickListener implements View.OnClickListener {

    // 分析页所在的区域尚未编入时按类名打开
    static final String ANALYSIS_ACTIVITY = "com.briderel.activity.lottery.jc.analysis.ZqAnalysisActivity";

    final FootBallBaseAdapter.ItemClickListener holder;
    final String mfKey;
    final String eventId;

    AnalysisClickListener( FootBallBaseAdapter.ItemClickListener holder, String eventId, String mfKey ) {
        this.holder = holder;
        this.eventId = eventId;
        this.mfKey = mfKey;
    }

    @Override
    public void onClick( View view ) {
        // setClassName is only resolved when the activity starts, so if the target class is
        // missing, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent().setClassName( holder.adapter.context, ANALYSIS_ACTIVITY );
        intent.putExtra( "event", eventId );
        intent.putExtra( "lotNo", "bjdc" );
        intent.putExtra( "mfKey", mfKey );
        intent.putExtra( "lottId", AppConstants.codeFive );
        intent.putExtra( "leagueId", holder.bean.getLeagueId() );
        intent.putExtra( "seasonId", holder.bean.getSeasonId() );
        holder.adapter.context.startActivity( intent );
    }
}
