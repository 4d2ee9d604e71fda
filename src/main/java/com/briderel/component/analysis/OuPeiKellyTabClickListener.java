/*
 * Passes a tap on the Kelly tab to AnalysisOuPeiHeader.onViewClicked with the tapped view, so the
 * header can tell which tab fired; as a DebouncingOnClickListener it ignores quick repeat taps.
 */
package com.briderel.component.analysis;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 欧赔头部“凯利”选项卡的点击（防连点），交给 onViewClicked.
 */
class OuPeiKellyTabClickListener extends DebouncingOnClickListener {
    final AnalysisOuPeiHeader target;
    final AnalysisOuPeiHeader_ViewBinding binding;

    OuPeiKellyTabClickListener(AnalysisOuPeiHeader_ViewBinding binding, AnalysisOuPeiHeader target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
