/*
 * Passes the bottom bar's two buttons to the activity. Clear drops the whole selection, and submit
 * hands over to submitBet, which applies the match-count threshold.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.component.BetBottomLayout;

/**
 * 底栏："清空"清除所选对阵，"下一步"按场数门槛进入投注确认.
 */
class RealNameWatcher implements BetBottomLayout.BetBottomLayoutClickListener {

    private final JCBaseActivity activity;

    RealNameWatcher(JCBaseActivity activity) {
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
