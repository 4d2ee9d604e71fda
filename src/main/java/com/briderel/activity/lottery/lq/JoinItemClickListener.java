/*
 * Opens the group-buy detail for a tapped row of BasketBallActivity's list, passing the item as a
 * Parcelable.
 */
package com.briderel.activity.lottery.lq;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.briderel.activity.lottery.join.JoinDetailActivity;

/**
 * 合买列表点一条：打开合买详情（列表头占位置 0，所以条目下标减一）.
 */
class JoinItemClickListener implements AdapterView.OnItemClickListener {

    private final BasketBallActivity activity;

    JoinItemClickListener(BasketBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - 1;
        // The range check ignores the header (index -1) and any position past the items.
        if (index >= 0 && index < activity.mAdapter.getItems().size()) {
            Intent intent = new Intent(activity, JoinDetailActivity.class);
            intent.putExtra("HeMaiInfoBean", (Parcelable) activity.mAdapter.getItems().get(index));
            intent.putExtra("turnDirection", "BasketBallActivity");
            activity.startActivityForResult(intent, 1000);
        }
    }
}
