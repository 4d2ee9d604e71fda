/*
 * Connects MatchIntegralAdapter.ItemViewHolder to the nine TextViews of one standings row. Each
 * field is paired with an id by the explicit list in the constructor. unbind clears all nine, so a
 * detached holder keeps no views.
 */
package com.briderel.adapter.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calmelia.classroom.R;

/**
 * 积分榜一行的视图绑定.
 */
public class MatchIntegralAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private MatchIntegralAdapter.ItemViewHolder target;

    @UiThread
    public MatchIntegralAdapter$ItemViewHolder_ViewBinding(final MatchIntegralAdapter.ItemViewHolder target, View source) {
        this.target = target;
        // Field names and id suffixes do not line up: ranking comes from the id ending in desc,
        // and teamName from the one ending in tem. Change pairings only by this list, never by
        // guessing from either name.
        target.ranking = Utils.findRequiredViewAsType(source, R.id.zq_explain_matches_title_desc, "field 'ranking'", TextView.class);
        target.teamName = Utils.findRequiredViewAsType(source, R.id.zq_explain_matches_title_tem, "field 'teamName'", TextView.class);
        target.matchCount = Utils.findRequiredViewAsType(source, R.id.zq_explain_matches_title_sai, "field 'matchCount'", TextView.class);
        target.win = Utils.findRequiredViewAsType(source, R.id.zq_explain_matches_title_sheng, "field 'win'", TextView.class);
        target.standoff = Utils.findRequiredViewAsType(source, R.id.zq_explain_matches_title_ping, "field 'standoff'", TextView.class);
        target.lose = Utils.findRequiredViewAsType(source, R.id.zq_explain_matches_title_fu, "field 'lose'", TextView.class);
        target.integral = Utils.findRequiredViewAsType(source, R.id.zq_explain_matches_title_score, "field 'integral'", TextView.class);
        target.goalBall = Utils.findRequiredViewAsType(source, R.id.zq_explain_matches_title_jing, "field 'goalBall'", TextView.class);
        target.lossBall = Utils.findRequiredViewAsType(source, R.id.zq_explain_matches_title_lose, "field 'lossBall'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchIntegralAdapter.ItemViewHolder target = this.target;
        // The holder must still be bound when unbind runs; once cleared, the binding refuses to
        // run again and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ranking = null;
        target.teamName = null;
        target.matchCount = null;
        target.win = null;
        target.standoff = null;
        target.lose = null;
        target.integral = null;
        target.goalBall = null;
        target.lossBall = null;
    }
}
