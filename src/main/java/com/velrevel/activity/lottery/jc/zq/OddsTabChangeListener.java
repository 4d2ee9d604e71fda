/*
 * Moves the underline between the two odds tabs. "tab0" shows the first line, and any other tag
 * shows the second.
 */
package com.velrevel.activity.lottery.jc.zq;

import android.view.View;
import android.widget.TabHost;

/**
 * 赔率数据/凯利指数选项卡切换：选中的一项显示下划线.
 */
class OddsTabChangeListener implements TabHost.OnTabChangeListener {

    final JdZqExplainActivity activity;

    OddsTabChangeListener(JdZqExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        boolean first = "tab0".equals(tabId);
        activity.oddsTabLine.setVisibility(first ? View.VISIBLE : View.INVISIBLE);
        activity.oddsSecondTabLine.setVisibility(first ? View.INVISIBLE : View.VISIBLE);
    }
}
