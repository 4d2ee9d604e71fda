/*
 * Handles the score-table tabs. It turns the tab tag into an index, records it, and loads that
 * table only while its Isfenfirst flag is set.
 */
package com.velrevel.activity.lottery.jc.zq;

import android.widget.TabHost;

/**
 * 积分榜选项卡（tab0 总、tab1 主场、tab2 客场）切换：记下位置，第一次进入时取该榜.
 */
class TabChangeListener implements TabHost.OnTabChangeListener {

    final JdZqExplainActivity activity;

    TabChangeListener(JdZqExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Tags must be "tab" followed by a number, so "tab2" gives 2. Any other form makes
        // parseInt throw, and an index past the array bounds fails on the lookups below.
        activity.subTabIndex = Integer.parseInt(tabId.substring(3));
        activity.subTabIndexMap.put("subTabIndex", activity.subTabIndex);
        if (activity.Isfenfirst[activity.subTabIndex]) {
            activity.loadData(JdZqExplainActivity.SCORE_TAGS[activity.subTabIndex], true);
        }
    }
}
