/*
 * Loads one basketball match's analysis through the injected AnalysisDataService and fills four
 * text views with it. onCreate registers this activity as analysis and error listener, then
 * requests eventKey under its own request code. The answer comes back through onLqAnalysisRendered
 * or errorCallBack, and both switch to the main thread before touching views. onDestroy
 * unregisters the listener.
 */
package com.briderel.activity.lottery.lq;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.controller.service.AnalysisDataService;
import com.briderel.model.BaseBean;
import com.briderel.model.LqJCAnalysisBean;
import com.briderel.util.PublicMethod;

import app.lottery.callback.ErrorListener;
import app.lottery.callback.JcAnalysisListener;
import roboguice.inject.InjectView;

/**
 * 竞彩篮球分析页：打开时带 eventKey（day + teamId）、leagueId、seasonId、lotNo、leagueName，
 * 标题为联赛名，按 eventKey 取该场分析，列出比赛焦点、交锋、近期战绩和即时赔率.
 */
public class LqExplainActivity extends QmcBaseActivity implements JcAnalysisListener, ErrorListener,
        View.OnClickListener {

    /**
     * Callbacks carrying any other request code are ignored, so answers meant for other screens
     * are not shown here.
     */
    private static final String REQUEST_CODE = "lqExplainRequestCode";

    @Inject
    private AnalysisDataService analysisDataService;

    @InjectView(R.id.lqExplainTitle)
    private TextView titleView;

    @InjectView(R.id.lqExplainSeason)
    private TextView seasonView;

    @InjectView(R.id.lqExplainFocus)
    private TextView focusView;

    @InjectView(R.id.lqExplainHistory)
    private TextView historyView;

    @InjectView(R.id.lqExplainRecord)
    private TextView recordView;

    @InjectView(R.id.lqExplainOdds)
    private TextView oddsView;

    private String eventKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lq_explain_layout);
        eventKey = getIntent().getStringExtra("eventKey");
        titleView.setText(getIntent().getStringExtra("leagueName"));
        seasonView.setText("赛事 " + eventKey + "  " + getIntent().getStringExtra("seasonId"));
        findViewById(R.id.lqExplainBackBtn).setOnClickListener(this);
        analysisDataService.addAnalysisListener(this);
        analysisDataService.addErrorCallback(this);
        // The listeners are added before the fetch so that an early answer is not missed.
        analysisDataService.fetchAnalysis(null, null, REQUEST_CODE, eventKey);
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps the service from calling back into a destroyed screen.
        analysisDataService.removeCallback(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onLqAnalysisRendered(BaseBean bean, final LqJCAnalysisBean analysis, LinearLayout layout,
                                     String requestCode) {
        // An answer without a result is ignored, and the views keep their layout text.
        if (REQUEST_CODE.equals(requestCode) && analysis.getResult() != null) {
            // Views are only changed on the main thread, wherever the callback came from.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    show(analysis.getResult());
                }
            });
        }
    }

    private void show(LqJCAnalysisBean.Result result) {
        LqJCAnalysisBean.IdeaRecommend idea = result.getIdeaRecommend();
        focusView.setText("比赛焦点：" + result.getFocus());
        // The meeting count is home wins plus away wins, so 3 and 2 give 近5次交锋; the win and loss
        // figures are coloured through HTML.
        historyView.setText(Html.fromHtml("近" + (idea.getBattleHomewins() + idea.getBattleAwaywins()) + "次交锋，主队 "
                + PublicMethod.getColorText(idea.getBattleHomewins() + "胜 ", "#ee314b")
                + PublicMethod.getColorText(idea.getBattleAwaywins() + "负", "#65b745")));
        recordView.setText("近期战绩：客队 " + idea.getStandAwaywins() + "胜" + idea.getStandAwayLossess() + "负，主队 "
                + idea.getStandHomewins() + "胜" + idea.getStandHomeLossess() + "负");
        oddsView.setText("即时赔率：客胜 " + result.getPlAnalyse().getOddsNowAo() + "  主胜 "
                + result.getPlAnalyse().getOddsNowHo());
    }

    @Override
    public void errorCallBack(String message, String errorCode, String param1, final String requestCode) {
        // Only this screen's failures replace the focus text; the other views keep their layout
        // text.
        if (REQUEST_CODE.equals(requestCode)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    focusView.setText("暂无分析数据");
                }
            });
        }
    }

    /**
     * Not used by this screen; analysis arrives through onLqAnalysisRendered.
     */
    @Override
    public void onAnalysisResult(BaseBean bean, String errorMessage) {
    }

    @Override
    public void onAnalysisResultAt(BaseBean bean, String errorMessage, int position) {
    }
}
