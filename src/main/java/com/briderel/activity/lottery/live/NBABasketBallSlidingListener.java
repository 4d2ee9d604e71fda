/*
 * When the sliding page changes, scrolls the category tab strip to the same position and records a
 * statistics event named by that page's game code, so gameCodes needs an entry for every page.
 */
package com.briderel.activity.lottery.live;

import com.briderel.component.SlidingView;
import com.briderel.util.StatisticsUtil2;

class NBABasketBallSlidingListener implements SlidingView.SlidingViewPageChangeListener {
    final NBABasketBallDirectBroadCast cast;

    NBABasketBallSlidingListener(NBABasketBallDirectBroadCast nbabasketballdirectbroadcast) {
        cast = nbabasketballdirectbroadcast;
    }

    @Override
    public void SlidingViewPageChange(int position) {
        this.cast.category.scrollToTab(position);
        StatisticsUtil2.onEvent(
                this.cast.mContext,
                this.cast.gameCodes[position]);
    }
}
