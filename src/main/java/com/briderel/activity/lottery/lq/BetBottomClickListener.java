/*
 * Forwards the bet bar's clear and submit taps to BasketBallActivity, where clearSelection and
 * confirmBet do the actual work.
 */
package com.briderel.activity.lottery.lq;

import com.briderel.component.BetBottomLayout;

/**
 * 底栏："清空"清掉所选，"下一步"检查场次后进入投注确认页.
 */
class BetBottomClickListener implements BetBottomLayout.BetBottomLayoutClickListener {

    private final BasketBallActivity activity;

    BetBottomClickListener(BasketBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClearClick() {
        activity.clearSelection();
    }

    @Override
    public void onSubmitClick() {
        activity.confirmBet();
    }
}
