/*
 * Forwards a filter tap on the floating section header to the layout, with that section's type and
 * value.
 */
package com.briderel.component.analysis;

import com.briderel.adapter.AdapterCallbacks;

/**
 * 浮动分组标题上的筛选按钮：与列表里分组标题的筛选相同，打开该组的筛选设置.
 */
class AnalysisHeaderCallback implements AdapterCallbacks.OnSectionActionListener {
    final AnalysisAgainstContentLayout layout;

    AnalysisHeaderCallback(AnalysisAgainstContentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSectionAction(String action, int sectionType, int value) {
        // Any other action name is ignored.
        if ("action_section_filter".equals(action)) {
            layout.filterListener(sectionType, value);
        }
    }
}
