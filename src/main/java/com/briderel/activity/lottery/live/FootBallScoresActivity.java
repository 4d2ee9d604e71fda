/*
 * Shows football scores on three swipeable pages, each a pull-to-refresh list backed by its own
 * ScoreListAdapter. Every query goes through ScoreQueryTask with the page code, the source and
 * timer types and the comma-joined league filter. showScores then refills that page, stores each
 * match's events in matchEvents and, for the visible page, reloads the league choices. An answer
 * that is not a network failure arms RefreshCountdown, which posts message 0 to the handler after
 * 60 seconds; stopTimer cancels it. The selector, sliding, refresh and retry listeners are handed
 * this activity, and its package-visible fields and methods are open to them.
 */
package com.briderel.activity.lottery.live;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.component.ActionDialog;
import com.briderel.component.SlidingView;
import com.briderel.component.live.SelectorButton;
import com.briderel.component.refeshlistview.PullToRefreshView;
import com.briderel.model.ReturnBean;
import com.briderel.model.score.DetailResultsBean;
import com.briderel.model.score.JCCurrentScoreDataBean;
import com.briderel.util.JsonUtils;
import com.calmelia.classroom.R;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.scores.ScoreDetailAdapter;
import http.HttpCommonInterface;
import roboguice.inject.InjectView;
import toast.ToastUtils;

/**
 * 比分直播（大厅“比分直播”图标，qmcai://footballscoresactivity）：即时、赛果、赛程三页，各一个下拉刷新的比赛列表.
 * 查询类型（全部/竞彩/北单由服务器按彩种筛选，进行中只要正在踢的）、显示方式（比分，或在每场下列出比赛事件）
 * 和赛事筛选（联赛）；每 60 秒重新查询一次，赛程页除外.
 */
public class FootBallScoresActivity extends QmcBaseActivity implements View.OnClickListener {

    /** 赛事筛选选中的联赛，空为全部. */
    static List<String> eventFilter = new ArrayList<String>();

    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.resultSelectorButton)
    private SelectorButton resultSelectorButton;
    @InjectView(R.id.typeSelectorButton)
    private SelectorButton typeSelectorButton;
    @InjectView(R.id.selectorButton)
    SelectorButton selectorButton;
    @InjectView(R.id.scoresSlidingLayout)
    private LinearLayout slidingLayout;

    @Inject
    private HttpCommonInterface httpCommonInterface;

    Context context = this;

    /**
     * kinds, terminalCodes and every per-page array share one index (0 live, 1 results, 2
     * schedule), and the length of kinds sets how many pages are built.
     */
    private final String[] kinds = {"即时", "赛果", "赛程"};
    final String[] terminalCodes = {"1", "2", "3"};
    final String[] gameCodes = {"Zb_jsbf", "Zb_sg", "Zb_sc"};
    /**
     * queryScore reads both this code and mFootBallKindPos, so code that switches pages must
     * update the two together.
     */
    String terminalCode = terminalCodes[0];
    int mFootBallKindPos;
    int mTabPosition;
    SlidingView mNewsClassColumnSLV;
    FrameLayout[] mFootBallScoreLayouts = new FrameLayout[kinds.length];
    private final PullToRefreshView[] pullViews = new PullToRefreshView[kinds.length];
    private final ListView[] listViews = new ListView[kinds.length];
    ScoreListAdapter[] mFootBallScoreList = new ScoreListAdapter[kinds.length];

    /** 查询类型：全部、竞彩、北单（source_type）、进行中（timerType）. */
    private final String[] queryTypes = {"全部", "竞彩", "北单", "进行中"};
    /**
     * sourceTypes and timerTypes run parallel to queryTypes: position 1 sends source "jczq" with
     * no timer, and position 3 sends no source with timer "1".
     */
    private final String[] sourceTypes = {"", "jczq", "bjdc", ""};
    private final String[] timerTypes = {"", "", "", "1"};
    int mCurrentRetsultQueryType;
    String source_type = "";
    String timerType = "";
    /** 查询类型变了：下一次的回答重新给出赛事筛选的联赛. */
    boolean isChanged;

    /** 显示方式：0 比分，1 比分和比赛事件. */
    int mFootBallType;
    /**
     * Events per match, keyed by the match's event value and shared by all pages; ScoreListAdapter
     * looks rows up here rather than holding events itself.
     */
    private final Map<String, List<DetailResultsBean>> matchEvents = new HashMap<String, List<DetailResultsBean>>();

    final Handler handler = new FootBallScoresHandler(this);
    final RefreshCountdown createDialog = new RefreshCountdown();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.football_scores_layout);
        topTitleText.setText("比分直播");
        backFinishBtn.setOnClickListener(this);
        // eventFilter is static, so without this clear a new screen would start with the leagues
        // picked on the previous one.
        eventFilter.clear();

        resultSelectorButton.setSelectorMessage(queryTypes);
        resultSelectorButton.SetOnButtonClickListener(new FootBallScoresSelectListener(this));
        typeSelectorButton.setSelectorMessage(new String[]{"比分", "事件"});
        typeSelectorButton.SetOnButtonClickListener(new FootBallScoresTypeSelectListener(this));
        selectorButton.setSelectorMessage(new String[]{"赛事筛选"});
        selectorButton.setBigBgLayout(true, slidingLayout);
        selectorButton.setEventFilterList(eventFilter);
        selectorButton.SetOnButtonClickListener(new FootBallScoresFilterSelectListener(this));

        List<View> pages = new ArrayList<View>();
        for (int i = 0; i < kinds.length; i++) {
            // Each page is inflated without a parent so that SlidingView can hold it, and the pull
            // view and list are looked up inside that page.
            mFootBallScoreLayouts[i] = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.football_scores_page, null);
            pullViews[i] = (PullToRefreshView) mFootBallScoreLayouts[i].findViewById(R.id.scoresPullView);
            pullViews[i].setOnHeaderRefreshListener(new FootBallScoresRefreshListener(this));
            listViews[i] = (ListView) mFootBallScoreLayouts[i].findViewById(R.id.scoresListView);
            listViews[i].setEmptyView(mFootBallScoreLayouts[i].findViewById(R.id.scoresEmptyText));
            pages.add(mFootBallScoreLayouts[i]);
        }
        // Must run after the loop, because it sets adapters on the listViews that the loop fills.
        initFootBallScoreListView();
        mNewsClassColumnSLV = new SlidingView(this);
        mNewsClassColumnSLV.init(kinds, pages, slidingLayout, 15, new int[]{
                getResources().getColor(R.color.main_red), getResources().getColor(R.color.jc_item_text_bg)});
        // The cursor width is one page's share of the screen; for example, 1080 px over 3 kinds
        // gives 360 px.
        mNewsClassColumnSLV.setCursor(getResources().getDisplayMetrics().widthPixels / kinds.length, 0, R.drawable.comm_corsor);
        mNewsClassColumnSLV.setOnPageChangeListener(new FootBallScoresSlidingListener(this));
        queryScore();
    }

    /** 按显示方式重建各页的列表，已有的比赛留着. */
    void initFootBallScoreListView() {
        for (int i = 0; i < kinds.length; i++) {
            // The old adapter's list object is carried over so that switching the display type
            // keeps the loaded matches. A new adapter is still needed because type is fixed when
            // the adapter is constructed.
            List<JCCurrentScoreDataBean> list = mFootBallScoreList[i] == null
                    ? new ArrayList<JCCurrentScoreDataBean>() : mFootBallScoreList[i].getList();
            mFootBallScoreList[i] = new ScoreListAdapter(list, mFootBallType);
            listViews[i].setAdapter(mFootBallScoreList[i]);
        }
    }

    void updateQueryType(int pos) {
        // pos indexes the parallel arrays, and a value outside 0..3 throws. The new values only
        // take effect on the next queryScore.
        source_type = sourceTypes[pos];
        timerType = timerTypes[pos];
    }

    /** 查询当前页的比赛：页、查询类型、筛选的联赛. */
    void queryScore() {
        // The task captures the page index now, so a late answer still lands on the page that
        // asked for it. An empty filter joins to "", and leagues a and b join to "a,b".
        new ScoreQueryTask(mFootBallKindPos).execute(terminalCode, source_type, timerType, TextUtils.join(",", eventFilter));
    }

    /** 赛事筛选改了：清空当前页（clearList 时）再查询. */
    void refreshByFilter(boolean clearList) {
        if (clearList) {
            // Clearing at once keeps matches from the old filter off the screen while the new
            // query runs.
            mFootBallScoreList[mFootBallKindPos].getList().clear();
            mFootBallScoreList[mFootBallKindPos].notifyDataSetChanged();
        }
        queryScore();
    }

    void stopTimer() {
        // Drops the pending refresh message and resets running, so the next answer's start call
        // can arm the countdown again.
        handler.removeMessages(0);
        createDialog.setRunning(false);
    }

    void doLogin() {
        startActivity(new Intent(this, UserLoginActivity.class));
    }

    private void showScores(int kind, ReturnBean returnBean) {
        // The pull header is closed on every outcome, including failure.
        pullViews[kind].onHeaderRefreshComplete();
        // A missing answer and error code 9999 both show the retry overlay, and no countdown is
        // armed for them.
        if (returnBean == null || "9999".equals(returnBean.getErrorCode())) {
            showNoNetwork(kind);
            return;
        }
        mFootBallScoreLayouts[kind].removeView(mFootBallScoreLayouts[kind].findViewWithTag("noNetwork"));
        // The countdown is armed before the error-code check, so a rejected answer also gets a
        // refresh after 60 seconds.
        createDialog.start(60, context);
        // Any code other than 0000 shows the server's message and leaves the page's old list
        // untouched.
        if (!"0000".equals(returnBean.getErrorCode())) {
            ToastUtils.show(context, returnBean.getMessage());
            return;
        }
        JSONObject result = JSON.parseObject(returnBean.getResult());
        List<JCCurrentScoreDataBean> list = mFootBallScoreList[kind].getList();
        // The page list is replaced in full, not merged.
        list.clear();
        JSONArray matches = result.getJSONArray("list");
        for (int i = 0; i < matches.size(); i++) {
            JCCurrentScoreDataBean bean = matches.getJSONObject(i).toJavaObject(JCCurrentScoreDataBean.class);
            // A match with the same event value on another page shares this entry, and the latest
            // answer's events win.
            matchEvents.put(bean.getEvent(), JSON.parseArray(matches.getJSONObject(i).getString("events"), DetailResultsBean.class));
            list.add(bean);
        }
        mFootBallScoreList[kind].notifyDataSetChanged();
        // Leagues are taken only from the visible page's answer, and only after the query type
        // changed or when none are loaded yet. isChanged is then reset so that later refreshes
        // keep the user's choices.
        if (kind == mFootBallKindPos && (isChanged || TextUtils.isEmpty(selectorButton.getLeagues()))) {
            selectorButton.setLeagues(result.getString("leagues"));
            isChanged = false;
        }
    }

    /** 连不上服务器：页面上盖一层“重新加载”，点了重新查询并移走它；之后哪次查询成功也移走它. */
    private void showNoNetwork(int kind) {
        // Only one overlay is kept per page; repeated failures reuse the existing one.
        if (mFootBallScoreLayouts[kind].findViewWithTag("noNetwork") != null) {
            return;
        }
        ActionDialog actionDialog = new ActionDialog(context);
        View view = actionDialog.createView(context);
        view.setTag("noNetwork");
        mFootBallScoreLayouts[kind].addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The listener is given the overlay view so it can remove exactly that view.
        actionDialog.setRetryListener(new FootBallScoresRemoveViewListener(this, view));
    }

    @Override
    public void onClick(View v) {
        // Only the back button is given this listener here, so every click closes the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer first keeps a delayed refresh from reaching the handler after the
        // screen is gone.
        stopTimer();
        super.onDestroy();
    }

    /** 60 秒后交给 FootBallScoresHandler 刷新；正在计时时 start 不重复开始. */
    class RefreshCountdown {
        /**
         * True from start until setRunning(false); in the code shown, only stopTimer clears it.
         */
        private boolean running;

        void setRunning(boolean running) {
            this.running = running;
        }

        void start(long seconds, Context context) {
            // While running, further calls are ignored, so repeated answers never queue more than
            // one message; 60 seconds becomes 60000 ms.
            if (!running) {
                running = true;
                handler.sendEmptyMessageDelayed(0, seconds * 1000L);
            }
        }
    }

    class ScoreQueryTask extends AsyncTask<String, Void, ReturnBean> {
        private final int kind;

        ScoreQueryTask(int kind) {
            this.kind = kind;
        }

        @Override
        protected ReturnBean doInBackground(String... params) {
            // Runs off the main thread; the parameters are terminal code, source type, timer type
            // and the joined league filter, in that order.
            return JsonUtils.parseObject(httpCommonInterface.getFootBallScores(params[0], params[1], params[2], params[3]),
                    ReturnBean.class);
        }

        @Override
        protected void onPostExecute(ReturnBean returnBean) {
            showScores(kind, returnBean);
        }
    }

    /** 一场一行：联赛、开赛时间、状态，主队 比分 客队；显示事件时下面用 ScoreDetailAdapter 列出比赛事件. */
    class ScoreListAdapter extends BaseAdapter {
        private final List<JCCurrentScoreDataBean> list;
        /**
         * 0 shows scores only; 1 also lists each match's events under its row.
         */
        private final int type;

        ScoreListAdapter(List<JCCurrentScoreDataBean> list, int type) {
            this.list = list;
            this.type = type;
        }

        List<JCCurrentScoreDataBean> getList() {
            return list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.football_scores_list_item, parent, false);
            // The lines below fill league, time, state memo and teams. A state of "0" shows VS in
            // place of a score, and any other state shows home:guest, for example "2:1".
            JCCurrentScoreDataBean bean = list.get(position);
            ((TextView) row.findViewById(R.id.scoreLeague)).setText(bean.getLeagueName());
            ((TextView) row.findViewById(R.id.scoreTime)).setText(bean.getMatchTime());
            ((TextView) row.findViewById(R.id.scoreState)).setText(bean.getStateMemo());
            ((TextView) row.findViewById(R.id.scoreHome)).setText(bean.getHomeTeam());
            ((TextView) row.findViewById(R.id.scoreGuest)).setText(bean.getGuestTeam());
            ((TextView) row.findViewById(R.id.scoreText)).setText("0".equals(bean.getState())
                    ? "VS" : bean.getHomeScore() + ":" + bean.getGuestScore());
            LinearLayout events = (LinearLayout) row.findViewById(R.id.scoreEvents);
            // Cleared on every bind, because a recycled row still holds the previous match's event
            // views.
            events.removeAllViews();
            List<DetailResultsBean> beans = matchEvents.get(bean.getEvent());
            // Event views are built only in display type 1, and only when the last answer carried
            // events for this match.
            if (type == 1 && beans != null) {
                ScoreDetailAdapter detailAdapter = new ScoreDetailAdapter(context, beans);
                for (int i = 0; i < detailAdapter.getCount(); i++) {
                    events.addView(detailAdapter.getView(i, null, events));
                }
            }
            return row;
        }
    }
}
