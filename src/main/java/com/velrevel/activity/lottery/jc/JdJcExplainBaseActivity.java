/*
 * Base activity for the match-analysis screens. onCreate binds the header, team and page views by
 * resource name, reads the match and lot number from the intent, and starts the first analysis
 * load. Each data request is named by a tag, and loadData maps that tag to a server command and a
 * list key, then hands both to JdAnalysisDataService together with eventInfo. Page swipes and
 * pull-to-refresh choose the tag from pageIndex, subTabIndex and dataType, so subclasses must keep
 * those fields current. Results come back through the callback interfaces, whose methods this
 * class leaves to subclasses.
 */
package com.velrevel.activity.lottery.jc;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.briderel.component.SlidingView;
import com.velrevel.activity.ReBaseActivity;
import com.velrevel.componet.JdPullToRefreshView;
import com.velrevel.componet.JdSlidingView;
import com.velrevel.handler.JdQmcErrorHandler;
import com.velrevel.handler.JdResponseHandler;
import com.velrevel.service.JdAnalysisDataService;

import java.util.HashMap;
import java.util.Map;

import callback.AnalysisCallback;
import listener.AnalysisDataListener;
import listener.ListDataListener;
import util.ResourceHelper;

/**
 * 推荐模块分析页的基类：标题栏、两队信息、分页（分析、积分榜、赔率、内参）与下拉刷新，
 * 按请求标识向 JdAnalysisDataService 要数据（extras：event 比赛日+编号，lotNo）；
 * 子类实现回调，在 errorCode_SUCCESS 里按标识填充各页.
 */
public abstract class JdJcExplainBaseActivity extends ReBaseActivity implements AnalysisCallback, AnalysisDataListener, ListDataListener {

    /** 请求标识 -> {服务器命令, 结果里的列表} */
    private static final Map<String, String[]> REQUESTS = new HashMap<String, String[]>();

    static {
        // Two tags can share a command and differ only in the list read from the result; for
        // example, yaPanData and sxPanData both use getYaPanData. The analysis request has no list
        // key, so null is passed on.
        REQUESTS.put("jzAnalysisData", new String[] { "getAgainstData", null });
        REQUESTS.put("ouZhiData", new String[] { "getOuPeiData", "oddsKellys" });
        REQUESTS.put("yaPanData", new String[] { "getYaPanData", "handicapOdds" });
        REQUESTS.put("sxPanData", new String[] { "getYaPanData", "sizeHandicap" });
        REQUESTS.put("allScore", new String[] { "getMatchData", "allIntegral" });
        REQUESTS.put("homeScore", new String[] { "getMatchData", "homeIntegral" });
        REQUESTS.put("guestScore", new String[] { "getMatchData", "guestIntegral" });
    }

    /**
     * Indexed by subTabIndex, in the same order as Isfenfirst: 0 all, 1 home, 2 guest.
     */
    public static final String[] SCORE_TAGS = { "allScore", "homeScore", "guestScore" };

    public LayoutInflater layoutInflater;
    public View imageTopTexture;
    public View container_all_kind;
    public View topCenterLayout;
    public View topSelectBtn;
    public TextView topCenterTitle;
    public View backFinishBtn;
    public View noAnalysisDataView;
    public View mainLayout;
    public ImageView homeTeamIcon;
    public ImageView guestTeamIcon;
    public View noHomeTeamIcon;
    public View noGuestTeamIcon;
    public TextView gameTime;
    public TextView gameName;
    public TextView homeTeamName;
    public TextView guestTeamName;
    public TextView homeTeamRanking;
    public TextView guestTeamRanking;
    public JdPullToRefreshView mPullToRefreshView;
    public LinearLayout slidingViewLayout;
    public JdSlidingView mJdSlidingView;
    public ExpandableListView exListView;
    public TabHost tabHost;
    public TabHost oddsTabHost;
    public WebView mfWebView;
    public ProgressBar mProgressBar;
    public ProgressDialog mProgressDialog;
    public int[] listViewIds;

    public JdAnalysisDataService jdAnalysisDataService;
    public JdQmcErrorHandler jdQmcErrorHandler = new JdQmcErrorHandler();
    public JdResponseHandler mHandler;

    public String explainTag = "";
    public String eventInfo = "";
    public String lotNo = "";
    public String leagueId = "";
    public String seasonId = "";
    public String kind = "";
    public String groupName = "";
    public String id = "";
    public String flag = "";
    public String homeTeamId = "";
    public String guestTeamId = "";
    public String HomeTeamName = "";
    public String GuestTeamName = "";
    /**
     * Chooses the odds request in oddsTag; this default value leads to ouZhiData.
     */
    public String dataType = "standardDetail";
    /**
     * The current page of the sliding view; the page-change listener sets it and refreshPage reads
     * it.
     */
    public int pageIndex;
    public int subTabIndex;
    public int threeTabIndex;
    public Map<String, Integer> subTabIndexMap = new HashMap<String, Integer>();
    public Map<String, Integer> threeTabIndexMap = new HashMap<String, Integer>();
    /** 各页（0 分析、1 积分榜、2 赔率、3 内参）是否还未取过数据 */
    public boolean[] Isfirst = { true, true, true, true };
    /** 积分榜三个选项卡（总、主场、客场）是否还未取过数据 */
    public boolean[] Isfenfirst = { true, true, true };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are looked up by name at run time, so each name here must match a
        // resource name.
        ResourceHelper res = ResourceHelper.getInstance(this);
        setContentView(res.getLayoutId("recommend_jc_explain_layout"));
        layoutInflater = LayoutInflater.from(this);
        imageTopTexture = findViewById(res.getId("imageTopTexture"));
        container_all_kind = findViewById(res.getId("container_all_kind"));
        topCenterLayout = findViewById(res.getId("topCenterLayout"));
        topSelectBtn = findViewById(res.getId("topSelectBtn"));
        topCenterTitle = (TextView) findViewById(res.getId("topCenterTitle"));
        backFinishBtn = findViewById(res.getId("backFinishBtn"));
        noAnalysisDataView = findViewById(res.getId("noAnalysisDataView"));
        mainLayout = findViewById(res.getId("mainLayout"));
        homeTeamIcon = (ImageView) findViewById(res.getId("homeTeamIcon"));
        guestTeamIcon = (ImageView) findViewById(res.getId("guestTeamIcon"));
        noHomeTeamIcon = findViewById(res.getId("noHomeTeamIcon"));
        noGuestTeamIcon = findViewById(res.getId("noGuestTeamIcon"));
        gameTime = (TextView) findViewById(res.getId("gameTime"));
        gameName = (TextView) findViewById(res.getId("gameName"));
        homeTeamName = (TextView) findViewById(res.getId("homeTeamName"));
        guestTeamName = (TextView) findViewById(res.getId("guestTeamName"));
        homeTeamRanking = (TextView) findViewById(res.getId("homeTeamRanking"));
        guestTeamRanking = (TextView) findViewById(res.getId("guestTeamRanking"));
        mPullToRefreshView = (JdPullToRefreshView) findViewById(res.getId("mPullToRefreshView"));
        slidingViewLayout = (LinearLayout) findViewById(res.getId("slidingViewLayout"));
        mJdSlidingView = new JdSlidingView(this);
        listViewIds = new int[] { res.getId("listview1"), res.getId("listview2"), res.getId("listview3") };
        // Both extras come straight from the intent and stay null when absent; eventInfo is sent
        // with every request.
        eventInfo = getIntent().getStringExtra("event");
        lotNo = getIntent().getStringExtra("lotNo");
        mHandler = new JdResponseHandler(this);
        // The service must exist before the loadData call below, which uses it at once.
        jdAnalysisDataService = new JdAnalysisDataService(this, this, this);
        // The analysis page loads at once with a dialog; the other pages wait until they are first
        // shown.
        loadData("jzAnalysisData", true);
    }

    // 返回
    public void onClick(View v) {
        // Only the back button is handled here; any other view is ignored.
        if (v == backFinishBtn) {
            finish();
        }
    }

    // 分析页的列表
    protected void initAnalysisQueryView(View queryLayout) {
        exListView = (ExpandableListView) queryLayout.findViewById(ResourceHelper.getInstance(this).getId("exListView"));
    }

    // 翻到积分榜、赔率页时第一次取数据
    protected void setSlidingViewListener() {
        mJdSlidingView.setPageChangeListener(new SlidingView.SlidingViewPageChangeListener() {
            @Override
            public void SlidingViewPageChange(int position) {
                // pageIndex is stored before loading, so a later pull-to-refresh targets the page
                // now shown.
                pageIndex = position;
                // Loads only while the flag for that sub tab or page is still true. This class
                // only reads the flags, so whatever handles the result decides when loading stops
                // repeating. Pages 0 and 3 never load from here.
                if (position == 1 && Isfenfirst[subTabIndex]) {
                    loadData(SCORE_TAGS[subTabIndex], true);
                } else if (position == 2 && Isfirst[2]) {
                    loadData(oddsTag(), true);
                }
            }
        });
    }

    /** 当前赔率类型的请求标识 */
    public String oddsTag() {
        // "letgoalDetail" gives yaPanData and "sxpanDetail" gives sxPanData; anything else,
        // including the default "standardDetail", gives ouZhiData.
        return "letgoalDetail".equals(dataType) ? "yaPanData" : "sxpanDetail".equals(dataType) ? "sxPanData" : "ouZhiData";
    }

    /** 下拉刷新：重取当前页的数据 */
    public void refreshPage() {
        // No dialog is shown on refresh. Page 1 reloads the current score tab, page 2 reloads the
        // current odds type, and every other page reloads the analysis data.
        loadData(pageIndex == 1 ? SCORE_TAGS[subTabIndex] : pageIndex == 2 ? oddsTag() : "jzAnalysisData", false);
    }

    public void loadData(String tag, boolean showDialog) {
        if (showDialog) {
            // The dialog is kept in mProgressDialog, and nothing in this class dismisses it.
            mProgressDialog = ProgressDialog.show(this, "", "正在加载...");
        }
        // tag must be a key of REQUESTS; otherwise request is null and the next line throws.
        String[] request = REQUESTS.get(tag);
        // showDialog is also passed on to the service.
        jdAnalysisDataService.requestAnalysisData(request[0], request[1], eventInfo, tag, showDialog);
    }
}
