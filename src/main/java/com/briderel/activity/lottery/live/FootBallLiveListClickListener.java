/*
 * On any click, swaps the familiar-degree text view for the live content layout and its list, then
 * reloads live data with the activity's current search term.
 */
package com.briderel.activity.lottery.live;

import android.view.View;

class FootBallLiveListClickListener implements View.OnClickListener {
    final FootBallLiveActivity activity;

    FootBallLiveListClickListener(FootBallLiveActivity footBallLiveActivity) {
        activity = footBallLiveActivity;
    }

    @Override
    public void onClick(View view) {
        // GONE rather than INVISIBLE frees the view's layout space for the list.
        this.activity.familiarDegreeIconTV.setVisibility(View.GONE);
        this.activity.liveContentLayout.setVisibility(View.VISIBLE);
        this.activity.listView.setVisibility(View.VISIBLE);
        this.activity.reloadLiveData(
                this.activity.getSearchTerm(),
                false);
    }
}
