/*
 * Keeps the ranking screen's refresh layout mode in step with the list's scroll position, and
 * checks it again on every scroll callback.
 */
package com.briderel.activity.lottery.jc.analysis;

import android.view.View;
import android.widget.AbsListView;

class BiFaScrollListener implements AbsListView.OnScrollListener {
   final BiFaBusinessRankingActivity activity;

   BiFaScrollListener(BiFaBusinessRankingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      View firstVisibleItemView = this.activity.listView.getChildAt(0);
      // Mode 1 is set only when adapter item 0 is the first one shown and its view has not moved
      // above the list's top edge, since a negative getTop() means it is partly scrolled off.
      if (firstVisibleItem == 0 && firstVisibleItemView != null && firstVisibleItemView.getTop() >= 0) {
         this.activity.refreshLayout.setMode(1);
      } else {
         this.activity.refreshLayout.setMode(0);
      }

   }
}
