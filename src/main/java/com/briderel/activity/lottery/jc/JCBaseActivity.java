/*
 * Drives a tabbed football betting screen: three match tabs (0 to 2) and a joint-purchase list tab
 * (3) are pages of one SlidingView, with a shared top bar and bottom bet bar. Service callbacks
 * for match data, join lists, analysis and errors are packed into Messages and handled by
 * MessageHandler on the thread that built the activity; each handled message also closes the
 * shared loading dialog. Match groups are cached per tab in one of two maps, chosen by isDanGuan,
 * and subclasses render them through loadTabData, usually with filterMatches and updateEmptyState.
 * The current selection lives in matchAdapters[playIndex]; submitBet checks its size and opens
 * JCOrdersActivity with the selection and play settings. initViews reads titles, lotNo,
 * parentLayout and rootLayout, so those must be set before it runs.
 */
package com.briderel.activity.lottery.jc;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.lottery.jc.replay.GameBetCopy;
import com.briderel.adapter.HeMaiInfoAdapter;
import com.briderel.application.ActivityStackManager;
import com.briderel.application.SessionState;
import com.briderel.component.ActionDialog;
import com.briderel.component.BetBottomLayout;
import com.briderel.component.CommonDefaultPageLayout;
import com.briderel.component.CommonImgAndTextPopWindow;
import com.briderel.component.CommonImgPopWindow;
import com.briderel.component.CommonJCLotteryTopLayout;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.PinnedHeaderExpandableListView;
import com.briderel.component.SlidingView;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.component.refeshlistview.PullToRefreshView;
import com.briderel.constants.AppConstants;
import com.briderel.constants.GoldLotteryManager;
import com.briderel.constants.LotteryManager;
import com.briderel.controller.service.AgainstDataService;
import com.briderel.controller.service.JcUserConfigureService;
import com.briderel.controller.service.JoinService;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.ZqAnalysisDataService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.HeMaiInfoBean;
import com.briderel.model.JCAddViewMiss;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.model.JoinDetatilBean;
import com.briderel.model.LotteryHallInfo;
import com.briderel.model.LqTeamsInfo;
import com.briderel.model.ReturnBean;
import com.briderel.model.analysis.AgainstDataBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.LogUtil;
import com.briderel.util.JsonUtils;
import com.briderel.util.NetworkUtil;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtil2;
import com.briderel.util.UserSessionStore;
import com.briderel.util.lottery.BetChecker;

import app.lottery.callback.AgainstDataListener;
import app.lottery.callback.ErrorListener;
import app.lottery.callback.FavoriteListener;
import app.lottery.callback.JoinDetailListener;
import app.lottery.callback.MarketListener;
import app.lottery.callback.ZqAnalysisListener;

import handler.ErrorCallback;
import handler.ResponseHandler;
import jclist.JcAgainstListAdapter;
import toast.ToastUtils;
import http.HttpCommonInterface;
import storage.ShellRW;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base that keeps the tab, paging, selection and cache state shared by the service
 * listeners it implements; concrete screens supply the per-play rendering, play switching and
 * league filter screen.
 */
public abstract class JCBaseActivity extends QmcBaseActivity implements ErrorCallback,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener, PullRefreshLoadListView.PullRefreshLoadListener,
        MarketListener, ZqAnalysisListener, ErrorListener, AgainstDataListener, FavoriteListener,
        JoinDetailListener {

    /**
     * Hosts the pages listed in initActivity, in the order they are added: three match pages, then
     * the joint-purchase page at index 3.
     */
    protected SlidingView slidingView = new SlidingView(this);
    protected List<View> initActivity = new ArrayList<View>();

    /**
     * Tab titles, one per page; the array length also sets the cursor width in
     * initSlidingViewConfig.
     */
    protected String[] loadMarketingInfo = {"热门", "全部", "高中奖", "合买"};
    protected LayoutInflater inflater = null;
    protected Context context = JCBaseActivity.this;

    /**
     * Bundle key for the response code in match-data messages; errorCallBack writes the same
     * literal text, so handler case 4 can read it under this key as well.
     */
    protected final String errorCodeKey = "error_code";
    /**
     * League string from the latest match-data response, indexed by the tab that made the request
     * (0 to 2).
     */
    protected String[] notifyAdapterChanged = new String[3];
    /**
     * One list adapter per play index, read through matchAdapters[playIndex]; slots stay null
     * until a subclass fills them, and most readers check for null first.
     */
    protected JcAgainstListAdapter[] matchAdapters = new JcAgainstListAdapter[11];

    /**
     * Cache for single-match mode, keyed by tab 0 to 2; each value is a list of date groups, each
     * group a list of matches.
     */
    protected Map<Integer, List<List<JCAgainstDataBean>>> danGuanMatches = new HashMap<Integer, List<List<JCAgainstDataBean>>>();
    /**
     * Cache for normal mode with the same shape and keys as danGuanMatches; saveMatchList picks
     * one of the two from isDanGuan.
     */
    protected Map<Integer, List<List<JCAgainstDataBean>>> passMatches = new HashMap<Integer, List<List<JCAgainstDataBean>>>();

    protected boolean isDanGuan = false;//是否是单关模式

    /**
     * Second argument to requestAgainstData when isDanGuan is true.
     */
    protected final String getBetCodeType = "01";
    /**
     * Second argument to requestAgainstData when isDanGuan is false.
     */
    protected final String hasOpenPopup = "02";

    /**
     * Request tag passed with every join-list request; errorCallBack maps an error carrying this
     * tag to msgHeMaiError.
     */
    protected final String initBottomLayout = "1001";
    /**
     * Request code for analysis data: errorCallBack maps it to msgAnalysisError, and
     * onUpdateZqBaseAnalysisData handles only responses with this code.
     */
    public final String requestAgainstData = "1002";

    @Inject
    protected JcUserConfigureService jcUserConfigureService;
    @Inject
    private HttpCommonInterface httpCommonInterfance;
    @Inject
    protected CommonImgAndTextPopWindow commonImgAndTextPopWindow;
    @Inject
    protected CommonImgPopWindow commonImgPopWindow;
    @Inject
    protected CommonPopWindow commonPopWindow;
    @Inject
    private MarketingService marketingService;
    @Inject
    public AgainstDataService mAgainstDataService;
    @Inject
    protected GameBetCopy gameBetCopy;
    /**
     * Created during field initialisation, so the Handler binds to the Looper of the thread
     * constructing the activity, and all message handling runs there.
     */
    protected MessageHandler handler = new MessageHandler();
    @Inject
    protected UserSessionStore userUtils;
    /**
     * Holds whichever loading dialog the latest request opened; each new request replaces the
     * reference and the handler dismisses it in its finally block.
     */
    protected ProgressDialog initSlidingView = null;
    //合买专用
    @Inject
    protected JoinService joinService;
    /**
     * Lot number sent with join-list requests; showHeMaiTab copies lotNo into it on first load,
     * and isSingleMatchBettable checks it against "3014".
     */
    protected String heMaiLotNo;
    @Inject
    protected HeMaiInfoAdapter mAdapter;
    /**
     * Rows of the most recent join-list page; the adapter keeps the accumulated pages separately.
     */
    protected List<HeMaiInfoBean> heMaiList = new ArrayList<HeMaiInfoBean>();
    // 消息类型
    protected final int msgAgainstData = 1;
    protected final int msgAgainstError = 4;
    protected final int msgHeMaiList = 2;
    protected final int msgHeMaiError = 3;
    protected final int msgAnalysisError = 5;
    protected final int msgServerError = 6;
    /**
     * Ensures showHeMaiTab requests the first join-list page once; later loads come from refresh,
     * load-more or onActivityResult.
     */
    protected boolean heMaiFirstLoad = true;
    /**
     * Set by onLoadMore so the handler keeps the previous rows, and reset once a page arrives or
     * the last page is reached.
     */
    protected boolean isLoadMore = false; // 是否请求更多
    protected int betAddAwardState = 0;
    protected String betAddAwardUrl = "";
    /**
     * Per-tab flag that is true until a match-data message for that tab has been handled;
     * switchTab then reuses the cache instead of requesting again.
     */
    protected boolean[] needLoad = new boolean[]{true, true, true, true};
    /**
     * Lot number per play index, read by putOrderExtras; stays null until a subclass assigns it.
     */
    protected String[] lotNos = null;//各玩法对应的彩种编号
    /**
     * Tab shown now: 0 to 2 are match tabs, 3 is the joint-purchase tab; initTabFromIntent sets it
     * to 1 unless the extras give a tabIndex.
     */
    protected int currentTab = 0;
    /**
     * Index into matchAdapters and lotNos for the play being shown; filterMatches gives 0, 4, 8
     * and 9 special rules.
     */
    protected int playIndex = 8;
    protected PullToRefreshView[] pullRefreshViews = new PullToRefreshView[3];
    protected PinnedHeaderExpandableListView[] expandableListViews = new PinnedHeaderExpandableListView[3];
    protected CommonDefaultPageLayout[] noBetDataLayouts = new CommonDefaultPageLayout[3];
    protected CommonDefaultPageLayout[] allNoBetDataLayouts = new CommonDefaultPageLayout[3];
    /**
     * Fourth argument of requestAgainstData, chosen by currentTab; tabs 1 and 3 send an empty
     * string.
     */
    protected String[] tabParams = {"1", "", "2", ""};
    protected String lotNo;
    protected CommonDefaultPageLayout noHeMaiLayout;
    protected RelativeLayout heMaiMainLayout;
    public RelativeLayout rootLayout;
    protected View guideView;
    protected boolean exitChecked = true;
    /**
     * Sent as the date argument of every match-data request; empty unless something else assigns
     * it.
     */
    protected String matchDate = "";
    /**
     * Sort column and direction sent with each join-list request.
     */
    protected String sortField = "progress";
    protected String sortOrder = "DESC";
    @Inject
    private ZqAnalysisDataService zqAnalysisDataService;
    protected LinearLayout parentLayout;
    protected String[] titles = null;
    protected String couponMessage = "";
    protected ResponseHandler analysisCallback = new ResponseHandler(this);

    /**
     * Filter position returned from the league filter screen; reset to 0 whenever fresh match data
     * arrives.
     */
    protected int selectedEventIndex = 0;

    protected PullRefreshLoadListView joinListView;

    /**
     * Statistics event names for tabs 0 to 2; switchTab reads this array only for those tabs.
     */
    private String[] eventStatNames = {"Hot", "All", "High_SA"};
    /**
     * Statistics names for tabs 0 to 3, used when the screen is not in gold-lottery mode;
     * statNamesJbpJczq below is used in gold-lottery mode.
     */
    private String[] statNamesJczq = {"jczq_rm", "jczq_qb", "jczq_gzj", "jczq_hm"};
    private String[] statNamesJbpJczq = {"jbpjczq_rm", "jbpjczq_qb", "jbpjczq_gzj", "jbpjczq_hm"};

    /**
     * Bundle key for the league string in match-data messages.
     */
    public static String leaguesKey = "leagues";
    /**
     * Static, so it is shared across instances of every subclass; it is cleared when match data
     * arrives and in onDestroy, and filterMatches reads it when applyLeagueFilter is set.
     */
    public static List<String> selectedLeagues = new ArrayList<String>();
    @Inject
    protected PublicMethod publicMethod;
    @Inject
    protected JCAddViewMiss mJCAddViewMiss;

    protected CommonJCLotteryTopLayout clearSelectedMatches;
    protected BetBottomLayout betBottomLayout;

    /**
     * Page of the join list to request next and the page total reported by the last response;
     * onLoadMore compares the two.
     */
    protected int pageNum = 1;
    protected int totalPage = 0;

    /**
     * Parameter string that initTabFromIntent searches for a tabIndex value; an empty or blank
     * string leaves the default tab.
     */
    protected String extraParams = "";

    protected boolean isLotteryMoneyBuy = false;

    @Inject
    protected LotteryManager lotteryManager;

    /**
     * Shared with SessionState in onCreate and again in putOrderExtras, so later screens read this
     * same object.
     */
    public BetAndGiftPojo betAndGiftPojo = new BetAndGiftPojo();

    @Inject
    private SessionState numberBasket;

    @Inject
    private ActivityStackManager qmcActivityManager;

    protected boolean showRedirect = false;
    @Inject
    private GoldLotteryManager goldLotteryManager;

    /**
     * Read from the "goldLottery" intent extra; it chooses the marketing type, the statistics
     * names and whether the gold icon shows.
     */
    protected boolean isGoldLottery = false;

    @Inject
    private ShellRW shellRW;

    protected boolean stateFlag = false;
    protected boolean isFromJd = false;
    protected boolean optionFlag = false;
    protected boolean modeFlag = false;

    private ImageView goldLotteryImage;
    /**
     * Key passed with each user configuration request made after match data loads.
     */
    protected String userConfigKey = "jcUserConfigureServiceCode";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabLists();
        this.numberBasket.setBetAndGift(betAndGiftPojo);
        this.publicMethod.fillBetAndGift(betAndGiftPojo, getIntent());
        couponMessage = publicMethod.getCouponMessage(getIntent());
        isGoldLottery = this.getIntent().getBooleanExtra("goldLottery", false);
        betAndGiftPojo.setGoldLottery(isGoldLottery);

        isLotteryMoneyBuy = publicMethod.isLotteryMoneyBuy(getIntent());
        qmcActivityManager.addActivity(this);

        initLotteryState();
    }

    /**
     * Sets the bet-add-award state and URL for the top bar: money-buy mode clears them, otherwise
     * the values come from the hall info stored under "jzdg" in single-match mode or "jczq" in
     * normal mode. A missing manager, map or entry leaves the earlier values, 0 and "" by default.
     */
    protected void initLotteryState() {
        try {
            if (isLotteryMoneyBuy) {
                betAddAwardState = 0;
                betAddAwardUrl = "";
            } else {
                if (null != lotteryManager && null != lotteryManager.hallInfoMap) {
                    LotteryHallInfo lotteryHallInfo = null;
                    if (isDanGuan) {
                        lotteryHallInfo = lotteryManager.hallInfoMap.get("jzdg");
                    } else {
                        lotteryHallInfo = lotteryManager.hallInfoMap.get("jczq");
                    }

                    if (lotteryHallInfo != null) {
                        betAddAwardState = lotteryHallInfo.getBetAddAwardState();
                        betAddAwardUrl = lotteryHallInfo.getBetAddAwardUrl();
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 为每个tab初始化对阵数据列表
     */
    private void initTabLists() {
        // Pre-fills both caches for tabs 0 to 2 with empty lists, so saveMatchList and
        // ensureDataLoaded can call get without a null result for those tabs.
        for (int i = 0; i < 3; i++) {
            List<List<JCAgainstDataBean>> list1 = new ArrayList<List<JCAgainstDataBean>>();
            List<List<JCAgainstDataBean>> list2 = new ArrayList<List<JCAgainstDataBean>>();
            passMatches.put(i, list1);
            danGuanMatches.put(i, list2);
        }
    }

    /**
     * Shows the first guide once: the stored flag is written before the view is added, so it is
     * set even if adding the view then fails. rootLayout must already be assigned.
     */
    private void addGuideIfNeeded() {
        boolean hasShownGuide = shellRW.getBoolean("addInfo", "jcLotteryGuid", false);
        if (!hasShownGuide) {
            shellRW.putBoolean("addInfo", "jcLotteryGuid", true);
            rootLayout.addView(buildGuideView());
        }
    }

    /**
     * Keeps the inflated view in guideView so removeGuideView can later detach it; the three
     * listeners receive this activity.
     */
    private View buildGuideView() {
        guideView = LayoutInflater.from(this).inflate(R.layout.jc_guid_layout, null);
        ImageView cancelButton = (ImageView) guideView.findViewById(R.id.cancelGuide);
        ImageView nextButton = (ImageView) guideView.findViewById(R.id.nextLayout);
        cancelButton.setOnClickListener(new GuideCancelListener(this));
        nextButton.setOnClickListener(new GuideNextListener(this));
        guideView.setOnClickListener(new GuideBackgroundListener(this));
        return guideView;
    }

    /**
     * Overwrites guideView with the second guide page, so removeGuideView afterwards detaches only
     * this page; an earlier page still attached is no longer referenced.
     */
    View buildNextGuideView() {
        guideView = LayoutInflater.from(this).inflate(R.layout.jc_guid_next_layout, null);
        ImageView cancelButton = (ImageView) guideView.findViewById(R.id.cancelGuide);
        ImageView nextButton = (ImageView) guideView.findViewById(R.id.nextLayout);
        cancelButton.setOnClickListener(new NextGuideCancelListener(this));
        nextButton.setOnClickListener(new NextGuideNextListener(this));
        guideView.setOnClickListener(new QuestionAnswerWatcher(this));
        return guideView;
    }

    /**
     * Order is required: the inflater must exist before initAllViews inflates pages, and the
     * listeners are registered before initTabFromIntent, which may already request data. A single
     * catch wraps everything, so one failure skips every later step, such as the guide, marketing
     * or the gold icon.
     */
    protected void initViews() {
        try {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            initAllViews();
            this.mAgainstDataService.addAgainstDataListener((AgainstDataListener) this);
            this.mAgainstDataService.addCallback(this);
            this.joinService.addJoinListener((JoinDetailListener) this);
            this.joinService.addCallback(this);
            this.jcUserConfigureService.addFavoriteListener((FavoriteListener) this);

            //根据拓展串初始化tab值
            initTabFromIntent();

            addGuideIfNeeded();

            initMarketing();
            initAnalysisService();
            updateTeamNumText(0);

            updateGoldLotteryIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * goldLotteryImage is assigned in initBottomView, so this must run after initAllViews.
     */
    protected void updateGoldLotteryIcon() {
        if (isGoldLottery) {
            goldLotteryImage.setVisibility(View.VISIBLE);
        } else {
            goldLotteryImage.setVisibility(View.GONE);
        }
    }

    /**
     * Registers this activity for analysis results and errors; onDestroy removes the callback and
     * releases the service.
     */
    protected void initAnalysisService() {
        this.zqAnalysisDataService.addAnalysisListener((ZqAnalysisListener) this);
        this.zqAnalysisDataService.addCallback(this);
    }

    /**
     * Chooses the first tab from extraParams and loads it only for tabs 0 and 3. A tabIndex that
     * is not a number throws inside Integer.valueOf before assignment, leaving the default 1; for
     * example "tabIndex=3" selects the joint-purchase tab and requests its first page.
     */
    private void initTabFromIntent() {
        currentTab = 1;
        if (null != extraParams && !"".equals(extraParams.trim())) {
            String tabIndexString = this.publicMethod.getParamValue(extraParams, "tabIndex");

            try {
                if (!TextUtils.isEmpty(tabIndexString)) {
                    currentTab = Integer.valueOf(tabIndexString);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        this.slidingView.setCurrentItem(currentTab);

        if (currentTab == 3) {
            showHeMaiTab();
        } else if (currentTab == 0) {
            loadAgainstData();
        }
    }

    /**
     * Registers for marketing results, then asks for them with the type from getMarketingType.
     */
    protected void initMarketing() {
        this.marketingService.addMarketListener((MarketListener) this);
        this.marketingService.requestMarketingInfo("jczq", getMarketingType());
    }

    /**
     * Gold-lottery mode is checked first, so it wins when both flags are set; money-buy mode comes
     * next, and otherwise the third value is returned.
     */
    private String getMarketingType() {
        if (isGoldLottery) {
            return "10000000";
        } else if (isLotteryMoneyBuy) {
            return "100000";
        } else {
            return "10000";
        }
    }

    /**
     * Configures the shared top bar; titles must be set and initLotteryState must have run,
     * because the bar receives titles[0] and the bet-add-award values.
     */
    protected void initTopLayout() {
        clearSelectedMatches = (CommonJCLotteryTopLayout) findViewById(R.id.commonLotteryTopLayout);
        clearSelectedMatches.setBetAddAwardState(betAddAwardState);
        clearSelectedMatches.setBetAddAwardUrl(betAddAwardUrl);
        clearSelectedMatches.setLotNo(lotNo);
        clearSelectedMatches.setDanGuan(isDanGuan);
        clearSelectedMatches.setTitle(titles[0]);
        clearSelectedMatches.setLotteryManager(lotteryManager);
        clearSelectedMatches.setGoldLotteryManager(goldLotteryManager);
        clearSelectedMatches.setGoldLottery(isGoldLottery, playIndex);
        clearSelectedMatches.setLotteryMoneyBuy(isLotteryMoneyBuy);
        clearSelectedMatches.setSlidingView(slidingView);
        clearSelectedMatches.setParentLayout(parentLayout);
        clearSelectedMatches.addCommonTopViewClickListener(new HotlineSwitchListener(this));
    }

    /**
     * Back press runs in three steps: with matches selected it asks for confirmation; otherwise an
     * open popup is closed and a stored state flag is written; only when nothing is open are the
     * shared selection lists cleared and the activity finished, going to the main screen first
     * when showRedirect and exitOnHome are both true.
     */
    private void exitWithConfirm(boolean exitOnHome) {
        try {
            this.exitChecked = false;
            if (hasSelectedMatches()) {
                // 已经有选择的场次
                showConfirmPopup(getResources().getString(R.string.toast_touzhu_title),
                        getResources().getString(R.string.buy_jc_alert_exit));
            } else {
                if (isPopupShowing()) {
                    // 返回键优先关闭弹层
                    this.commonPopWindow.dismiss();
                    this.commonImgPopWindow.dismiss();
                    this.commonImgAndTextPopWindow.dismiss();
                    shellRW.putString("popInfoState", "jczqMsgState", "1");
                } else {
                    // 进行一些清理
                    if (mJCAddViewMiss.getBetList() != null) {
                        mJCAddViewMiss.getBetList().clear();
                    }
                    if (mJCAddViewMiss.getList() != null) {
                        mJCAddViewMiss.getList().clear();
                    }
                    if (showRedirect && exitOnHome) {
                        PublicMethod.backToMain(this);
                    }
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when any of the three injected popups is on screen; exit handling and focus popups both
     * rely on it.
     */
    private boolean isPopupShowing() {
        return this.commonPopWindow.isShowing() ||
                this.commonImgPopWindow.isShowing() ||
                this.commonImgAndTextPopWindow.isShowing();
    }

    /**
     * The bottom bar's click listener receives this activity; goldLotteryImage is also found here,
     * which updateGoldLotteryIcon needs.
     */
    private void initBottomView() {
        goldLotteryImage = (ImageView) findViewById(R.id.goldLotteryImage);
        betBottomLayout = (BetBottomLayout) findViewById(R.id.bottomLayout);
        betBottomLayout.setHideBottomTishiLayout();
        betBottomLayout.setAmountShowState(8);
        betBottomLayout.setTiShiLayoutBg(lotNo);
        betBottomLayout.setLotNo(lotNo);
        betBottomLayout.addBetBottomLayoutClickListener(new RealNameWatcher(this));
    }

    /**
     * Renders the cached matches of the current tab for the given play index; the flag tells
     * whether the selection should be reset.
     */
    protected abstract void loadTabData(int playIndices, boolean clearSelection);

    /** 标题栏选了另一种玩法 */
    protected abstract void switchPlay(int playIndex);

    /** 标题栏的赛事筛选 */
    protected abstract void showLeagueFilter();

    /** 移去当前的引导层 */
    final void removeGuideView() {
        // Detaches the guide only while it still has a parent, so repeated calls do nothing.
        if (guideView != null && guideView.getParent() != null) {
            rootLayout.removeView(guideView);
        }
    }

    /**
     * Without a network it shows a retry view instead of requesting. The tab index is sent as a
     * string, and callbacks echo it back: onAgainstDataList parses it into arg1, and errorCallBack
     * matches "0" to "2".
     */
    final void loadAgainstData() {
        try {
            if (!NetworkUtil.isNetworkAvailable(context)) {
                showNoNetwork();
            } else {
                initSlidingView = CommonUtils.showLoadingDialog(this);
                if (isDanGuan) {
                    mAgainstDataService.requestAgainstData(matchDate, getBetCodeType, currentTab + "", tabParams[currentTab]);
                } else {
                    mAgainstDataService.requestAgainstData(matchDate, hasOpenPopup, currentTab + "", tabParams[currentTab]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages must be built before initSlidingViewConfig, because it reads initActivity; the three
     * match pages come first, so the joint-purchase page takes index 3, matching currentTab 3.
     */
    private void initAllViews() {
        initTabPages();
        initHeMaiLayout();
        initSlidingViewConfig();
        initTopLayout();
        initBottomView();
    }

    /**
     * The cursor is one tab wide: with four titles and a 1080 pixel screen, integer division gives
     * 270 pixels. Swiping between pages is disabled, so tabs change through the tab bar.
     */
    private void initSlidingViewConfig() {
        this.slidingView.initTabs(loadMarketingInfo, initActivity, parentLayout, 15,
                getResources().getColor(R.color.slidingView_title_color));
        setSlidingViewListener();
        this.slidingView.setCursorOffset(0.0f);
        this.slidingView.initCursor(publicMethod.getScreenWidth() / loadMarketingInfo.length, 0, R.drawable.comm_corsor);
        this.slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
        this.slidingView.setScrollable(false);
    }

    /**
     * For each of the three match tabs it inflates a pull-to-refresh page and its two empty-state
     * layouts; a 50 dp blank footer adds space at the end of each list, and each page is added to
     * initActivity in tab order.
     */
    private void initTabPages() {
        for (int i = 0; i < 3; i++) {
            pullRefreshViews[i] = (PullToRefreshView) inflater.inflate(R.layout.buy_jczq_bet_layout, null);
            expandableListViews[i] = (PinnedHeaderExpandableListView) pullRefreshViews[i].findViewById(R.id.buy_ruyi_guess_group_list);
            noBetDataLayouts[i] = (CommonDefaultPageLayout) pullRefreshViews[i].findViewById(R.id.noBetDataLayout);
            noBetDataLayouts[i].setNoBetDataLayoutShow(
                    R.drawable.football_defult,
                    context.getResources().getString(R.string.new_bet_no_data_show_this));
            allNoBetDataLayouts[i] = (CommonDefaultPageLayout) pullRefreshViews[i].findViewById(R.id.allNoBetDataLayout);
            allNoBetDataLayouts[i].setNoBetDataLayoutShow(
                    R.drawable.football_defult,
                    context.getResources().getString(R.string.all_bet_no_data_show_this));


            pullRefreshViews[i].setOnHeaderRefreshListener(new LogoutConfirmListener(this));
            TextView textView = new TextView(context);
            textView.setHeight(publicMethod.dipToPx(50.0f));
            expandableListViews[i].addFooterView(textView);
            pullRefreshViews[i].onHeaderRefreshComplete();
            initActivity.add(pullRefreshViews[i]);
        }
    }

    /**
     * Rebuilds the current tab's page with the header, list and both empty-state layouts, then
     * lays a full-size retry view on top and hides the list; the retry listener gets that view so
     * it can remove it.
     */
    private void showNoNetwork() {
        try {
            ActionDialog actionDialog = new ActionDialog(context);
            View view = actionDialog.createView(context);
            pullRefreshViews[currentTab].removeAllViews();
            pullRefreshViews[currentTab].addHeaderView();
            pullRefreshViews[currentTab].addView(expandableListViews[currentTab]);
            pullRefreshViews[currentTab].addView(noBetDataLayouts[currentTab]);
            pullRefreshViews[currentTab].addView(allNoBetDataLayouts[currentTab]);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            pullRefreshViews[currentTab].addView(view, layoutParams);
            expandableListViews[currentTab].setVisibility(View.GONE);
            actionDialog.setOnRetryListener(new NoNetworkDismissListener(this, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the pull-to-refresh state of the current tab, not of the tab whose response arrived,
     * and stamps the current local time.
     */
    private void stopRefreshing() {
        pullRefreshViews[currentTab].onHeaderRefreshComplete();
        pullRefreshViews[currentTab].setLastUpdated(new Date().toLocaleString());
    }


    /**
     * The adapter is emptied before it is attached, so no rows remain from an earlier screen; this
     * page is added after the three match pages, which puts it at index 3.
     */
    private void initHeMaiLayout() {
        //进行一些合买数据初始化
        View view = inflater.inflate(R.layout.buy_jczq_hemai_layout, null);
        joinListView = (PullRefreshLoadListView) view.findViewById(R.id.joinListView);
        noHeMaiLayout = (CommonDefaultPageLayout) view.findViewById(R.id.noHeMaiDataLayout);
        noHeMaiLayout.setNoBetDataLayoutShow(
                R.drawable.currency_defult,
                context.getResources().getString(R.string.no_data_show_hemai));
        heMaiMainLayout = (RelativeLayout) view.findViewById(R.id.heMaiMainlayout);
        joinListView.setXListViewListener(this);
        joinListView.setPullLoadEnable(true);
        clearAdapter();
        joinListView.setAdapter(mAdapter);
        initActivity.add(view);
        bindListItemClick();
    }

    /**
     * Same retry pattern as showNoNetwork, for the joint-purchase page: both the list and its
     * empty layout are hidden behind the retry view.
     */
    private void showHeMaiNoNetwork() {
        try {
            ActionDialog actionDialog = new ActionDialog(context);
            View view = actionDialog.createView(context);
            heMaiMainLayout.removeAllViews();
            heMaiMainLayout.addView(joinListView);
            heMaiMainLayout.addView(view);
            joinListView.setVisibility(View.GONE);
            noHeMaiLayout.setVisibility(View.GONE);
            actionDialog.setOnRetryListener(new HeMaiNoNetworkDismissListener(this, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSlidingViewListener() {
        this.slidingView.setOnTabChangeListener(new SlidingViewListener(this));
    }

    /**
     * The selection is cleared before the tab changes. Tabs 0 to 2 load from the server until
     * their first response arrives, and otherwise re-render from the cache; tab 3 shows the
     * joint-purchase list. currentTab must be 0 to 3, because the final statistics arrays have
     * four entries.
     */
    protected void switchTab(int currentTab) {
        clearSelection();
        this.currentTab = currentTab;
        switch (currentTab) {
            case 0:
            case 1:
            case 2:
                if (needLoad[this.currentTab]) {
                    loadAgainstData();
                } else {
                    loadTabData(playIndex, false);
                }
                clearSelectedMatches.setEventFilterIconState(0);
                StatisticsUtil2.onEvent(JCBaseActivity.this, eventStatNames[currentTab]);
                break;
            case 3:
                showHeMaiTab();
                break;
            default:
                break;
        }
        if (isGoldLottery) {
            StatisticsUtil.onEvent(JCBaseActivity.this, statNamesJbpJczq[currentTab]);
        } else {
            StatisticsUtil.onEvent(JCBaseActivity.this, statNamesJczq[currentTab]);
        }
    }

    /**
     * Tab 3 hides the bet bar and uses the second title; any other tab shows it, since 0 equals
     * View.VISIBLE, and uses the first title.
     */
    final void updateBottomForTab(int tab) {
        if (tab == 3) {
            betBottomLayout.setBetBottomShowState(View.GONE);
            clearSelectedMatches.setTitle(titles[1]);
        } else {
            betBottomLayout.setBetBottomShowState(0);
            clearSelectedMatches.setTitle(titles[0]);
        }
    }

    /**
     * The first join-list page is requested only while the list is empty and heMaiFirstLoad is
     * still true; the flag is cleared before the request, so a failed first request is not retried
     * here.
     */
    private void showHeMaiTab() {
        clearSelectedMatches.setTitle(titles[1]);
        if ((heMaiList == null || heMaiList.size() == 0) && heMaiFirstLoad) {
            heMaiFirstLoad = false;
            heMaiLotNo = lotNo;
            requestJoinList();
        }
        clearSelectedMatches.setEventFilterIconState(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1005 && selectedLeagues.size() > 0) {
                loadTabData(playIndex, true);
                if (data != null) {
                    selectedEventIndex = data.getIntExtra("selectedEventIndex", 0);
                }

            } else if (requestCode == 1000) {
                requestJoinList();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //判断能不能单场投注
    private boolean isSingleMatchBettable() {
        try {
            return !isDanGuan && !"3014".equals(heMaiLotNo)
                    && BetChecker.canBet(
                    matchAdapters[playIndex].getSelectedList()
            );
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Example: in normal mode 0 selected matches shows a toast; 1 match opens the orders page as a
     * single-match bet only if isSingleMatchBettable allows it; 3 matches open it with isShowDan
     * false and isSupportDanFromGuo false.
     */
    final void submitBet() {
        try {
            int teamCount = matchAdapters[playIndex].getSelectedList().size();
            if (teamCount == 0) {
                ToastUtils.showLong(context, "请先选择比赛");
            } else if (!isDanGuan && teamCount < 2) {
                //判断单场投注是否可选
                if (isSingleMatchBettable()) {
                    openOrdersPage(true, true);
                } else {
                    ToastUtils.showLong(context, "请至少选择两场比赛！");
                }
            } else if (isDanGuan && teamCount < 1) {
                // 单关不能在只选择一场或小于一场时进入下一步
                ToastUtils.showLong(context, "请至少选择一场比赛！");
            } else {
                openOrdersPage(isDanGuan, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens JCOrdersActivity; the extras describe the current play and selection.
     */
    private void openOrdersPage(boolean isShowDan, boolean isSupportDanFromGuo) {
        Intent intent = new Intent(context, JCOrdersActivity.class);
        putOrderExtras(intent, isShowDan, isSupportDanFromGuo);
        startActivity(intent);
    }

    /**
     * Nothing is added when the current adapter is null. The max-team extra is the smaller of the
     * selection size and the adapter limit, so 5 selected with a limit of 4 sends 4. The show-dan
     * extra is true for every play index except 0 and 4, which ask the adapter.
     */
    private void putOrderExtras(Intent intent, boolean isShowDan, boolean isSupportDanFromGuo) {
        try {
            if (matchAdapters[playIndex] != null) {
                List<JCAgainstDataBean> list = PublicMethod.copyList(matchAdapters[playIndex].getSelectedList());
                mJCAddViewMiss.setList(list);
                boolean isShowDanMiss = (playIndex != 0 && playIndex != 4) ? true : matchAdapters[playIndex].isShowDan();
                int count = matchAdapters[playIndex].getSelectedList().size();
                int maxTeamFlag = matchAdapters[playIndex].getMaxTeamNum();

                intent.putExtra("jc_play_is_show_dan", isShowDanMiss);
                intent.putExtra("jc_play_max_team_flag", count <= maxTeamFlag ? count : maxTeamFlag);
                intent.putExtra("jc_play_index", playIndex);
                intent.putExtra("jc_play_lotno", lotNos[playIndex]);
                intent.putExtra("jc_play_is_dan_guan", isShowDan);
                intent.putExtra("isLotteryMoneyBuy", isLotteryMoneyBuy);
                intent.putExtra("couponMessage", couponMessage);
                intent.putExtra("isFromJd", isFromJd);
                intent.putExtra("isSupportDanFromGuo", isSupportDanFromGuo);

                this.numberBasket.setBetAndGift(betAndGiftPojo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when it started a request because the current tab's cache, for the active mode,
     * is missing or empty; callers can skip rendering in that case.
     */
    protected boolean ensureDataLoaded() {
        boolean isLoading = false;
        if (isDanGuan) {
            if (danGuanMatches.get(currentTab) == null
                    || danGuanMatches.get(currentTab).size() == 0) {
                loadAgainstData();
                isLoading = true;
            } // 如果全局变量保存的list为空或者size为0，都要从服务器 重新加载数据
        } else {

            if (passMatches.get(currentTab) == null
                    || passMatches.get(currentTab).size() == 0) {
                loadAgainstData();
                isLoading = true;
            } // 如果全局变量保存的list为空或者size为0，都要从服务器 重新加载数据
        }
        return isLoading;
    }

    /**
     * Redraws the current play's adapter if one exists.
     */
    public void refreshMatchAdapter() {
        if (matchAdapters[playIndex] != null) {
            matchAdapters[playIndex].notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (matchAdapters[playIndex] != null) {
                matchAdapters[playIndex].notifyDataSetChanged();
                if (matchAdapters[playIndex].getSelectedList() != null) {
                    updateTeamNumText(matchAdapters[playIndex].getSelectedList().size());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each selected bean has its selection state reset before the list is emptied, so the rows and
     * the selected list stay in step; an empty or missing selection leaves the views untouched.
     */
    protected void clearSelection() {
        try {
            List<JCAgainstDataBean> list = null;
            if (matchAdapters[playIndex] != null) {
                list = matchAdapters[playIndex].getSelectedList();
                if (list != null && list.size() > 0) {
                    for (JCAgainstDataBean bean : list) {
                        bean.clearSelectedState();
                    }
                    list.clear();
                    matchAdapters[playIndex].notifyDataSetChanged();
                    updateTeamNumText(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final boolean hasSelectedMatches() {
        return matchAdapters[playIndex] != null && matchAdapters[playIndex].getSelectedCount() > 0;
    }

    @Override
    public void onAgainstDataList(List<List<JCAgainstDataBean>> againstDataBeans, String notifyAdapterGroup,
                              String errorCode, String currentTab) {
        try {
            Message message = handler.obtainMessage();
            message.obj = againstDataBeans;
            Bundle bundle = new Bundle();
            bundle.putString(errorCodeKey, errorCode);
            bundle.putString(leaguesKey, notifyAdapterGroup);
            message.setData(bundle);
            message.what = 1;
            message.arg1 = Integer.valueOf(currentTab);
            //不在执行选择过滤逻辑
            selectedEventIndex = 0;
            selectedLeagues.clear();
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTeamsInfoList(List<List<LqTeamsInfo>> list, String notifyGroup, String errorCode,
                                String currentTab) {
    }

    /**
     * Only error code "0000" stores data. The league string is saved for the requesting tab even
     * when the request failed.
     */
    private void handleDataMessage(Message message) {
        try {
            int tab = message.arg1;
            Bundle bundle = message.getData();
            String errorCode = bundle.getString(errorCodeKey);
            // Stored before the code check, so a failed response still replaces the tab's league
            // string.
            notifyAdapterChanged[tab] = bundle.getString(leaguesKey);
            if ("0000".equals(errorCode)) {
                expandableListViews[tab].setVisibility(View.VISIBLE);
                // The old selection is dropped before the cache is replaced.
                clearSelection();
                List<List<JCAgainstDataBean>> list = (List<List<JCAgainstDataBean>>) message.obj;
                if (list != null) {
                    saveMatchList(tab, list);
                    // Logged-out users send an empty user number with the configuration request.
                    String userno = userUtils.isLoggedIn() ? userUtils.loadUser().getUserno() : "";
                    jcUserConfigureService.requestUserConfigure(userConfigKey, userno, "jczq");

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two mode caches are kept separate: single-match mode uses danGuanMatches and normal
     * mode uses passMatches. Both are keyed by tab 0 to 2, which initTabLists fills in
     * advance so that get never returns null here. Only the current tab's list is shown at once.
     */
    private void saveMatchList(int tab, List<List<JCAgainstDataBean>> list) {
        List<List<JCAgainstDataBean>> whichTab;
        if (isDanGuan) {
            whichTab = danGuanMatches.get(tab);
        } else {
            whichTab = passMatches.get(tab);
        }
        whichTab.clear();
        whichTab.addAll(list);
        // Data for another tab is cached but not drawn until that tab is shown.
        if (tab == currentTab) {
            loadTabData(playIndex, false);
        }
    }

    /**
     * Chooses the bottom text from the count: 0 asks for a selection; 1 in normal mode depends on
     * isSingleMatchBettable; above 10 shows the limit message, so 11 gives "最多选择10场比赛"; 4 shows
     * "已选择4场比赛".
     */
    public void updateTeamNumText(int num) {
        if (num == 0) {
            betBottomLayout.setTeamNum("请先选择比赛");
        } else if (!isDanGuan && num < 2) {
            if (isSingleMatchBettable()) {
                betBottomLayout.setTeamNum("已选1场比赛，1场也能投");
            } else {
                betBottomLayout.setTeamNum("请至少选择两场比赛");
            }
        } else if (isDanGuan && num < 1) {
            betBottomLayout.setTeamNum("请至少选择1场比赛");
        } else if (num > 10) {
            betBottomLayout.setTeamNum("最多选择10场比赛");
        } else {
            betBottomLayout.setTeamNum("已选择" + num + "场比赛");
        }
    }

    /**
     * Empties the channel string on the bet-and-gift object shared with SessionState.
     */
    private void clearChannel() {
        if (betAndGiftPojo != null) {
            betAndGiftPojo.setChannelStr("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mAgainstDataService.removeCallback(this);
            mAgainstDataService.release();
            marketingService.removeCallback(this);
            joinService.removeCallback(this);
            joinService.release();
            jcUserConfigureService.removeCallback(this);
            zqAnalysisDataService.removeCallback(this);
            zqAnalysisDataService.release();
            this.qmcActivityManager.removeActivity(this);
            selectedLeagues.clear();
            clearAdapter();
            clearChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the injected adapter's rows in place.
     */
    private void clearAdapter() {
        if (mAdapter != null) {
            mAdapter.getList().clear();
        }
    }

    /**
     * Requests one page of 10 rows for heMaiLotNo with the current sort, tagged with
     * initBottomLayout; without a network it shows the retry view.
     */
    final void requestJoinList() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            showHeMaiNoNetwork();
        } else {
            initSlidingView = CommonUtils.showLoadingDialog(this);
            joinService.requestJoinList(Integer.toString(pageNum),
                    "10", heMaiLotNo, sortField, sortOrder, initBottomLayout);
        }
    }

    /**
     * Item clicks on the joint-purchase list are handled by a listener that receives this
     * activity.
     */
    private void bindListItemClick() {
        ListItemClickListener listItemClickListener = new ListItemClickListener(this);
        joinListView.setOnItemClickListener(listItemClickListener);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        requestJoinList();
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        if (pageNum < totalPage) {
            pageNum += 1;
            requestJoinList();
        } else {
            isLoadMore = false;
            stopListLoading();
            ToastUtils.show(JCBaseActivity.this, "已至尾页");
        }
    }

    /**
     * Ends both refresh and load-more indicators and sets the displayed refresh time to now.
     */
    private void stopListLoading() {
        joinListView.stopRefresh();
        joinListView.stopLoadMore();
        joinListView.setRefreshTime(CommonUtils.formatDateTime(new Date(
                System.currentTimeMillis())));
    }

    /**
     * The cache key is the match day and team id joined as text, so day "20" with team "5" gives
     * "205".
     */
    public void requestAnalysis(JCAgainstDataBean jcAgainstDataBean,
                                LinearLayout bodyLayout, String requestCode) {
        String mapKey = jcAgainstDataBean.getDay() + jcAgainstDataBean.getTeamId();
        initSlidingView = CommonUtils.showLoadingDialog(this);
        this.zqAnalysisDataService.requestAnalysisData(jcAgainstDataBean, bodyLayout, requestCode, AppConstants.codeSix, mapKey, true);
    }

    @Override
    public void errorCallBack(String mapKey, String error_code, String error_msg,
                              String currentTab) {
        try {
            LogUtil.debug("MSG", "msg = " + error_msg + "requestCode = " + currentTab);
            Message message = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("message", error_msg);
            message.setData(bundle);
            if ("0".equals(currentTab)
                    || "1".equals(currentTab)
                    || "2".equals(currentTab)) {
                message.what = msgAgainstError;
                bundle.putString("error_code", error_code);
            } else if (initBottomLayout.equals(currentTab)) {
                message.what = msgHeMaiError;
            } else if (requestAgainstData.equals(currentTab)) {
                message.what = msgAnalysisError;
            } else if ("9999".equals(error_code)) {
                message.what = msgServerError;
            }
            message.setData(bundle);
            message.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The back key is consumed. Back is routed through exitWithConfirm, so the activity never
     * closes directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithConfirm(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The confirm popup is anchored on rootLayout; its button listener receives this activity.
     */
    private void showConfirmPopup(String title, String content) {
        this.commonPopWindow.setShowCancel(true);
        this.commonPopWindow.setShowConfirm(true);
        this.commonPopWindow.setTitleAndContent(title, content);
        this.commonPopWindow.showAt(rootLayout);
        this.commonPopWindow.setConfirmText("是");
        this.commonPopWindow.setCancelText("否");
        this.commonPopWindow.setOnPopClickListener(new ConfirmPopupListener(this));
    }

    @Override
    public void onHemaiInfoList(List<HeMaiInfoBean> heMaiInfoBeans, ReturnBean returnBean) {
        try {
            if (returnBean != null && !TextUtils.isEmpty(returnBean.getTotalPage())) {
                totalPage = Integer.valueOf(returnBean.getTotalPage());

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        Message message = handler.obtainMessage();
        message.obj = heMaiInfoBeans;
        message.what = msgHeMaiList;
        message.sendToTarget();
    }

    @Override
    public void onJoinDetail(JoinDetatilBean joinDetatilBean, String userno) {
    }

    @Override
    public void onJoinDetailError(ReturnBean returnBean) {
    }

    /**
     * Builds a filtered copy that keeps the group structure and drops groups left empty. Plays 0
     * and 4 keep a match if either of its two options shows; plays 8 and 9 keep it unless hidden;
     * others check isShowData with -1. With the "jczqhot" sort setting, groups are sorted by rank
     * then by time; because Collections.sort is stable, matches tied on time keep rank order. Play
     * 9 then applies a group-order sort.
     */
    protected List<List<JCAgainstDataBean>> filterMatches(List<List<JCAgainstDataBean>> sourceGroups, int playIndex, boolean applyLeagueFilter) {
        List<List<JCAgainstDataBean>> filteredGroups = new ArrayList<List<JCAgainstDataBean>>();
        if (sourceGroups != null) {

            for (int i = 0; i < sourceGroups.size(); i++) {
                List<JCAgainstDataBean> addGroups = new ArrayList<JCAgainstDataBean>();

                List<JCAgainstDataBean> group = sourceGroups.get(i);
                if (group != null) {
                    for (int j = 0; j < group.size(); j++) {
                        JCAgainstDataBean childItem = group.get(j);
                        switch (playIndex) {
                            case 0:
                            case 4:
                                if ((childItem.isShowData(playIndex, 0) || childItem.isShowData(playIndex, 1)) && matchesLeagueFilter(childItem, applyLeagueFilter)) {
                                    addGroups.add(childItem);
                                }
                                break;
                            case 8:
                            case 9:
                                if (matchesLeagueFilter(childItem, applyLeagueFilter) && !childItem.isHideHunItem(playIndex)) {
                                    addGroups.add(childItem);
                                }
                                break;
                            default:
                                if (matchesLeagueFilter(childItem, applyLeagueFilter) && childItem.isShowData(playIndex, -1)) {
                                    addGroups.add(childItem);
                                }
                                break;
                        }
                    }

                    if (addGroups.size() > 0) {
                        try {
                            if ("jczqhot".equals(shellRW.getString("lottery_play_cache", "jczqsort", "jczqdef"))) {
                                Collections.sort(addGroups, new HotRankComparator(this));
                                Collections.sort(addGroups, new HotTimeComparator(this));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (playIndex == 9) {
                            Collections.sort(addGroups, new GroupOrderComparator(this));
                        }
                        filteredGroups.add(addGroups);
                    }
                }
            }

        }
        return filteredGroups;
    }

    /**
     * Evaluates to true whenever applyLeagueFilter is false; when it is true, a match passes only
     * if its league is in selectedLeagues.
     */
    private boolean matchesLeagueFilter(JCAgainstDataBean childItem, boolean applyLeagueFilter) {
        boolean matchesSelectedLeagues = true;
        if (!applyLeagueFilter) {
            if (applyLeagueFilter) {
                matchesSelectedLeagues = false;
            }
        } else if (!selectedLeagues.contains(childItem.getLeague()) || !applyLeagueFilter) {
            matchesSelectedLeagues = false;
        }
        return matchesSelectedLeagues;
    }

    /**
     * Returns true when nothing passed the filter. The empty case keeps the "all no data" layout
     * if it is already visible, as handler case 4 sets it, and otherwise shows the plain no-data
     * layout; the list is hidden either way.
     */
    protected boolean updateEmptyState(List<List<JCAgainstDataBean>> filteredGroups) {
        boolean isEmpty = false;
        if (filteredGroups.size() > 0) {
            noBetDataLayouts[currentTab].setVisibility(View.GONE);
            allNoBetDataLayouts[currentTab].setVisibility(View.GONE);

            expandableListViews[currentTab].setVisibility(View.VISIBLE);
        } else {
            if (allNoBetDataLayouts[currentTab].getVisibility() == View.VISIBLE) {
                noBetDataLayouts[currentTab].setVisibility(View.GONE);
                allNoBetDataLayouts[currentTab].setVisibility(View.VISIBLE);
            } else {
                noBetDataLayouts[currentTab].setVisibility(View.VISIBLE);
                allNoBetDataLayouts[currentTab].setVisibility(View.GONE);
            }
            expandableListViews[currentTab].setVisibility(View.GONE);
            isEmpty = true;
        }
        return isEmpty;
    }

    @Override
    public void onUpdateZqBaseAnalysisData(BaseBean baseBean, ReturnBean returnBean,
                                           LinearLayout bodyLayout, String code) {
        if (requestAgainstData.equals(code)) {
            if (baseBean instanceof JCAgainstDataBean) {
                JCAgainstDataBean jcAgainstDataBean = (JCAgainstDataBean) baseBean;
                jcAgainstDataBean.analysisInfo = PublicMethod.buildAnalysisInfo(
                        JsonUtils.parseObject(returnBean.getValue(),
                                AgainstDataBean.class));
                if (baseBean != null) {
                    runOnUiThread(new AnalysisUpdateRunnable(this, jcAgainstDataBean, bodyLayout));
                }
            }
        }
    }

    @Override
    public View createItemView() {
        ViewGroup newsInfo = (ViewGroup) (getLayoutInflater().inflate(R.layout.buy_jczq_new_item_layout, null));
        newsInfo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return newsInfo;
    }

    @Override
    public void updateHeader(View convertView, int groupPosition) {
        try {
            if (currentTab != 3) {//如果不是合买tab
                JcAgainstListAdapter jcAgainstListAdapter = (JcAgainstListAdapter) expandableListViews[currentTab].getExpandableListAdapter();
                if (jcAgainstListAdapter != null) {
                    List<JCAgainstDataBean> datas = (List<JCAgainstDataBean>) jcAgainstListAdapter.getGroup(groupPosition);
                    if (datas != null && datas.size() != 0) {
                        TextView headText = (TextView) convertView.findViewById(R.id.buy_jc_textview);
                        ImageView imageView = (ImageView) convertView.findViewById(R.id.buy_jczq_title_icon);
                        if (expandableListViews[currentTab].isGroupExpanded(groupPosition)) {
                            imageView.setImageResource(R.drawable.buy_jczq_title_up);
                        } else {
                            imageView.setImageResource(R.drawable.buy_jczq_title_down);
                        }
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(PublicMethod.formatDate(datas.get(0).getDay()))
                                .append("  ")
                                .append(datas.get(0).getWeek())
                                .append("  ")
                                .append(datas.size())
                                .append(context.getString(R.string.jc_main_btn_text));
                        headText.setText(buffer.toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            super.onWindowFocusChanged(hasFocus);
            showPopupOnFocus(hasFocus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the marketing popup only when a user number is stored, the window has gained focus and
     * no popup is already open.
     */
    private void showPopupOnFocus(boolean hasFocus) {
        String userno = shellRW.getString("addInfo", "userno", "");
        if (!TextUtils.isEmpty(userno)) {
            if (hasFocus && !isPopupShowing()) {
                this.publicMethod.showActivityPopup("jczq", context, rootLayout, commonPopWindow, commonImgPopWindow, commonImgAndTextPopWindow);
            }
        }
    }

    /**
     * Runs on the thread the activity was created on; the finally block dismisses the loading
     * dialog after every message, whatever its code.
     */
    private class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 1:
                        handleDataMessage(msg);
                        // Marks the tab loaded after any match-data message, including one whose
                        // code was not "0000", so switchTab afterwards re-renders from the cache.
                        needLoad[msg.arg1] = false;
                        stopRefreshing();
                        CommonUtils.dismissDialog(initSlidingView);
                        break;

                    case msgHeMaiList:
                        // A null or empty-string payload is ignored, which leaves the list and
                        // refresh indicators unchanged.
                        if (msg.obj != null && !"".equals(msg.obj)) {

                            joinListView.setVisibility(View.VISIBLE);
                            noHeMaiLayout.setVisibility(View.GONE);
                            if (!isLoadMore) {
                                // Emptied only for a fresh load, then replaced by the new page, so
                                // heMaiList holds just the latest page.
                                heMaiList.clear();
                            }

                            //用于保存当前请求数据
                            heMaiList = (List<HeMaiInfoBean>) msg.obj;
                            // Page 1 replaces the adapter rows; later pages are appended to them.
                            if (pageNum == 1) {
                                mAdapter.getList().clear();
                            }
                            mAdapter.getList().addAll(heMaiList);
                            mAdapter.notifyDataSetChanged();
                            isLoadMore = false;
                            // 停止刷新
                            stopListLoading();
                        }
                        break;

                    case msgHeMaiError:
                        String stringShowHeMaiTab = msg.getData().getString("message");
                        ToastUtils.show(context, stringShowHeMaiTab);
                        stopListLoading();
                        joinListView.setVisibility(View.GONE);
                        noHeMaiLayout.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        // Stops the current tab's refresh, not necessarily the tab that failed.
                        pullRefreshViews[currentTab].stopAll();
                        Bundle bundle = msg.getData();
                        String string = bundle.getString("message");
                        String error_code = bundle.getString("error_code");
                        // Codes "1001" and "0" show the "all no data" page; other codes keep the
                        // layout and show only the message.
                        if ("1001".equals(error_code) || "0".equals(error_code)) {
                            allNoBetDataLayouts[currentTab].setVisibility(View.VISIBLE);
                            noBetDataLayouts[currentTab].setVisibility(View.GONE);
                            expandableListViews[currentTab].setVisibility(View.GONE);
                        }
                        stopRefreshing();
                        ToastUtils.show(context, string);
                        break;
                    case 5:
                        String toastMessage = msg.getData().getString("message");
                        LogUtil.debug("MSG", "msg = " + toastMessage);
                        ToastUtils.show(context, toastMessage);
                        break;

                    case msgServerError:
                        try {
                            String serverMessage = msg.getData().getString("message");
                            ToastUtils.showLong(context, serverMessage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CommonUtils.dismissDialog(initSlidingView);
            }
        }
    }

}
