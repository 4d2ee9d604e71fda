/*
 * Sets the header controls of the match scores screen for the selected tab. On the "first" tab,
 * lottery type "tab1" shows the league drop-down and its icon and hides the date button. Any other
 * type shows the date button with the event filter image instead. Every other tab shows the league
 * area and the date button with the date image.
 */
package com.briderel.activity.lottery.live;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.TabHost;

import com.calmelia.classroom.R;

class MatchScoresTabChangeListener implements TabHost.OnTabChangeListener {
    final MatchScoresActivity activity;

    MatchScoresTabChangeListener(MatchScoresActivity jcscoresactivity) {
        activity = jcscoresactivity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onTabChanged(String arg0) {
        if ("first".equals(arg0)) {
            if ("tab1".equals(this.activity.lotteryType)) {
                this.activity.leagueDropDownArea.setVisibility(View.VISIBLE);
                this.activity.dropDownIcon.setVisibility(View.VISIBLE);
                this.activity.dateSelectBtn.setVisibility(View.GONE);
            } else {
                this.activity.leagueDropDownArea.setVisibility(View.VISIBLE);
                this.activity.dateSelectBtn.setVisibility(View.VISIBLE);
                this.activity.dropDownIcon.setVisibility(View.GONE);
                this.activity.dateSelectBtn.setBackgroundResource(R.drawable.jc_event_filter);
            }
            // This check runs after the type branch, so score page 3 hides the league area
            // whatever the lottery type.
            if (this.activity.getScorePage() == 3) {
                this.activity.leagueDropDownArea.setVisibility(View.GONE);
            }
        } else {
            this.activity.leagueDropDownArea.setVisibility(View.VISIBLE);
            this.activity.dateSelectBtn.setVisibility(View.VISIBLE);
            this.activity.dropDownIcon.setVisibility(View.GONE);
            this.activity.dateSelectBtn.setBackgroundResource(R.drawable.jc_date_select);
        }
    }
}
