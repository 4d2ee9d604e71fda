/*
 * Orders FormatIconDataBean items by ascending icon location for FormatSettingManager's icon sort,
 * so the first icon in a sorted list has the lowest location. The raw compare casts both
 * arguments, so other element types throw ClassCastException.
 */
package com.briderel.contansts;

import com.briderel.model.format.FormatIconDataBean;

import java.util.Comparator;

class FormatIconComparator implements Comparator {
    final FormatSettingManager owner;


    FormatIconComparator(FormatSettingManager formatSettingManager) {
        this.owner = formatSettingManager;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return this.compareIconLocation((FormatIconDataBean) obj1, (FormatIconDataBean) obj2);
    }

    public int compareIconLocation(FormatIconDataBean event1, FormatIconDataBean event2) {
        // Equal locations compare as 0, as the Comparator contract requires.
        return Integer.compare(event1.getIcon_location(), event2.getIcon_location());
    }
}
