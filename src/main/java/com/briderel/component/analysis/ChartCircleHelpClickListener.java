/*
 * On click, opens the help URL and title the circle layout currently holds through its turnToHelp,
 * then logs the event named in the layout's events field; the layout must fill those fields before
 * a click.
 */
package com.briderel.component.analysis;

import android.view.View;

import com.briderel.util.StatisticsUtil;

class ChartCircleHelpClickListener implements View.OnClickListener {
    final AnalysisChartCircleLayout layout;

    ChartCircleHelpClickListener(AnalysisChartCircleLayout analysisChartCircleLayout) {
        this.layout = analysisChartCircleLayout;
    }

    @Override
    public void onClick(View view) {
        this.layout.turnToHelp(this.layout.helpUrl, this.layout.helpTitle);
        StatisticsUtil.trackEvent(this.layout.context, this.layout.events, this.layout.eventKey);
    }
}
