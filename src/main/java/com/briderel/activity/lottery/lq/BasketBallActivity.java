/*
 * Shows the basketball betting screen: it loads the match lists, lets the user pick a play type,
 * league filters and matches, and passes the picks to JcLqOrderActivity. onCreate runs init,
 * initLayout and then initData, which registers this activity with the against, join, configure
 * and analysis services and requests the matches for tab 0. The service callbacks do not touch
 * views directly; they post Messages to ResultHandler, whose handleMessage updates the views. On a
 * successful load the lists are stored per tab in teamsMap or danTeamsMap, and switchPlay filters
 * them into a new adapter slot. currentTab, currentPlayIndex and isDanGuan together decide which
 * map, adapter and bet type every other method uses, so they must change together.
 */
package com.briderel.activity.lottery.lq;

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
import com.briderel.adapter.HeMaiInfoAdapter;
import com.briderel.application.ActivityStackManager;
import com.briderel.application.SessionState;
import com.briderel.component.ActionDialog;
import com.briderel.component.BetBottomLayout;
import com.briderel.component.CommonDefaultPageLayout;
import com.briderel.component.CommonImgAndTextPopWindow;
import com.briderel.component.CommonImgPopWindow;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.LqLotteryTopLayout;
import com.briderel.component.PinnedHeaderExpandableListView;
import com.briderel.component.SlidingView;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.component.refeshlistview.PullToRefreshView;
import com.briderel.constants.GoldLotteryManager;
import com.briderel.constants.LotteryManager;
import com.briderel.controller.service.AgainstDataService;
import com.briderel.controller.service.AnalysisDataService;
import com.briderel.controller.service.JcUserConfigureService;
import com.briderel.controller.service.JoinService;
import com.briderel.controller.service.MarketingService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.HeMaiInfoBean;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.model.JcLqAddView;
import com.briderel.model.JoinDetatilBean;
import com.briderel.model.LotteryHallInfo;
import com.briderel.model.LqJCAnalysisBean;
import com.briderel.model.LqTeamsInfo;
import com.briderel.model.MarketBean;
import com.briderel.model.MsgBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.jc.ZqAwardBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.LogUtil;
import com.briderel.util.NetworkUtil;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.UserSessionStore;
import com.briderel.util.lottery.LotteryTeamChecker;

import app.basketball.adapter.BasketBallBaseAdapter;
import app.basketball.adapter.BasketBallMatchAdapter;
import basketball.BasketBallMixAdapter;
import basketball.BasketBallHandicapAdapter;
import basketball.BasketBallSizeAdapter;
import basketball.BasketBallWinAdapter;

import handler.ErrorCallback;
import handler.ResponseHandler;

import app.lottery.callback.AgainstDataListener;
import app.lottery.callback.ErrorListener;
import app.lottery.callback.FavoriteListener;
import app.lottery.callback.JcAnalysisListener;
import app.lottery.callback.JoinDetailListener;
import app.lottery.callback.MarketListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import storage.ShellRW;
import toast.ToastUtils;
import roboguice.inject.InjectView;

/**
 * Each interface here is a callback entry used by the services this activity registers with in
 * initData and loadMarketing. Several implementations are empty because this screen only reacts to
 * the match list, he mai list, marketing, configure and analysis results.
 */
public class BasketBallActivity extends QmcBaseActivity implements
		ErrorCallback,
		PinnedHeaderExpandableListView.OnHeaderUpdateListener,
		PullRefreshLoadListView.PullRefreshLoadListener, JcAnalysisListener, MarketListener,ErrorListener,AgainstDataListener,
		FavoriteListener,JoinDetailListener {

	// 对阵返回数据中联赛列表的键
	private static String leaguesKey = "leagues";

	/**
	 * 筛选的联赛
	 */
	public static List<String> selectedLeagues = new ArrayList<String>();

	/**
	 * Matched against the analysis code in onLqAnalysisRendered, and against errorType in
	 * errorCallBack, to pick out analysis results and errors.
	 */
	public String analysisRequestCode = "mLqAnalysisRequestCode";
	/**
	 * Chooses danTeamsMap over teamsMap, betTypeSingle over betTypeCompound, and the bottom-hint
	 * rules. switchPlay overwrites it for each play index: false for 0–4 and true for 5–9.
	 */
	private boolean isDanGuan = false;
	/**
	 * Sent as the bet type by requestAgainstData when isDanGuan is true; betTypeCompound is sent
	 * otherwise.
	 */
	protected final String betTypeSingle = "01";
	protected final String betTypeCompound = "02";
	/**
	 * Passed as the last argument of every fetchHeMai request.
	 */
	protected final String betTypeCode = "1001";

	/**
	 * Set to "jclq" in initLotteryType and handed to both the top and the bottom layout.
	 */
	protected String lotNo;
	String lotType = "";
	/**
	 * Index 0 holds the match-list title and index 1 the he mai title. initLotteryType assigns
	 * defaultTitles to it, so both names refer to one array, and writing titles[0] also changes
	 * defaultTitles.
	 */
	String[] titles = null;// 选项卡标题
	private String[] defaultTitles = { "混合过关", "全部合买" };
	/**
	 * Read only from the intent in onNewIntent; applyGoldForCash does nothing unless it is true.
	 */
	private boolean goldForCash = false;

	/**
	 * Page titles, page views and cursor for the sliding tabs; initSlidingView divides the screen
	 * width by the three titles to size the cursor.
	 */
	SlidingView slidingView = new SlidingView(this);
	private String[] slidingTitles = { "全部", "高中奖", "合买" };
	private List<View> slidingViews = new ArrayList<View>();
	private LayoutInflater layoutInflater = null;

	protected boolean exiting = true;

	/**
	 * Replaced by initAgainstUrl before any request, with a gold or a regular endpoint depending
	 * on goldLottery.
	 */
	private String againstUrl = "jclq";
	/**
	 * Indexed by currentTab in requestAgainstData, so it needs an entry for every tab that
	 * requests matches.
	 */
	private String[] againstParams = { "", "2", "" };

	/**
	 * Lists of match groups per tab, loaded while in single mode. initTeamMaps creates the lists
	 * for tabs 0 and 1, and setTeamList refills them in place, so the list object for each key
	 * never changes.
	 */
	private Map<Integer, List<List<LqTeamsInfo>>> danTeamsMap = new HashMap<Integer, List<List<LqTeamsInfo>>>();
	/**
	 * Same layout as danTeamsMap, but filled while in pass mode. switchToDanGuan can copy its
	 * contents into danTeamsMap.
	 */
	private Map<Integer, List<List<LqTeamsInfo>>> teamsMap = new HashMap<Integer, List<List<LqTeamsInfo>>>();
	/**
	 * League string from the last match response for each tab. It has only two slots, so
	 * handleLotteryResult must run with currentTab 0 or 1.
	 */
	protected String[] leaguesByType = new String[2];

	/**
	 * 0 and 1 are the match tabs and 2 is the he mai tab, as dispatched by switchTab.
	 */
	protected int currentTab = 0;
	/**
	 * Indexes adapters and playLotNos. 0–4 are pass plays, 5–9 are single plays, and 4 and 9 are
	 * the mixed ones; isDanGuan entry starts at 9.
	 */
	protected int currentPlayIndex = 4;// 当前玩法，默认混合过关

	/**
	 * Reset to 0 on every new match list and set from the league filter result in
	 * onActivityResult.
	 */
	protected int selectedEventIndex = 0;// 范围选择的场次时，选中的场次序号
	protected String pendingText = "";

	/**
	 * Receives the marketing and favorite results together with the mode "single".
	 */
	protected ResponseHandler returnBeanHandler = new ResponseHandler(this);
	/**
	 * Ten slots, one per play index. A slot stays null until switchPlay builds that play with
	 * non-empty data, which is why hasSelection and refreshAdapter check for null.
	 */
	BasketBallBaseAdapter[] adapters = new BasketBallBaseAdapter[10];// 每种玩法对应一个adapter

	// 各玩法对应的彩种编号
	protected String[] playLotNos = { "3001", "3002", "3003", "3004", "3005", "3001", "3002", "3003", "3004", "3005" };

	/**
	 * 1-based he mai page number; onRefresh resets it to 1 and onLoadMore advances it only while
	 * it is below totalPage.
	 */
	protected int pageNo = 1;
	/**
	 * Updated in onHemaiInfoList from the response's total page count; a blank count keeps the
	 * previous value.
	 */
	protected int totalPage = 0;
	/**
	 * Holds the last he mai page received. The adapter's own item list, not this one, accumulates
	 * pages.
	 */
	protected List<HeMaiInfoBean> heMaiList = new ArrayList<HeMaiInfoBean>();
	/**
	 * Built with the no-argument Handler constructor while the activity object is created, so it
	 * is bound to that thread's looper and handleMessage runs there.
	 */
	protected ResultHandler messageHandler = new ResultHandler();

	protected final int tabOne = 1;
	protected final int tabFour = 4;
	/**
	 * Compared with currentTab in updateGroupHeader, so the pinned header is not filled on the he
	 * mai tab.
	 */
	protected final int tabTwo = 2;
	protected final int tabThree = 3;
	protected final int tabFive = 5;
	protected final int tabSix = 6;
	/**
	 * Lets loadHeMaiTab request the he mai list automatically only the first time the tab opens
	 * with no rows.
	 */
	protected boolean firstLoad = true;// 第一次加载合买
	/**
	 * Sort field and order sent with every fetchHeMai request.
	 */
	protected String sortField = "progress";// 默认显示方式排序
	protected String sortOrder = "DESC";// 默认显示方式降序
	/**
	 * True while a load-more request is pending. LQ_HEMAI_GET checks it to decide whether to clear
	 * heMaiList first.
	 */
	protected boolean loadingMore = false;

	/**
	 * Bet-add-award settings copied from the "jclq" hall info by loadBetAddAward, cleared for
	 * lottery-money buys, and pushed to the top layout in initTopLayout.
	 */
	private int betAddAwardState = 0;
	private String betAddAwardUrl = "";

	protected PullRefreshLoadListView joinListView;
	@Inject
	protected HeMaiInfoAdapter mAdapter;
	@Inject
	Context mContext;

    @Inject
    private ShellRW shellRW;
	/**
	 * 数字篮，用于保存投注信息
	 */
	@Inject
	private SessionState numberBasket;

	/**
	 * 活动堆栈管理器
	 */
	@Inject
	private ActivityStackManager qmcActivityManager;

	/**
	 * 彩种大厅信息
	 */
	@Inject
	private LotteryManager lotteryManager;
	@Inject
	private MarketingService marketingService;
	@Inject
	private UserSessionStore userUtils;
	@Inject
	private JoinService joinService;

	@Inject
	private PublicMethod publicMethod;
	@Inject
	private AnalysisDataService analysisDataService;

	@Inject
	protected CommonImgPopWindow commonImgPopWindow;
	@Inject
	protected CommonPopWindow commonPopWindow;

	@Inject
	protected CommonImgAndTextPopWindow commonImgAndTextPopWindow;

	/**
	 * One flag per tab index. A true flag makes switchTab request fresh matches instead of reusing
	 * the cached map. It also allows the automatic switch to mixed single in switchPlay, and it is
	 * set false once LQ_DATA_GET or LQ_ERROR is handled for that tab.
	 */
	protected boolean[] needRefresh = { true, true, true };

	@InjectView(R.id.buy_jc_main_framelayout)
	private RelativeLayout mainFrameLayout;

	@InjectView(R.id.buyMainLayout)
	public LinearLayout buyMainLayout;

	@InjectView(R.id.goldLotteryImage)
	private ImageView goldLotteryImage;

	/**
	 * Looked up again and fully reconfigured by initTopLayout, which runs on both create and new
	 * intent.
	 */
	LqLotteryTopLayout topLayout;
	private BetBottomLayout bottomLayout;

	/**
	 * Inflated by inflatePullLayoutImpl and added to buyMainLayout; showNoNetwork rebuilds its
	 * children.
	 */
	PullToRefreshView pullToRefreshView;

	private PinnedHeaderExpandableListView groupListView;
	/**
	 * Shown when filtering leaves no matches, for example when no selected league has a match for
	 * the current play.
	 */
	private CommonDefaultPageLayout noBetDataLayout;
	/** 合买无数据时显示 **/
	RelativeLayout noHeMaiLayout;
	protected RelativeLayout heMaiMainLayout;
	/**
	 * Shown when the server reports no matches (error codes "1001" or "0"). updateEmptyView keeps
	 * it up if it is already visible.
	 */
	protected CommonDefaultPageLayout allNoBetDataLayout;
	/**
	 * Shared by every request. Each new loading dialog replaces the reference, and ResultHandler
	 * dismisses whichever one is current after each message.
	 */
	ProgressDialog progressDialog;
	private ImageView headerImage;
	private ImageView headerImageAlt;

	@Inject
	private AgainstDataService mAgainstDataService;
	@Inject
	private GoldLotteryManager goldLotteryManager;
	@Inject
	protected JcUserConfigureService jcUserConfigureService;
	@Inject
	private JcLqAddView jcLqAddView;

	private final String errorCodeKey = "error_code";
	/**
	 * Message codes set by the service callbacks and dispatched in ResultHandler.handleMessage.
	 */
	private final int LQ_DATA_GET = 1;
	private final int LQ_HEMAI_GET = 2;
	private final int LQ_HEMAI_ERROR = 3;
	private final int LQ_ERROR = 4;
	private final int ANALYSIS_DATA = 5;
	private final int NETWORK_ERROR = 6;

	/**
	 * Changes the marketing parameter, clears the bet-add-award data, and is passed to every
	 * adapter and to the order screen.
	 */
	private boolean lotteryMoneyBuy = false;// 是否为彩金购买
	protected String couponMessage = "";// 奖学券信息
	public BetAndGiftPojo betAndGift = new BetAndGiftPojo();// 投注信息
	/**
	 * handleExit returns to the home screen before finishing only when this and its isExitApp
	 * argument are both true.
	 */
	protected boolean turnInApp = false;// 退出时是否需要返回首页
	/**
	 * Chooses the against endpoint, the marketing parameter, the gold image and the adapters' buy
	 * mode.
	 */
	protected boolean goldLottery = false;// 金彩对阵

	/**
	 * Request code for saveConfigure. A success carrying this code is routed to applyAwards.
	 */
	protected String userConfigureCode = "jcLqUserConfigureServiceCode";// 用户配置服务

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_lq_main_layout);
		// One try covers the whole setup, so an exception in any step skips every later step,
		// including registering with qmcActivityManager and loadMarketing. init must run before
		// initLayout because the top layout reads the titles and bet-add-award values that init
		// sets. initData comes last because it updates the bottom layout.
		try {
			init();
			initLayout();
			initData();
			turnInApp = getIntent().getBooleanExtra("isTurnInApp", false);
			// These intent values are read after initData has already sent the first match
			// request, so that request does not depend on them.
			publicMethod.fillBetAndGift(betAndGift, getIntent());
			couponMessage = publicMethod.getCouponMessage(getIntent());
			qmcActivityManager.addActivity(this);
			loadMarketing();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The order matters: isDanGuan must be known before initLotteryType renames the title,
	 * goldLottery before initAgainstUrl, and lotteryMoneyBuy before loadBetAddAward.
	 */
	private void init() {
		layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The basket keeps this betAndGift object, which fillBetAndGift fills later, and
		// fillOrderIntent sets it again before the order screen opens.
		numberBasket.setBetAndGift(betAndGift);
		initDanGuan();
		initTeamMaps();
		initLotteryType();
		lotteryMoneyBuy = publicMethod.isLotteryMoneyBuy(getIntent());
		goldLottery = getIntent().getBooleanExtra("goldLottery", false);
		betAndGift.setGoldLottery(goldLottery);
		initAgainstUrl();
		loadBetAddAward();
	}

	private void initDanGuan() {
		isDanGuan = getIntent().getBooleanExtra("isDanGuan", false);
		// 如果是单关，则初始化为混合单关
		if (isDanGuan) {
			// 9 is the mixed single play, so single-match entry starts there instead of at mixed
			// pass (4).
			currentPlayIndex = 9;
		}
	}

	private void initAgainstUrl() {
		if (goldLottery) {
			// 金彩对阵地址
			againstUrl = "jclq/gold/against3?";
		} else {
			againstUrl = "jclq/against?";
		}
	}

	private void loadBetAddAward() {
		try {
			// Lottery-money buys always clear the award data. Otherwise the values come from the
			// "jclq" hall entry, and if that entry is missing the previous values stay.
			if (lotteryMoneyBuy) {
				// 彩金购买时清空加奖信息
				betAddAwardState = 0;
				betAddAwardUrl = "";
			} else if (lotteryManager != null
					&& lotteryManager.hallInfoMap != null) {
				LotteryHallInfo lotteryHallInfo = lotteryManager.hallInfoMap
						.get("jclq");
				if (null != lotteryHallInfo) {
					betAddAwardState = lotteryHallInfo.getBetAddAwardState();
					betAddAwardUrl = lotteryHallInfo.getBetAddAwardUrl();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 重新进入时按新的Intent重新初始化
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			// 清空选中的对阵
			clearSelection();
			// 重新读取奖学券和彩金相关参数
			couponMessage = publicMethod.getCouponMessage(intent);
			lotteryMoneyBuy = publicMethod.isLotteryMoneyBuy(intent);
			turnInApp = intent.getBooleanExtra("isTurnInApp", false);
			publicMethod.fillBetAndGift(betAndGift, intent);
			// isDanGuan is not read from the new intent; only applyGoldForCash changes it here.
			// Every flag is re-read before initAgainstUrl, loadBetAddAward, loadMarketing and
			// initTopLayout use them.
			goldLottery = intent.getBooleanExtra("goldLottery", false);
			goldForCash = intent.getBooleanExtra("isGoldForCash", false);
			betAndGift.setGoldLottery(goldLottery);
			initAgainstUrl();
			loadBetAddAward();
			loadMarketing();
			initTopLayout();
			topLayout.setFirst(true);
			updateGoldImage();
			// Runs last because it needs the rebuilt top layout and may trigger switchTab.
			applyGoldForCash();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 兑换金彩后切回混合过关并刷新数据
	 */
	private void applyGoldForCash() {
		try {
			if (!goldForCash)
				return;
			// Resets to mixed pass (index 4) and pass mode. Marking every tab for refresh makes
			// switchTab(0) request fresh matches instead of reusing a cached list loaded under the
			// old gold setting.
			currentPlayIndex = 4;
			isDanGuan = false;
			titles[0] = "混合过关";
			topLayout.setTitle(titles[0]);
			topLayout.setGoldLottery(goldLottery, currentPlayIndex);
			// 设置需要刷新
			for (int i = 0; i < needRefresh.length; i++) {
				needRefresh[i] = true;
			}
			switchTab(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void initData() {
		try {
			// 初始化原生数据
			layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflatePullLayout();

			// 注册相关对象：监听器、错误处理类
			mAgainstDataService.addAgainstDataListener((AgainstDataListener) this);
			mAgainstDataService.addErrorCallback(this);

			joinService.addJoinDetailListener((JoinDetailListener) this);
			joinService.addErrorCallback(this);

			jcUserConfigureService.addFavoriteListener((FavoriteListener) this);
			registerAnalysisListeners();

			// 请求第一个选项卡的对阵
			updateTabsInit();
			// Starts the bottom hint at the zero-selection text before any match is loaded.
			updateTeamNum(0);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注册得到分析对象
	 */
	protected void registerAnalysisListeners() {
		analysisDataService.addAnalysisListener((JcAnalysisListener) this);
		analysisDataService.addErrorCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// After returning from another screen, this redraws the current play and recomputes
			// the bottom hint from that adapter's selected teams.
			if (adapters[currentPlayIndex] != null) {
				adapters[currentPlayIndex].notifyDataSetChanged();
				if (adapters[currentPlayIndex].getTeamList() != null) {
					updateTeamNum(adapters[currentPlayIndex].getTeamList()
							.size());
				}
			}

			StatisticsUtil.onResume(BasketBallActivity.this);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsUtil.onPause(BasketBallActivity.this);
	}

	protected void loadMarketing() {
		marketingService.addMarketListener((MarketListener) this);
		marketingService.requestMarketing("jclq", marketingParam());
	}

	private String marketingParam() {
		// Gold takes priority over a lottery-money buy. For example, goldLottery true with
		// lotteryMoneyBuy also true still sends "10001000".
		return goldLottery ? "10001000" : lotteryMoneyBuy ? "100010" : "10001";
	}

	private void updateTabsInit() {
		currentTab = 0;
		requestAgainstData();
	}

	private void initLotteryType() {
		lotType = "jclq";// 投注类型。
		lotNo = "jclq";
		titles = defaultTitles;
		// Because titles is the defaultTitles array itself, this rename persists in defaultTitles.
		if(isDanGuan) {
			titles[0] = "混合单关";
		}
	}

	/**
	 * 初始化图层
	 */
	private void initLayout() {
		initTopLayout();
		initBottomLayout();
		updateGoldImage();
	}

	private void updateGoldImage() {
		if (goldLottery) {
			goldLotteryImage.setVisibility(View.VISIBLE);
		} else {
			goldLotteryImage.setVisibility(View.GONE);
		}
	}

	/**
	 * 对阵列表布局
	 */
	private void inflatePullLayout() {
		inflatePullLayoutImpl();
	}

	/**
	 * 初始化顶部布局
	 */
	private void initTopLayout() {
		// Reads titles[0], isDanGuan, currentPlayIndex and the award values, so it must run after
		// init and again whenever those change.
		topLayout = (LqLotteryTopLayout) findViewById(R.id.commonLotteryTopLayout);
		topLayout.setBetAddAwardState(betAddAwardState);
		topLayout.setBetAddAwardUrl(betAddAwardUrl);
		topLayout.setLotNo(lotNo);
		topLayout.setDanGuan(isDanGuan);
		topLayout.setTitle(titles[0]);
		topLayout.setLotteryManager(lotteryManager);
		topLayout.setGoldLotteryManager(goldLotteryManager);
		topLayout.setGoldLottery(goldLottery, currentPlayIndex);
		topLayout.setIsLotteryMoneyBuy(lotteryMoneyBuy);
		topLayout.setParentLayout(mainFrameLayout);
		topLayout.addCommonTopViewClickListener(new TopViewClickListener(this));
	}

	/**
	 * 初始化底部投注布局
	 */
	private void initBottomLayout() {
		bottomLayout = (BetBottomLayout) findViewById(R.id.bottomLayout);
		// The tip area starts hidden; errorCode_SUCCESS shows it once the "jclq" marketing
		// messages arrive.
		bottomLayout.setHideBottomTishiLayout();
		bottomLayout.setAmountShowState(View.GONE);
		bottomLayout.setTiShiLayoutBg(lotNo);
		bottomLayout.addBetBottomLayoutClickListener(new BetBottomClickListener(this));
	}

	/**
	 * 检查选择的场次后进入投注确认页
	 */
	final void confirmBet() {
		try {
			// Rules: no selection shows a warning. In pass mode a single match goes to the order
			// screen only if canBetSingle allows it, marked as single and as allowed to go single
			// from a pass. Every other case passes the current isDanGuan with that allowance
			// false. For example, pass mode with 3 matches opens the order screen as pass.
			int size = adapters[currentPlayIndex].getTeamList().size();
			if (size == 0) {
				ToastUtils.showWarning(mContext, "请先选择比赛");
			} else if (size <= 1 && !isDanGuan) {
				if (canBetSingle()) {
					startOrderActivity(true, true);
				} else {
					ToastUtils.showWarning(mContext, "请至少选择两场比赛！");
				}
			} else if (size < 1 && isDanGuan) {
				ToastUtils.showWarning(this, "请至少选择一场比赛！");
			} else {
				startOrderActivity(isDanGuan, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startOrderActivity(boolean isDanGuan, boolean supportDanFromGuo) {
		Intent intent = new Intent(mContext, JcLqOrderActivity.class);
		fillOrderIntent(intent, isDanGuan, supportDanFromGuo);
		startActivity(intent);
	}

	private void fillOrderIntent(Intent intent, boolean isDanGuan, boolean supportDanFromGuo) {
		try {
			if (adapters[currentPlayIndex] != null) {
				// The order screen receives a copy of the selected teams through the shared
				// jcLqAddView. The "dan" option is offered only for the plain pass plays 0–3.
				List<LqTeamsInfo> teams = PublicMethod.copyTeamList(adapters[currentPlayIndex].getTeamList());
				jcLqAddView.setList(teams);
				boolean showDan = currentPlayIndex <= 3;
				int size = adapters[currentPlayIndex].getTeamList().size();
				int maxTeam = adapters[currentPlayIndex].getMaxTeamCount();
				intent.putExtra("jc_play_is_show_dan", showDan);
				// Capped at the adapter's maximum; for example, 12 selected with a maximum of 8
				// sends 8. If the adapter slot is null, the intent is still started without any of
				// these extras.
				intent.putExtra("jc_play_max_team_flag", size <= maxTeam ? size : maxTeam);
				intent.putExtra("jc_play_index", currentPlayIndex);
				intent.putExtra("jc_play_lotno", playLotNos[currentPlayIndex]);
				intent.putExtra("jc_play_is_dan_guan", isDanGuan);
				intent.putExtra("isLotteryMoneyBuy", lotteryMoneyBuy);
				intent.putExtra("couponMessage", couponMessage);
				intent.putExtra("isSupportDanFromGuo", supportDanFromGuo);
				numberBasket.setBetAndGift(betAndGift);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The back key is consumed and runs the exit flow instead of finishing directly; other keys
	 * get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				handleExit(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initSlidingView() {
		slidingView.setupTabs(slidingTitles, slidingViews, buyMainLayout, 15,
				getResources().getColor(R.color.slidingView_title_color));
		setSlidingListener();
		slidingView.setTitleTextSize(40.0F);
		// The cursor is one title wide, for example 1080 px / 3 titles = 360 px.
		slidingView.setCursor(publicMethod.getScreenWidth() / slidingTitles.length, 0, R.drawable.comm_corsor);
		slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
	}

	private void setSlidingListener() {
		slidingView.setOnPageChangeListener(new SlidingPageListener(this));
	}

	/**
	 * 切换选项卡
	 */
	private void switchTab(int tab) {
		// Selections belong to the current adapter, so they are cleared before currentTab changes.
		// Tabs 0 and 1 reuse the cached map through switchPlay unless needRefresh asks for a new
		// request; tab 2 shows the he mai list.
		clearSelection();
		this.currentTab = tab;
		switch (tab) {
		case 0:
		case 1:
			if (needRefresh[this.currentTab]) {
				requestAgainstData();
			} else {
				switchPlay(currentPlayIndex, false);
			}
			topLayout.setTitle(titles[0]);
			topLayout.setEventFilterIconState(View.VISIBLE);
			break;
		case 2:
			loadHeMaiTab();
			break;
		default:
			break;
		}
	}

	private void updateTitleForPage(int page) {
		// Page 2 is the he mai page, which has no bet bar and uses the second title.
		if (page == 2) {
			bottomLayout.setBetBottomShowState(View.GONE);
			topLayout.setTitle(titles[1]);
		} else {
			bottomLayout.setBetBottomShowState(View.VISIBLE);
			topLayout.setTitle(titles[0]);
		}
	}

	private void inflatePullLayoutImpl() {
		pullToRefreshView = (PullToRefreshView) layoutInflater.inflate(
				R.layout.buy_jczq_bet_layout, null);

		// 下拉刷新需要的view
		groupListView = (PinnedHeaderExpandableListView) pullToRefreshView
				.findViewById(R.id.buy_ruyi_guess_group_list);
		// 切换tab无数据时显示
		noBetDataLayout = (CommonDefaultPageLayout) pullToRefreshView
				.findViewById(R.id.noBetDataLayout);
		noBetDataLayout.setNoBetDataLayoutShow(
				R.drawable.basketball_defult, mContext.getResources()
						.getString(R.string.new_bet_no_data_show_this));

		// 全部无数据时显示
		allNoBetDataLayout = (CommonDefaultPageLayout) pullToRefreshView
				.findViewById(R.id.allNoBetDataLayout);
		allNoBetDataLayout.setNoBetDataLayoutShow(
				R.drawable.basketball_defult, mContext.getResources()
						.getString(R.string.all_bet_no_data_show_this));
		// 下拉刷新回调
		pullToRefreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(
				this));
		// A blank 50dp footer gives the list extra space after its last group.
		TextView emptyView = new TextView(mContext);
		emptyView.setHeight(publicMethod.dpToPx(50.0F));
		groupListView.addFooterView(emptyView);
		pullToRefreshView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		buyMainLayout.addView(pullToRefreshView);
	}

	private void initHeMaiLayout() {
		View view = layoutInflater.inflate(R.layout.buy_jczq_hemai_layout,
				null);
		noHeMaiLayout = (RelativeLayout) view
				.findViewById(R.id.noHeMaiDataLayout);
		heMaiMainLayout = (RelativeLayout) view
				.findViewById(R.id.heMaiMainlayout);
		// 合买列表
		joinListView = (PullRefreshLoadListView) view
				.findViewById(R.id.joinListView);
		joinListView.setXListViewListener(this);
		joinListView.setPullLoadEnable(true);
		// Old rows are dropped before the adapter is bound. The view is then added to slidingViews
		// as a page for the sliding tabs.
		mAdapter.getItems().clear();
		joinListView.setAdapter(mAdapter);
		slidingViews.add(view);
		setupItemClick();
	}

	private void setupItemClick() {
		JoinItemClickListener listener = new JoinItemClickListener(this);
		joinListView.setOnItemClickListener(listener);
	}

	/**
	 * 根据当前选项卡获取对阵
	 */
	protected final void requestAgainstData() {
		try {
			if (!NetworkUtil.isNetworkAvailable(mContext)) {

				showNoNetwork();

			} else {
				progressDialog = CommonUtils.showLoadingDialog(this);
				// Example: pass mode on tab 1 calls fetchAgainstData("jclq/against?", "02", "1",
				// "2"). The response arrives through onTeamsInfoList or errorCallBack.
				if (isDanGuan) {
					mAgainstDataService.fetchAgainstData(againstUrl,
							betTypeSingle, "" + currentTab,
							againstParams[currentTab]);
				} else {
					mAgainstDataService.fetchAgainstData(againstUrl,
							betTypeCompound, "" + currentTab,
							againstParams[currentTab]);
				}

			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showNoNetwork() {
		ActionDialog actionDialog = new ActionDialog(mContext);
		View dialogVIew = actionDialog.createView(mContext);
		// Rebuilds the pull view with its header, list and both empty layouts, then adds the retry
		// view filling the whole area with the list hidden. The retry listener is given that view.
		pullToRefreshView.removeAllViews();
		pullToRefreshView.addHeaderView();
		pullToRefreshView.addView(groupListView);
		pullToRefreshView.addView(noBetDataLayout);
		pullToRefreshView.addView(allNoBetDataLayout);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		pullToRefreshView.addView(dialogVIew, lp);
		groupListView.setVisibility(View.GONE);
		actionDialog.setRetryListener(new NoNetworkListener(this, dialogVIew));
	}

	/**
	 * 合买数据服务器请求
	 */
	private void loadHeMaiTab() {
		topLayout.setTitle(titles[1]);
		// firstLoad is cleared before the request, so a later visit does not request again even if
		// this one failed; pull-to-refresh still can.
		if ((heMaiList == null || heMaiList.size() == 0) && firstLoad) {
			firstLoad = false;
			requestHeMaiList();
		}
		topLayout.setEventFilterIconState(View.GONE);

	}

	final void requestHeMaiList() {
		// The dialog is shown before the network check, so the offline branch dismisses it itself.
		progressDialog = CommonUtils.showLoadingDialog(this);
		if (!NetworkUtil.isNetworkAvailable(mContext)) {
			CommonUtils.dismissDialog(progressDialog);
			showHeMaiNoNetwork();
		} else {
			// Pages of 10 rows, sorted by sortField and sortOrder. The result comes back through
			// onHemaiInfoList or errorCallBack.
			joinService.fetchHeMai(Integer.toString(pageNo),
					"10", lotType, sortField,
					sortOrder, betTypeCode);
		}
	}

	private void showHeMaiNoNetwork() {
		ActionDialog actionDialog = new ActionDialog(mContext);
		View dialogVIew = actionDialog.createView(mContext);
		// Adds a new retry view each time it is called and hides both the list and the empty
		// layout.
		heMaiMainLayout.addView(dialogVIew);
		joinListView.setVisibility(View.GONE);
		noHeMaiLayout.setVisibility(View.GONE);
		actionDialog.setRetryListener(new NoHeMaiNetworkListener(this,
				dialogVIew));
	}

	protected boolean loadIfEmpty() {
		// Returns true when the map for the current tab and mode was empty and a request was
		// started. switchPlay then stops and waits for LQ_DATA_GET, whose setTeamList calls
		// switchPlay again with the data.
		boolean isLoad = true;
		if (isDanGuan) {
			if (danTeamsMap.get(currentTab) == null
					|| danTeamsMap.get(currentTab).size() == 0) {
				requestAgainstData();
				isLoad = true;
			}
			else {
				isLoad = false;
			}
		} else {
			if (teamsMap.get(currentTab) == null
					|| teamsMap.get(currentTab).size() == 0) {
				requestAgainstData();
				isLoad = true;
			}else {
				isLoad = false;
			}
		}
		return isLoad;
	}

	/**
	 * 判断比赛是否符合筛选条件
	 * 
	 * @param teamsInfo
	 *            比赛
	 * @param teamsInfoLeague
	 *            是否需要过滤联赛
	 * @return
	 */
	private boolean matchesFilter(LqTeamsInfo teamsInfo,
			boolean teamsInfoLeague) {
		// With the flag false every match passes. With it true, only matches whose league is in
		// selectedLeagues pass; for example, selecting only league L keeps L's matches and drops
		// the rest.
		if (!teamsInfoLeague) {// 不过滤联赛时直接通过
			return true;
		} else if (selectedLeagues.contains(teamsInfo.getLeague())) { // 联赛选中时通过
			if (teamsInfoLeague) {
				return true;
			}
		}
		return false;

	}

	/**
	 * 过滤LqTeamsInfo
	 * 
	 * @param groups
	 *            所有组
	 * @param teamsInfoLeague
	 *            true:过滤掉未选中的联赛
	 * @return 符合条件的列表
	 */
	protected List<List<LqTeamsInfo>> filterTeams(
			List<List<LqTeamsInfo>> groups, int index, boolean teamsInfoLeague) {
		// Builds new lists and leaves the cached groups untouched. A null input gives an empty
		// result, null groups are skipped, and groups left empty are dropped. Example: [[A,B],[C]]
		// where only C passes gives [[C]].
		List<List<LqTeamsInfo>> newGroups = new ArrayList<List<LqTeamsInfo>>();

		if (groups == null) {
			return newGroups;
		}

		for (int x = 0; x < groups.size(); x++) {
			List<LqTeamsInfo> teamList = new ArrayList<LqTeamsInfo>();
			List<LqTeamsInfo> team = groups.get(x);
			if (team != null) {
				for (int y = 0; y < team.size(); y++) {
					LqTeamsInfo teamsInfo = team.get(y);
					// The mixed plays (4 and 9) keep a match unless isHideHunItem hides it; the
					// other plays keep it only if isShowData accepts the play index.
					if (index == 4 || index == 9) {
						if (matchesFilter(teamsInfo, teamsInfoLeague) && !teamsInfo.isHideHunItem(index)) {
							teamList.add(teamsInfo);
						}
					}else {
						if (matchesFilter(teamsInfo, teamsInfoLeague) && teamsInfo.isShowData(index, -1)) {
							teamList.add(teamsInfo);
						}
					}
				}
				if (teamList.size() > 0) {
					newGroups.add(teamList);
				}
			}
		}

		return newGroups;

	}

	private boolean checkSingleMatchLeft(List<List<LqTeamsInfo>> newGroups) {

		// Only warns, and only in pass mode on tab 0 when filtering leaves exactly one group
		// holding one match.
		if (!isDanGuan && currentTab == 0 && newGroups != null && newGroups.size() == 1) {
			if(newGroups.get(0) != null && newGroups.get(0).size() == 1) {
				ToastUtils.showToastDuration(mContext,
						 "剩余1场比赛，过关无法完成投注", 0);
				return true;
			}
		}
		return false;
	}

	private boolean switchToDanGuan(List<List<LqTeamsInfo>> newGroups) {
		try {
			if (!isDanGuan && newGroups != null) {
				// In pass mode, if mixed pass leaves exactly one match, or nothing while the
				// single-mode filter would still show some, the screen switches to mixed single
				// (index 9). setTeamList then runs with isDanGuan already true, so it copies the
				// pass data for this tab into danTeamsMap and calls switchPlay(9), which builds
				// the adapter.
				if((newGroups.size() == 1 && newGroups.get(0) != null && newGroups.get(0).size() == 1) || canSwitchToDan(newGroups)) {
					isDanGuan = true;
					currentPlayIndex = 9;
					titles[0] = "混合单关";
					topLayout.setTitle(titles[0]);
					topLayout.setDanGuan(isDanGuan);
					topLayout.setGoldLottery(goldLottery, currentPlayIndex);
					setTeamList(teamsMap.get(currentTab));
					updateTeamNum(0);
					ToastUtils.showToastDuration(mContext,
							"剩余比赛无法组成串关，自动切换至单关",
							0);
					return true;
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private boolean canSwitchToDan(List<List<LqTeamsInfo>> newGroups) {
		if(isEmptyTeams(newGroups)) {
			//如果进入混投，没有数据，看看单关时是否有数据
			List<List<LqTeamsInfo>> danList = filterTeams(teamsMap.get(currentTab), 9, false);
			if(!isEmptyTeams(danList)) {
				return true;
			}
		}
		return false;
	}

	private boolean isEmptyTeams(List<List<LqTeamsInfo>> newGroups) {
		// True when there are no groups or every group is null or empty. The argument itself must
		// not be null.
		if(newGroups.size() == 0) {
			return true;
		}else {
			int count = 0;
			for(int i = 0; i < newGroups.size(); i++) {
				if(newGroups.get(i) !=null && newGroups.get(i).size() != 0) {
					count++;
				}
			}
			//如果全没数据
			if(count == 0) {
				return true;
			}
		}
		return false;
	}

	protected boolean updateEmptyView(List<List<LqTeamsInfo>> newGroups) {
		boolean isEmptyGroup = false;
		// Returns true when there is nothing to show. The server-level empty layout stays up if it
		// was already visible; otherwise the filter-level one is shown.
		if (newGroups.size() > 0) {
			noBetDataLayout.setVisibility(View.GONE);
			allNoBetDataLayout.setVisibility(View.GONE);
			groupListView.setVisibility(View.VISIBLE);
		} else {
			if (allNoBetDataLayout.getVisibility() == View.VISIBLE) {
				noBetDataLayout.setVisibility(View.GONE);
				allNoBetDataLayout.setVisibility(View.VISIBLE);
			} else {
				noBetDataLayout.setVisibility(View.VISIBLE);
				allNoBetDataLayout.setVisibility(View.GONE);
			}
			groupListView.setVisibility(View.GONE);
			isEmptyGroup = true;
		}
		return isEmptyGroup;
	}

	/**
	 * 切换玩法
	 * 
	 * @param index
	 *            玩法序号，0-4为过关，5-9为单关
	 * @param isFirst
	 *            true:按选中的联赛过滤
	 */
	public void switchPlay(int index, boolean isFirst) {
		try {
			boolean isEmptyGrop = false;
			// The old play's selections are cleared before currentPlayIndex changes. Each case
			// sets isDanGuan, loads or filters its map and builds its adapter. An early return
			// leaves that adapter slot and the list view as they were.
			clearSelection();
			currentPlayIndex = index;
			switch (index) {
			case 0:
				isDanGuan = false;
				if (!loadIfEmpty()) {
					List<List<LqTeamsInfo>> newGroups = filterTeams(
							teamsMap.get(currentTab), index, isFirst);
					checkSingleMatchLeft(newGroups);
					isEmptyGrop = updateEmptyView(newGroups);
					if (!isEmptyGrop) {
						adapters[currentPlayIndex] = new BasketBallWinAdapter(mContext,
								newGroups, "3001");
					}else {
						return;
					}
				}else {
					return;
				}
				break;
			case 1:
				isDanGuan = false;
				if (!loadIfEmpty()) {
					List<List<LqTeamsInfo>> newGroups = filterTeams(
							teamsMap.get(currentTab), index, isFirst);
					checkSingleMatchLeft(newGroups);
					isEmptyGrop = updateEmptyView(newGroups);
					if (!isEmptyGrop) {
						adapters[currentPlayIndex] = new BasketBallHandicapAdapter(
								mContext, newGroups, "3002");
					}else {
						return;
					}
				}else {
					return;
				}
				break;
			case 2:
				isDanGuan = false;
				if (!loadIfEmpty()) {
					List<List<LqTeamsInfo>> newGroups = filterTeams(
							teamsMap.get(currentTab), index, isFirst);
					checkSingleMatchLeft(newGroups);
					isEmptyGrop = updateEmptyView(newGroups);
					if (!isEmptyGrop) {
						adapters[currentPlayIndex] = new BasketBallSizeAdapter(mContext,
								newGroups, "3003");
					}else {
						return;
					}
				}else {
					return;
				}
				break;
			case 3:
				isDanGuan = false;
				if (!loadIfEmpty()) {
					List<List<LqTeamsInfo>> newGroups = filterTeams(
							teamsMap.get(currentTab), index, isFirst);
					checkSingleMatchLeft(newGroups);
					isEmptyGrop = updateEmptyView(newGroups);
					if (!isEmptyGrop) {
						adapters[currentPlayIndex] = new BasketBallMatchAdapter(mContext,
								newGroups, "3004");
					}else {
						return;
					}
				}else {
					return;
				}
				break;
			case 4:// 混合过关
				isDanGuan = false;
				if (!loadIfEmpty()) {
					List<List<LqTeamsInfo>> newGroups = filterTeams(
							teamsMap.get(currentTab), index, isFirst);
					// needRefresh is still true only while LQ_DATA_GET is being handled, so the
					// automatic switch to single happens on a fresh load and not when the user
					// picks mixed pass later.
					if(needRefresh[currentTab] && switchToDanGuan(newGroups)) {
						return;
					}
					checkSingleMatchLeft(newGroups);
					isEmptyGrop = updateEmptyView(newGroups);
					if (!isEmptyGrop) {
						adapters[currentPlayIndex] = new BasketBallMixAdapter(mContext,
								newGroups, "3005", false);
					}else {
						return;
					}
				}else {
					return;
				}
				break;

			case 5:
				isDanGuan = true;
				if (!loadIfEmpty()) {
					List<List<LqTeamsInfo>> newGroups = filterTeams(
							danTeamsMap.get(currentTab), index, isFirst);
					isEmptyGrop = updateEmptyView(newGroups);
					if (!isEmptyGrop) {
						adapters[currentPlayIndex] = new BasketBallWinAdapter(mContext,
								newGroups, "3001");
					}else {
						return;
					}
				}else {
					return;
				}
				break;
			case 6:
				isDanGuan = true;
				if (!loadIfEmpty()) {
					List<List<LqTeamsInfo>> newGroups = filterTeams(
							danTeamsMap.get(currentTab), index, isFirst);
					isEmptyGrop = updateEmptyView(newGroups);
					if (!isEmptyGrop) {
						adapters[currentPlayIndex] = new BasketBallHandicapAdapter(
								mContext, newGroups, "3002");
					}else {
						return;
					}
				}else {
					return;
				}
				break;
			case 7:
				isDanGuan = true;
				if (!loadIfEmpty()) {
					List<List<LqTeamsInfo>> newGroups = filterTeams(
							danTeamsMap.get(currentTab), index, isFirst);
					isEmptyGrop = updateEmptyView(newGroups);
					if (!isEmptyGrop) {
						adapters[currentPlayIndex] = new BasketBallSizeAdapter(mContext,
								newGroups, "3003");
					}else {
						return;
					}
				}else {
					return;
				}
				break;
			case 8:
				isDanGuan = true;
				if (!loadIfEmpty()) {
					List<List<LqTeamsInfo>> newGroups = filterTeams(
							danTeamsMap.get(currentTab), index, isFirst);
					isEmptyGrop = updateEmptyView(newGroups);
					if (!isEmptyGrop) {
						adapters[currentPlayIndex] = new BasketBallMatchAdapter(mContext,
								newGroups, "3004");
					}else {
						return;
					}
				}else {
					return;
				}
				break;
			case 9:// 混合单关
				isDanGuan = true;
				if (!loadIfEmpty()) {
					List<List<LqTeamsInfo>> newGroups = filterTeams(
							danTeamsMap.get(currentTab), index, isFirst);
					isEmptyGrop = updateEmptyView(newGroups);
					if (!isEmptyGrop) {
						adapters[currentPlayIndex] = new BasketBallMixAdapter(mContext,
								newGroups, "3005", true);
					}else {
						return;
					}
				}else {
					return;
				}
				break;
			default:
				break;
			}
			// Shared tail for every case that built an adapter: the analysis option is shown only
			// in single mode, buy modes are applied, and every group is expanded so all matches
			// are visible without tapping headers.
			adapters[currentPlayIndex].setAnalysisShown(isDanGuan);
			adapters[currentPlayIndex].setBuyModes(goldLottery, lotteryMoneyBuy);
			groupListView.setAdapter(adapters[currentPlayIndex]);
			for (int i = 0; i < adapters[currentPlayIndex].getGroupCount(); i++) {
				groupListView.expandGroup(i);
			}
			groupListView.setOnHeaderUpdateListener(this);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private List<List<LqTeamsInfo>> createSampleTeams() {
		// Builds two groups of four LqTeamsInfo with the same fixed day and week strings.
		List<List<LqTeamsInfo>> sample = new ArrayList<List<LqTeamsInfo>>();
		for (int i = 0; i < 2; i++) {
			List<LqTeamsInfo> teams = new ArrayList<LqTeamsInfo>();
			for (int j = 0; j < 4; j++) {
				LqTeamsInfo teamsInfo = new LqTeamsInfo();
				teamsInfo.setDay("20150113");
				teamsInfo.setWeek("周二");
				teams.add(teamsInfo);
			}
			sample.add(teams);
		}
		return sample;
	}

	/** 处理退出 **/
	private void handleExit(boolean isExitApp) {
		// Exit runs in priority order. With selections present, a confirm dialog is shown. With
		// any popup open, all three popups close, the stored state is set to "1" and the activity
		// stays. Otherwise the activity finishes, first returning home only if turnInApp and
		// isExitApp are both true.
		exiting = false;
		if (hasSelection()) {
			showExitDialog(
					getResources().getString(R.string.toast_touzhu_title),
					getResources().getString(R.string.buy_jc_alert_exit));
		} else if (isPopupShowing()) {
			commonPopWindow.dismiss();
			commonImgPopWindow.dismiss();
			commonImgAndTextPopWindow.dismiss();
			// 重置篮球弹框状态标记
			shellRW.putString("popInfoState", "jclqMsgState", "1");
		} else {
			if (turnInApp && isExitApp) {
				PublicMethod.returnToHome(this);
			}
			finish();
		}
	}

	private boolean isPopupShowing() {
		// True if any of the three injected popup windows is showing.
		return commonPopWindow.isShowing() || commonImgPopWindow.isShowing()
				|| commonImgAndTextPopWindow.isShowing();
	}

	/**
	 * 显示dialog
	 * 
	 * @param title
	 *            标题
	 * @param message
	 *            提示消息
	 */
	private void showExitDialog(String title, String message) {
		commonPopWindow.setCancelVisible(true);
		commonPopWindow.setConfirmVisible(true);
		commonPopWindow.setContent(title, message);
		commonPopWindow.showOn(mainFrameLayout);
		commonPopWindow.setConfirmText("是");
		commonPopWindow.setCancelText("否");
		// Confirming with the "yes" button is handled by ExitDialogListener.
		commonPopWindow.setConfirmListener(new ExitDialogListener(this));
	}

	/**
	 * 清空当前选择
	 */
	protected void clearSelection() {
		try {
			// Acts only on the current play's adapter, which is why callers run it before changing
			// currentPlayIndex or currentTab. Each team's selected state is reset before the list
			// is emptied, and then the adapter and the bottom hint are refreshed.
			if (adapters[currentPlayIndex] != null) {
				List<LqTeamsInfo> selectedTeams = adapters[currentPlayIndex]
						.getTeamList();
				if (selectedTeams != null && selectedTeams.size() > 0) {
					for (LqTeamsInfo team : selectedTeams) {
						team.clearSelectedState();
					}
					selectedTeams.clear();
					adapters[currentPlayIndex].notifyDataSetChanged();
					updateTeamNum(0);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 是否已经有选择
	 * 
	 * @return
	 */
	final boolean hasSelection() {
		// Uses the adapter's team count; a null slot counts as no selection.
		return adapters[currentPlayIndex] != null && adapters[currentPlayIndex].getTeamCount() > 0;
	}

	/**
	 * 合买数据下拉刷新加载数据
	 */
	@Override
	public void onRefresh() {
			// Restarting at page 1 makes LQ_HEMAI_GET clear the adapter's rows before adding the
			// new page.
			pageNo = 1;
			requestHeMaiList();
	}

	/**
	 * 更新适配器
	 */
	public void refreshAdapter() {
		if (adapters[currentPlayIndex] != null) {
			adapters[currentPlayIndex].notifyDataSetChanged();
		}
	}

	/**
	 * 选择对阵事件响应
	 * 
	 * @param buttonView
	 * @param teamsInfo
	 * @param strOdd
	 */
	public void onCheckBoxChecked(QmcCheckBox buttonView, LqTeamsInfo teamsInfo, String strOdd) {
		try {
			// Only code "3003" on a size adapter and "3005" on a mixed adapter are forwarded;
			// other codes, or a mismatched adapter, are ignored.
			if ("3003".equals(strOdd)) {
				if (adapters[currentPlayIndex] instanceof BasketBallSizeAdapter) {
					((BasketBallSizeAdapter) adapters[currentPlayIndex]).onCheckBoxChanged(buttonView, teamsInfo);
				}
			} else if ("3005".equals(strOdd) && adapters[currentPlayIndex] instanceof BasketBallMixAdapter) {
				((BasketBallMixAdapter) adapters[currentPlayIndex]).onCheckBoxChanged(buttonView, teamsInfo);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 合买列表上拉加载更多
	 */
	@Override
	public void onLoadMore() {
			loadingMore = true;
			// Example: pageNo 2 and totalPage 3 requests page 3. At 3 of 3 the list stops loading
			// and shows the last-page toast.
			if (pageNo < totalPage) {
				pageNo++;
				requestHeMaiList();
			} else {
				loadingMore = false;
				stopLoading();
				ToastUtils.showToast(this, "已至尾页");
			}
	}

	private void stopLoading() {
		joinListView.stopRefresh();
		joinListView.stopLoadMore();
		joinListView.setRefreshTime(CommonUtils.formatDateTime(new Date(System
				.currentTimeMillis())));
	}

	/**
	 * 根据所选场数更新底部提示语
	 * 
	 * @param teamNum
	 *            所选投注的总场数
	 */
	public void updateTeamNum(int teamNum) {
		// Checks run in order. Zero selected gives the "select a match" text. In pass mode, 1
		// match reads as bettable only if canBetSingle allows it. More than 10 gives the
		// maximum-10 text in either mode. Anything else shows the count, for example "已选择3场比赛".
		if (teamNum == 0) {
			bottomLayout.setTeamNum("请先选择比赛");
		} else if(!isDanGuan && teamNum < 2) {
			if(canBetSingle()) {
				bottomLayout.setTeamNum("已选1场比赛，1场也能投");
			}else {
				bottomLayout.setTeamNum("请至少选择两场比赛");
			}
		} else if(isDanGuan && teamNum < 1) {
			bottomLayout.setTeamNum("请至少选择1场比赛");
		} else if(teamNum > 10) {
			bottomLayout.setTeamNum("最多选择10场比赛");
		}else {
			bottomLayout.setTeamNum("已选择" + teamNum + "场比赛");
		}
	}

	private boolean canBetSingle() {
		try {
			//除了单关以外的混投可以买单关
			if(!isDanGuan) {
				return LotteryTeamChecker.isSingleMatchAllowed(adapters[currentPlayIndex].getTeamList());
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 对阵列表返回结果
	 * 
	 * @param msg
	 */
	private void handleLotteryResult(Message msg) {
		try {
			Bundle extras = msg.getData();
			String errorCode = extras.getString("error_code");
			// The league string is stored for the tab before the code is checked, so it updates
			// even on a non-"0000" response.
			leaguesByType[currentTab] = extras.getString(leaguesKey);
			// 刷新比分列表
			if ("0000".equals(errorCode)) {
				groupListView.setVisibility(View.VISIBLE);
				clearSelection();
				List<List<LqTeamsInfo>> teams = (List<List<LqTeamsInfo>>) msg.obj;
				if (teams != null) {
					// The lists go into whichever map matches isDanGuan when the response arrives.
					setTeamList(teams);
					// Sends an empty user id when not logged in. The response comes back to
					// errorCode_SUCCESS under userConfigureCode and feeds applyAwards.
					String userId = userUtils.isLoggedIn().booleanValue() ? userUtils.loadUser().getUserno() : "";
					jcUserConfigureService.saveConfigure(userConfigureCode, userId, "jclq");
					showTipOnce();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initTeamMaps() {
		// Only tabs 0 and 1 get lists, so setTeamList and applyAwards can work on them without
		// creating them first.
		for (int i = 0; i < 2; i++) {
			ArrayList<List<LqTeamsInfo>> teams = new ArrayList<List<LqTeamsInfo>>();
			ArrayList<List<LqTeamsInfo>> danTeams = new ArrayList<List<LqTeamsInfo>>();
			teamsMap.put(i, teams);
			danTeamsMap.put(i, danTeams);
		}
	}

	private void setTeamList(List<List<LqTeamsInfo>> teams) {
		// Replaces the contents of the current tab's list in the mode's map, keeping the same list
		// object, then rebuilds the current play from it.
		List<List<LqTeamsInfo>> map = null;
		if(isDanGuan) {
			map = danTeamsMap.get(currentTab);
		}else {
			map = teamsMap.get(currentTab);
		}
		map.clear();
		map.addAll(teams);
		switchPlay(currentPlayIndex, false);
	}

	private void finishHeaderRefresh() {
		pullToRefreshView.onHeaderRefreshComplete();
		pullToRefreshView.setLastUpdated(new Date().toLocaleString());
	}

	/**
	 * The finally block dismisses the current loading dialog after every message, including
	 * unknown codes.
	 */
	private class ResultHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				switch (msg.what) {
				case LQ_DATA_GET:
					// handleLotteryResult runs while needRefresh for this tab is still true, then
					// the flag is cleared so later tab switches reuse the cache.
					handleLotteryResult(msg);
					finishHeaderRefresh();
					needRefresh[currentTab] = false;
					CommonUtils.dismissDialog(progressDialog);
					break;
				case LQ_HEMAI_GET:
					// A null or empty-string result is ignored. Otherwise the old page is cleared
					// unless this is a load-more, and page 1 replaces the adapter rows while later
					// pages are appended.
					if (msg.obj != null && !"".equals(msg.obj)) {
						joinListView.setVisibility(View.VISIBLE);
						noHeMaiLayout.setVisibility(View.GONE);
						if (!loadingMore) {
							heMaiList.clear();
						}
						heMaiList = (List<HeMaiInfoBean>) msg.obj;
						if (pageNo == 1) {
							mAdapter.getItems().clear();
						}
						mAdapter.getItems().addAll(heMaiList);
						mAdapter.notifyDataSetChanged();
						loadingMore = false;
						stopLoading();
					}
					break;
				case LQ_HEMAI_ERROR:
					String errorMessage = msg.getData().getString("message");
					ToastUtils.showToast(BasketBallActivity.this, errorMessage);
					stopLoading();
					joinListView.setVisibility(View.GONE);
					noHeMaiLayout.setVisibility(View.VISIBLE);
					break;
				case LQ_ERROR:
					// Even a failed load marks the tab as loaded. Only codes "1001" and "0" switch
					// to the server-level empty layout; the message is shown as a toast in every
					// case.
					needRefresh[currentTab] = false;
					Bundle data = msg.getData();
					String str = data.getString("message");
					String errorCode = data.getString("error_code");
					// 显示对阵无
					if ("1001".equals(errorCode) || "0".equals(errorCode)) {
						allNoBetDataLayout.setVisibility(View.VISIBLE);
						noBetDataLayout.setVisibility(View.GONE);
						groupListView.setVisibility(View.GONE);
					}
					finishHeaderRefresh();
					ToastUtils.showToast(BasketBallActivity.this, str);
					break;
				case ANALYSIS_DATA:
					String analysis = msg.getData().getString("message");
					ToastUtils.showToast(BasketBallActivity.this, analysis);
					break;
				case NETWORK_ERROR:
					try {
						String message = msg.getData().getString("message");
						ToastUtils.showWarning(mContext, message);
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally {
				CommonUtils.dismissDialog(progressDialog);
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results count. Code 1005 reapplies the play with league filtering, but only when
		// some league is selected. Code 1000 reloads the he mai list at the current page.
		if (resultCode == RESULT_OK) {
			// 更新联赛筛选中的选项
			if (requestCode == 1005 && selectedLeagues.size() > 0) {
				switchPlay(currentPlayIndex, true);
				if (data != null) {
					selectedEventIndex = data.getIntExtra("selectedEventIndex", 0);
				}
			}else if(requestCode == 1000) {
				requestHeMaiList();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 加载分析数据
	 * 
	 * @param team
	 * @param analysisLayout
	 * @param weekday
	 */
	public void requestAnalysis(LqTeamsInfo team, LinearLayout analysisLayout, String weekday) {
		//得到matchId
		String matchId = team.getDay() + team.getTeamId();
		// The match id is the day string followed by the team id, the same key applyAwards uses to
		// find a match.
		LogUtil.debug("tag", "aa" + matchId);
		progressDialog = CommonUtils.showLoadingDialog(this);
		analysisDataService.fetchAnalysis(team, analysisLayout, weekday, matchId);
	}

	@Override
	public void onAnalysisResult(BaseBean obj, String analysisCode) {}

	@Override
	public void onLqAnalysisRendered(BaseBean obj, LqJCAnalysisBean bean, LinearLayout analysisLayout, String analysisCode) {
		// Handles only this screen's analysis code and only a match object. It stores the result
		// and copies its match id and match date into the match's league and season fields before
		// drawing on the UI thread.
		if (analysisRequestCode.equals(analysisCode) && obj instanceof LqTeamsInfo) {
			LqTeamsInfo lqTeamsInfo = (LqTeamsInfo) obj;
			CommonUtils.dismissDialog(progressDialog);
			lqTeamsInfo.lqAnalysisInfo = bean;
            String leagueId = bean.getResult().getMatchId();
            String seasonId = bean.getResult().getMatchDate();
            lqTeamsInfo.setLeagueId(leagueId);
            lqTeamsInfo.setSeasonId(seasonId);
			runOnUiThread(new AnalysisRunnable(this,lqTeamsInfo,analysisLayout));
		}
	}

	@Override
	public void onAnalysisResultAt(BaseBean obj, String analysisCode, int animationRes) {}

	// 悬浮分组标题
	@Override
	public View createItemView() {
		// Builds the floating group header that the pinned list reuses; updateGroupHeader fills
		// it.
		View layout = (ViewGroup) getLayoutInflater().inflate(R.layout.buy_jczq_new_item_layout, null);
		layout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return layout;
	}

	@Override
	public void updateGroupHeader(View layout, int groupPosition) {
		try {
			// No header on the he mai tab, and none without an adapter or with an empty group.
			if (currentTab == tabTwo) {
				return;
			}

			BasketBallBaseAdapter adapter = (BasketBallBaseAdapter) groupListView.getExpandableListAdapter();
			if (adapter == null) {
				return;
			}

			List<LqTeamsInfo> groupInfo = (List<LqTeamsInfo>) adapter.getGroup(groupPosition);
			if (groupInfo == null || groupInfo.size() == 0) {
				return;
			}

			ImageView imageView = (ImageView) layout.findViewById(R.id.buy_jczq_title_icon);
			if (groupListView.isGroupExpanded(groupPosition)) {
				imageView.setImageResource(R.drawable.buy_jczq_title_up);
			} else {
				imageView.setImageResource(R.drawable.buy_jczq_title_down);
			}
			TextView text = (TextView) layout.findViewById(R.id.buy_jc_textview);
			StringBuffer sb = new StringBuffer(); // 分组统计信息
			// The header shows the formatted day and the week of the group's first match, then the
			// group's match count and a suffix from a string resource.
			sb.append(PublicMethod.formatDay(groupInfo.get(0).getDay())).append("  ").append(groupInfo.get(0).getWeek()).append("  ").append(groupInfo.size()).append(mContext.getString(R.string.jc_main_btn_text));
			text.setText(sb.toString());
		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		try {
			super.onWindowFocusChanged(hasFocus);
			showPromptOnFocus(hasFocus);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showPromptOnFocus(boolean hasFocus) {
		String userNo = shellRW.getString("addInfo", "userno", "");

		// The promotion is shown only with a non-empty stored userno, a focused window and no
		// popup already open.
		if (!TextUtils.isEmpty(userNo) && hasFocus && !isPopupShowing()) {
			publicMethod.showPromotion("jclq",mContext, mainFrameLayout, commonPopWindow,
					commonImgPopWindow,commonImgAndTextPopWindow);
		}
	}

	@Override
	public void onMarketOrNothing(BaseBean obj, String requestCode) {
	}
	@Override
	public void onTeamsInfoList(List<List<LqTeamsInfo>> obj, String leagues,
			String errorCode, String againstIndex) {
		try {
			Message msg = messageHandler.obtainMessage();
			msg.obj = obj;
			Bundle bundle = new Bundle();
			bundle.putString("error_code", errorCode);
			bundle.putString(leaguesKey, leagues);
			msg.setData(bundle);
			msg.what = LQ_DATA_GET;
			// Parses the tab index, and a non-numeric value throws before the message is sent. The
			// static league filter and the event index are reset so the new list shows unfiltered.
			msg.arg1 = Integer.valueOf(againstIndex); // 记录选项卡
			selectedEventIndex = 0;
			selectedLeagues.clear();
			messageHandler.sendMessage(msg);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onMarketList(List<MarketBean> obj, String requestCode) {
	}

	@Override
	public void onMarketResult(ReturnBean obj, String requestCode) {
		// Only the "jclq" marketing result is handled.
		if ("jclq".equals(requestCode)) {
			returnBeanHandler.handle(obj, requestCode, "single");
		}
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	protected void onDestroy() {
		// Unregisters from each service this activity joined in initData and loadMarketing,
		// cancels the pending match requests, and leaves the activity stack.
		super.onDestroy();
		marketingService.removeMarketListener(this);
		mAgainstDataService.removeErrorCallback(this);
		mAgainstDataService.cancelAll();
		joinService.removeCallback(this);
		jcUserConfigureService.removeCallback(this);
		analysisDataService.removeCallback(this);
		qmcActivityManager.removeActivity(this);
	}

	@Override
	public void onFavoriteResult(ReturnBean obj, String requestCode) {
		returnBeanHandler.handle(obj, requestCode, "single");
	}

	private void applyAwards(ReturnBean obj) {
		// Does nothing if parsing yields no list or the current map is missing. Otherwise each
		// award whose event id equals a match's day plus team id sets that match's support awards,
		// and the current play is rebuilt so the adapter shows them.
		List<ZqAwardBean> awards = JsonUtils.parseList(obj.getResult(), ZqAwardBean.class);
		if(awards == null) {
			return;
		}
		List<List<LqTeamsInfo>> groups;
		if(isDanGuan) {
			groups = danTeamsMap.get(currentTab);
		}else {
			groups = teamsMap.get(currentTab);
		}
		if(groups == null) {
			return;
		}
		for(int i = 0; i < awards.size(); i++) {
			ZqAwardBean award = awards.get(i);
			if(award == null) {
				continue;
			}
			for(int j = 0; j < groups.size(); j++) {
				List<LqTeamsInfo> group = groups.get(j);
				if(group == null) {
					continue;
				}
				for(int k = 0; k < group.size(); k++) {
					LqTeamsInfo team = group.get(k);
					String awardId = team.getDay() + team.getTeamId();
					if(award.getEventId().equals(awardId)) {
						team.setSupportAwards(award.getShowLocation());
					}
				}
			}
		}
		switchPlay(currentPlayIndex, false);
	}

	@Override
	public void errorCode_SUCCESS(BaseBean obj, String requestCode) {
		try {
			// Marketing messages fill and show the bottom tip layout; a configure success applies
			// awards to the loaded matches.
			if("jclq".equals(requestCode)) {
				List<MsgBean> msgList = publicMethod.getMsgList(obj);
				bottomLayout.showBottomTishiLayout();
				bottomLayout.setPublicMethod(publicMethod);
				bottomLayout.setMutilTextLayout(msgList);
			}else if(userConfigureCode.equals(requestCode)) {
				applyAwards((ReturnBean)obj);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void errorCallBack(String requestCode, String resultCode, String message,
		String errorType) {
		try {
			Message msg = messageHandler.obtainMessage();
					Bundle bundle = new Bundle();
					bundle.putString("message", message);
					msg.setData(bundle);
					// Routing: errorType "0" or "1" gives a match error carrying resultCode,
					// "1001" a he mai error, the analysis code an analysis toast, and resultCode
					// "9999" a network warning. Any other case keeps the what value of 0, which
					// ResultHandler only answers by dismissing the dialog.
					if("0".equals(errorType) || "1".equals(errorType)) {
						msg.what = LQ_ERROR;
						bundle.putString("error_code", resultCode);
					}else if("1001".equals(errorType)) {
						msg.what = LQ_HEMAI_ERROR;
					}else if(analysisRequestCode.equals(errorType)) {
						msg.what = ANALYSIS_DATA;
					}else if("9999".equals(resultCode)) {
						msg.what = NETWORK_ERROR;
					}
					msg.setData(bundle);
					msg.sendToTarget();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onHemaiInfoList(List<HeMaiInfoBean> objs, ReturnBean obj) {
		try {
			// A blank total keeps the previous totalPage, and a non-numeric one is caught. In both
			// cases the page is still posted.
			if(null!=obj
					&&!TextUtils.isEmpty(obj.getTotalPage())){
				totalPage=Integer.valueOf(obj.getTotalPage());
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

		Message msg = messageHandler.obtainMessage();
		msg.obj = objs;
		msg.what = LQ_HEMAI_GET;
		msg.sendToTarget();
	}

	@Override
	public void onJoinDetail(JoinDetatilBean obj, String requestCode) {

	}

	@Override
	public void onAgainstDataList(List<List<JCAgainstDataBean>> obj,
			String actionCode, String resultCode, String requestCode) {
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> obj, String requestCode) {
	}

	@Override
	public void errorCode_ERROR(String requestCode, String resultCode,
			String requestUrl, String obj) {
	}

	@Override
	public void onJoinDetailError(ReturnBean obj) {
	}

	// 第一次显示提示
	private void showTipOnce() {
		// The flag is written before the popup opens, so the notice appears once for each value of
		// this stored key.
		boolean isFirst = shellRW.getBoolean("addInfo", "jcLqLotteryGuid", false);
		if (!isFirst) {
			shellRW.putBoolean("addInfo", "jcLqLotteryGuid", true);
			String title = "温馨提示";
			String message = "竞彩官方会因对阵球队实力发生变化，而调整“让分”及“大小分”盘口。提交时页面显示的盘口仅供参考，实际算奖以出票盘口为准！";
			showPopup(title, message);
		}
	}

	/**
	 * 显示一次性提示弹框
	 *
	 */
	private void showPopup(String title,String message) {
		// 显示竞彩让分大小分对盘供参考提示
		commonPopWindow.setCancelVisible(false);
		commonPopWindow.setConfirmVisible(true);
		commonPopWindow.setContent(title, message);
		commonPopWindow.showOn(mainFrameLayout);
		commonPopWindow.setConfirmText("确定");
		commonPopWindow.setCancelText("");
		commonPopWindow.setConfirmListener(new PopupListener(this));
	}
}
