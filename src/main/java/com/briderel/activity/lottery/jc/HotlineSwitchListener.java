/*
 * Routes the title bar's callbacks to the match list activity: switching play, going back, and
 * opening the league filter.
 */
package com.briderel.activity.lottery.jc;

import android.view.KeyEvent;

import com.briderel.component.CommonJCLotteryTopLayout;

/**
 * 标题栏：返回（同返回键，有选择时先确认）、切换玩法、赛事筛选.
 */
class HotlineSwitchListener implements CommonJCLotteryTopLayout.CommonTopViewClickListener {

    private final JCBaseActivity activity;

    HotlineSwitchListener(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionMade(int gotoFlag, int playMethodTag, String lotno, String currentLotNo) {
        // Only playMethodTag is used; gotoFlag and both lottery numbers passed along are ignored
        // here.
        activity.switchPlay(playMethodTag);
    }

    @Override
    public void onBackClick() {
        // The synthetic back key-down sends the title-bar back button through the same onKeyDown
        // path as the hardware back key.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Override
    public void onFilterClick() {
        activity.showLeagueFilter();
    }
}
