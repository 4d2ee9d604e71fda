/*
 * Forwards the bet bar's two buttons to FootBallSingleActivity: clear calls clearSelectedMatches
 * and submit calls goToOrder, with no checks of its own.
 */
package com.briderel.activity.lottery.single;

import com.briderel.component.BetBottomLayout;

/**
 * 底部栏："清空"清除已选，"确定"去投注页.
 */
class BottomLayoutClickListener implements BetBottomLayout.BetBottomLayoutClickListener {

    private final FootBallSingleActivity activity;

    BottomLayoutClickListener(FootBallSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClearClick() {
        activity.clearSelectedMatches();
    }

    @Override
    public void onSubmitClick() {
        activity.goToOrder();
    }
}
