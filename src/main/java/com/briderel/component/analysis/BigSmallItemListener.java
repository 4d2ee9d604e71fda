/*
 * Opens the big-small odds detail for the tapped row, passing the whole list and that row's index
 * within it.
 */
package com.briderel.component.analysis;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.briderel.activity.lottery.jc.analysis.AnalysisZqOddsDetailActivity;

import java.util.ArrayList;

import com.briderel.adapter.AdapterCallbacks;

/**
 * 大小球一行的点击：打开该公司的大小球变化（sxPanDetail），与让球行的点击同样去掉头部行数.
 */
class BigSmallItemListener implements AdapterCallbacks.OnItemClickListener {
    final AnalysisYaPanContentLayout layout;

    BigSmallItemListener(AnalysisYaPanContentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(View view, int i) {
        // Turns the list position into a data index: with 2 header views and an offset of 0,
        // position 3 becomes data row 1.
        int dataPosition = i - (layout.mHeaderFooterAdapter.getHeaderViewCount() - layout.mHeaderFooterAdapter.getHeaderOffset());
        // Taps on header rows, or past the end, give an index outside the list and do nothing.
        if (dataPosition >= 0 && dataPosition < layout.mYaPanData.getSizeHandicap().size()) {
            Intent intent = new Intent(layout.mContext, AnalysisZqOddsDetailActivity.class);
            intent.putExtra("dataType", "sxPanDetail");
            intent.putExtra("position", dataPosition);
            intent.putExtra("eventId", layout.eventId);
            intent.putExtra("lottId", layout.lottId);
            intent.putParcelableArrayListExtra("oddsData", (ArrayList<? extends Parcelable>) layout.mYaPanData.getSizeHandicap());
            // Lets startActivity work even when mContext is not an Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            layout.mContext.startActivity(intent);
        }
    }
}
