/*
 * On every scroll step, in either direction, passes the list to the sticky header helper so it can
 * update the floating section header.
 */
package com.briderel.component.analysis;

import android.support.v7.widget.RecyclerView;

/**
 * 对阵列表滚动时让浮动分组标题跟着顶上的分组走.
 */
class AnalysisScrollListener extends RecyclerView.OnScrollListener {
    final AnalysisAgainstContentLayout layout;
    final AnalysisStickyHeaderHelper helper;

    AnalysisScrollListener(AnalysisAgainstContentLayout layout, AnalysisStickyHeaderHelper helper) {
        this.layout = layout;
        this.helper = helper;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        helper.updateHeader(recyclerView);
    }
}
