/*
 * Opens the info for the player captured when its row was bound, passing the name view and a fixed
 * home flag of true.
 */
package com.briderel.adapter.analysis;

import android.view.View;

import com.briderel.activity.lottery.jc.analysis.ZqAnalysisActivity;
import com.briderel.model.analysis.Player;

class TeamInjuryClickListener implements View.OnClickListener {
    final TeamInjuryAdapter adapter;
    final TeamInjuryAdapter.TeamInjuryHolder holder;
    final Player player;

    TeamInjuryClickListener(TeamInjuryAdapter adapter, TeamInjuryAdapter.TeamInjuryHolder holder, Player player) {
        this.adapter = adapter;
        this.holder = holder;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // Hosts other than ZqAnalysisActivity get no response to the tap.
        if(adapter.context instanceof ZqAnalysisActivity) {
            ((ZqAnalysisActivity) adapter.context).showPlayerInfo(holder.name, true, player);
        }
    }
}
