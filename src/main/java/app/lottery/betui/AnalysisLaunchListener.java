/*
 * Opens a match analysis screen when a view is clicked, addressing the activity by class name. It
 * passes along the lot number from the counter, the event name and key given at construction, a
 * fixed lottery id, and the league and season ids taken from the holder's bean.
 */
package app.lottery.betui;

import android.content.Intent;
import android.view.View;

import com.briderel.constants.AppConstants;

class AnalysisLaunchListener implements View.OnClickListener {
    /**
     * Read only at click time, so a rebound holder sends the ids of the bean it holds at that
     * moment, not the bean it held when the listener was built.
     */
    final BetCounterBase.Holder holder;
    final String eventName;
    final String mfKey;

    AnalysisLaunchListener(BetCounterBase.Holder holder, String eventName, String mfKey) {
        this.holder = holder;
        this.eventName = eventName;
        this.mfKey = mfKey;
    }

    @Override
    public void onClick(View v) {
        // Context and lotNo come from the holder's outer counter, so the listener reads whatever
        // that counter holds at click time.
        // 分析页所在的区域尚未编入时按类名打开
        Intent intent = new Intent();
        // Setting the class by name means no compile-time reference to the analysis activity is
        // needed.
        intent.setClassName(holder.this$0.context, "com.briderel.activity.lottery.jc.analysis.ZqAnalysisActivity");
        intent.putExtra("lotNo", holder.this$0.lotNo);
        intent.putExtra("event", eventName);
        intent.putExtra("mfKey", mfKey);
        intent.putExtra("lottId", AppConstants.codeOne);
        // 将分析按钮点击时候赛事信息带过去
        intent.putExtra("leagueId", holder.bean.getLeagueId());
        intent.putExtra("seasonId", holder.bean.getSeasonId());
        holder.this$0.context.startActivity(intent);
    }
}
