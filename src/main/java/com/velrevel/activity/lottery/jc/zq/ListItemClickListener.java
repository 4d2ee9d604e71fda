/*
 * Keeps the Kelly index list on the same row as the odds list when a company is tapped there. The
 * two lists are matched only by position.
 */
package com.velrevel.activity.lottery.jc.zq;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点赔率列表的一家公司：凯利指数列表翻到同一家.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {

    final JdZqExplainActivity activity;

    ListItemClickListener(JdZqExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same position is used on listTwo, which assumes both lists hold the companies in the
        // same order.
        activity.listTwo.setSelection(position);
    }
}
