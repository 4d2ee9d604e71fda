/*
 * Applies a confirmed event filter to the football live screen. The chosen list is stored in the
 * activity's static field, handed back to the selector button and then used to refresh the list.
 */
package com.briderel.activity.lottery.live;

import com.briderel.component.live.SelectorButton;

import java.util.List;

class FootBallLiveFilterSelectListener implements SelectorButton.SelectorClickListener {
    final FootBallLiveActivity activity;

    FootBallLiveFilterSelectListener(FootBallLiveActivity footBallLiveActivity) {
        activity = footBallLiveActivity;
    }

    @Override
    public void onItemSelected(int pos, String select) {
    }

    @Override
    public void onConfirm(int selPos, List<String> dataList) {
        // The list is kept by reference in a static field, so every instance of the activity
        // shares it.
        FootBallLiveActivity.eventFilter = dataList;
        this.activity.selectorButton.setEventFilterList(FootBallLiveActivity.eventFilter);
        this.activity.refreshByFilter(true);
    }

    @Override
    public void onNeedLogin() {
    }
}
