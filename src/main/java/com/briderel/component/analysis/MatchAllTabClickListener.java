/*
 * Passes a tap on the overall standings tab to AnalysisMatchHeader.onViewClicked with the tapped
 * view, so the header can tell which tab fired; quick repeat taps are ignored by
 * DebouncingOnClickListener.
 */
package com.briderel.component.analysis;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 赛事头部“总积分”选项卡的点击（防连点），交给 onViewClicked.
 */
class MatchAllTabClickListener extends DebouncingOnClickListener {
    final AnalysisMatchHeader target;
    final AnalysisMatchHeader_ViewBinding binding;

    MatchAllTabClickListener(AnalysisMatchHeader_ViewBinding binding, AnalysisMatchHeader target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
