/*
 * Clicks from the bound header views pass through ButterKnife's debounce, which drops rapid
 * repeats, and then go to the header's onViewClicked, which receives the clicked view to tell the
 * buttons apart.
 */
package com.briderel.component.analysis;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AgainstHeaderClickListener extends DebouncingOnClickListener {
    final AnalysisAgainstHeader header;
    final AnalysisAgainstHeader_ViewBinding binding;

    AgainstHeaderClickListener(AnalysisAgainstHeader_ViewBinding analysisAgainstHeader_ViewBinding, AnalysisAgainstHeader analysisAgainstHeader) {
        this.binding = analysisAgainstHeader_ViewBinding;
        this.header = analysisAgainstHeader;
    }

    @Override
    public void doClick(View view) {
        this.header.onViewClicked(view);
    }
}
