/*
 * Forwards each check change in the league filter dialog to ZqMainActivity.onLeagueChecked, with
 * the item index and its new state.
 */
package com.briderel.activity.lottery.jc.zq;

import android.content.DialogInterface;

/**
 * 赛事筛选框里勾选/取消一个联赛.
 */
class LeagueChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    private final ZqMainActivity activity;

    LeagueChoiceListener(ZqMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        activity.onLeagueChecked(which, isChecked);
    }
}
