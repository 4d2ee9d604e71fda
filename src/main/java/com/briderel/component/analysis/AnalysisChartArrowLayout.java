/*
 * Shows a three-row outcome chart. For win, draw and loss, it sets a description, a rate with its
 * percent sign removed, and an arrow icon picked from a mark code. Every constructor inflates the
 * same layout into this view and looks up the children once. setContentData then fills them from a
 * bean that must really be a ProbabilityChart. turnToHelp opens ActionDetailActivity with a link
 * and a title as extras. Any exception while filling is printed and swallowed, so a failure part
 * way leaves the views set before it updated and the rest unchanged.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.model.analysis.AnalysisChartBean;
import com.briderel.model.analysis.ProbabilityChart;

public class AnalysisChartArrowLayout extends LinearLayout {

    private TextView helpBtn;
    private TextView bottomDescribe;
    private ImageView winArrow;
    private ImageView levelArrow;
    private ImageView failArrow;
    private TextView winDes;
    private TextView levelDes;
    private TextView lossDes;
    private TextView winRate;
    private TextView levelRate;
    private TextView failRate;
    Context context;
    String eventKey = "";

    public AnalysisChartArrowLayout(Context context) {
        super(context);
        this.context = context;
        this.initView();
    }

    public AnalysisChartArrowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView();
    }

    public AnalysisChartArrowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initView();
    }

    private void initView() {
        ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.analysis_widget_arrow_layout, this);
        this.winRate = (TextView) this.findViewById(R.id.winRate);
        this.levelRate = (TextView) this.findViewById(R.id.levelRate);
        this.failRate = (TextView) this.findViewById(R.id.failRate);
        this.winArrow = (ImageView) this.findViewById(R.id.winArrow);
        this.levelArrow = (ImageView) this.findViewById(R.id.levelArrow);
        this.failArrow = (ImageView) this.findViewById(R.id.failArrow);
        this.winDes = (TextView) this.findViewById(R.id.winDes);
        this.levelDes = (TextView) this.findViewById(R.id.levelDes);
        this.lossDes = (TextView) this.findViewById(R.id.lossDes);
        this.bottomDescribe = (TextView) this.findViewById(R.id.bottomDescribe);
        this.helpBtn = (TextView) this.findViewById(R.id.helpBtn);
        this.helpBtn.setOnClickListener(new ChartArrowHelpClickListener(this));
    }

    /**
     * Package-private and final, so it can be called only from this package and cannot be
     * overridden; the activity is started through the context given to the constructor.
     */
    final void turnToHelp(String url, String title) {
        Intent intent = new Intent(this.context, ActionDetailActivity.class);
        intent.putExtra("linkUrl", url);
        intent.putExtra("actionTitle", title);
        this.context.startActivity(intent);
    }

    /**
     * Joins the two parts with a comma, so ("a", "b") gives "a,b"; a null part is appended as the
     * text "null".
     */
    public void setEventKey(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(",");
        builder.append(second);
        this.eventKey = builder.toString();
    }

    public void setContentData(AnalysisChartBean bean) {
        try {
            // Any other AnalysisChartBean subtype makes this cast throw ClassCastException, which
            // the catch below absorbs before any view has changed.
            ProbabilityChart chart = (ProbabilityChart) bean;
            this.winDes.setText(chart.getWin());
            this.levelDes.setText(chart.getDraw());
            this.lossDes.setText(chart.getLoss());
            this.winRate.setText(this.getRate(chart.getWinPer()));
            this.levelRate.setText(this.getRate(chart.getDrawPer()));
            this.failRate.setText(this.getRate(chart.getLossPer()));
            this.bottomDescribe.setText(chart.getJudgement());
            // Arrows are set last, so an exception in any text step leaves the arrows from the
            // previous call in place.
            this.changeArrow(chart);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Drops every percent sign and maps null or empty text to "--"; for example "45%" becomes "45"
     * and "" becomes "--".
     */
    private String getRate(String rate) {
        return !TextUtils.isEmpty(rate) ? rate.replace("%", "") : "--";
    }

    // Mark "1" means rising, "2" falling, anything else unchanged
    private void changeArrow(ProbabilityChart chart) {
        // Each outcome is tested on its own, so the arrows can differ: a win mark of "1" with a
        // draw mark of null gives an up arrow for win and a level arrow for draw.
        if ("1".equals(chart.getWinMark())) {
            this.winArrow.setBackgroundResource(R.drawable.chart_arrow_up);
        } else if ("2".equals(chart.getWinMark())) {
            this.winArrow.setBackgroundResource(R.drawable.chart_arrow_down);
        } else {
            this.winArrow.setBackgroundResource(R.drawable.level_arrow);
        }

        if ("1".equals(chart.getDrawMark())) {
            this.levelArrow.setBackgroundResource(R.drawable.chart_arrow_up);
        } else if ("2".equals(chart.getDrawMark())) {
            this.levelArrow.setBackgroundResource(R.drawable.chart_arrow_down);
        } else {
            this.levelArrow.setBackgroundResource(R.drawable.level_arrow);
        }

        if ("1".equals(chart.getLossMark())) {
            this.failArrow.setBackgroundResource(R.drawable.chart_arrow_up);
        } else if ("2".equals(chart.getLossMark())) {
            this.failArrow.setBackgroundResource(R.drawable.chart_arrow_down);
        } else {
            this.failArrow.setBackgroundResource(R.drawable.level_arrow);
        }

    }
}
