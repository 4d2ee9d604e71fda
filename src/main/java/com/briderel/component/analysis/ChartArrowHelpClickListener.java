/*
 * On click, opens a fixed help page under jcfxHelpUrl, with backH5Control=true, through the
 * layout's turnToHelp, titled from R.string.point_change, and then records a statistics event with
 * the layout's eventKey.
 */
package com.briderel.component.analysis;

import android.view.View;

import com.calmelia.classroom.R;
import com.briderel.constants.AppConstants;
import com.briderel.util.StatisticsUtil;

class ChartArrowHelpClickListener implements View.OnClickListener {
    final AnalysisChartArrowLayout layout;

    ChartArrowHelpClickListener(AnalysisChartArrowLayout analysisChartArrowLayout) {
        this.layout = analysisChartArrowLayout;
    }

    @Override
    public void onClick(View view) {
        this.layout.turnToHelp(AppConstants.jcfxHelpUrl + "proTrans.html?backH5Control=true", this.layout.context.getResources().getString(R.string.point_change));
        StatisticsUtil.trackEvent(this.layout.context, "Op_lbtone", this.layout.eventKey);
    }
}
