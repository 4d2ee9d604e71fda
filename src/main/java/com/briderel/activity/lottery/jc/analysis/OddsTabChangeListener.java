/*
 * Records a statistics event tagged with the activity's eventKey each time the odds screen
 * switches tabs.
 */
package com.briderel.activity.lottery.jc.analysis;

import android.widget.TabHost;

import com.briderel.util.StatisticsUtil;

class OddsTabChangeListener implements TabHost.OnTabChangeListener {
   final AnalysisZqOddsDetailActivity activity;

   OddsTabChangeListener(AnalysisZqOddsDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTabChanged(String tabID) {
      // Only tab0 logs Tp_peilv. Any other id, including null (equals is called on the literal),
      // logs Tp_tongpei.
      if ("tab0".equals(tabID)) {
         StatisticsUtil.recordEventWithKey(this.activity.mContext, "Tp_peilv", this.activity.eventKey);
      } else {
         StatisticsUtil.recordEventWithKey(this.activity.mContext, "Tp_tongpei", this.activity.eventKey);
      }

   }
}
