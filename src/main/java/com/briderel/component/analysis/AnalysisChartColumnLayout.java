/*
 * Draws a pair of bar charts, left and right, for one of four chart kinds selected by the bean's
 * type. setContentData empties both bar lists, sets the title and hands the bean to the matching
 * init method. Each init method fills the side labels and turns values into bar heights with one
 * of the getProgress overloads. It then adds the bars to leftBars and rightBars and passes both
 * lists to the two ColumnViews. Exceptions, including a failed cast when the type and the bean
 * subtype disagree, are printed and swallowed.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.analysis.AnalysisChartBean;
import com.briderel.model.analysis.ColumnBar;
import com.briderel.model.analysis.LeagueGoalChart;
import com.briderel.model.analysis.LeagueSpfChart;
import com.briderel.model.analysis.MixWinChart;
import com.briderel.model.analysis.OddsChangeChart;

import java.util.ArrayList;

public class AnalysisChartColumnLayout extends LinearLayout {

    private TextView topTitle;
    private LinearLayout twoColorLayout;
    private LinearLayout threeColorLayout;
    private ColumnView leftColumnView;
    private ColumnView rightColumnView;
    private TextView redDescribe;
    private TextView blueDescribe;
    private TextView greenDescribe;
    private TextView leftText;
    private TextView rightText;
    private TextView bottomDescribe;
    private TextView helpBtn;
    Context context;
    String eventKey = "";
    private LinearLayout midSignLayout;
    /**
     * The order is fixed in initView: index 0 is the red color, 1 the green and 2 the blue, and
     * the init methods pick colors by index.
     */
    private int[] colors;
    /**
     * Bars are cleared at the start of setContentData, so calling it again replaces the old bars.
     */
    private ArrayList<ColumnBar> leftBars = new ArrayList<>();
    private ArrayList<ColumnBar> rightBars = new ArrayList<>();

    public AnalysisChartColumnLayout(Context context) {
        super(context);
        this.context = context;
        this.initView();
    }

    public AnalysisChartColumnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView();
    }

    public AnalysisChartColumnLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initView();
    }

    private void initView() {
        ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.analysis_widget_column_layout, this);
        this.twoColorLayout = (LinearLayout) this.findViewById(R.id.twoColorDesLayout);
        this.threeColorLayout = (LinearLayout) this.findViewById(R.id.threeColorDesLayout);
        this.topTitle = (TextView) this.findViewById(R.id.topTitle);
        this.redDescribe = (TextView) this.findViewById(R.id.redDescribe);
        this.blueDescribe = (TextView) this.findViewById(R.id.blueDescribe);
        this.greenDescribe = (TextView) this.findViewById(R.id.greenDescribe);
        this.leftColumnView = (ColumnView) this.findViewById(R.id.leftColumnView);
        this.rightColumnView = (ColumnView) this.findViewById(R.id.rightColumnView);
        this.leftText = (TextView) this.findViewById(R.id.leftText);
        this.rightText = (TextView) this.findViewById(R.id.rightText);
        this.bottomDescribe = (TextView) this.findViewById(R.id.bottomDescribe);
        this.helpBtn = (TextView) this.findViewById(R.id.helpBtn);
        this.colors = new int[]{this.context.getResources().getColor(R.color.transverse_progress_red), this.context.getResources().getColor(R.color.progress_green), this.context.getResources().getColor(R.color.transverse_progress_blue)};
        this.helpBtn.setOnClickListener(new ChartColumnDetailClickListener(this));
    }

    public void setEventKey(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(",");
        builder.append(second);
        this.eventKey = builder.toString();
    }

    public void setContentData(AnalysisChartBean bean) {
        try {
            // For a type other than "1" to "4", only the title changes: the lists are emptied, but
            // setBarLists is not called with them.
            this.leftBars.clear();
            this.rightBars.clear();
            this.topTitle.setText(bean.getChartTitle());
            if ("3".equals(bean.getType())) {
                this.initOddsChangeChart((OddsChangeChart) bean);
            } else if ("1".equals(bean.getType())) {
                this.initLeagueGoalChart((LeagueGoalChart) bean);
            } else if ("2".equals(bean.getType())) {
                this.initLeagueSpfChart((LeagueSpfChart) bean);
            } else if ("4".equals(bean.getType())) {
                this.initWinMaxChart((MixWinChart) bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initWinMaxChart(MixWinChart chart) {
        this.redDescribe.setText("当前连续");
        this.blueDescribe.setText("历史最长");
        this.leftText.setText("主队赢盘");
        this.rightText.setText("客队赢盘");
        // Both sides share one scale, the larger longest run, so bars compare across teams: with a
        // home max of "6" and an away max of "4", a current run of "3" gets height 3/6 = 0.5.
        float maxValue = this.getMaxValue(chart.getHomeMax(), chart.getAwayMax());
        StringBuilder homeNowText = new StringBuilder();
        homeNowText.append(this.textOrDeafult(chart.getHomeNow()));
        homeNowText.append("场");
        // Current runs use colors[0] and longest runs colors[2], and an empty count is labelled
        // "-" followed by the suffix.
        this.leftBars.add(new ColumnBar(1, this.getProgress(chart.getHomeNow(), maxValue), this.colors[0], "", homeNowText.toString()));
        StringBuilder homeMaxText = new StringBuilder();
        homeMaxText.append(this.textOrDeafult(chart.getHomeMax()));
        homeMaxText.append("场");
        this.leftBars.add(new ColumnBar(2, this.getProgress(chart.getHomeMax(), maxValue), this.colors[2], "", homeMaxText.toString()));
        StringBuilder awayNowText = new StringBuilder();
        awayNowText.append(this.textOrDeafult(chart.getAwayNow()));
        awayNowText.append("场");
        this.rightBars.add(new ColumnBar(1, this.getProgress(chart.getAwayNow(), maxValue), this.colors[0], "", awayNowText.toString()));
        StringBuilder awayMaxText = new StringBuilder();
        awayMaxText.append(this.textOrDeafult(chart.getAwayMax()));
        awayMaxText.append("场");
        this.rightBars.add(new ColumnBar(2, this.getProgress(chart.getAwayMax(), maxValue), this.colors[2], "", awayMaxText.toString()));
        this.leftColumnView.setBarLists(this.leftBars);
        this.rightColumnView.setBarLists(this.rightBars);
    }

    /**
     * A text that fails to parse is skipped; if neither parses, the maximum stays 0.
     */
    private float getMaxValue(String first, String second) {
        float max = 0.0F;

        try {
            // Null text makes valueOf throw as well, so a missing value is skipped like a
            // malformed one: ("x", "4") gives 4 and ("5", null) gives 5. Because the start value
            // is 0, a negative second value wins only if the first parsed, so ("x", "-2") gives 0
            // while ("-3", "-2") gives -2.
            max = Float.valueOf(first);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            float secondValue = Float.valueOf(second);
            if (secondValue >= max) {
                max = secondValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return max;
    }

    private String textOrDeafult(String text) {
        // This falls back to a single "-", while getTextOrDeafault falls back to "--"; only the
        // longest-run chart uses this one.
        return TextUtils.isEmpty(text) ? "-" : text;
    }

    private void initOddsChangeChart(OddsChangeChart chart) {
        // 8 is View.GONE and 0 is View.VISIBLE. Only this chart kind changes visibility, so the
        // three-color legend, the bottom text and the help button stay as set here if the layout
        // is later filled with another type.
        this.twoColorLayout.setVisibility(8);
        this.threeColorLayout.setVisibility(0);
        this.bottomDescribe.setVisibility(0);
        this.bottomDescribe.setText(chart.getJudgement());
        this.leftText.setVisibility(8);
        this.rightText.setVisibility(8);
        this.helpBtn.setVisibility(0);
        // Counts are scaled against a fixed 50, so "20" gives 0.4 and anything above 50 fills the
        // bar. Each label appends "家" to the raw text, so a null count reads "null家".
        this.leftBars.add(new ColumnBar(1, this.getProgress(chart.getWinRise(), 50.0F), this.colors[0], "", chart.getWinRise() + "家"));
        // Only the middle bar on each side gets a caption, and it uses colors[2], while the outer
        // bars use colors[0] and colors[1].
        this.leftBars.add(new ColumnBar(2, this.getProgress(chart.getDrawRise(), 50.0F), this.colors[2], "上升", chart.getDrawRise() + "家"));
        this.leftBars.add(new ColumnBar(3, this.getProgress(chart.getLossRise(), 50.0F), this.colors[1], "", chart.getLossRise() + "家"));
        this.rightBars.add(new ColumnBar(1, this.getProgress(chart.getWinFall(), 50.0F), this.colors[0], "", chart.getWinFall() + "家"));
        this.rightBars.add(new ColumnBar(2, this.getProgress(chart.getDrawFall(), 50.0F), this.colors[2], "下降", chart.getDrawFall() + "家"));
        this.rightBars.add(new ColumnBar(3, this.getProgress(chart.getLossFall(), 50.0F), this.colors[1], "", chart.getLossFall() + "家"));
        this.leftColumnView.setBarLists(this.leftBars);
        this.rightColumnView.setBarLists(this.rightBars);
    }

    private void initLeagueGoalChart(LeagueGoalChart chart) {
        // One local is reused for four labels; the season names fall back to "--", while the
        // counts are set as given.
        TextView label = this.redDescribe;
        label.setText(this.getTextOrDeafault(chart.getSeason()));
        label = this.blueDescribe;
        label.setText(this.getTextOrDeafault(chart.getlSeason()));
        label = this.leftText;
        label.setText(chart.getCount());
        label = this.rightText;
        label.setText(chart.getlCount());
        // Average goals are scaled against a fixed 8, so "2.4" gives 0.3. The left side is all
        // colors[0], the right side all colors[2], and each raw value is passed as the bar's last
        // argument.
        this.leftBars.add(new ColumnBar(1, this.getProgress(chart.getGoalAvg(), 8.0F), this.colors[0], "均场", chart.getGoalAvg()));
        this.leftBars.add(new ColumnBar(2, this.getProgress(chart.getGoalHomeAvg(), 8.0F), this.colors[0], "主场", chart.getGoalHomeAvg()));
        this.leftBars.add(new ColumnBar(3, this.getProgress(chart.getGoalAwayAvg(), 8.0F), this.colors[0], "客场", chart.getGoalAwayAvg()));
        this.rightBars.add(new ColumnBar(1, this.getProgress(chart.getlGoalAvg(), 8.0F), this.colors[2], "均场", chart.getlGoalAvg()));
        this.rightBars.add(new ColumnBar(2, this.getProgress(chart.getlGoalHomeAvg(), 8.0F), this.colors[2], "主场", chart.getlGoalHomeAvg()));
        this.rightBars.add(new ColumnBar(3, this.getProgress(chart.getlGoalAwayAvg(), 8.0F), this.colors[2], "客场", chart.getlGoalAwayAvg()));
        this.leftColumnView.setBarLists(this.leftBars);
        this.rightColumnView.setBarLists(this.rightBars);
    }

    private String getTextOrDeafault(String text) {
        return TextUtils.isEmpty(text) ? "--" : text;
    }

    private void initLeagueSpfChart(LeagueSpfChart chart) {
        TextView label = this.redDescribe;
        label.setText(this.getTextOrDeafault(chart.getSeason()));
        label = this.blueDescribe;
        label.setText(this.getTextOrDeafault(chart.getlSeason()));
        label = this.leftText;
        label.setText(chart.getCount());
        label = this.rightText;
        label.setText(chart.getlCount());
        // Percentages go through the one-argument getProgress, which does not catch parse errors,
        // so a bad value ends the update in setContentData's catch before setBarLists is reached.
        this.leftBars.add(new ColumnBar(1, this.getProgress(chart.getWinPer()), this.colors[0], "胜", chart.getWinPer()));
        this.leftBars.add(new ColumnBar(2, this.getProgress(chart.getDrawPer()), this.colors[0], "平", chart.getDrawPer()));
        this.leftBars.add(new ColumnBar(3, this.getProgress(chart.getLossPer()), this.colors[0], "负", chart.getLossPer()));
        this.rightBars.add(new ColumnBar(1, this.getProgress(chart.getlWinPer()), this.colors[2], "胜", chart.getlWinPer()));
        this.rightBars.add(new ColumnBar(2, this.getProgress(chart.getlDrawPer()), this.colors[2], "平", chart.getlDrawPer()));
        this.rightBars.add(new ColumnBar(3, this.getProgress(chart.getlLossPer()), this.colors[2], "负", chart.getlLossPer()));
        this.leftColumnView.setBarLists(this.leftBars);
        this.rightColumnView.setBarLists(this.rightBars);
    }

    // Ratio of value to max, capped at 1; unparsable values give 0
    private float getProgress(String value, float max) {
        // Unparsable text or a maximum of 0 leaves the ratio at 0.
        float ratio = 0.0F;
        // Checked before dividing, so a max of 0 can never produce Infinity or NaN.
        if (max <= 0.0F) {
            return ratio;
        }

        float result;
        try {
            // Only the top is capped: "12" over 8 is 1.5 and is returned as 1, while "-2" over 8
            // stays -0.25.
            ratio = Float.parseFloat(value) / max;
            if (ratio > 1.0F) {
                result = 1.0F;
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        result = ratio;
        return result;
    }

    // Turns a percentage text such as "45%" into 0.45; empty text gives 0
    private float getProgress(String value) {
        float result = 0.0F;
        if (!TextUtils.isEmpty(value)) {
            if (value.contains("%")) {
                value = value.replace("%", "");
            }

            // "45%" and "45" both give 0.45, since the percent sign is optional; "120%" gives 1.2,
            // because unlike the two-argument overload this one has no cap.
            result = Float.parseFloat(value) / 100.0F;
        }

        return result;
    }
}
