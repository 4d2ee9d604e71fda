/*
 * Shows the detail screen for one bet order. It reads the order context from the launching intent
 * and hands it to three custom detail views. It then asks one of three services for the full
 * order, chosen by turnDirection, and posts the matching callbacks to activityHandler as messages.
 * When LotteryTypeUtils.isJczq holds, it also builds a match-id list, fetches scores in an
 * AsyncTask and restarts 60-second commonService countdowns keyed by two request tags. The
 * bottom-bar buttons reopen a betting page, repeat the same bet or close the screen, depending on
 * the lottery code and the gold, machine-selection and lottery-money flags.
 */
package com.briderel.activity.usercenter;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.buy.zixuan.SameBuyManager;
import com.briderel.application.SessionState;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.SharePopupWindow;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.order.OrderDetailBottomCustomView;
import com.briderel.component.order.OrderDetailMiddleCustomView;
import com.briderel.component.order.OrderDetailTitleCustomView;
import com.briderel.component.refeshlistview.PullToRefreshView;
import com.briderel.constants.AppConstants;
import com.briderel.constants.LotteryManager;
import com.briderel.controller.service.JoinService;
import com.briderel.controller.service.LotteryAssistantService;
import com.briderel.controller.service.LotteryService;
import com.briderel.controller.service.MoneyTradeService;
import com.briderel.controller.service.CommonService;
import com.briderel.model.AccountDetailQureyBean;
import com.briderel.model.BetQueryBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.HeMaiInfoBean;
import com.briderel.model.JoinDetatilBean;
import com.briderel.model.OrderDetailBean;
import com.briderel.model.OrderDetailMatchScoreBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.model.TrackQueryBean;
import com.briderel.model.order.OrderDetailBetListBean;
import com.briderel.model.order.OrderTransmitBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionStore;
import com.briderel.util.JsonUtils;
import com.briderel.util.LogUtil;
import com.briderel.util.LotteryTypeUtils;
import toast.ToastUtils;
import http.HttpCommonInterface;
import storage.ShellRW;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import app.lottery.callback.CountdownListener;
import app.lottery.callback.GameDescriptionListener;
import app.lottery.callback.JoinDetailListener;
import app.lottery.callback.PrizeInfoListener;
import app.lottery.callback.QueryListener;

import java.util.Date;
import java.util.List;

import roboguice.inject.InjectView;

public class MoneyDetailCommonActivity extends QmcBaseActivity implements
		View.OnClickListener, PrizeInfoListener, QueryListener, CountdownListener,
		JoinDetailListener, GameDescriptionListener {

	/**
	 * Message codes posted to activityHandler. The two countdown codes tell apart a countdown that
	 * ran out under logTag (A) from one that ran out under countDownRequestNo (B).
	 */
	private static final int MSG_COUNTDOWN_A = 1;
	private static final int MSG_COUNTDOWN_B = 5;
	/**
	 * Posted by onPrizeResult for a successful order query, and MSG_ORDER_DETAIL by onQueryError.
	 * Both carry the ReturnBean in obj.
	 */
	private static final int MSG_ORDER_REFRESH = 3;
	private static final int MSG_ORDER_DETAIL = 4;
	@InjectView(R.id.orderDetailTitleCustomView)
	private OrderDetailTitleCustomView orderTitleView;
	@InjectView(R.id.orderDetailMiddleCustomView)
	private OrderDetailMiddleCustomView orderMiddleView;
	@InjectView(R.id.orderDetailBottomCustomView)
	private OrderDetailBottomCustomView orderBottomView;
	/**
	 * Read from the "Batchcode" extra and passed on only through orderTransmit.
	 */
	private String batchCode;
	@InjectView(R.id.backFinishBtn)
	private Button backFinishButton;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageView; // 图标向上箭头
	@Inject
	private CommonPopWindow commonPopWindow; // 公共提示弹窗
	@Inject
    CommonService commonService;
	@Inject
	private SameBuyManager currentSameBuy;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.imageTopTexture)
	private ImageView topTextureImage;
	@InjectView(R.id.bottomBarLayout)
	private RelativeLayout bottomBarLayout;
	@Inject
	private HttpCommonInterface httpCommonInterfance;
	@InjectView(R.id.pullToRefreshView)
	private PullToRefreshView refreshView;
	@InjectView(R.id.oneSelfBetBtn)
	private TextView oneSelfBetButton;
	@Inject
	private JoinService joinService;
	@InjectView(R.id.backBetBtn)
	private TextView backBetButton;
	@Inject
	private LotteryAssistantService lotteryAssistantService;
	@Inject
	private LotteryManager lotteryManager;
	@Inject
	private LotteryService lotteryService;
	@Inject
	private MoneyTradeService moneyTradeService;
	/**
	 * When present, its id and lotNo replace the values read from the intent extras.
	 */
	private BetQueryBean betQueryBean;
	@Inject
	private SessionState numberBasket;
	private ReturnBean returnBean;
	private TrackListDetailBean trackListDetailBean;
	@Inject
	private PublicMethod publicMethod;
	@Inject
	private ActivityStackManager qmcActivityManager;
	@Inject
	private SharePopupWindow sharePopupWindow; // 分享
	@Inject
	private ShellRW shellRW;
	/**
	 * Null until the first successful order response is parsed. executeSameBuy, startRecommendTask
	 * and RecommendTask read it, so they need a loaded order.
	 */
	private OrderDetailBean orderDetailBean;
	@Inject
	private UserSessionStore userUtils;
	private boolean isLotteryMoneyBuy;
	@InjectView(R.id.parentLayout)
	private RelativeLayout parentLayout;
	/**
	 * Matched against the requestNo of onPrizeResult and onQueryError, so only responses for this
	 * order are handled.
	 */
	private String orderId = "";
	/**
	 * Selects the query service in requestOrderData. "zhuiHaoBet" also changes which buttons the
	 * bottom bar shows.
	 */
	private String turnDirection = "";
	private String lotNo = "";
	private boolean goldLottery = false;
	private boolean machineSelection = false; // 是否为自动选号
	private String lotteryTypeName = "元";
	private String matchIdsText = "";
	/**
	 * Used as the commonService countdown tag for score refreshes and as the tag cancelled in
	 * onDestroy, not only for logging.
	 */
	String logTag = "MoneyDetailCommonActivity";
	/**
	 * Separate countdown tag used by checkMatchStates, so its expiry posts MSG_COUNTDOWN_B instead
	 * of MSG_COUNTDOWN_A.
	 */
	private String countDownRequestNo = "gunQiuTimeCountRequestNo";
	/**
	 * Only ever set to true here. An empty match list also counts as all finished, because 0
	 * equals size 0.
	 */
	boolean allMatchesFinished = false; // 比赛是否全结束
	/**
	 * Set only in setupBetButtonText, to "jczq" or "jclq". It stays empty for other codes and is
	 * sent with the recommend request.
	 */
	private String recommendLotteryType = "";
	private String sourceText = "";
	private String gameDescription = ""; // 玩法描述
	/**
	 * One instance shared by reference with all three detail views, so fillOrderTransmit must run
	 * before initBetViews hands it over.
	 */
	private OrderTransmitBean orderTransmit = new OrderTransmitBean();
	private Handler activityHandler = new MoneyDetailCommonHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// initViews runs before readIntentExtras, so updateTitleText sees lotNo at its initial
			// empty value. readIntentExtras must precede initBetViews and requestOrderData, which
			// use the beans, orderId and turnDirection it sets.
			setContentView(R.layout.personal_cash_query_common_detail);
			initViews();
			readIntentExtras();
			initBetViews();
			lotteryService.addListener(this);
			joinService.addListener(this);
			moneyTradeService.addListener(this);
			requestOrderData();
			this.commonService.addListener(this);
			qmcActivityManager.addActivity(this); // 加入activity队列
			// Any exception in this chain is only printed, so a failure part-way leaves the later
			// listeners unregistered and the order unrequested.
			lotteryAssistantService.addListener((GameDescriptionListener) this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 刷新订单详情界面从外部传递过来的基本信息
	 * 
	 */
	private void initBetViews() {
		orderTitleView.initBetMessage(publicMethod, lotteryManager, betQueryBean, returnBean, trackListDetailBean, orderTransmit);
		orderMiddleView.initBetMessage(publicMethod, betQueryBean, returnBean, trackListDetailBean, orderTransmit);
		orderBottomView.initBetMessage(betQueryBean, returnBean, trackListDetailBean, shellRW, orderTransmit);
	}
	
	/**
	 * Copies the current field values into orderTransmit. It runs before applyBetQuery and
	 * applyTrackDetail, so orderTransmit keeps the intent's orderId and lotNo even when a bean
	 * later overrides the fields.
	 */
	private void fillOrderTransmit() {
		orderTransmit.setTurnDirection(turnDirection);
		orderTransmit.setGoldLottery(goldLottery);
		orderTransmit.setLotNo(lotNo);
		orderTransmit.setLotteryMoneyBuy(isLotteryMoneyBuy);
		orderTransmit.setMachineSelection(machineSelection);
		orderTransmit.setOrderId(orderId);
		orderTransmit.setBatchCode(batchCode);
	}
	
	private void readIntentExtras() {
		Intent intent = getIntent();
		betQueryBean = intent.getParcelableExtra("betQueryBean");
		returnBean = intent.getParcelableExtra("ReturnBean");
		// Default false means a missing extra is treated as a normal cash order.
		goldLottery = intent.getBooleanExtra("goldLottery", false);
		machineSelection = intent.getBooleanExtra("isMachineSelection", false);
		// The currency label depends on goldLottery, so the gold flag must be read first.
		lotteryTypeName = lotteryManager.getCurrencyName(goldLottery);
		trackListDetailBean = intent.getParcelableExtra("TrackListDetailBean");
		isLotteryMoneyBuy = intent.getBooleanExtra("isLotteryMoneyBuy", false);
		turnDirection = intent.getStringExtra("turnDirection");
		orderId = getIntent().getStringExtra("orderId");
		lotNo = getIntent().getStringExtra("lotNo");
		batchCode = getIntent().getStringExtra("Batchcode");
		fillOrderTransmit();
		applyBetQuery(betQueryBean);
		applyReturnBean(returnBean);
		// Runs after applyBetQuery, so when both beans are present the track detail's id and lotNo
		// win.
		applyTrackDetail();
		updateBottomBar();
	}
	
	private void updateBottomBar() {
		// Hidden only when turnDirection is "zhuiHaoBet" and either goldLottery is set or
		// isTrackBetSupported fails. Example: turnDirection "zhuiHaoBet", goldLottery false, lotNo
		// "1001" gives true and shows the bar. The same with goldLottery true hides it.
		if ((!goldLottery && isTrackBetSupported())
				|| (!"zhuiHaoBet".equals(turnDirection))) {
			if (isLotteryMoneyBuy) {
				setupLotteryMoneyBuyButton();
			} else if (goldLottery) {
				setupGoldLotteryButton();
			} else {
				setupNormalButton();
			}
		} else {
			bottomBarLayout.setVisibility(View.GONE);
		}
	}
	
	private void setupLotteryMoneyBuyButton() {
		setupBetButtonText();
	}
	
	private void setupGoldLotteryButton() {
		// Instant-guess gold orders get a single wide "继续竞猜" button. Other gold orders only
		// relabel backBetButton and keep oneSelfBetButton as it is.
		if (LotteryTypeUtils.isInstantGuess(lotNo)) {
			backBetButton.setBackgroundResource(R.drawable.comm_btn_short_new);
			backBetButton.setText("继续竞猜");
			oneSelfBetButton.setVisibility(View.GONE);
		} else {
			backBetButton.setText("现金来一注");
		}
	}
	
	private void setupNormalButton() {
		// Number and sports lotteries show both buttons. Any other code gets one wide "继续投注"
		// button.
		if (LotteryTypeUtils.isNumberLottery(lotNo) || LotteryTypeUtils.isSportsLottery(lotNo)) {
			oneSelfBetButton.setVisibility(View.VISIBLE);
			updateContinueBuyText();
			setupBetButtonText();
		} else {
			backBetButton.setBackgroundResource(R.drawable.comm_btn_short_new);
			backBetButton.setText("继续投注");
			oneSelfBetButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Picks the label from the lottery type. Codes "3012" and "3013" get a fixed label, and any
	 * other code falls back to lotteryManager's name plus "投注". It also sets recommendLotteryType,
	 * but only for the two jc types.
	 */
	private void setupBetButtonText() {
		backBetButton.setBackgroundResource(R.drawable.common_btn_clear_new);
		if (LotteryTypeUtils.isJczq(lotNo)) {
			backBetButton.setText("竞足投注");
			recommendLotteryType = "jczq";
		} else if (LotteryTypeUtils.isJclq(lotNo)) {
			backBetButton.setText("竞彩篮球投注");
			recommendLotteryType = "jclq";
		} else if (LotteryTypeUtils.isBjdc(lotNo)) {
			backBetButton.setText("北京单场投注");
		} else if (lotNo.equals("3012") || lotNo.equals("3013")) {
			backBetButton.setText("2016欧洲杯投注");
		} else {
			backBetButton.setText(lotteryManager.getLotteryName(lotNo) + "投注");
		}
	}
	
	private void applyBetQuery(BetQueryBean bean) {
		if (bean != null) {
			orderId = bean.getId();
			lotNo = bean.getLotNo();
		}
	}
	
	private void applyTrackDetail() {
		if (trackListDetailBean != null) {
			orderId = trackListDetailBean.getId();
			lotNo = trackListDetailBean.getLotNo();
		}
	}
	
	private void applyReturnBean(ReturnBean bean) {
	}
	
	final void requestOrderData() {
		// The join path re-reads orderId from the intent, dropping any id taken from betQueryBean
		// or trackListDetailBean. It queries with the logged-in user's number.
		if ("JoinActivity".equals(turnDirection)) {
			orderId = getIntent().getStringExtra("orderId");
			joinService.queryJoinDetail(orderId, userUtils.getUserBean().getUserno());
		} else if ("zhuiHaoBet".equals(turnDirection)) {
			moneyTradeService.queryTrackDetail(orderId, goldLottery);
		} else {
			// orderId is passed again as the request number, which onPrizeResult compares with
			// orderId to accept the reply.
			lotteryService.queryOrderDetail(orderId, goldLottery, isLotteryMoneyBuy, orderId);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the logTag countdown is cancelled here. Listener removal mirrors the registrations
		// made in onCreate.
		this.commonService.cancelCountDown(logTag);
		this.commonService.removeListener(this);
		lotteryService.removeListener(this);
		moneyTradeService.removeListener(this);
		joinService.removeListener(this);
		qmcActivityManager.removeActivity(this);
		lotteryAssistantService.removeListener(this);
	}

	/**
	 * Hides the default top-bar widgets and shows only the centre title, then wires clicks,
	 * pull-to-refresh and the title text.
	 */
	private void initViews() {
		topImageView.setVisibility(View.GONE);
		topTitleText.setVisibility(View.GONE);
		topTextureImage.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topSelectButton.setVisibility(View.GONE);

		bindClickListeners();
		setupPullRefresh();
		updateTitleText();
	}
	
	private void updateTitleText() {
		if (LotteryTypeUtils.isInstantGuess(lotNo)) {
			topCenterTitle.setText("即时竞猜竞猜详情");
		} else {
			topCenterTitle.setText("普通投注详情");
		}
	}
	
	private boolean isTrackBetSupported() {
		// True only for turnDirection "zhuiHaoBet" with lotNo in the listed codes or in the
		// high-frequency, eleven-select-five or quick-three groups.
		return "zhuiHaoBet".equals(turnDirection) && ("2007".equals(lotNo) || "2006".equals(lotNo) || "2801".equals(lotNo)
				|| "2802".equals(lotNo) || "1001".equals(lotNo) || "2001".equals(lotNo) || "2803".equals(lotNo)
				|| "2804".equals(lotNo) || "2806".equals(lotNo) || "2805".equals(lotNo) || LotteryTypeUtils.isHighFrequency(lotNo)
				|| "1002".equals(lotNo) || LotteryTypeUtils.isElevenSelectFive(lotNo) || LotteryTypeUtils.isQuickThree(lotNo));
	}
	
	private void updateContinueBuyText() {
		if (canBuySameAgain()) {
			oneSelfBetButton.setText("继续买此号");
		}
	}
	
	private boolean canBuySameAgain() {
		// The ternary binds lowest, so any track-bet order qualifies outright. Otherwise it needs
		// same-buy enabled, a non-gold, non-lottery-money order and the same code list as
		// isTrackBetSupported.
		return isTrackBetSupported() ? true : currentSameBuy.isSameBuyEnabled()
				&& !goldLottery && !isLotteryMoneyBuy
				&& ("2007".equals(lotNo) || "2006".equals(lotNo) || "2801".equals(lotNo)
						|| "2802".equals(lotNo) || "1001".equals(lotNo) || "2001".equals(lotNo) || "2803".equals(lotNo)
						|| "2804".equals(lotNo) || "2806".equals(lotNo) || "2805".equals(lotNo) || LotteryTypeUtils.isHighFrequency(lotNo)
						|| "1002".equals(lotNo) || LotteryTypeUtils.isElevenSelectFive(lotNo) || LotteryTypeUtils.isQuickThree(lotNo));
	}

	private void setupPullRefresh() {
		refreshView.setOnHeaderRefreshListener(new MoneyDetailCommonRefreshListener(this));
		// Called once at setup so the header starts in its completed state.
		refreshView.onHeaderRefreshComplete();
	}

	/**
	 * Called after a refresh finishes. It closes the header and stamps the last-updated text with
	 * the current local time.
	 */
	final void onRefreshDone() {
		refreshView.onHeaderRefreshComplete();
		refreshView.setLastUpdated(new Date().toLocaleString());
	}

	private void bindClickListeners() {
		backFinishButton.setOnClickListener(this);
		backBetButton.setOnClickListener(this);
		oneSelfBetButton.setOnClickListener(this);
	}

	/**
	 * 点击返回按钮
	 */
	public void back() {
		finish();
	}
	
	private void openMoneyDetailPage() {
		Intent intent = new Intent();
		intent.setClass(MoneyDetailCommonActivity.this, MoneyDetailActivity.class);
		intent.putExtra("goldLottery", goldLottery);
		startActivity(intent);
	}
	
	private void onBackBetClicked() {
		// Opens a betting page when there is no ReturnBean, the order was machine-selected, it is
		// gold, or a same buy is allowed. Otherwise it just closes this screen.
		if (returnBean == null || machineSelection || goldLottery || canBuySameAgain()) {
			openLotteryPage();
		} else {
			finish();
		}
	}
	
	private void onOneSelfBetClicked() {
		// Tried in order: repeat the bet, close when opened from a bet query, open the bet-record
		// web page for lottery-money orders, else open the money detail list.
		if (canBuySameAgain()) {
			executeSameBuy();
		} else if (betQueryBean != null) {
			finish();
		} else if (isLotteryMoneyBuy) {
			openBetRecordQuery();
		} else {
			openMoneyDetailPage();
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backFinishBtn:
			back();
			break;
		case R.id.backBetBtn:
			onBackBetClicked();
			break;
		case R.id.oneSelfBetBtn:
			onOneSelfBetClicked();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 荐单
	 * 
	 */
	private void startRecommendTask() {
        LogUtil.debug("orderDetailBean", "StateMemo :" + orderDetailBean.getStateMemo());
		new RecommendTask().execute("");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// A null data or extras throws here and is only printed, so neither branch runs.
			Bundle bun = data.getExtras();
			if (bun.getBoolean("GameReplay")) {
				// A result flagged GameReplay closes this screen only for request code 10000 with
				// RESULT_OK. Unflagged results go to the share SDK.
				if (resultCode == RESULT_OK && requestCode == 10000) {
					finish();
				}
			} else {
				UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 显示提示窗口
	public void showCommonPopWindow(String title, String message, String buttonName, boolean isNeedjump) {

		commonPopWindow.setNeedJump(isNeedjump);
		commonPopWindow.setTitleAndMessage(title, message);
		commonPopWindow.setParentView(parentLayout);
		commonPopWindow.setButtonName(buttonName);
		
		commonPopWindow.setOnPopClickListener(new MoneyDetailCommonPopupListener(this));
	}
	
	private void openBetRecordQuery() {
		Intent intent = new Intent(this, ActionDetailActivity.class);
		// Builds the record URL from the base constant, the stored "channel" value (empty when
		// absent) and a flag that lets the page control the title.
		intent.putExtra("linkUrl", AppConstants.freebuyRecordUrl
				+ "&channel="
				+ shellRW.readString("addInfo", "channel", "")
				+ "&h5ControlTitle=true");
		intent.putExtra("actionTitle", "投注记录查询");
		startActivity(intent);
	}
	
	private void openLotteryPage() {
		Intent intent = new Intent();
		// Chooses the target class by lottery type in the order jczq, jclq, bjdc, codes
		// "3012"/"3013", instant guess. Any other code is looked up in
		// lotteryManager.classNameMap, which must hold lotNo.
		intent.setClassName(MoneyDetailCommonActivity.this,
				(LotteryTypeUtils.isJczq(lotNo))
						? "com.briderel.activity.lottery.jc.zq.ZqMainActivity"
                        : (LotteryTypeUtils.isJclq(lotNo))
                            ? "com.briderel.activity.lottery.lq.BasketBallActivity"
                            : (LotteryTypeUtils.isBjdc(lotNo))
                                ? "com.briderel.activity.lottery.single.FootBallSingleActivity"
                                : ("3012".equals(lotNo) || "3013".equals(lotNo))
                            ? "com.briderel.activity.lottery.eurocup.EuroCupActivity"
                                    : (LotteryTypeUtils.isInstantGuess(lotNo))
                            ? "com.briderel.activity.gold.gunqiu.SelroLorActivity"
									  : lotteryManager.classNameMap.get(lotNo));
				// Always opened as a cash bet: goldLottery false and isGoldForCash true, whatever
				// this order's flags are.
				intent.putExtra("goldLottery", false);
				intent.putExtra("isGoldForCash", true);
				startActivity(intent);
	}
	
	private void executeSameBuy() {
		try {
			// Repeats the loaded order's original bet code and bet count. Any failure, including a
			// not-yet-loaded order, is only printed.
			currentSameBuy.buySame(lotNo, orderDetailBean.getOriginalBetCode(), orderDetailBean.getZhushu(), this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 订单详情接口返回（经 activityHandler 回到主线程）：成功时首次填充、之后刷新三个详情视图，失败时提示.
	 */
	final void handleReturnBean(ReturnBean returnBean) {
		if (returnBean == null) {
			return;
		}
		if ("0000".equals(returnBean.getErrorCode())) {
			if (orderDetailBean == null) {
				fillOrderDetail(returnBean);
			} else {
				refillOrderDetail(returnBean);
			}
		} else if (!TextUtils.isEmpty(returnBean.getMessage())) {
			ToastUtils.show(this, returnBean.getMessage());
		}
	}

	// 加载订单正常情况下的数据
	private void fillOrderDetail(ReturnBean returnBean) {
		// The parsed bean replaces any earlier one and is pushed to all three views, so later
		// same-buy and recommend actions use the latest order.
		orderDetailBean = JsonUtils.parseObject(returnBean.getResult(), OrderDetailBean.class);
		orderTitleView.setOrderDetailMessage(orderDetailBean);
		orderMiddleView.setOrderDetailMessage(orderDetailBean);
		orderBottomView.setOrderDetailMessage(orderDetailBean);
	}
	
	private void refillOrderDetail(ReturnBean returnBean) {
		orderDetailBean = JsonUtils.parseObject(returnBean.getResult(), OrderDetailBean.class);
		orderTitleView.setOrderDetailMessage(orderDetailBean);
		orderMiddleView.setOrderDetailMessage(orderDetailBean);
		orderBottomView.setOrderDetailMessage(orderDetailBean);
	}

	@Override
	public void onBatchCodeWithIndex(CurrentBatchCodeBean currentBatchCodeBean, int indexNumber, String lotNo) {

	}

	@Override
	public void onPrizeQueryDetail(String orderId, ReturnBean returnBean, String lotNo) {

	}

	@Override
	public void onBatchCode(CurrentBatchCodeBean currentBatchCodeBean, String lotNo) {

	}

	@Override
	public void onPrizeList(List<PrizeInfoBean> list, String result, String lotNo) {

	}

	@Override
	public void onPrizeResult(ReturnBean returnBean, String requestNo) {
		// Accepts only replies whose request number equals this order id, so replies for other
		// orders are ignored.
		if (!TextUtils.isEmpty(requestNo) && requestNo.equals(orderId)) {
			Message message = activityHandler.obtainMessage();
			message.obj = returnBean;
			message.what = MSG_ORDER_REFRESH;
			message.sendToTarget();
		}
	}

	@Override
	public void onPrizeQuery(String orderId, ReturnBean returnBean) {

	}

	@Override
	public void onHemaiInfoList(List<HeMaiInfoBean> list, ReturnBean returnBean) {

	}

	@Override
	public void onJoinDetail(JoinDetatilBean bean, String queryURL) {

	}

	@Override
	public void onJoinDetailError(ReturnBean returnBean) {

	}

	@Override
	public void onBetQueryList(List<BetQueryBean> list, ReturnBean returnBean, String requestNo) {

	}

	@Override
	public void onBetQueryPage(List<BetQueryBean> list, ReturnBean returnBean, String requestNo) {

	}

	@Override
	public void onTrackQueryList(List<TrackQueryBean> list, ReturnBean returnBean, String requestNo) {

	}

	@Override
	public void onAccountDetailList(List<AccountDetailQureyBean> list, ReturnBean returnBean, String requestNo) {

	}

	@Override
	public void onQueryError(ReturnBean returnBean, String requestNo) {
		try {
			// The equals call sits in a try, so a null orderId only prints an exception instead of
			// posting.
			if (orderId.equals(requestNo)) {// 根据订单id查询
				Message message = activityHandler.obtainMessage();
				message.obj = returnBean;
				message.what = MSG_ORDER_DETAIL;
				message.sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTrackDetailList(List<TrackListDetailBean> list, ReturnBean returnBean, String requestNo) {

	}

	@Override
	public void onQueryFailed(ReturnBean returnBean, String requestNo) {

	}

	@Override
	public void onQueryResult(ReturnBean returnBean, String requestNo) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 判断比赛是否结束
	 * 
	 */
	public void markMatchScoresFinished(List<OrderDetailMatchScoreBean> orderDetailMatchScoreList) {
		int count = 0;
		// Counts matches in state "4" or "10" and sets the flag only when every match is in one of
		// those states.
		for (int i = 0; i < orderDetailMatchScoreList.size(); i++) {
			if ("4".equals(orderDetailMatchScoreList.get(i).getState()) || "10".equals(orderDetailMatchScoreList.get(i).getState())) {
				count++;
			}
		}
		if (count == orderDetailMatchScoreList.size()) {
			allMatchesFinished = true;
		}
	}

	/**
	 * 获取竞足赛事数据
	 * 
	 */
	public void buildMatchIdList(List<OrderDetailBetListBean> orderDetailBetList) {
		if (LotteryTypeUtils.isJczq(lotNo)) {
			// Rebuilt from scratch on each call as comma-separated day+teamId pairs. Example:
			// ("d1","7") and ("d2","9") give "d17,d29", with no trailing comma after the last
			// entry.
			matchIdsText = "";
			for (int i = 0; i < orderDetailBetList.size(); i++) {
				appendMatchId(orderDetailBetList.get(i).getDay(), orderDetailBetList.get(i).getTeamId());
				if (i != orderDetailBetList.size() - 1) {
					matchIdsText = matchIdsText + ",";
				}
			}
			fetchMatchScores();
		}
	}
	
	private void appendMatchId(String day, String teamId) {
		String matchId = day + teamId;
		matchIdsText = matchIdsText + matchId;
	}

	final void fetchMatchScores() {
		// An empty list, for example from a non-jczq order, starts no score task and so no
		// countdown.
		if (!TextUtils.isEmpty(matchIdsText)) {
			new MatchScoreTask().execute(matchIdsText, "1");
		}
	}

	/**
	 * 倒计时结束时通知界面刷新
	 */
	@Override
	public void onUpdateDownCountTime(long seconds, String requestNo) {
		Message message = activityHandler.obtainMessage();
		message.obj = seconds;
		// Only an expiry (seconds == -1) posts a message. Ticks and unknown tags are dropped,
		// though a message is still obtained.
		if (logTag.equals(requestNo) && seconds == -1) {
			message.what = MSG_COUNTDOWN_A;
			message.sendToTarget();
		} else if (countDownRequestNo.equals(requestNo) && seconds == -1) {
			message.what = MSG_COUNTDOWN_B;
			message.sendToTarget();
		} 
	}
	
	/**
	 * 判断竞彩比赛是否已全结束
	 * 
	 */
	public void checkMatchStates(List<OrderDetailBetListBean> returnBean) {
		int count = 0;

		// States "4", "6", "7" and "8" count as finished. If any match is still open, a 60-second
		// countdown starts under countDownRequestNo, whose expiry becomes MSG_COUNTDOWN_B.
		for (int i = 0; i < returnBean.size(); i++) {
			String matchState = returnBean.get(i).getMatchState();
			if ("4".equals(matchState) || "6".equals(matchState)
					|| "7".equals(matchState) || "8".equals(matchState)) {
				count++;
			}
		}

		if (count == returnBean.size()) {
			allMatchesFinished = true;
		} else {
			commonService.setStopCountDown(false);
			commonService.startCountDown(60L, countDownRequestNo);
		}

	}
	
	/**
	 * 方法描述：获取助手游戏说明LotteryAssistant
	 */
	public void queryAssistantLottery(String lotNo) {
		try {
			// Registers this activity again before asking, and passes lotNo as both the lottery
			// code and the request tag.
			lotteryAssistantService.addListener(this);
			lotteryAssistantService.queryGameDescription(lotNo, lotNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 方法描述：获取游戏玩法说明 updateLotteryGameDescription
	 */
	@Override
	public void updateLotteryGameDescription(String currentLotNo, String msg) {
		try {
			if (gameDescription.equals(msg)) {
				
			} else {
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class MatchScoreTask extends AsyncTask<String, String, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... strParams) {
			return loadMatchScores(strParams);
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
			applyMatchScores(result);
		}

		protected ReturnBean loadMatchScores(String... params) {
			// Only params[0], the match-id list, is sent. The "1" passed by fetchMatchScores is
			// not read here.
			return JsonUtils.parseObject(httpCommonInterfance.getMatchScores(params[0]), ReturnBean.class);
		}

		protected void applyMatchScores(ReturnBean returnData) {
			try {
				// Success also shows the live-score layout. Both outcomes restart the 60-second
				// logTag countdown, so scores keep refreshing after an error code. A null result
				// throws inside the try, and then no countdown starts.
				if ("0000".equals(returnData.getErrorCode())) {
					orderMiddleView.showLiveLayout();
					orderMiddleView.setJcZqCurrestScoreListData(returnData);
					commonService.setStopCountDown(false);
					commonService.startCountDown(60L, logTag);
				} else {
					commonService.setStopCountDown(false);
					commonService.startCountDown(60L, logTag);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	class RecommendTask extends AsyncTask<String, String, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			return requestRecommend(params);
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
			showRecommendResult(result);
		}

		protected ReturnBean requestRecommend(String... params) {
			// Stays null when the request or parsing throws, and a null result shows no toast.
			ReturnBean returnBean = null;
			try {
				// Sends the loaded order's bet code, multiple and amounts with the user number,
				// order id and recommendLotteryType.
				returnBean = JsonUtils.parseObject(
						httpCommonInterfance.recommendOrder(userUtils.getUserBean().getUserno(),
								lotNo,
								orderDetailBean.getOriginalBetCode(),
								orderDetailBean.getMultiple(),
								orderDetailBean.getAmount(), orderDetailBean
										.getAmt(), orderDetailBean
										.getExpectPrizeAmt(), orderId,
								recommendLotteryType), ReturnBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return returnBean;
		}

		protected void showRecommendResult(ReturnBean returnBean) {
			super.onPostExecute(returnBean);
			if (returnBean != null) {
				if ("0000".equals(returnBean.getErrorCode())) {
					ToastUtils.show(MoneyDetailCommonActivity.this, returnBean.getMessage());
				} else if (!TextUtils.isEmpty(returnBean.getMessage()) && returnBean.getMessage().contains("荐单失败")) {
					ToastUtils.show(MoneyDetailCommonActivity.this, returnBean.getMessage());
				} else {
					ToastUtils.show(MoneyDetailCommonActivity.this, "荐单失败:" + returnBean.getMessage());
				}
			}
		}
	}

}
