/*
 * Hands each click that ButterKnife's debounce lets through to the match header's onViewClicked,
 * which gets the clicked view; the binding reference is only stored.
 */
package com.briderel.component.analysis;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MatchHeaderClickListener extends DebouncingOnClickListener {
    final AnalysisMatchHeader header;
    final AnalysisMatchHeader_ViewBinding binding;


    MatchHeaderClickListener(AnalysisMatchHeader_ViewBinding analysisMatchHeader_ViewBinding, AnalysisMatchHeader analysisMatchHeader) {
        this.binding = analysisMatchHeader_ViewBinding;
        this.header = analysisMatchHeader;
    }

    @Override
    public void doClick(View view) {
        this.header.onViewClicked(view);
    }
}
