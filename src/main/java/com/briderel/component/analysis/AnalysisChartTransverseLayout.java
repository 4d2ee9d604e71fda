/*
 * Fills a titled list of home-versus-guest rows from an AnalysisChartBean. Each row shows a label,
 * both sides' texts and one bar per side whose fill is that side's percentage turned into a
 * fraction. Calling setContentData again replaces all earlier rows.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.model.analysis.AnalysisChartBean;
import com.calmelia.classroom.R;

/**
 * 横向对比图（主客场战绩、近期战绩、近期技术、最常见赛果）：标题，每行一项，左边主队、右边客队，
 * 各自的条按比例（0-100）从中间向两边填色.
 */
public class AnalysisChartTransverseLayout extends LinearLayout {

    private TextView topTitle;
    private LinearLayout rowsLayout;

    public AnalysisChartTransverseLayout(Context context) {
        this(context, null);
    }

    public AnalysisChartTransverseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.analysis_widget_transverse_layout, this, true);
        topTitle = (TextView) findViewById(R.id.topTitle);
        rowsLayout = (LinearLayout) findViewById(R.id.rowsLayout);
    }

    public void setContentData(AnalysisChartBean bean) {
        topTitle.setText(bean.getChartTitle());
        // Old rows are cleared before the null check, so a bean with no rows leaves just the
        // title.
        rowsLayout.removeAllViews();
        if (bean.getRows() == null) {
            return;
        }
        for (AnalysisChartBean.Row row : bean.getRows()) {
            // Inflated without attaching so the row gets rowsLayout's layout params and is added
            // only once, below.
            View rowView = LayoutInflater.from(getContext()).inflate(R.layout.analysis_widget_transverse_row, rowsLayout, false);
            TransverseView left = (TransverseView) rowView.findViewById(R.id.leftextView);
            TransverseView right = (TransverseView) rowView.findViewById(R.id.rightextView);
            ((TextView) rowView.findViewById(R.id.describeText)).setText(row.getName());
            left.setText(row.getHomeText());
            right.setText(row.getGuestText());
            left.setProgress(percent(row.getHomePer()));
            right.setProgress(percent(row.getGuestPer()));
            rowsLayout.addView(rowView);
        }
    }

    /**
     * Strips '%', clamps to 0-100 and divides by 100: '65%' gives 0.65 and '150' gives 1.0; null
     * or unparsable text is caught and gives 0.
     */
    private static float percent(String value) {
        try {
            return Math.max(0, Math.min(100, Float.parseFloat(value.replace("%", "")))) / 100f;
        } catch (Exception e) {
            return 0;
        }
    }
}
