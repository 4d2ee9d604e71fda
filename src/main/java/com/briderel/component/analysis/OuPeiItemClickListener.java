/*
 * Turns a tap on an odds row into a detail screen. The adapter position is mapped to a data index.
 * If that index lies inside the odds list and the entry's cid is not empty,
 * AnalysisZqOddsDetailActivity starts with the whole list, the index and the layout's ids, and
 * then an event is logged.
 */
package com.briderel.component.analysis;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.briderel.activity.lottery.jc.analysis.AnalysisZqOddsDetailActivity;
import com.briderel.adapter.AdapterCallbacks;
import com.briderel.model.analysis.OddsKellyBean;
import com.briderel.util.StatisticsUtil;

import java.util.ArrayList;

class OuPeiItemClickListener implements AdapterCallbacks.OnItemClickListener {
    final AnalysisOuPeiContentLayout layout;

    OuPeiItemClickListener(AnalysisOuPeiContentLayout analysisOuPeiContentLayout) {
        this.layout = analysisOuPeiContentLayout;
    }

    @Override
    public void onItemClick(View view, int i) {
        // With 2 header views and offset 0, adapter position 3 becomes data index 1; taps on
        // header or footer rows fall outside the range and are ignored.
        i -= this.layout.mHeaderFooterAdapter.getHeaderViewCount() - this.layout.mHeaderFooterAdapter.getHeaderOffset();
        if (i >= 0 && i < this.layout.mOuPeiData.getOddsKellys().size() && (this.layout.mOuPeiData.getOddsKellys().get(i) == null || !TextUtils.isEmpty(((OddsKellyBean) this.layout.mOuPeiData.getOddsKellys().get(i)).getCid()))) {
            Intent intent = new Intent(this.layout.mContext, AnalysisZqOddsDetailActivity.class);
            intent.putExtra("dataType", this.layout.dataType);
            intent.putExtra("position", i);
            intent.putExtra("eventId", this.layout.eventId);
            intent.putExtra("lottId", this.layout.lottId);
            intent.putParcelableArrayListExtra("oddsData", (ArrayList<? extends Parcelable>) this.layout.mOuPeiData.getOddsKellys());
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets a non-activity context start
            // the activity.
            intent.addFlags(268435456);
            this.layout.mContext.startActivity(intent);
            StatisticsUtil.trackEvent(this.layout.mContext, "Op_gongsi", this.layout.eventKey);
        }
    }
}
