/*
 * Relays the top bar's two callbacks to FootBallMainActivity: back goes through
 * handleBackExit(true), and a change of play type resets the page for the new type.
 */
package com.briderel.activity.lottery.zc;

import com.briderel.component.CommonHighLotteryTopLayout;

/**
 * 标题栏：返回同返回键；切换玩法（0 任选九，1 胜负彩）时清空所选并取该玩法的期号.
 */
class TopViewClickListener implements CommonHighLotteryTopLayout.CommonTopViewClickListener {

    private final FootBallMainActivity activity;

    TopViewClickListener(FootBallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.handleBackExit(true);
    }

    @Override
    public void onPlayMethodChange(int playTag, String playMethod) {
        if (playTag != activity.playType) {
            activity.clearSelection();
            activity.lotteryZcService.cancelAll();
            // playType is set before switchPlayType, so later messages index adapters and
            // batchIndexes by the new type; a repeated tag does nothing.
            activity.playType = playTag;
            activity.switchPlayType(activity.batchIndexes[playTag]);
        }
    }
}
