/*
 * A pull-to-refresh on the scores list triggers a new score query on the activity; the view passed
 * in is not used.
 */
package com.briderel.activity.lottery.live;

import com.briderel.component.refeshlistview.PullToRefreshView;

class FootBallScoresRefreshListener implements PullToRefreshView.PullToRefreshListener {
    final FootBallScoresActivity activity;

    FootBallScoresRefreshListener(FootBallScoresActivity footBallScoresActivity) {
        activity = footBallScoresActivity;
    }

    @Override
    public void onRefresh(PullToRefreshView pulltorefreshview) {
        this.activity.queryScore();
    }
}
