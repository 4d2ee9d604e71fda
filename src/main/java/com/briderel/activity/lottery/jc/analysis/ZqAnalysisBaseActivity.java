/*
 * Base screen for football match analysis, whose five tab layouts are fields that this class reads
 * but does not assign. onCreate registers this activity with the data and live services, reads the
 * intent, builds the collapsing header and refresh layout, and starts the first against-data
 * fetch. Results come back through the listener callbacks into mHandler, and the error callbacks
 * end the refresh or blank a tab. A refresh gesture runs analysisDataRequest for currentTab. A
 * countdown tick that matches countTimeRequestNo makes the inner handler reload the visible tab
 * through its layout. The tab layouts are used without null checks, so they must exist before tabs
 * change or ticks arrive.
 */
package com.briderel.activity.lottery.jc.analysis;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.SlidingView;
import com.briderel.component.analysis.AnalysisAgainstContentLayout;
import com.briderel.component.analysis.AnalysisMatchContentLayout;
import com.briderel.component.analysis.AnalysisOuPeiContentLayout;
import com.briderel.component.analysis.AnalysisProfitAndLossLayout;
import com.briderel.component.analysis.AnalysisYaPanContentLayout;
import com.briderel.component.analysis.PlayerInfoPopup;
import com.briderel.component.analysis.TeamHeaderAnimator;
import com.briderel.component.refreshlayout.RefreshBeginListener;
import com.briderel.component.refreshlayout.SmoothRefreshLayout;
import com.briderel.component.refreshlayout.extra.header.QmcRefreshHeader;
import com.briderel.controller.service.ZqAnalysisDataService;
import com.briderel.controller.service.CommonService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.analysis.AgainstDataBean;
import com.briderel.model.analysis.Player;
import com.briderel.util.CommonUtils;
import com.briderel.util.DensityUtil2;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;

import app.lottery.callback.CountdownListener;
import app.lottery.callback.ErrorListener;
import app.lottery.callback.ZqAnalysisListener;
import handler.ErrorCallback;
import handler.QmcErrorHandler;
import handler.ResponseHandler;
import indicator.RefreshIndicator;
import storage.ShellRW;

import java.util.List;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * 足球分析化，父类
 */
public class ZqAnalysisBaseActivity extends RoboActivity implements View.OnClickListener, ErrorCallback,
        ZqAnalysisListener, CountdownListener, ErrorListener {

    /**
     * Receives the results forwarded by onUpdateZqLiveData and onUpdateZqAnalysisData, always in
     * "single" mode.
     */
    protected ResponseHandler mHandler = new ResponseHandler(this);
    /**
     * Source of the countdown ticks. It is registered in addServiceListener, and its countdown is
     * removed by countTimeRequestNo in onDestroy.
     */
    protected CommonService jcAnalysisLiveService = new CommonService();
    protected Context mContext = this;
    //提示信息框
    protected ProgressDialog mProgressDialog;

    //数据处理类s
    @Inject
    protected PublicMethod publicMethod;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;

    @Inject
    protected ActivityStackManager qmcActivityManager;

    @Inject
    protected ShellRW sharedPreferences;

    protected SlidingView mSlidingView = new SlidingView(this);
    protected boolean isTimerStart = false;
    private boolean isRegister = false;
    protected String mfInfo = "";
    protected String linkUrl = "";
    private String videoUrl = "";
    /**
     * One flag per tab index, 0 to 4. The slide listener reads a tab's flag to decide whether to
     * fetch that tab, and passes the same value as the cache flag of that fetch.
     */
    protected boolean[/*Tab index*/] Isfirst = {true/*时势*/, true/*赛事*/, true/*欧赔*/, true/*亚盘*/, true/*盈亏*/};
    /**
     * Read only in the tab-0 branch of the slide listener, when tab 0's Isfirst flag is down.
     */
    protected boolean isLiveReqFirst = true;
    // 倒计时请求标识（用于去掉liveService中对应的请求处理）
    protected String countTimeRequestNo = "ScoreLiveListRequest";
    // 是从彩票主菜单跳来
    protected boolean isFromLottery;
    protected LayoutInflater layoutInflater;
    protected String homeTeamId = "";
    protected String guestTeamId = "";
    @InjectView(R.id.parentLayout)
    protected FrameLayout parentLayout;
    @InjectView(R.id.backFinishBtn)
    protected Button backFinishBtn;
    @InjectView(R.id.analysisContentLayout)
    protected LinearLayout analysisContentLayout;
    /**
     * 时势Tab
     */
    protected AnalysisAgainstContentLayout analysisAgainstContentLayout;
    /**
     * 赛事Tab
     */
    protected AnalysisMatchContentLayout analysisMatchContentLayout;
    /**
     * 欧赔Tab
     */
    protected AnalysisOuPeiContentLayout analysisOuPeiContentLayout;
    /**
     * 亚盘Tab
     */
    protected AnalysisYaPanContentLayout analysisYaPanContentLayout;
    /**
     * 盈亏Tab
     */
    protected AnalysisProfitAndLossLayout analysisProfitAndLossLayout;
    /**
     * 盈亏的ScrollView
     */
    protected NestedScrollView profitScrollView;
    @InjectView(R.id.topView)
    protected RelativeLayout topView;
    @InjectView(R.id.analysis_title)
    protected TextView analysisTitle;
    //动画TopView
    @InjectView(R.id.home_team_name)
    protected TextView homeTeam;
    @InjectView(R.id.guest_team_name)
    protected TextView guestTeam;
    @InjectView(R.id.home_team_ranking)
    protected TextView homeRanking;
    @InjectView(R.id.guest_team_ranking)
    protected TextView guestRanking;
    @InjectView(R.id.hometeam_icon)
    protected ImageView homeTeamIcon;
    @InjectView(R.id.guest_team_icon)
    protected ImageView guestTeamIcon;
    @InjectView(R.id.game_time)
    protected TextView gameTime;
    @InjectView(R.id.game_group)
    protected TextView gameGroup;
    @InjectView(R.id.tv_vs)
    protected TextView vsText;
    /**
     * While this is non-null, requestAgansitData(true, ...) skips the against fetch. This class
     * only reads it.
     */
    protected AgainstDataBean againstDataBean;
    /**
     * Holds the player popup that is open now. showPlayerInfo replaces it, and back() closes it
     * before it finishes the screen.
     */
    protected PlayerInfoPopup aroundViewPopWindow;
    protected String event = "";
    protected String lottId = "";
    //统计的参数
    protected String eventKey = "";

    /**
     * Screen width times 9/16 in integer math; for example, a width of 1080 gives 9720 / 16 = 607.
     */
    private int videoHeight;

    @Inject
    private ZqAnalysisDataService zqAnalysisDataService;

    /**
     * 滚动顶部TopView
     */
    private AppBarLayout appBarLayout;
    /**
     * 隐藏头部
     */
    View moveHeader;

    protected TeamHeaderAnimator moveHelper;
    protected SmoothRefreshLayout mRefreshLayout;

    /**
     * Gate for the app-bar offset listener: while this is false, every offset change sets the
     * refresh layout to mode 0.
     */
    protected boolean isCanRefresh = true;
    /**
     * Index of the visible tab. The slide listener sets values 0 to 4. analysisDataRequest also
     * handles 5, and the countdown handler ignores any value outside 0 to 4.
     */
    int currentTab = 0;

    /**
     * Created during field initialisation on the UI thread, so it handles messages on that
     * thread's looper. Each countdown tick reloads the visible tab through that tab's layout.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (currentTab) {
                case 0:
                    // Tab 0 reloads both the against data and the live data. The other tabs reload
                    // only their own data.
                    analysisAgainstContentLayout.getAgainstData();
                    analysisAgainstContentLayout.getLiveData();
                    break;
                case 1:
                    analysisMatchContentLayout.getData();
                    break;
                case 2:
                    analysisOuPeiContentLayout.getData();
                    break;
                case 3:
                    analysisYaPanContentLayout.getData();
                    break;
                case 4:
                    analysisProfitAndLossLayout.getData();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initTopLayout, which looks up app_bar, move_header and
        // refresh_layout in it.
        setContentView(R.layout.analysis_zq_base_layout);
        // An exception in any step below is only printed. The steps after the failing one are
        // skipped, and the screen stays partly set up.
        try {
            // Listeners are added before requestAgainstData starts the first fetch, so its results
            // have somewhere to go.
            addServiceListener();
            layoutInflater = LayoutInflater.from(this);
            // Must run before requestAgainstData, which uses lottId, event and isFromLottery.
            getIntentValue();
            initTopLayout();
            qmcActivityManager.addActivity(this);
            //时势数据
            requestAgainstData(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initTopLayout() {
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        moveHeader = findViewById(R.id.move_header);
        mRefreshLayout = (SmoothRefreshLayout) findViewById(R.id.refresh_layout);
        videoHeight = publicMethod.getScreenWidth() * 9 / 16;
        // Starts in mode 1. After that, the app-bar listener below resets the mode on every offset
        // change.
        mRefreshLayout.setMode(1);
        QmcRefreshHeader header = new QmcRefreshHeader(this); // default header view
        // Gives the refresh header 20 dp of padding above and below, converted to pixels for this
        // display.
        header.setPadding(0, DensityUtil2.dpToPx(this, 20.0F), 0, DensityUtil2.dpToPx(this, 20.0F));
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setEnableKeepRefreshView(true);
        // A refresh gesture reloads whichever tab is current through analysisDataRequest.
        mRefreshLayout.setOnRefreshListener(new RefreshBeginListener() {
            @Override
            public void onRefreshBegin(boolean automatic) {
                analysisDataRequest();
            }
        });

        // The header's resting Y is read once here. Each position change places the header at that
        // origin plus the refresh offset, so it follows the pulled content.
        final float originHeaderY = moveHeader.getY();
        mRefreshLayout.setOnUIPositionChangedListener(new SmoothRefreshLayout.OnPositionChangedListener() {
            @Override
            public void onChanged(byte status, RefreshIndicator indicator) {
                moveHeader.setY(originHeaderY + indicator.getOffsetY());
            }
        });

        // The header animator and the title fade use the same scroll_header_height distance.
        moveHelper = TeamHeaderAnimator.create(this, moveHeader, mContext.getResources().getDimensionPixelOffset(R.dimen.scroll_header_height));
        final int distance = mContext.getResources().getDimensionPixelOffset(R.dimen.scroll_header_height);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the header height scrolled away. For example, with a distance of 200
                // and an offset of -50, alpha is 0.25 and the title alpha becomes 0.75. The value
                // is not clamped in this code.
                float alpha = (float) Math.abs(verticalOffset) / distance;
                analysisTitle.setAlpha(1 - alpha);
                moveHelper.onScroll(verticalOffset);

                // AppBarLayout reports 0 when fully expanded and negative values as it collapses.
                // So mode 1 is kept only at full expansion, and only while isCanRefresh is true.
                if (verticalOffset >= 0 && isCanRefresh) {
                    mRefreshLayout.setMode(1);
                } else {
                    mRefreshLayout.setMode(0);
                }

            }
        });
    }

    /**
     * Tab 0 always fetches against data with the last flag set to true, and also fetches live
     * data. Tabs 1 to 4 fetch their own data with the cache flag true, and fetch against data only
     * while againstDataBean is null. Only case 5 calls refreshComplete here. The other tabs depend
     * on errorCode_SUCCESS or errorCode_ERROR to end the refresh, and any other currentTab value
     * does nothing.
     */
    final void analysisDataRequest() {
        switch (currentTab) {
            case 0:
                requestAgansitData(false, true);
                requestScoreLiveData();
                break;
            case 1:
                requestMatchData(true);
                requestAgansitData(true, true);
                break;
            case 2:
                requestOuPeiData(true);
                requestAgansitData(true, true);
                break;
            case 3:
                requestYaPanData(true);
                requestAgansitData(true, true);
                break;
            case 4:
                requestProfitData(true);
                requestAgansitData(true, true);
                break;
            case 5:
                requestAgansitData(true, true);
                mRefreshLayout.refreshComplete();
                break;
        }
    }

    /**
     * Opens the loading dialog, fetches against data, and always fetches live data as well. When
     * isFromLottery is true, the cache flag is forced to false whatever loadCache says.
     */
    protected void requestAgainstData(boolean loadCache) {
        mProgressDialog = CommonUtils.showLoadingDialog(mContext);
        if (isFromLottery) {
            zqAnalysisDataService.fetchData("againstDataRequest", lottId, event, false);
        } else {
            zqAnalysisDataService.fetchData("againstDataRequest", lottId, event, loadCache);
        }
        //liveData
        zqAnalysisDataService.fetchLiveData("liveDataRequest", lottId, event);
    }

    // 增加listener监听
    private void addServiceListener() {
        // The data service reports both results and errors to this activity, and the live service
        // reports countdown ticks.
        zqAnalysisDataService.addZqAnalysisListener(this);
        zqAnalysisDataService.addErrorListener(this);
        jcAnalysisLiveService.addListener(this);
    }

    // 获取并处理意图数据
    private void getIntentValue() {
        event = getIntent().getStringExtra("event");
        lottId = getIntent().getStringExtra("lottId");
        mfInfo = getIntent().getStringExtra("mfKey");
        // For example, lottId "A1" and event "77" give "A1,77". A missing extra becomes the text
        // "null" in the joined key.
        eventKey = lottId + "," + event;
        // isFromLottery defaults to true when the extra is absent.
        isFromLottery = getIntent().getBooleanExtra("isFromLottery", true);
    }

    //Tab选项卡滑动事件
    protected void addSlideViewListener() {
        // Each page change fetches that tab's data while its Isfirst flag is up. It then resets
        // the scroll of the other tabs and stores currentTab. Except on tab 0, it fetches against
        // data if none is held, and it logs a statistics event keyed by eventKey.
        mSlidingView.setPageChangeListener(new SlidingView.SlidingViewPageChangeListener() {

            @Override
            public void SlidingViewPageChange(int which) {
                switch (which) {
                    case 0:
                        // 判断当前页向左滑动 点上一个tab下一页是否需要加载信息
                        if (Isfirst[0] == true) {
                            // requestAgainstData opens the loading dialog itself.
                            requestAgainstData(Isfirst[0]);
                        } else if (isLiveReqFirst) {
                            // When tab 0's first-load flag is down, live data is fetched only
                            // while isLiveReqFirst is true.
                            requestScoreLiveData();
                        }
                        // currentTab changes only after the requests, so it must be set before the
                        // next refresh or countdown tick to reach this tab.
                        currentTab = 0;
                        analysisMatchContentLayout.getScroll();
                        analysisOuPeiContentLayout.getScroll();
                        analysisYaPanContentLayout.getScroll();
                        // The profit tab has no getScroll, so its scroll view is moved back to the
                        // top directly.
                        profitScrollView.scrollTo(0, 0);
                        StatisticsUtil.recordEventWithKey(mContext, "Jc_duizhen", eventKey);
                        break;
                    case 1:
                        if (Isfirst[1] == true) {
                            // Unlike requestAgainstData, requestMatchData opens no dialog, so the
                            // dialog is opened here first.
                            mProgressDialog = CommonUtils.showLoadingDialog(mContext);
                            requestMatchData(Isfirst[1]);
                        }
                        currentTab = 1;
                        analysisAgainstContentLayout.getScroll();
                        analysisOuPeiContentLayout.getScroll();
                        analysisYaPanContentLayout.getScroll();
                        profitScrollView.scrollTo(0, 0);
                        // Fetches against data only while againstDataBean is null, with true as
                        // the last flag.
                        requestAgansitData(true, true);
                        StatisticsUtil.recordEventWithKey(mContext, "Jc_saishi", eventKey);
                        break;
                    case 2:
                        if (Isfirst[2] == true) {
                            mProgressDialog = CommonUtils.showLoadingDialog(mContext);
                            requestOuPeiData(Isfirst[2]);
                        }
                        currentTab = 2;
                        analysisAgainstContentLayout.getScroll();
                        analysisMatchContentLayout.getScroll();
                        analysisYaPanContentLayout.getScroll();
                        profitScrollView.scrollTo(0, 0);
                        requestAgansitData(true, true);
                        StatisticsUtil.recordEventWithKey(mContext, "Jc_oupei", eventKey);
                        break;
                    case 3:
                        if (Isfirst[3] == true) {
                            mProgressDialog = CommonUtils.showLoadingDialog(mContext);
                            requestYaPanData(Isfirst[3]);
                        }
                        currentTab = 3;
                        analysisAgainstContentLayout.getScroll();
                        analysisMatchContentLayout.getScroll();
                        analysisOuPeiContentLayout.getScroll();
                        profitScrollView.scrollTo(0, 0);
                        requestAgansitData(true, true);
                        StatisticsUtil.recordEventWithKey(mContext, "Jc_yapan", eventKey);
                        break;
                    case 4:
                        if (Isfirst[4] == true) {
                            mProgressDialog = CommonUtils.showLoadingDialog(mContext);
                            requestProfitData(Isfirst[4]);
                        }
                        currentTab = 4;
                        analysisAgainstContentLayout.getScroll();
                        analysisMatchContentLayout.getScroll();
                        analysisOuPeiContentLayout.getScroll();
                        // Case 4 leaves profitScrollView where it is because that is the tab being
                        // shown.
                        analysisYaPanContentLayout.getScroll();
                        requestAgansitData(true, true);
                        StatisticsUtil.recordEventWithKey(mContext, "Jc_yingkui", eventKey);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backFinishBtn:
                back();
                break;
        }
    }

    /**
     * Back first closes an open player popup. The activity finishes only when no popup is showing.
     */
    protected void back() {
        if (aroundViewPopWindow != null && aroundViewPopWindow.isShowing()) {
            aroundViewPopWindow.dismiss();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                break;
        }

        return false;
    }


    /**
     * With isUsedCache true, the fetch happens only while againstDataBean is null. In both
     * branches, isUsedRefresh becomes fetchData's last flag.
     */
    protected void requestAgansitData(boolean isUsedCache, boolean isUsedRefresh) {
        if (isUsedCache) {
            if (this.againstDataBean == null) {
                zqAnalysisDataService.fetchData("againstDataRequest", lottId, event, isUsedRefresh);
            }
        } else {
            zqAnalysisDataService.fetchData("againstDataRequest", lottId, event, isUsedRefresh);
        }
    }

    protected void requestScoreLiveData() {
        // Uses the same liveDataRequest id that setNoDataView matches to blank the live view.
        zqAnalysisDataService.fetchLiveData("liveDataRequest", lottId, event);
    }

    protected void requestMatchData(boolean isCache) {
        zqAnalysisDataService.fetchMatchData("matchDataRequest", lottId, event, isCache);
    }

    protected void requestOuPeiData(boolean isCache) {
        zqAnalysisDataService.fetchOuPeiData("ouPeiDataRequest", lottId, event, isCache);
    }

    protected void requestYaPanData(boolean isCache) {
        zqAnalysisDataService.fetchYaPanData("yaPanDataRequest", lottId, event, isCache);
    }

    protected void requestProfitData(boolean isCache) {
        zqAnalysisDataService.fetchProfitData("profitLossRequest", lottId, event, isCache);
    }


    // 请求盘型回调
    @Override
    public void onUpdateOddsDetail(ReturnBean returnBean, String countTimeRequestNo, int type) {
    }

    // 基础解析信息回调
    @Override
    public void onUpdateZqBaseAnalysisData(BaseBean zqBaseAnalysis, ReturnBean returnBean,
                                           LinearLayout linearLayout, String countTimeRequestNo) {

    }

    @Override
    public void onUpdateBiFaRanking(ReturnBean returnBean, String countTimeRequestNo) {

    }


    @Override
    public void onUpdateZqLiveData(ReturnBean returnBean, String countTimeRequestNo) {
        // Live results go through the same response handler as the analysis results.
        mHandler.handle(returnBean, countTimeRequestNo, "single");
    }

    //直播数据
    @Override
    public void onUpdateDownCountTime(long remainingTime, String countTimeRequestNo) {
        // Ticks with an empty id or another request's id are ignored. A matching tick posts a
        // message so the reload runs on the handler's thread, and remainingTime is not read.
        if (!TextUtils.isEmpty(countTimeRequestNo)) {
            if (this.countTimeRequestNo.equals(countTimeRequestNo)) {
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    @Override
    public void onUpdateZqAnalysisData(ReturnBean returnBean, String requestNo) {
        mHandler.handle(returnBean, requestNo, "single");
    }

    @Override
    public void errorCode_SUCCESS(BaseBean bean, String requestNo) {
        // Any single-bean success ends the refresh animation, whichever request it came from.
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> list, String requestNo) {

    }

    @Override
    public void errorCallBack(String code, String msg, String requestNo, String apiReturnValue) {
        // Closes the loading dialog, then points the error handler at this activity as both
        // callback and context before passing on the error.
        qmcErrorHandler.dismissDialog(mProgressDialog);
        qmcErrorHandler.setErrorCallback(this);
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(code, msg, requestNo, apiReturnValue);
    }

    @Override
    public void errorCode_ERROR(String code, String msg, String requestNo, String apiReturnValue) {
        // Ends the refresh animation, then blanks whatever views setNoDataView matches.
        mRefreshLayout.refreshComplete();
        setNoDataView(apiReturnValue);
    }

    private void setNoDataView(String requestNo) {
        // Matches the request ids used by the fetch methods above. profitLossRequest and any
        // unknown id change nothing.
        if ("againstDataRequest".equals(requestNo)) {//请求时势数据
            analysisAgainstContentLayout.setHeaderData(null);
            analysisAgainstContentLayout.setAgainstData(null);
        } else if ("liveDataRequest".equals(requestNo)) {
            analysisAgainstContentLayout.setLiveData(null);
        } else if ("matchDataRequest".equals(requestNo)) {
            analysisMatchContentLayout.setHeaderData(null);
            analysisMatchContentLayout.setData(null);
        } else if ("ouPeiDataRequest".equals(requestNo)) {
            analysisOuPeiContentLayout.setHeaderData(null);
            analysisOuPeiContentLayout.setData(null);
        } else if ("yaPanDataRequest".equals(requestNo)) {
            analysisYaPanContentLayout.setHeaderData(null);
            analysisYaPanContentLayout.setData(null);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the stored recordFilter entry, stops this screen's countdown, and detaches from
        // both services before the data service is released.
        sharedPreferences.remove("recordFilter");
        jcAnalysisLiveService.removeCountdown(countTimeRequestNo);
        jcAnalysisLiveService.removeListener(this);
        zqAnalysisDataService.removeListener(this);
        zqAnalysisDataService.release();
        qmcActivityManager.removeActivity(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Any open popup is dismissed before a new one is created, so at most one player popup is
     * tracked at a time.
     */
    public void showPlayerInfo(View iv, boolean isHome, Player player) {
        if (aroundViewPopWindow != null) {
            aroundViewPopWindow.dismiss();
        }

        aroundViewPopWindow = new PlayerInfoPopup(this.mContext);
        aroundViewPopWindow.showPlayer(player);
        aroundViewPopWindow.show(iv, isHome);

    }

}
