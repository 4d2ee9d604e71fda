/*
 * Forwards the filter dialog's positive button to ZqMainActivity.applyLeagueFilter; the button
 * index is ignored.
 */
package com.briderel.activity.lottery.jc.zq;

import android.content.DialogInterface;

/**
 * 赛事筛选框的"确定".
 */
class LeagueConfirmListener implements DialogInterface.OnClickListener {

    private final ZqMainActivity activity;

    LeagueConfirmListener(ZqMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.applyLeagueFilter();
    }
}
