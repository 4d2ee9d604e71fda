/*
 * On a click, hides the lottery notice layout, shows the score list and reloads data keyed by the
 * game code followed by the lottery code, the same key the second live tab uses.
 */
package com.briderel.activity.lottery.live;

import android.view.View;

class FootBallLiveTabClickListener implements View.OnClickListener {
    final FootBallLiveActivity activity;

    FootBallLiveTabClickListener(FootBallLiveActivity footBallLiveActivity) {
        activity = footBallLiveActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.lotteryNoticeLayout.setVisibility(View.GONE);
        this.activity.scoreListView.setVisibility(View.VISIBLE);
        this.activity.reLoadData(
                this.activity.gameCode + this.activity.lotteryCode,
                false);
    }
}
