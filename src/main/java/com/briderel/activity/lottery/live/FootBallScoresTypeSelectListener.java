/*
 * Changing the football type clears the changed flag, stores the position and rebuilds the score
 * list view. Scores are queried again except when the kind position is 2. Confirm does nothing,
 * and login is forwarded.
 */
package com.briderel.activity.lottery.live;

import com.briderel.component.live.SelectorButton;

import java.util.List;

class FootBallScoresTypeSelectListener implements SelectorButton.SelectorClickListener {
    final FootBallScoresActivity activity;

    FootBallScoresTypeSelectListener(FootBallScoresActivity footBallScoresActivity) {
        activity = footBallScoresActivity;
    }

    @Override
    public void onItemSelected(int pos, String select) {
        this.activity.isChanged = false;
        this.activity.mFootBallType = pos;
        this.activity.initFootBallScoreListView();
        // At kind position 2, only the list view is rebuilt and no new query is made.
        if (this.activity.mFootBallKindPos != 2) {
            this.activity.queryScore();
        }
    }

    @Override
    public void onConfirm(int selPos, List<String> dataList) {

    }

    @Override
    public void onNeedLogin() {
        this.activity.doLogin();
    }
}
