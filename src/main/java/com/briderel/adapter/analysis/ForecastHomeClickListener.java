/*
 * Handles the home column the same way the guest listener handles its own: a tap on a home name
 * opens player info with the home flag set to true.
 */
package com.briderel.adapter.analysis;

import android.view.View;

import com.briderel.activity.lottery.jc.analysis.ZqAnalysisActivity;

/**
 * 球员信息显示
 */
class ForecastHomeClickListener implements View.OnClickListener {
    final LineupForecastAdapter adapter;
    final int position;
    final LineupForecastAdapter.LineupForecastHolder holder;

    ForecastHomeClickListener(LineupForecastAdapter adapter, int position, LineupForecastAdapter.LineupForecastHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            // Only a ZqAnalysisActivity host can show player info; with any other context the tap
            // does nothing.
            if(adapter.context instanceof ZqAnalysisActivity){
                if (adapter.homePlayers != null && adapter.homePlayers.size() != 0
                        && adapter.homePlayers.size() > position) {
                    ((ZqAnalysisActivity) adapter.context).showPlayerInfo(holder.homeName, true, adapter.homePlayers.get(position));
                }
            }
        } catch (Exception e){
            // Any exception raised while showing the info is printed and dropped, so the tap ends
            // quietly.
            e.printStackTrace();
        }

    }
}
