/*
 * Switching play runs in a fixed order. Picks and match data are cleared first. Then playIndex,
 * playLotNo and the saved play type are updated, so that requestBdData runs with the new lot
 * number.
 */
package com.briderel.activity.lottery.single;

import android.view.KeyEvent;

import com.briderel.component.FootBallSingleLotteryTopLayout;

/**
 * 标题栏：返回同返回键；选玩法时换玩法、记下选择并重新请求该玩法的期号与对阵；
 * 赛事筛选页不在本应用中，筛选图标不做事.
 */
class TopLayoutClickListener implements FootBallSingleLotteryTopLayout.CommonTopViewClickListener {

    private final FootBallSingleActivity activity;

    TopLayoutClickListener(FootBallSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Override
    public void onPlayMethodSelected(int position, int slidingPosition, String lotNo, String title) {
        // Picking the play that is already current does nothing, so the picks are kept.
        if (position == activity.playIndex) {
            return;
        }
        activity.clearSelectedMatches();
        activity.clearMatchData();
        activity.playIndex = position;
        activity.playLotNo = activity.lotNos[position];
        activity.savePlayType(position);
        // Position 5 is the only play given the sub lot number 5006; every other play gets an
        // empty one.
        activity.topLayout.setSubLotNo(position == 5 ? "5006" : "");
        activity.setTeamNumHint(0);
        activity.requestBdData();
    }

    @Override
    public void onFilterClick() {
    }
}
