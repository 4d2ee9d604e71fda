/*
 * Screen for picking single-match football bets across six play types, each tied to a lottery
 * number in lotNos and an adapter slot in adapters. Loading is a two-step chain: requestBdData
 * asks for the current batch code, errorCode_SUCCESS passes it to onBatchCodeReturn, which
 * requests the match data, and the second success parses the groups and builds the adapter for
 * playIndex. The league filter lives in static lists shared with the screen opened for request
 * code 1005, and onActivityResult rebuilds the list from matchGroups with the filter on. goToOrder
 * copies the selection into mBdAddViewMiss and the intent extras, then opens the order screen.
 */
package com.briderel.activity.lottery.single;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.component.ActionDialog;
import com.briderel.component.BetBottomLayout;
import com.briderel.component.CommonDefaultPageLayout;
import com.briderel.component.CommonImgAndTextPopWindow;
import com.briderel.component.CommonImgPopWindow;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.FootBallSingleLotteryTopLayout;
import com.briderel.component.JcGroupViewHolders;
import com.briderel.component.PinnedHeaderExpandableListView;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.component.refeshlistview.PullToRefreshView;
import com.briderel.constants.AppConstants;
import com.briderel.constants.LotteryManager;
import com.briderel.controller.service.LotteryBdService;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.ZqAnalysisDataService;
import com.briderel.application.ActivityStackManager;
import com.briderel.application.SessionState;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.BdAddViewMiss;
import com.briderel.model.LotteryHallInfo;
import com.briderel.model.MarketBean;
import com.briderel.model.MsgBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.analysis.AgainstDataBean;
import com.briderel.model.single.FootBallSingleInfoBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.NetworkUtil;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.umeng.analytics.MobclickAgent;

import bet.list.CorrectScoreAdapter;
import bet.list.FootBallBaseAdapter;
import bet.list.HalfFullTimeAdapter;
import bet.list.OddEvenAdapter;
import bet.list.TotalGoalsAdapter;
import bet.list.WinDrawLoseAdapter;
import bet.list.WinLoseHandicapAdapter;

import handler.ErrorCallback;
import handler.QmcErrorHandler;
import handler.ResponseHandler;

import toast.ToastUtils;

import app.lottery.callback.ErrorListener;
import app.lottery.callback.MarketListener;
import app.lottery.callback.ViewStateListener;
import app.lottery.callback.ZqAnalysisListener;

import storage.ShellRW;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import roboguice.inject.InjectView;

public class FootBallSingleActivity extends QmcBaseActivity implements ErrorCallback, PinnedHeaderExpandableListView.OnHeaderUpdateListener, PullRefreshLoadListView.PullRefreshLoadListener, MarketListener, ZqAnalysisListener, ErrorListener, ViewStateListener {

	/**
	 * Kept as a field so listeners and dialogs can use the activity context directly.
	 */
	Context context = this;
	boolean exitPending = true;
	ProgressDialog progressDialog = null;
	/**
	 * Static, so every instance and the filter screen share these lists. They are cleared each
	 * time fresh match data arrives.
	 */
	public static List<String> selectedLeagues = new ArrayList<String>();
	public static List<String> selectedMatchTypes = new ArrayList<String>();
	/**
	 * Set true on create and on each data load, and false after a filter result with no match
	 * types chosen.
	 */
	public static boolean leagueFilterOn = true;
	int selectedEventIndex = 0;
	/**
	 * Sends market and view-state results on with the tag "single".
	 */
	private ResponseHandler resultHandler = new ResponseHandler(this);
	
	@InjectView(R.id.buy_ruyi_guess_group_list)
	private PinnedHeaderExpandableListView groupListView;
	@InjectView(R.id.allNoBetDataLayout)
	private CommonDefaultPageLayout noBetDataLayout;
	@Inject
	private ActivityStackManager qmcActivityManager;
	@InjectView(R.id.buy_bd_main_framelayout)
	public FrameLayout mainFrameLayout;
	@Inject
	private CommonPopWindow commonPopWindow;
	@Inject
	protected CommonImgPopWindow commonImgPopWindow;
	@Inject
	protected CommonImgAndTextPopWindow commonImgAndTextPopWindow;
	protected View guideView;
	@Inject
	private MarketingService marketingService;
	@Inject
	private ZqAnalysisDataService zqAnalysisDataService;
	@InjectView(R.id.pullToRefreshView)
	PullToRefreshView refreshView;
	@Inject
	protected QmcErrorHandler qmcErrorHandler;
	@Inject
	private ShellRW shellRW;

	@Inject
	private SessionState numberBasket;
	@Inject
	private PublicMethod publicMethod;

	FootBallSingleLotteryTopLayout topLayout;
	private BetBottomLayout bottomLayout;

	private String[] playTypes;
	private String playTitle;
	String playLotNo;

	int playIndex = 0;
	/**
	 * Raw parsed groups from the last match response, kept unfiltered so a later filter pass can
	 * rebuild from the full set.
	 */
	private List<List<FootBallSingleInfoBean>> matchGroups;
	/**
	 * One adapter slot per play index. The length 6 must match lotNos and the play type string
	 * array.
	 */
	private FootBallBaseAdapter[] adapters = new FootBallBaseAdapter[6];

	/**
	 * Request codes that errorCode_SUCCESS and errorCode_ERROR use to tell the batch code response
	 * from the match data response.
	 */
	private String batchCodeRequestCode = "bdBatchCodeRequestCode";
	private String duiZhenRequestCodePrefix = "duiZhenDataRequestCode";
	String leagues;
	/**
	 * Parallel to the play type titles: index i gives both the title and the lottery number sent
	 * with requests.
	 */
	String[] lotNos = { "5001", "5005", "5002", "5003", "5004", "5006" };
	@Inject
	private LotteryBdService lotteryBdService;
	@Inject
	private LotteryManager lotteryManager;
	/**
	 * Empty until the batch code response arrives. It is then used by the match request, each
	 * adapter and the order pojo.
	 */
	private String batchCode = "";
	@Inject
	protected BdAddViewMiss mBdAddViewMiss;

	protected boolean sfggPlay = false;
	protected boolean lotteryMoneyBuy = false;
	protected String couponMessage = "";


	public BetAndGiftPojo betAndGiftPojo = new BetAndGiftPojo();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_foot_ball_dan_main_layout);
		try {
			
			// The basket must hold the same pojo that initBetAndGiftPojo fills below, so later
			// screens see these values.
			numberBasket.setBetAndGift(betAndGiftPojo);
			sfggPlay = getIntent().getBooleanExtra("isSFGGPlay", false);
			// playIndex must be set before loadBetAddAwardInfo and initViews, because the top and
			// bottom layouts read playTitle and playLotNo.
			initPlayType();
			lotteryMoneyBuy = publicMethod.isLotteryMoneyBuy(getIntent());

			loadBetAddAwardInfo();
			
			initViews();
			registerServices();
			// Starts the batch code to match data chain. The list stays empty until both responses
			// return.
			requestBdData();
			requestMarketingData();
			// Nothing is loaded yet, so the hint starts at the "choose at least" message.
			setTeamNumHint(0);
			turnInApp = getIntent().getBooleanExtra("isTurnInApp", false);
			publicMethod.initBetAndGiftPojo(betAndGiftPojo, getIntent());
			couponMessage = publicMethod.getCouponMessage(getIntent());
			qmcActivityManager.addActivity(this);
			leagueFilterOn = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			// The old selection is dropped before the new extras are read, so an order cannot
			// carry matches chosen under an earlier intent.
			clearSelectedMatches();
			couponMessage = publicMethod.getCouponMessage(intent);
			lotteryMoneyBuy = publicMethod.isLotteryMoneyBuy(intent);

			publicMethod.initBetAndGiftPojo(betAndGiftPojo, intent);
			// Reloads the add-award state, which becomes 0 and an empty URL when the new intent is
			// a lottery-money purchase.
			loadBetAddAwardInfo();
			// If the top layout already exists, only its award state is updated instead of
			// rebuilding it and adding another click listener.
			if (topLayout == null) {
				initTopLayout();
			} else {
				topLayout.setBetAddAwardState(betAddAwardState);
				topLayout.setBetAddAwardUrl(betAddAwardUrl);
			}
			turnInApp = intent.getBooleanExtra("isTurnInApp", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		initRefreshView();
		initTopLayout();
		initBottomLayout();
		noBetDataLayout.setNoBetDataLayoutShow(R.drawable.football_defult, context.getResources().getString(R.string.new_bet_no_data_show_this));
	}

	private void initPlayType() {
		// The index must stay within both this array and lotNos. A cached value outside 0..5 would
		// throw here, and onCreate's catch would only print it.
		playTypes = getResources().getStringArray(R.array.football_single_play_choose_type);
		if (sfggPlay) {
			// The handicap play (index 5, lottery number 5006) is forced and the cached choice is
			// ignored.
			playIndex = 5;
		} else {
			playIndex = shellRW.getInt("lottery_play_cache", "bjdc", 0);
		}
		playTitle = playTypes[playIndex];
		playLotNo = lotNos[playIndex];
	}

	void savePlayType(int index) {
		// In forced handicap mode the cached play is left alone, so the user's normal choice
		// survives.
		if (!sfggPlay) {
			shellRW.putInt("lottery_play_cache", "bjdc", index);
		}
	}

	// 清空对阵数据
	final void clearMatchData() {
		// Hides the list, empties the cached groups and the current adapter's rows, and resets
		// leagues. Other adapter slots are untouched.
		try {
			if (groupListView != null) {
				groupListView.setVisibility(View.INVISIBLE);
			}
			if (matchGroups != null) {
				matchGroups.clear();
			}
			if (adapters[playIndex] != null) {
				adapters[playIndex].getMatchList().clear();
				adapters[playIndex].notifyDataSetChanged();
			}
			leagues = "";
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadBetAddAwardInfo() {
		try {
			// A lottery-money purchase turns add-award off. Otherwise the values come from the
			// hall info for "bjdc", and earlier values stay if that entry is missing.
			if (lotteryMoneyBuy) {
				betAddAwardState = 0;
				betAddAwardUrl = "";
			} else if (lotteryManager != null && lotteryManager.hallInfoMap != null) {
				LotteryHallInfo info = lotteryManager.hallInfoMap.get("bjdc");
				if (info != null) {
					betAddAwardState = info.getBetAddAwardState();
					betAddAwardUrl = info.getBetAddAwardUrl();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void registerServices() {
		// Registered for view-state, result and error callbacks on both services. onDestroy
		// removes the matching listeners.
		lotteryBdService.addViewStateListener((ViewStateListener) this);
		lotteryBdService.addListener(this);
		zqAnalysisDataService.addZqAnalysisListener((ZqAnalysisListener) this);
		zqAnalysisDataService.addListener(this);
	}

	private void addGuideView() {
		// The flag is saved before the view is added, so the guide shows only once per install,
		// even if the user leaves right away.
		if (!shellRW.getBoolean("addInfo", "FootBallSingleActivity", false)) {
			shellRW.putBoolean("addInfo", "FootBallSingleActivity", true);
			mainFrameLayout.addView(createGuideView());
		}
	}

	private View createGuideView() {
		guideView = LayoutInflater.from(FootBallSingleActivity.this).inflate(R.layout.lottery_bd_guid_layout, null);
		ImageView closeImageView = (ImageView) guideView.findViewById(R.id.cancelNewGuide);
		ImageView nextImageView = (ImageView) guideView.findViewById(R.id.nextStepLayout);
		closeImageView.setOnClickListener(new GuideCloseClickListener(this));
		nextImageView.setOnClickListener(new GuideNextClickListener(this));
		guideView.setOnClickListener(new GuideLayoutClickListener(this));

		return guideView;
	}

	final void requestBdData() {
		// With no network, a retry view is shown in place of the progress dialog, and no request
		// is sent.
		if (!NetworkUtil.isNetworkAvailable(context)) {
            showNoNetwork();
		} else {
			progressDialog = CommonUtils.showProgressDialog(FootBallSingleActivity.this);
			// The "current" batch for playLotNo. The response comes back through errorCode_SUCCESS
			// under batchCodeRequestCode.
			lotteryBdService.requestBatchCode(batchCodeRequestCode, playLotNo, "current");
		}
	}

	protected void requestMarketingData() {
		marketingService.addMarketListener((MarketListener) this);
		marketingService.requestMarketInfo("bjdc", "5000");
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Refreshes the current adapter and the hint count when returning to this screen, in
			// case the order screen changed the shared selection.
			if (adapters[playIndex] != null) {
				adapters[playIndex].notifyDataSetChanged();
				if (adapters[playIndex].getSelectedList() != null) {
					setTeamNumHint(adapters[playIndex].getSelectedList().size());
				}
			}

			MobclickAgent.onResume(this);
			StatisticsUtil.onResume(FootBallSingleActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initTopLayout() {

		topLayout = (FootBallSingleLotteryTopLayout) findViewById(R.id.commonLotteryTopLayout);
		topLayout.setBetAddAwardState(betAddAwardState);
		topLayout.setBetAddAwardUrl(betAddAwardUrl);
		
		// Only the handicap play sets a sub lottery number on the top layout.
		if (sfggPlay || playIndex == 5) {
			topLayout.setSubLotNo("5006");
		}
		topLayout.setLotNo("bjdc");
		topLayout.setTitle(playTitle);
		topLayout.setItemId(playIndex);
		topLayout.setLotteryManager(lotteryManager);
		topLayout.setParentLayout(mainFrameLayout);

		topLayout.addCommonTopViewClickListener(new TopLayoutClickListener(this));

	}

	// 初始化底部布局
	private void initBottomLayout() {
		bottomLayout = (BetBottomLayout) findViewById(R.id.bottomLayout);
		bottomLayout.setHideBottomTishiLayout();
		bottomLayout.setAmountShowState(View.GONE);
		bottomLayout.setTiShiLayoutBg(playLotNo);
		// Negative id passed alongside the SP disclaimer text shown in the bottom bar.
		bottomLayout.setMessageShow("页面SP仅供参考,请以开奖SP为准", -1);

		bottomLayout.addBetBottomLayoutClickListener(new BottomLayoutClickListener(this));
	}

	// 退出activity
	private void exitOrConfirm(boolean isFromBuy) {
		try {
			// Back press and the buy path run in a fixed order. A selection asks for confirmation,
			// an open popup is closed, and only then are the shared lists cleared and the activity
			// finished.
			exitPending = false;

			if (hasSelectedMatches()) {
				showExitDialog(getResources().getString(R.string.toast_touzhu_title), getResources().getString(R.string.buy_jc_alert_exit));
				return;
			}
			if(hasPopupShowing()){
				commonPopWindow.dismiss();
				commonImgPopWindow.dismiss();
				commonImgAndTextPopWindow.dismiss();
				// Records that the popup was dismissed by back, so each back press closes at most
				// one layer.
				shellRW.putString("popInfoState", "bjdcMsgState", "1");
				return;
			}

			// 释放数据
			if (null != mBdAddViewMiss.getBetList()) {
				mBdAddViewMiss.getBetList().clear();
			}

			if (null != mBdAddViewMiss.getList()) {
				mBdAddViewMiss.getList().clear();
			}

			// Only a buy-path exit from a screen reached by in-app navigation returns to the main
			// screen first.
			if (turnInApp && isFromBuy) {
				PublicMethod.returnToMain(this);
			}
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean hasPopupShowing() {
		return commonPopWindow.isShowing()||commonImgPopWindow.isShowing()||commonImgAndTextPopWindow.isShowing();
	}

	// 是否添加过比赛
	final boolean hasSelectedMatches() {
		// False both when no adapter exists yet for this play and when nothing is selected.
		return adapters[playIndex] != null && adapters[playIndex].getSelectedCount() > 0;
	}

	// 退出提示框
	private void showExitDialog(String title, String backTitle) {
		commonPopWindow.setCancelable(true);
		commonPopWindow.setOutsideTouchable(true);
		commonPopWindow.setTitleAndContent(title, backTitle);
		commonPopWindow.show(mainFrameLayout);
		commonPopWindow.setPositiveText("是");
		commonPopWindow.setNegativeText("否");
		// The listener decides what "yes" and "no" do. Show is called before the button texts are
		// set.
		commonPopWindow.setOnButtonClickListener(new ExitPopClickListener(this));
	}

	// 物理键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is always consumed here, so the system never finishes the activity directly.
			exitOrConfirm(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 清空所有的已选比赛
	@SuppressWarnings({ "unchecked" })
	protected void clearSelectedMatches() {
		try {
			if (adapters[playIndex] != null) {
				List<FootBallSingleInfoBean> selected = adapters[playIndex].getSelectedList();
				if (selected != null && selected.size() > 0) {
					// Each bean's own selected state is cleared before the list is emptied.
					// Otherwise rows would still draw as chosen after the list is cleared.
					for (FootBallSingleInfoBean info : selected) {
						info.clearSelectedState();
					}
					selected.clear();
					adapters[playIndex].notifyDataSetChanged();
					setTeamNumHint(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 从子Activity返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// 1005 is the filter screen's result. The list is rebuilt with filtering only when at
			// least one league was chosen, and the event index defaults to 0 when no data intent
			// comes back.
			if (requestCode == 1005 && selectedLeagues.size() > 0) {
				buildAdapter(playIndex, true, matchGroups);
				if (data != null) {
					selectedEventIndex = data.getIntExtra("selectedEventIndex", 0);
				}
			}
			if (requestCode == 1005 && selectedMatchTypes.size() == 0) {
				leagueFilterOn = false;
			} else if (requestCode == 1005 && selectedMatchTypes.size() != 0) {
				leagueFilterOn = true;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	public void setTeamNumHint(int num) {
		// For example, 0 under 5006 gives the "at least 3 matches" text, 16 gives "at most 15",
		// and 4 gives "4 selected".
		if (num < 1) {
			if ("5006".equals(playLotNo)) {
				bottomLayout.setTeamNum("请至少选择3场比赛");
			} else {
				bottomLayout.setTeamNum("请至少选择1场比赛");
			}
		} else if (num > getMaxTeamCount()) {
			bottomLayout.setTeamNum("最多选择" + getMaxTeamCount() + "场比赛");
		} else {
			bottomLayout.setTeamNum("已选择" + num + "场比赛");
		}
	}

	public int getMaxTeamCount() {
		// Upper bound that setTeamNumHint reports, separate from each adapter's own
		// getMaxSelectCount used for the order extras.
		return 15;
	}
	
	// 页面跳转
	final void goToOrder() {
		try {
			// The handicap play needs at least three matches and the other plays need one. In both
			// branches the batch code is set on the pojo before the extras are filled.
			if ("5006".equals(playLotNo)) {
				if (adapters[playIndex].getSelectedList().size() < 3) {
					CommonUtils.showToast(FootBallSingleActivity.this,"请至少选择3场比赛！");
					return;
				} else {
					Intent intent = new Intent(context, SingleOrderActivity.class);
					betAndGiftPojo.setBatchcode(batchCode);
					putOrderExtras(intent);
					startActivity(intent);
				}
			} else {
				if (adapters[playIndex].getSelectedList().size() < 1) {
					CommonUtils.showToast(FootBallSingleActivity.this, "请至少选择一场比赛！");
					return;
				} else {
					Intent intent = new Intent(context, SingleOrderActivity.class);
					betAndGiftPojo.setBatchcode(batchCode);
					putOrderExtras(intent);
					startActivity(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void putOrderExtras(Intent intent) {
		try {
			if (adapters[playIndex] != null) {
				// A copy of the selection goes into mBdAddViewMiss, so the order screen's list is
				// a separate list from the adapter's.
				List<FootBallSingleInfoBean> selected = PublicMethod.copyList(adapters[playIndex].getSelectedList());
				mBdAddViewMiss.setList(selected);
				int count = adapters[playIndex].getSelectedList().size();
				int max = adapters[playIndex].getMaxSelectCount();
				intent.putExtra("jc_play_is_show_dan", true);
				// Caps the count at the adapter's maximum. For example, 20 selected with a max of
				// 15 sends 15.
				intent.putExtra("jc_play_max_team_flag", count <= max ? count : max);
				intent.putExtra("jc_play_index", playIndex);
				intent.putExtra("jc_play_lotno", lotNos[playIndex]);
				intent.putExtra("isLotteryMoneyBuy", lotteryMoneyBuy);
				intent.putExtra("couponMessage", couponMessage);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initRefreshView() {
		refreshView.setOnHeaderRefreshListener(new RefreshHeaderListener(this));
		TextView textView = new TextView(context);
		// Adds a blank 50dp footer below the last group.
		textView.setHeight(publicMethod.dip2px(50f));
		groupListView.addFooterView(textView);
		// Puts the refresh header in its finished state before any data has loaded.
		refreshView.onHeaderRefreshComplete();
	}

	final void requestDuiZhenData() {
		try {
			if (!NetworkUtil.isNetworkAvailable(context)) {
                showNoNetwork();
			} else {
				progressDialog = CommonUtils.showProgressDialog(FootBallSingleActivity.this);
				// The request code joins the prefix and playLotNo, so only a response for the
				// current play matches in errorCode_SUCCESS. It needs batchCode from the earlier
				// response.
				lotteryBdService.requestMatchData(duiZhenRequestCodePrefix + playLotNo, playLotNo, batchCode, "duiZhen", "beiDan");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showNoNetwork() {
		try {
			ActionDialog actionDialog = new ActionDialog(context);
			View view = actionDialog.createView(context);
			// Rebuilds the refresh container as header, hidden list and a full-size retry view.
			// The list is kept as a child so a later load can show it again.
			refreshView.removeAllViews();
			refreshView.addHeaderView();
			refreshView.addView(groupListView);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			refreshView.addView(view, params);
			groupListView.setVisibility(View.GONE);

			actionDialog.setOnActionListener(new NoNetworkActionListener(this, view));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected boolean checkAndReload() {
		// Returns true when a reload was started, because no adapter exists yet or its list is
		// empty.
		if (adapters[playIndex] == null || adapters[playIndex].getMatchList().size() == 0) {
			requestBdData();
			return true;
		}
		return false;
	}

	/**
	 * Returns true when the list is empty and the empty page is shown. buildAdapter creates an
	 * adapter only on false.
	 */
	protected boolean showEmptyState(List<List<FootBallSingleInfoBean>> matches) {
		if (matches.size() > 0) {
			noBetDataLayout.setVisibility(View.GONE);
			groupListView.setVisibility(View.VISIBLE);
			return false;
		}
		noBetDataLayout.setVisibility(View.VISIBLE);
		groupListView.setVisibility(View.GONE);
		return true;
	}

	private void refreshList(List<List<FootBallSingleInfoBean>> data) {
		buildAdapter(playIndex, false, data);

		if (groupListView != null) {
			groupListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Keeps groups in order but drops any group left with no match after filtering. A null source
	 * gives an empty list.
	 */
	protected List<List<FootBallSingleInfoBean>> filterMatches(List<List<FootBallSingleInfoBean>> resources, int index, boolean flag) {
		List<List<FootBallSingleInfoBean>> allMatchList = new ArrayList<List<FootBallSingleInfoBean>>();
		if (resources != null) {
			for (int i = 0; i < resources.size(); i++) {
				List<FootBallSingleInfoBean> child = new ArrayList<FootBallSingleInfoBean>();
				List<FootBallSingleInfoBean> subListData = resources.get(i);
				if (subListData != null) {
					for (int j = 0; j < subListData.size(); j++) {
						FootBallSingleInfoBean mBean = subListData.get(j);

						if (matchesFilter(mBean, flag)) {
							child.add(mBean);
						}
					}
					if (child.size() > 0) {

						allMatchList.add(child);
					}
				}
			}
		}
		return allMatchList;
	}

	private boolean matchesFilter(FootBallSingleInfoBean mBean, boolean flag) {

		// Without filtering, every match passes.
		if (flag == false) {

			if (flag == true) {
				return false;
			} else {
				return true;
			}

		} else if ("5006".equals(playLotNo)) {

			// In the handicap play, a match with no match type name never passes the filter.
			if (!TextUtils.isEmpty(mBean.getMatchTypeName())) {

				// A league passes either by name or as name plus the first letter of the type in
				// brackets. For example, league "A" with type "Bxx" also matches the entry "A(B)".
				boolean filterB = selectedLeagues.contains(mBean.getLeague())
						|| selectedLeagues.contains(mBean.getLeague() + "("
								+ mBean.getMatchTypeName().substring(0, 1) + ")");
				if (flag) {
					return filterB ? true : false;
				} else {
					return true;
				}
			} else {
				return false;
			}

		} else {
			// Other plays match on the league name alone.
			boolean filterB = selectedLeagues.contains(mBean.getLeague());
			if (filterB) {
				return flag ? filterB : true;
			}
			return false;
		}

	}

	public void buildAdapter(int index, boolean flag, List<List<FootBallSingleInfoBean>> resources) {
		try {
			// Any existing selection is cleared first, because the new adapter gets a fresh list
			// and old selections would point at rows it no longer holds.
			clearSelectedMatches();
			List<List<FootBallSingleInfoBean>> allMatchList = filterMatches(resources, index, flag);
            if (!showEmptyState(allMatchList)){
            	switch (index) {
    			case 0:
    				adapters[index] = new WinDrawLoseAdapter(context, allMatchList, "5001");
    				break;
    			case 1:
    				adapters[index] = new CorrectScoreAdapter(context, allMatchList, "5005");
    				break;
    			case 2:
    				adapters[index] = new TotalGoalsAdapter(context, allMatchList, "5002");
    				break;
    			case 3:
    				adapters[index] = new HalfFullTimeAdapter(context, allMatchList, "5003");
    				break;
    			case 4:
    				adapters[index] = new OddEvenAdapter(context, allMatchList, "5004");
    				break;
    			case 5:
    				adapters[index] = new WinLoseHandicapAdapter(context, allMatchList, "5006");
    				// Warns when exactly one match remains, since the handicap order needs at
    				// least three selections.
    				showPassWarning(allMatchList);
    				break;
    			}
    			groupListView.setAdapter(adapters[index]);
    			// Expands every group so all matches show without tapping headers.
    			for (int i = 0; i < adapters[index].getGroupCount(); i++) {
    				groupListView.expandGroup(i);
    			}
    			groupListView.setOnHeaderUpdateListener(this);
    			// The adapter gets the batch code only after it is created, so it is set on each
    			// rebuild.
    			adapters[index].setBatchCode(batchCode);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void finishRefresh() {
		refreshView.onHeaderRefreshComplete();
		refreshView.setLastUpdated(new Date().toLocaleString());
	}

	private void onBatchCodeReturn(ReturnBean returnBean) {
		// Reads batchCode from the result JSON and chains straight into the match request.
		batchCode = JsonUtils.getString("batchCode", returnBean.getResult());
		requestDuiZhenData();
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onMarketList(List<MarketBean> marketBeans, String lotNo) {
	}

	@Override
	public void onMarketResult(ReturnBean result, String lotNo) {
		// Only market results for "bjdc" are handled. Others are ignored.
		if ("bjdc".equals(lotNo)) {
			resultHandler.handleResult(result, lotNo, "single");
		}
	}

	@Override
	public void errorCode_SUCCESS(BaseBean result, String requestCode) {
		try {
			// Every success stops the refresh header and the progress dialog first, whichever
			// request it was.
			finishRefresh();
			CommonUtils.dismissDialog(progressDialog);
			// "bjdc" is the market request code. Its messages fill the bottom tip bar.
			if ("bjdc".equals(requestCode)) {
				List<MsgBean> msgList = publicMethod.parseMsgList(result);
				bottomLayout.showBottomTishiLayout();
				bottomLayout.setPublicMethod(publicMethod);
				bottomLayout.setMutilTextLayout(msgList);
			} else if (batchCodeRequestCode.equals(requestCode)) {
				onBatchCodeReturn((ReturnBean) result);
			} else if ((duiZhenRequestCodePrefix + playLotNo).equals(requestCode)) {
				// A fresh load resets the filter state and event index, then rebuilds the list
				// unfiltered.
				leagues = ((ReturnBean) result).getLeagues();
				matchGroups = JsonUtils.parseGroupList(((ReturnBean) result).getResult(), FootBallSingleInfoBean.class);
				selectedEventIndex = 0;
				selectedLeagues.clear();
				selectedMatchTypes.clear();
				leagueFilterOn = true;
				refreshList(matchGroups);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> results, String requestCode) {
	}

	@Override
	public void errorCode_ERROR(String code, String msg, String key, String requestCode) {
		// Only load failures change the list. With no adapter, the empty page is shown, otherwise
		// the existing rows are cleared.
		if (batchCodeRequestCode.equals(requestCode) || (duiZhenRequestCodePrefix + playLotNo).equals(requestCode)) {

			if (adapters[playIndex] == null) {
				noBetDataLayout.setVisibility(View.VISIBLE);
				groupListView.setVisibility(View.GONE);
			} else {
				adapters[playIndex].getMatchList().clear();
				adapters[playIndex].notifyDataSetChanged();
			}
		}
	}

	@Override
	public Context getContext() {
		return this;
	}

	public void requestAnalysis(FootBallSingleInfoBean mBean, JcGroupViewHolders.OrderItemHolder child, String groupTitle) {

		// The request key joins the batch and the team id. For example, batch "123" and team "7"
		// give "1237".
		String codeFive = batchCode + mBean.getTeamId();
		this.progressDialog = CommonUtils.showProgressDialog(FootBallSingleActivity.this);
		zqAnalysisDataService.requestBaseAnalysisData(mBean, child.analysisLayout, groupTitle, AppConstants.codeFive, codeFive, true);

	}

	@Override
	public void errorCallBack(String code, String msg, String requestCode, String modeName) {
		// The shared error handler is given this screen's dialog, refresh view and callbacks
		// before each call, so it acts on this screen.
		qmcErrorHandler.setProgressDialog(progressDialog);
		qmcErrorHandler.setRefreshView(refreshView);
		qmcErrorHandler.setErrorCallback((ErrorCallback) this);
		qmcErrorHandler.setContext((Context) this);
		qmcErrorHandler.handleError(code, msg, requestCode, modeName);
	}

	@Override
	public void onViewStateError(int viewId, String msg) {
	}

	@Override
	public void onViewStateLoaded(ReturnBean result, String viewTypeKey) {
		resultHandler.handleResult(result, viewTypeKey, "single");
	}

	@Override
	public void onViewStateChanged(ReturnBean result, String viewTypeKey) {
		resultHandler.handleResult(result, viewTypeKey, "single");
	}

	@Override
	public void onViewStateDone(ReturnBean result, String requestCode) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatisticsUtil.onPause(FootBallSingleActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Listeners are removed before release, so the services do not call back into a destroyed
		// activity.
		marketingService.removeListener(this);
		lotteryBdService.removeListener(this);
		lotteryBdService.release();
		zqAnalysisDataService.removeListener(this);
		zqAnalysisDataService.release();
		qmcActivityManager.removeActivity(this);
	}

	@Override
	public View getPinnedHeader() {
		// A fresh row layout is returned each time the list asks for a pinned header.
		ViewGroup item = (ViewGroup) getLayoutInflater().inflate(R.layout.buy_jczq_item_layout, null);
		item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return item;
	}

	@Override
	public void updatePinnedHeader(View header, int position) {
		try {
			// Shows the day of the group's first match and its match count, and an up or down
			// arrow by expanded state. Empty groups leave the header as it was.
			FootBallBaseAdapter adapter = (FootBallBaseAdapter) groupListView.getExpandableListAdapter();

			if (adapter != null) {
				@SuppressWarnings("unchecked")
				List<FootBallSingleInfoBean> child = (List<FootBallSingleInfoBean>) adapter.getGroup(position);
				if (child != null && child.size() != 0) {
					TextView t = (TextView) header.findViewById(R.id.buy_jc_textview);
					ImageView icon = (ImageView) header.findViewById(R.id.buy_jczq_title_icon);
					if (groupListView.isGroupExpanded(position)) {
						icon.setImageResource(R.drawable.buy_jczq_title_up);
					} else {
						icon.setImageResource(R.drawable.buy_jczq_title_down);
					}
					t.setText(new StringBuffer().append(child.get(0).getDay()).append("  ").append(child.size()).append(context.getString(R.string.jc_main_btn_text)).toString());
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
			showLotteryPopIfNeeded(hasFocus);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showLotteryPopIfNeeded(boolean hasFocus) {
		// The popup shows only when a user number is stored, the window has focus and no popup is
		// already open.
		if (!TextUtils.isEmpty(shellRW.getString("addInfo", "userno", ""))) {
			if (hasFocus && !hasPopupShowing()) {
				publicMethod.showLotteryPopWindow("bjdc", context, mainFrameLayout, commonPopWindow, commonImgPopWindow, commonImgAndTextPopWindow);
			}
		}
	}

	private void showPassWarning(List<List<FootBallSingleInfoBean>> allMatchList) {
		if (allMatchList != null) {
			// True only for a single group holding a single match.
			if (allMatchList.size() == 1) {
				if (allMatchList.get(0) != null) {
					if (allMatchList.get(0).size() == 1) {
						ToastUtils.show(context, "过关无法完成投注，请选择其他玩法!", Toast.LENGTH_SHORT);
					}
				}
			}
		}
	}

	@Override
	public void onUpdateZqBaseAnalysisData(BaseBean sBean, ReturnBean result, LinearLayout analysisinfoLayout, String groupTitle) {

		if (sBean instanceof FootBallSingleInfoBean) {
			FootBallSingleInfoBean mBean = (FootBallSingleInfoBean) sBean;
			// The result is parsed and stored on the bean, then the layout is updated on the UI
			// thread, because this callback can arrive off it.
			AgainstDataBean orderDetailByAnalysis = JsonUtils.parseObject(result.getValue(), AgainstDataBean.class);
			mBean.analysisInfo = PublicMethod.buildAnalysisInfo(orderDetailByAnalysis);
			if(sBean!=null){
				runOnUiThread(new AnalysisInfoRunnable(this, mBean, analysisinfoLayout));
			}
		}
	}

	/**
	 * Declared at the end but used throughout. turnInApp comes from the intent, and the award
	 * fields are filled by loadBetAddAwardInfo.
	 */
	private boolean turnInApp = false;
	private int betAddAwardState;
	private String betAddAwardUrl;


	@Override
	public void onUpdateZqAnalysisData(ReturnBean result, String viewTypeKey) {
	}

	@Override
	public void onUpdateOddsDetail(ReturnBean result, String viewTypeKey, int jctop) {
	}

	@Override
	public void onUpdateBiFaRanking(ReturnBean result, String viewTypeKey) {
	}

	@Override
	public void onUpdateZqLiveData(ReturnBean result, String viewTypeKey) {
	}
}
