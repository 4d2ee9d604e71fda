/*
 * Forwards a tap on the middle cell of a lottery grid row to the adapter, together with the hall
 * info, view holder, lottery number and row index captured when the row was bound.
 */
package com.briderel.adapter;

import android.view.View;

import com.briderel.model.LotteryHallInfo;

class MidItemClickListener implements View.OnClickListener {

    final LotteryGridAdapter adapter;
    final LotteryHallInfo info;
    final LotteryGridAdapter.ItemViewHolder holder;
    final String lotNo;
    final int position;

    MidItemClickListener(LotteryGridAdapter adapter, LotteryHallInfo info, LotteryGridAdapter.ItemViewHolder holder, String lotNo, int position) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
        this.lotNo = lotNo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position is the row index; the adapter turns it into the flat entry index position * 3 +
        // 1.
        adapter.handleMidItemClick(info, holder.pulldownLayout, lotNo, position);
    }
}
