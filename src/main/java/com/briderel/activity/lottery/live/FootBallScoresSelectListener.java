/*
 * Reacts to a change of result query type on the scores screen. Only a new position acts: it
 * clears the source and timer types, marks the activity changed, records and applies the type,
 * stops the timer, queries scores and empties the current kind's list. Confirm does nothing, and
 * login is forwarded.
 */
package com.briderel.activity.lottery.live;

import com.briderel.component.live.SelectorButton;

import java.util.List;

class FootBallScoresSelectListener implements SelectorButton.SelectorClickListener {
    final FootBallScoresActivity activity;

    FootBallScoresSelectListener(FootBallScoresActivity footBallScoresActivity) {
        activity = footBallScoresActivity;
    }

    @Override
    public void onItemSelected(int pos, String select) {
        // Choosing the current type again does nothing, so no query or clearing happens.
        if (this.activity.mCurrentRetsultQueryType != pos) {
            this.activity.source_type = "";
            this.activity.timerType = "";
            this.activity.isChanged = true;
            this.activity.mCurrentRetsultQueryType = pos;
            this.activity.updateQueryType(pos);
            this.activity.stopTimer();
            this.activity.queryScore();
            try {
                // The old rows are cleared after queryScore is called. A null list is skipped, and
                // any exception here is printed and ignored.
                if (this.activity.mFootBallScoreList[this.activity.mFootBallKindPos].getList() != null) {
                    this.activity.mFootBallScoreList[this.activity.mFootBallKindPos].getList().clear();
                }
                this.activity.mFootBallScoreList[this.activity.mFootBallKindPos].notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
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
