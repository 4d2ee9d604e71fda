/*
 * Shows two circular progress rings, home on the left and guest on the right, under a title chosen
 * by the bean's type. Construction inflates the layout and looks up the children. setContentData
 * then chooses the title, help title, help URL and events tag for type "1" or "2", fills the rings
 * and texts, and attaches the help listener. turnToHelp opens ActionDetailActivity with a link and
 * a title. Any exception inside setContentData is printed and swallowed.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.constants.AppConstants;
import com.briderel.model.analysis.AnalysisChartBean;

public class AnalysisChartCircleLayout extends LinearLayout {

    private TextView helpBtn;
    private TextView topTitle;
    private TextView bottomDescribe;
    private TextView leftText;
    private TextView rightText;
    private CircleProgressBar leftProgress;
    private CircleProgressBar rightProgress;
    /**
     * These four start empty and are overwritten only for types "1" and "2", so a bean of another
     * type keeps whatever the previous call set.
     */
    private String titleText = "";
    String helpTitle = "";
    String helpUrl = "";
    String events = "";
    String eventKey = "";
    private String[] titles = new String[]{"近期赢盘率", "近期大球率"};
    Context context;

    public AnalysisChartCircleLayout(Context context) {
        super(context);
        this.context = context;
        this.initView();
    }

    public AnalysisChartCircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView();
    }

    public AnalysisChartCircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initView();
    }

    private void initView() {
        ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.analysis_widget_circle_layout, this);
        this.topTitle = (TextView) this.findViewById(R.id.topTitle);
        this.helpBtn = (TextView) this.findViewById(R.id.helpBtn);
        this.leftText = (TextView) this.findViewById(R.id.leftText);
        this.rightText = (TextView) this.findViewById(R.id.rightText);
        this.bottomDescribe = (TextView) this.findViewById(R.id.bottomDescribe);
        this.leftProgress = (CircleProgressBar) this.findViewById(R.id.leftProgress);
        this.rightProgress = (CircleProgressBar) this.findViewById(R.id.rightProgress);
    }

    /**
     * Joined as "first,second"; the key stays empty until this is called.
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
            if ("1".equals(bean.getType())) {
                this.titleText = "近期赢盘率";
                this.helpTitle = this.context.getResources().getString(R.string.win_rate);
                this.helpUrl = AppConstants.jcfxHelpUrl + "winRate.html?backH5Control=true";
                this.events = "Yp_lbtone";
            } else if ("2".equals(bean.getType())) {
                this.titleText = "近期大球率";
                this.helpTitle = this.context.getResources().getString(R.string.big_small_ball);
                this.helpUrl = AppConstants.jcfxHelpUrl + "bigSmallball.html?backH5Control=true";
                this.events = "Yp_lbttwo";
            }

            this.topTitle.setText(this.titleText);
            this.bottomDescribe.setText(bean.getrJudgement());
            // Each ring receives both the parsed number and the original text, so "62%" passes
            // 62.0 along with "62%".
            this.leftProgress.setProgress(this.getIntValue(bean.getrHomeRate()), bean.getrHomeRate());
            this.rightProgress.setProgress(this.getIntValue(bean.getrGuestRate()), bean.getrGuestRate());
            this.leftText.setText(bean.getrHomeState());
            this.rightText.setText(bean.getrGuestState());
            // Set only after every data step succeeds, so if parsing a rate throws, the button
            // keeps its earlier listener, or has none on the first call.
            this.helpBtn.setOnClickListener(new ChartCircleHelpClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Package-private and final, so only this package can call it; the activity is started from
     * the constructor's context.
     */
    final void turnToHelp(String url, String title) {
        Intent intent = new Intent(this.context, ActionDetailActivity.class);
        intent.putExtra("linkUrl", url);
        intent.putExtra("actionTitle", title);
        this.context.startActivity(intent);
    }

    // Parses a percentage text such as "45%" into 45.0; empty text gives 0
    private float getIntValue(String value) {
        // Text that is not a number, such as "abc", makes parseFloat throw NumberFormatException.
        // It is caught not here but in setContentData, which drops the rest of that update.
        float result = 0.0F;
        if (!TextUtils.isEmpty(value)) {
            if (value.contains("%")) {
                value = value.replace("%", "");
            }

            result = Float.parseFloat(value);
        }

        return result;
    }
}
