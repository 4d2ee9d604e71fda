/*
 * Carries one hall cell's position and info from bind time to a tap, which goes straight to
 * LotteryHallAdapter.openLottery.
 */
package com.briderel.adapter;

import android.view.View;

import com.briderel.model.LotteryHallInfo;

class LotteryHallClickListener implements android.view.View.OnClickListener {
    final LotteryHallAdapter adapter;
    final int position;
    final LotteryHallInfo info;

    LotteryHallClickListener(LotteryHallAdapter adapterVal, int pos,
                                    LotteryHallInfo hallInfo) {
        adapter = adapterVal;
        position = pos;
        info = hallInfo;
    }

    public void onClick(View v) {
        adapter.openLottery(position, info);
    }
}
