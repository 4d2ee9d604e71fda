/*
 * Applies a confirmed filter to one section of the against tab by turning the dialog's "all" flags
 * into filter-on flags.
 */
package com.briderel.component.analysis;

/**
 * 对阵战绩的筛选确定：记下该组（type）的联赛、主客筛选，并按它重排该组的战绩.
 * matchAll/spaceAll 为“全部”时不筛选.
 */
class AnalysisFilterCallback implements FilterSettingsDialog.OnFilterConfirmedListener {
    final AnalysisAgainstContentLayout layout;
    final int type;

    AnalysisFilterCallback(AnalysisAgainstContentLayout layout, int type) {
        this.layout = layout;
        this.type = type;
    }

    @Override
    public void onFilterConfirmed(boolean matchAll, boolean spaceAll) {
        // Flags are stored only for a type the arrays cover; e.g. matchAll false stores true in
        // isFilterMatch[type].
        if (type >= 0 && type < layout.isFilterMatch.length) {
            layout.isFilterMatch[type] = !matchAll;
            layout.isFilterTeam[type] = !spaceAll;
        }
        layout.changeAdapterData(type, !matchAll, !spaceAll);
    }
}
