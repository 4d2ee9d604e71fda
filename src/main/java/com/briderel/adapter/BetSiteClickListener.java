package com.briderel.adapter;

import android.view.View;

import com.briderel.model.LotteryBetSitesBean;

/**
 * 点选一个投注站: 清除其他选中, 选中该站并刷新列表. 空的投注站只清除选中.
 */
class BetSiteClickListener implements View.OnClickListener {

    final BetSitesAdapter adapter;
    final LotteryBetSitesBean site;

    BetSiteClickListener(BetSitesAdapter adapter, LotteryBetSitesBean site) {
        this.adapter = adapter;
        this.site = site;
    }

    @Override
    public void onClick(View v) {
        adapter.clearSelection();
        if (site != null) {
            site.setIsSelected(true);
        }
        adapter.notifyDataSetChanged();
    }
}
