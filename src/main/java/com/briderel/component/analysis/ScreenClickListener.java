/*
 * Passes a tap on the filter button to AnalysisYaPanFooter.onViewClicked with the tapped view, so
 * the footer can tell what fired; as a DebouncingOnClickListener it ignores quick repeat taps.
 */
package com.briderel.component.analysis;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 欧亚变盘尾部“筛选”按钮的点击（防连点），交给 onViewClicked.
 */
class ScreenClickListener extends DebouncingOnClickListener {
    final AnalysisYaPanFooter target;
    final AnalysisYaPanFooter_ViewBinding binding;

    ScreenClickListener(AnalysisYaPanFooter_ViewBinding binding, AnalysisYaPanFooter target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
