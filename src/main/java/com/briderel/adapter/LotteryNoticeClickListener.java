/*
 * Handles clicks on a notice row. When the row is clicked, it reads the lottery number of the item
 * at the holder's current position from the holder's adapter. It then passes that number and the
 * holder's container to NoticeLotteryAdapter.onLotteryClick.
 */
package com.briderel.adapter;

import android.view.View;

import com.briderel.model.NoticeLotteryBean;

class LotteryNoticeClickListener implements View.OnClickListener {
    final NoticeLotteryAdapter.NoticeLotteryViewHolder holder;
    final NoticeLotteryAdapter adapter;

    LotteryNoticeClickListener(NoticeLotteryAdapter.NoticeLotteryViewHolder itemViewHolder, NoticeLotteryAdapter adapter) {
        this.holder = itemViewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String lotNO = ((NoticeLotteryBean) holder.adapter.items.get(holder.position)).getLotNo();
        NoticeLotteryAdapter.onLotteryClick(holder.adapter, holder.container, lotNO);
    }
}
