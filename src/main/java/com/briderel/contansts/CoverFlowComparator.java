/*
 * Orders FancyCoverFlowBean items by ascending order location for FormatSettingManager's
 * cover-flow sort. The raw compare casts both arguments, so any other element type throws
 * ClassCastException.
 */
package com.briderel.contansts;

import com.briderel.model.FancyCoverFlowBean;

import java.util.Comparator;

class CoverFlowComparator implements Comparator {
    final FormatSettingManager owner;

    CoverFlowComparator(FormatSettingManager formatSettingManager) {
        this.owner = formatSettingManager;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return this.compareOrderLocation((FancyCoverFlowBean) obj1, (FancyCoverFlowBean) obj2);
    }

    public int compareOrderLocation(FancyCoverFlowBean event1, FancyCoverFlowBean event2) {
        // Equal order locations compare as 0.
        return Integer.compare(event1.getOrderLocation(), event2.getOrderLocation());
    }
}
