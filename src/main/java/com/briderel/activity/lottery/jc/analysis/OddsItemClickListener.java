/*
 * Handles a tap on a company row of the odds detail screen. It marks that row as selected and
 * clears the detail list that matches the activity's detailType. It then records a statistics
 * event and asks the activity to load that company's details. Each detail adapter is created with
 * no data on the first tap and reused after that. All shared state lives in the activity's fields,
 * which this listener reads and writes directly.
 */
package com.briderel.activity.lottery.jc.analysis;

import android.view.View;
import android.widget.AdapterView;

import com.briderel.adapter.analysis.OddsDetailAdapter;
import com.briderel.adapter.analysis.StandardDetailAdapter;
import com.briderel.adapter.analysis.LetGoalDetailAdapter;
import com.briderel.util.StatisticsUtil;

class OddsItemClickListener implements AdapterView.OnItemClickListener {
   final AnalysisZqOddsDetailActivity activity;

   OddsItemClickListener(AnalysisZqOddsDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.activity.selectedPosition = position;
      this.activity.companyAdapter.setSelectedPosition(position);
      this.activity.companyAdapter.notifyDataSetChanged();
      // Scrolls the company list so the tapped row stays in view after the adapter redraws with
      // the new selection.
      this.activity.companyListView.setSelection(position);
      if ("standardDetail".equals(this.activity.detailType)) {
         // On the first tap the adapter is built empty and attached. Later taps only blank the
         // existing adapter, so the previous company's rows vanish while the new ones load.
         if (this.activity.standardDetailAdapter == null) {
            this.activity.standardDetailAdapter = new StandardDetailAdapter(this.activity.mContext, null);
            this.activity.standardListView.setAdapter(this.activity.standardDetailAdapter);
         } else {
            this.activity.standardDetailAdapter.setBeans(null);
         }

         StatisticsUtil.recordEvent(this.activity.mContext, "Tp_gongsi");
      } else if ("letGoalDetail".equals(this.activity.detailType)) {
         if (this.activity.letGoalDetailAdapter == null) {
            // The letGoalDetail and sxPanDetail adapters both attach to panListView, so whichever
            // detailType is active owns that list.
            this.activity.letGoalDetailAdapter = new LetGoalDetailAdapter(this.activity.mContext, null);
            this.activity.panListView.setAdapter(this.activity.letGoalDetailAdapter);
         } else {
            this.activity.letGoalDetailAdapter.setBeans(null);
         }

         StatisticsUtil.recordEventWithKey(this.activity.mContext, "Yp_gongsi", this.activity.eventKey);
      } else if ("sxPanDetail".equals(this.activity.detailType)) {
         if (this.activity.sxPanDetailAdapter == null) {
            this.activity.sxPanDetailAdapter = new OddsDetailAdapter(this.activity.mContext, null);
            this.activity.panListView.setAdapter(this.activity.sxPanDetailAdapter);
         } else {
            this.activity.sxPanDetailAdapter.setItems(null);
         }

         StatisticsUtil.recordEventWithKey(this.activity.mContext, "Yp_gongsi", this.activity.eventKey);
      }

      // Runs for any detailType. For a type other than the three checked above, nothing is cleared
      // or logged before the load.
      this.activity.loadCompanyDetail(position);
   }
}
