/*
 * Confirms an event filter on the scores screen. It stores the list in the activity's static
 * filter field, passes it to the selector button and refreshes. Item taps are ignored, and a login
 * request goes to the activity's login flow.
 */
package com.briderel.activity.lottery.live;

import com.briderel.component.live.SelectorButton;

import java.util.List;

class FootBallScoresFilterSelectListener implements SelectorButton.SelectorClickListener {
    final FootBallScoresActivity activity;

    FootBallScoresFilterSelectListener(FootBallScoresActivity footBallScoresActivity) {
        activity = footBallScoresActivity;
    }

    @Override
    public void onItemSelected(int pos, String select) {
    }

    @Override
    public void onConfirm(int selPos, List<String> dataList) {
        FootBallScoresActivity.eventFilter = dataList;
        this.activity.selectorButton.setEventFilterList(FootBallScoresActivity.eventFilter);
        this.activity.refreshByFilter(true);
    }

    @Override
    public void onNeedLogin() {
        this.activity.doLogin();
    }
}
