/*
 * When the sliding page changes, resets the tab position and clears the shared static event
 * filter. It then switches the kind position and terminal code to the new page, queries scores
 * again, scrolls the tab strip to match and logs a statistics event with that page's game code.
 */
package com.briderel.activity.lottery.live;

import com.briderel.component.SlidingView;
import com.briderel.util.StatisticsUtil2;

class FootBallScoresSlidingListener implements SlidingView.SlidingViewPageChangeListener {
    final FootBallScoresActivity activity;

    FootBallScoresSlidingListener(FootBallScoresActivity footBallScoresActivity) {
        activity = footBallScoresActivity;
    }

    @Override
    public void SlidingViewPageChange(int position) {
        this.activity.mTabPosition = 0;
        FootBallScoresActivity.eventFilter.clear();
        this.activity.mFootBallKindPos = position;
        this.activity.selectorButton.setLeagues("");
        this.activity.terminalCode = this.activity.terminalCodes[position];
        this.activity.queryScore();
        this.activity.mNewsClassColumnSLV.scrollToTab(position);
        StatisticsUtil2.onEvent(activity, this.activity.gameCodes[position]);
    }
}
