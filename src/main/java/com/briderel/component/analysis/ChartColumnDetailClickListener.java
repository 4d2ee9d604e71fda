/*
 * On click, starts ActionDetailActivity itself, rather than going through turnToHelp, with a fixed
 * help page under jcfxHelpUrl and a resource title, then logs a statistics event with the layout's
 * eventKey.
 */
package com.briderel.component.analysis;

import android.content.Intent;
import android.view.View;

import com.calmelia.classroom.R;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.constants.AppConstants;
import com.briderel.util.StatisticsUtil;

class ChartColumnDetailClickListener implements View.OnClickListener {
    final AnalysisChartColumnLayout layout;

    ChartColumnDetailClickListener(AnalysisChartColumnLayout analysisChartColumnLayout) {
        this.layout = analysisChartColumnLayout;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.layout.context, ActionDetailActivity.class);
        // The extra names linkUrl and actionTitle must match the ones ActionDetailActivity reads;
        // the page carries backH5Control=true like the other help links in this package.
        intent.putExtra("linkUrl", AppConstants.jcfxHelpUrl + "priceChange.html?backH5Control=true");
        intent.putExtra("actionTitle", this.layout.context.getResources().getString(R.string.odds_change));
        this.layout.context.startActivity(intent);
        StatisticsUtil.trackEvent(this.layout.context, "Op_lbttwo", this.layout.eventKey);
    }
}
