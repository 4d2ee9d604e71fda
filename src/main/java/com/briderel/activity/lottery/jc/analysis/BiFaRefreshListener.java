/*
 * Passes the start of each refresh on the ranking screen's refresh layout to the activity's
 * requestData, whether the refresh began automatically or not.
 */
package com.briderel.activity.lottery.jc.analysis;

import com.briderel.component.refreshlayout.RefreshBeginListener;

class BiFaRefreshListener extends RefreshBeginListener {
   final BiFaBusinessRankingActivity activity;

   BiFaRefreshListener(BiFaBusinessRankingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRefreshBegin(boolean automatic) {
      this.activity.requestData();
   }
}
