/*
 * Forwards a tap on a guest player's name to the host ZqAnalysisActivity, with the home flag set
 * to false. The row position is captured when the row is bound. The guest list is read from the
 * adapter at click time, so if setPlayers has replaced the list, the new one is indexed.
 */
package com.briderel.adapter.analysis;

import android.view.View;

import com.briderel.activity.lottery.jc.analysis.ZqAnalysisActivity;

class ForecastGuestClickListener implements View.OnClickListener {
    final LineupForecastAdapter adapter;
    final int position;
    final LineupForecastAdapter.LineupForecastHolder holder;

    ForecastGuestClickListener(LineupForecastAdapter adapter, int position, LineupForecastAdapter.LineupForecastHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            if (adapter.context instanceof ZqAnalysisActivity) {
                // Rows past the end of the guest list exist when the home list is longer, and they
                // ignore the tap.
                if (adapter.guestPlayers != null && adapter.guestPlayers.size() != 0
                        && adapter.guestPlayers.size() > position) {
                    ((ZqAnalysisActivity) adapter.context).showPlayerInfo(holder.guestName, false, adapter.guestPlayers.get(position));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
