/*
 * Records where the user stopped scrolling the live list. Once scrolling comes to rest, it saves
 * the first visible position and the pixel offset of the first child into the activity's fields.
 * The page listeners reset that position to 0 on each new selection.
 */
package com.briderel.activity.lottery.live;

import android.view.View;
import android.widget.AbsListView;

import com.briderel.util.LogUtil;

class FootBallLiveScrollListener implements AbsListView.OnScrollListener {
    final FootBallLiveActivity activity;

    FootBallLiveScrollListener(FootBallLiveActivity footBallLiveActivity) {
        activity = footBallLiveActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
        // State 0 is AbsListView's idle state, so the position is sampled once the list has
        // stopped rather than on every scroll frame.
        if (state == 0) {
            View groupChatIV;
            this.activity.UserScrollPos = this.activity.listView.getFirstVisiblePosition();
            groupChatIV = this.activity.listView.getChildAt(0);
            // getTop of the first child is 0 or negative when that child is partly scrolled off.
            // With no children, as in an empty list, the offset falls back to 0.
            this.activity.FirstItemOffSet = groupChatIV != null ? groupChatIV.getTop() : 0;
            LogUtil.debug("RECORDPos", (new StringBuilder()).append("UserScrollPos==").append(this.activity.UserScrollPos).append(";FirstItemOffSet==").append(this.activity.FirstItemOffSet).toString());
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }
}
