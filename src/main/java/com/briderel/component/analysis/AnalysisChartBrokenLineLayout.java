/*
 * Wraps a BrokenLineCell in an inflated layout. Each constructor inflates the line layout into
 * this view and keeps the cell found there, and setVolumeData passes a bean straight to that cell.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.calmelia.classroom.R;
import com.briderel.model.analysis.BrokenLineBean;

public class AnalysisChartBrokenLineLayout extends LinearLayout {

    private BrokenLineCell brokenLineCell;
    private Context context;

    public AnalysisChartBrokenLineLayout(Context context) {
        super(context);
        this.context = context;
        this.initView();
    }

    public AnalysisChartBrokenLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView();
    }

    public AnalysisChartBrokenLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initView();
    }

    private void initView() {
        ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.analysis_widget_line_layout, this);
        this.brokenLineCell = (BrokenLineCell) this.findViewById(R.id.brokenLineCell);
    }

    public void setVolumeData(BrokenLineBean bean) {
        // There is no null check or catch here, unlike the sibling layouts' setContentData, so the
        // cell alone decides what a null or bad bean does.
        this.brokenLineCell.setBrokenLineData(bean);
    }
}
