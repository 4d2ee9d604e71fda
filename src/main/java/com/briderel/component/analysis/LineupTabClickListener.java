/*
 * Passes a tap on the lineup tab to AnalysisAgainstHeader.onViewClicked with the tapped view, so
 * the header can tell which tab fired; as a DebouncingOnClickListener it ignores quick repeat
 * taps.
 */
package com.briderel.component.analysis;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 对阵头部“阵容”选项卡的点击（防连点），交给 onViewClicked.
 */
class LineupTabClickListener extends DebouncingOnClickListener {
    final AnalysisAgainstHeader target;
    final AnalysisAgainstHeader_ViewBinding binding;

    LineupTabClickListener(AnalysisAgainstHeader_ViewBinding binding, AnalysisAgainstHeader target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
