/*
 * Handles switching among the odds types. It maps the checked radio button to a tab index and a
 * data type on the activity, records the index, switches the detail header and then reloads the
 * data.
 */
package com.velrevel.activity.lottery.jc.zq;

import android.widget.RadioGroup;

import util.ResourceHelper;

/**
 * 赔率页顶部的欧赔/亚盘/大小球切换：换数据类型与表头，并取该类型的数据.
 */
class OddsCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final JdZqExplainActivity activity;

    OddsCheckedListener(JdZqExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ResourceHelper res = ResourceHelper.getInstance(activity);
        // An id that matches none of the three tabs leaves the previous index and type in place,
        // but the code below still stores them and reloads.
        if (checkedId == res.getId("europeTab")) {
            activity.threeTabIndex = 0;
            activity.dataType = "standardDetail";
        } else if (checkedId == res.getId("asiaTab")) {
            activity.threeTabIndex = 1;
            activity.dataType = "letgoalDetail";
        } else if (checkedId == res.getId("sxpanTab")) {
            activity.threeTabIndex = 2;
            activity.dataType = "sxpanDetail";
        }
        activity.threeTabIndexMap.put("threeTabIndex", activity.threeTabIndex);
        // The header switches before the load starts, so the incoming data lands under the header
        // for the matching type.
        activity.switchOddsDetail(activity.dataType);
        activity.loadData(activity.oddsTag(), true);
    }
}
