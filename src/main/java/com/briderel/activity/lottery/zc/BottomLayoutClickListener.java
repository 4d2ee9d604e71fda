/*
 * Passes bottom-bar taps straight to FootBallMainActivity: clearSelection for clear and submitBet
 * for next, with no checks here.
 */
package com.briderel.activity.lottery.zc;

import com.briderel.component.BetBottomLayout;

/**
 * 底栏："清空"清除所选，"下一步"去订单页.
 */
class BottomLayoutClickListener implements BetBottomLayout.BetBottomLayoutClickListener {

    private final FootBallMainActivity activity;

    BottomLayoutClickListener(FootBallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClearClick() {
        activity.clearSelection();
    }

    @Override
    public void onSubmitClick() {
        activity.submitBet();
    }
}
