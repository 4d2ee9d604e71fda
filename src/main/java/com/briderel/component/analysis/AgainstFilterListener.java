/*
 * Routes section actions from an adapter to the against-content layout. Only the
 * "action_section_filter" action is handled: both indexes go to the layout's filterListener, and
 * then one statistics event, picked by the first index, is logged with the layout's eventKey.
 */
package com.briderel.component.analysis;

import com.briderel.adapter.AdapterCallbacks;
import com.briderel.util.StatisticsUtil;

class AgainstFilterListener implements AdapterCallbacks.OnSectionActionListener {
    final AnalysisAgainstContentLayout layout;

    AgainstFilterListener(AnalysisAgainstContentLayout analysisAgainstContentLayout) {
        this.layout = analysisAgainstContentLayout;
    }

    @Override
    public void onSectionAction(String str, int i, int i2) {
        // str must be non-null because equals is called on it; any other action string is ignored.
        if (str.equals("action_section_filter")) {
            this.layout.filterListener(i, i2);
            // Only first indexes 0, 1 and 2 have an event; any other value still filters but logs
            // nothing.
            if (i == 0) {
                StatisticsUtil.trackEvent(this.layout.mContext, "Dz_zjlishi", this.layout.eventKey);
            } else if (i == 1) {
                StatisticsUtil.trackEvent(this.layout.mContext, "Dz_zjjinqiz", this.layout.eventKey);
            } else if (i == 2) {
                StatisticsUtil.trackEvent(this.layout.mContext, "Dz_zjjinqik", this.layout.eventKey);
            }
        }
    }
}
