/*
 * Switches the football live screen between its two tabs after first passing the change to the
 * activity. "tab0" sets the filter icon and live type 0, shows the event filter bar and reloads by
 * search term. "tab1" sets the push setting icon and live type 1, shows the date bar and reloads
 * by game and lottery code. Any other id gets only the activity callback.
 */
package com.briderel.activity.lottery.live;

import android.view.View;
import android.widget.TabHost;

import com.calmelia.classroom.R;

class FootBallLiveTabChangeListener implements TabHost.OnTabChangeListener {
    final FootBallLiveActivity activity;

    FootBallLiveTabChangeListener(FootBallLiveActivity footBallLiveActivity) {
        activity = footBallLiveActivity;
    }

    @Override
    public void onTabChanged(String tabId) {
        this.activity.onLiveTabChanged(tabId);
        if (tabId.equals("tab0")) {
            this.activity.rightIconView.setImageDrawable(this.activity.context.getResources().getDrawable(R.drawable.jc_event_filter));
            this.activity.currentLiveType = 0;
            this.activity.eventFilterLayout.setVisibility(View.VISIBLE);
            this.activity.dateSelectLayout.setVisibility(View.INVISIBLE);
            this.activity.reloadLiveData(
                    this.activity.getSearchTerm(),
                    false);
        } else if (tabId.equals("tab1")) {
            this.activity.rightIconView.setImageDrawable(this.activity.context.getResources().getDrawable(R.drawable.notice_push_setting));
            this.activity.currentLiveType = 1;
            this.activity.eventFilterLayout.setVisibility(View.INVISIBLE);
            this.activity.dateSelectLayout.setVisibility(View.VISIBLE);
            // The key is plain string concatenation, for example gameCode "a" and lotteryCode "b"
            // give "ab".
            this.activity.reLoadData(
                    this.activity.gameCode + this.activity.lotteryCode,
                    false);

        }
    }
}
