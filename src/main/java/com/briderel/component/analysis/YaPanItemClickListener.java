package com.briderel.component.analysis;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.briderel.activity.lottery.jc.analysis.AnalysisZqOddsDetailActivity;
import com.briderel.adapter.AdapterCallbacks;

import java.util.ArrayList;

/**
 * Opens the handicap odds detail for a tapped row, always using the "letGoalDetail" data type.
 */
class YaPanItemClickListener implements AdapterCallbacks.OnItemClickListener {
    final AnalysisYaPanContentLayout layout;

    YaPanItemClickListener(AnalysisYaPanContentLayout analysisYaPanContentLayout) {
        this.layout = analysisYaPanContentLayout;
    }

    @Override
    public void onItemClick(View view, int i) {
        // Subtracts the header rows that come before the data. Taps on headers or footers fall
        // outside the range and are ignored.
        int dataPosition = i - (this.layout.mHeaderFooterAdapter.getHeaderViewCount() - this.layout.mHeaderFooterAdapter.getHeaderOffset());
        if (dataPosition >= 0 && dataPosition < this.layout.mYaPanData.getHandicapOdds().size()) {
            Intent intent = new Intent(this.layout.mContext, AnalysisZqOddsDetailActivity.class);
            intent.putExtra("dataType", "letGoalDetail");
            intent.putExtra("position", dataPosition);
            intent.putExtra("eventId", this.layout.eventId);
            intent.putExtra("lottId", this.layout.lottId);
            // The whole list is passed along with the position, so the detail screen can page
            // between companies.
            intent.putParcelableArrayListExtra("oddsData", (ArrayList<? extends Parcelable>) this.layout.mYaPanData.getHandicapOdds());
            intent.addFlags(268435456);
            this.layout.mContext.startActivity(intent);
        }
    }
}
