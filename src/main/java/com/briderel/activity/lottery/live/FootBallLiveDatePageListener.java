/*
 * Handles a page choice in a date selector. When this listener's key matches the activity's date
 * tab, it resets the saved scroll position, stores the chosen index and label, clears the date
 * state and reloads the live list.
 */
package com.briderel.activity.lottery.live;

import com.briderel.component.viewpager.PageSelector;

class FootBallLiveDatePageListener implements PageSelector.OnPageSelectListener {
    final FootBallLiveActivity activity;
    final String tabKey;

    FootBallLiveDatePageListener(FootBallLiveActivity footBallLiveActivity, String s) {
        activity = footBallLiveActivity;
        tabKey = s;
    }

    @Override
    public void onPageSelect(String s, int i) {
        // Only the selector built with the date tab's key acts here; any other key leaves the
        // activity untouched.
        if (this.activity.tabDate.equals(tabKey)) {
            this.activity.UserScrollPos = 0;
            this.activity.dateCodeId = i;
            this.activity.nowDate.setText(s);
            this.activity.resetDateState();
            this.activity.reloadLiveData(
                    this.activity.getSearchTerm(),
                    false);
        }
    }
}
