/*
 * Stores the chosen company index on the footer, then asks the footer to redisplay its handicap
 * changes.
 */
package com.briderel.component.analysis;

/**
 * 欧亚变盘选定一家公司：显示它的盘口变化.
 */
class FilterSelectListener implements FilterDialog.OnFilterSelectedListener {
    final AnalysisYaPanFooter footer;

    FilterSelectListener(AnalysisYaPanFooter footer) {
        this.footer = footer;
    }

    @Override
    public void onFilterSelected(int index, String key) {
        footer.currentIndex = index;
        footer.setChangePkData();
    }
}
