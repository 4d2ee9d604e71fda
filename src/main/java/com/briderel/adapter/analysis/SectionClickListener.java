/*
 * Toggles the section's expanded flag, then has the holder report the change and redraw its arrow.
 */
package com.briderel.adapter.analysis;

import android.view.View;

/**
 * 分组标题整行的点击：展开/收起该组（与点标题区域相同）.
 */
class SectionClickListener implements View.OnClickListener {
    final BaseAnalysisExpandableRecyclerViewAdapter.SectionViewHolder holder;

    SectionClickListener(BaseAnalysisExpandableRecyclerViewAdapter.SectionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Flipped first so both calls below read the new state.
        holder.expanded = !holder.expanded;
        holder.notifySectionStateChanged();
        holder.updateArrowIcon();
    }
}
