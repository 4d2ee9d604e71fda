/*
 * Shows one in-play match: a header with teams, score and clock, a live-animation web view, and
 * tabbed pages of odds, with one "全部" page plus one page per lot number in the match's
 * comma-separated support string. onCreate reads the match from the intent, builds the pages and
 * requests match data from the odds service. Every success or failure of that request restarts a
 * countdown, whose ticks are posted to messageHandler. Tapping an odds entry opens
 * SelroLorBetDialog, and a bet is checked for login, packed into a BetAndGiftPojo and sent, with
 * canSubmitBet blocking repeats. Service replies pass through ResponseHandler into
 * errorCode_SUCCESS and errorCode_ERROR, which dispatch by request tag; the per-page arrays all
 * share the indices of titles and currentPage.
 */
package com.briderel.activity.gold.gunqiu;

import android.os.Parcelable;
import android.app.Activity;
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.usercenter.ExchangeActivity;
import com.briderel.activity.usercenter.MoneyDetailActivity;
import com.briderel.activity.usercenter.MoneyDetailCommonActivity;
import com.briderel.component.ActionDialog;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.SlidingView;
import com.briderel.component.gunqiu.SelroLorBetDialog;
import com.briderel.component.gunqiu.SelroLorBottomLayout;
import com.briderel.constants.AppConstants;
import com.briderel.constants.GoldLotteryManager;
import com.briderel.controller.service.CommonService;
import com.briderel.controller.service.LotteryService;
import com.briderel.controller.service.OddsService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.gunqiu.SelroLorBean;
import com.briderel.model.gunqiu.SelroLorPlayBean;
import com.briderel.model.gunqiu.OddsBean;
import com.briderel.model.gunqiu.OddsListBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.NetworkUtil;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionStore;

import app.selrolor.adapter.SelroLorBaseAdapter;
import app.selrolor.adapter.SelroLorPlayAdapter;
import app.selrolor.adapter.SelroLorSpecialAdapter;
import app.lottery.callback.CountdownListener;
import app.lottery.callback.ErrorListener;
import app.lottery.callback.PersonalInfoListener;
import app.lottery.callback.PrizeInfoListener;
import app.lottery.callback.SubscribeListener;

import handler.ErrorCallback;
import handler.QmcErrorHandler;
import handler.ResponseHandler;

import storage.ShellRW;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import roboguice.inject.InjectView;

/**
 * Acts as the listener for the odds, lottery, user-center and countdown services.
 * registerListeners attaches it, and unregisterListeners detaches it and releases those services
 * in onDestroy.
 */
public class SelroLorAllPlayActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback,
		PrizeInfoListener, PersonalInfoListener, CountdownListener, ErrorListener, SubscribeListener {

	/**
	 * Message codes for messageHandler. TICK is sent for every countdown value except -1, END is
	 * sent for -1, and ERROR is sent for error code "1005".
	 */
	private static final int MSG_COUNTDOWN_TICK = 2;
	private static final int MSG_COUNTDOWN_END = 1;
	private static final int MSG_ERROR = 3;
	/**
	 * Result of splitting support; lotNos[i] belongs to page i+1. It stays null until support is
	 * non-empty.
	 */
	private String[] lotNos;
	/**
	 * Kept so that each new match response can be compared with it; a different value makes
	 * refreshIfSupportChanged rebuild the pages.
	 */
	private String support;
	@Inject
	Context mContext;
	/**
	 * Lot number of the odds entry last tapped. It picks the format in buildBetCode and is sent
	 * with the bet and with the order detail.
	 */
	String lotNo;
	String webUrl;
	/**
	 * Match passed in the intent. Its day concatenated with teamId is the match key used for data
	 * requests and for the live view.
	 */
	SelroLorBean batchInfo;
	@Inject
	CommonService countDownTimer;
	@Inject
	LotteryService betService;

	@Inject
	private GoldLotteryManager hallCache;
	@Inject
	private UserSessionStore userSession;
	@Inject
	private UserBean userBean;
	@Inject
	private UserCenterService userCenterService;
	@Inject
	private PublicMethod publicMethod;
	@Inject
	private ShellRW shellRw;
	@Inject
	private QmcErrorHandler errorHandler;
	@Inject
	private CommonPopWindow popWindow;
	@Inject
	private OddsService oddsService;

	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.backFinishBtn)
	private Button backFinishButton;
	@InjectView(R.id.animationWebView)
	WebView webView;
	@InjectView(R.id.homeTeamName)
	private TextView homeTeamView;
	@InjectView(R.id.guestTeamName)
	private TextView guestTeamView;
	@InjectView(R.id.teamScore)
	private TextView teamScoreView;
	@InjectView(R.id.matchTime)
	private TextView matchTimeView;
	@InjectView(R.id.animationLiveBtn)
	private LinearLayout animationLiveButton;
	@InjectView(R.id.selroLorBottomLayout)
	private SelroLorBottomLayout bottomLayout;
	@InjectView(R.id.slidingViewLayout)
	LinearLayout rootLayout;
	SlidingView slidingView = new SlidingView(this);
	@InjectView(R.id.noDataLayout)
	private RelativeLayout noDataLayout;
	@InjectView(R.id.parentLayout)
	FrameLayout contentLayout;
	@InjectView(R.id.container_all_kind)
	private RelativeLayout allKindContainer;

	/**
	 * Empty until buildTitles runs. Afterwards its length is lotNos.length + 1, and this length
	 * sizes every per-page array.
	 */
	private String[] titles = {};
	private List<String> titleList = new ArrayList<String>();
	private List<View> pageViews = new ArrayList<View>();
	private LinearLayout[] pageLayouts;
	private ListView[] listViews;
	private RelativeLayout[] noDataLayouts;
	SelroLorBaseAdapter[] pages;
	private LayoutInflater inflater = null;
	private SelroLorPlayBean playBean;
	/**
	 * Index into titles, pages, listViews, pageLayouts and noDataLayouts; 0 is the "全部" page.
	 */
	int currentPage = 0;
	/**
	 * One entry per lotNos element, in the same order, taken from the latest match response.
	 */
	List<OddsListBean> oddsListBeans;
	/**
	 * 当前页的玩法编号（“全部”页为空串）；赔率数据到达前为 null.
	 */
	String currentLotNo;
	/**
	 * Built with this activity, so replies handed to it come back through the ErrorCallback
	 * methods.
	 */
	private ResponseHandler responseHandler = new ResponseHandler(this);
	/**
	 * Tag for match data requests, checked in errorCode_SUCCESS and errorCode_ERROR.
	 */
	private String allDataRequestCode = "selroLorAllDataRequestCode";
	private SelroLorBetDialog betDialog = new SelroLorBetDialog();
	String countTimeRequestCode = "allPlayCountTimeRequestCode";
	private BetAndGiftPojo betAndGift = new BetAndGiftPojo();
	private int pageNo = 1;
	/**
	 * Set to false while a bet request is in flight.
	 */
	boolean canSubmitBet = true;
	ProgressDialog progressDialog = null;
	String batchCode;
	String orderId;
	String buyRequestCode;
	int betMultiple;
	private String userNo;
	/**
	 * Tag for bet submission; onPrizeQueryDetail and both errorCode methods match on it.
	 */
	String infoRequestCode = "SelroLorInfoRequestCoed";
	/**
	 * Group and item position of the tapped odds entry, saved so that each countdown tick can read
	 * the same entry again.
	 */
	private int oddsGroupIndex;
	private int oddsItemIndex;
	private String playCode;
	private String userInfoTag = "InstantAllUserInfo";
	View guideView;
	/**
	 * Cleared in onPause. While it is false, errorCallBack passes an empty message instead of
	 * errorMsg.
	 */
	private boolean isForeground = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All setup runs in one try, so an exception in any step skips every step after it.
		try {
			setContentView(R.layout.instant_quess_all_play_layout);
			// 获取LayoutInflater实例
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Replaces the injected user with the one in the session store.
			userBean = userSession.loadUser();
			registerListeners();
			// The intent extras must be read before initWebView and initSlidingView, because they
			// use webUrl and the titles built from support.
			readIntentExtras();
			initWebView();
			initViews();
			initSlidingView();
			// Asks for the account balance. The reply, tagged userInfoTag, refreshes bottomLayout.
			fetchUserAccount();
			loadData();
			// The guide overlay is added last, so it sits above the other children of
			// contentLayout.
			showGuideIfNeeded();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Listeners are added again and the balance is refreshed each time the activity returns to
		// the front.
		isForeground = true;
		registerListeners();
		fetchUserAccount();
	}

	private void registerListeners() {
		oddsService.addSubscribeListener((SubscribeListener) this);
		oddsService.addErrorListener((ErrorListener) this);
		countDownTimer.addCountdownListener((CountdownListener) this);
		betService.addPrizeInfoListener((PrizeInfoListener) this);
		betService.addErrorListener((ErrorListener) this);
		userCenterService.addPersonalInfoListener((PersonalInfoListener) this);
		userCenterService.addErrorListener((ErrorListener) this);
	}


	final void loadData() {
		// 比赛数据
		if (!NetworkUtil.isNetworkAvailable(mContext)) {
			showNoNetDialog();
		} else {
			oddsService.requestMatchData(allDataRequestCode, batchInfo.getDay() + batchInfo.getTeamId());
		}

	}

	private void readIntentExtras() {
		try {
			// If the extra is missing, getSupport throws. The exception is caught, so support,
			// webUrl and titles stay unset.
			batchInfo = getIntent().getParcelableExtra("SelroLorBean");
			support = batchInfo.getSupport();
			webUrl = batchInfo.getLiveLink();
			buildTitles();
			// Fills the header from the intent so it shows values before the first response
			// arrives.
			updateHeader(batchInfo.getHomeTeam(), batchInfo.getGuestTeam(), batchInfo.getScore(),
					batchInfo.getDuration(), batchInfo.getState(), batchInfo.getMatchDate());
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	private void buildTitles() {
		try {
			// For support "a,b", lotNos is {"a","b"} and titles is {"全部", name(a), name(b)}. Names
			// come from hallCache.lotteryNames with "全场" removed, and a missing name gives "". An
			// empty support leaves lotNos and titles as they were.
			if (!TextUtils.isEmpty(support)) {
				lotNos = support.split(",");
				titles = new String[lotNos.length + 1];
				titles[0] = "全部";
				for (int i = 0; i < lotNos.length; i++) {
					String title = hallCache.lotteryNames.get(lotNos[i]);
					titles[i + 1] = TextUtils.isEmpty(title) ? "" : title.replace("全场", "");
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}

	}

	private void startCountdown() {
		countDownTimer.setCountdownEnabled(true);
		// The countdown runs for 5 and reports under countTimeRequestCode. It is restarted after
		// every match data response, whether it succeeded or failed, so the page keeps refreshing.
		countDownTimer.startCountdown(5L, countTimeRequestCode);
	}

	private void updateHeader(String homeTeam, String guestTeam, String score, String duration, int state,
			String matchDate) {
		homeTeamView.setText(textOrDash(homeTeam));
		guestTeamView.setText(textOrDash(guestTeam));

		// State 0 shows the match date in the score slot. States 2, 4 and 5 show fixed labels,
		// state 5 with a blank score. Every other state shows the score and the formatted minute.
		if (state == 0) {
			teamScoreView.setText(textOrDash(matchDate));
			matchTimeView.setText("比赛开始");
		} else if (state == 2) {
			teamScoreView.setText(timeOrDash(score));
			matchTimeView.setText("中场");
		} else if (state == 4) {
			teamScoreView.setText(timeOrDash(score));
			matchTimeView.setText("完场");
		} else if (state == 5) {
			teamScoreView.setText("—:—");
			matchTimeView.setText("暂停");
		} else {
			teamScoreView.setText(timeOrDash(score));
			matchTimeView.setText(formatMinute(duration));
		}
	}

	private String formatMinute(String duration) {
		try {
			// Appends a minute mark unless the value is empty, is special per
			// PublicMethod.isSpecialDuration, or contains "+". For example, "35" becomes "35'",
			// while "45+2" is returned unchanged.
			if (!TextUtils.isEmpty(duration) && !PublicMethod.isSpecialDuration(duration)
					&& (TextUtils.isEmpty(duration) || !duration.contains("+"))) {
				duration = duration + "'";
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return duration;
	}

	private String textOrDash(String value) {
		return TextUtils.isEmpty(value) ? "-" : value;
	}

	private String timeOrDash(String value) {
		return TextUtils.isEmpty(value) ? "—:—" : value;
	}

	private void initWebView() {
		// JavaScript, DOM storage and database are enabled for the animation page at webUrl.
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);
		webView.setBackgroundColor(00);
		// The default drawable stays visible behind the page until it paints.
		webView.setBackgroundResource(R.drawable.instant_quess_animation_default);
		webView.loadUrl(webUrl);
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			webView.loadUrl(webUrl);
		} else {
			// Without a network connection, a page bundled in the app's assets is shown instead of
			// webUrl.
			webView.loadUrl("file:///android_asset/instant_quess_wifi.html");
		}
		webView.setWebViewClient(new NoNetWebViewClient(this));

	}

	private void initViews() {
		// Hides the extra container and blanks the top button's text and background.
		allKindContainer.setVisibility(View.GONE);
		topSelectButton.setText("");
		backFinishButton.setOnClickListener(this);
		animationLiveButton.setOnClickListener(this);
		topSelectButton.setOnClickListener(this);
		topSelectButton.setBackgroundResource(0);
		bottomLayout.updateBottomValue(userSession);
	}

	final void initSlidingView() {
		// Exceptions are swallowed here. Callers that rebuild the pages first clear rootLayout so
		// that old pages are not left behind.
		try {
			createPageViews();
			setupSlidingView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupSlidingView() {
		slidingView.setupPages(titles, pageViews, rootLayout, 13,
				getResources().getColor(R.color.slidingView_title_color));
		bindPageChange();
		slidingView.setTitleHeight(40.0F);
		// Cursor width is the screen width split evenly among the titles; for example, 1080 px
		// with 3 titles gives 360. An empty titles array makes this divide by zero, which
		// initSlidingView catches.
		int offsetValue = (publicMethod.getScreenWidth() / titles.length);
		slidingView.setCursor(offsetValue, 0, R.drawable.comm_corsor);
		slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
		slidingView.setCanScroll(false);
	}

	private void bindPageChange() {
		slidingView.setOnPageChangeListener(new SlidingPageChangeListener(this));
	}

	private List<OddsListBean> filterByLot(List<OddsListBean> list) {
		List<OddsListBean> filterList = new ArrayList<OddsListBean>();
		try {
			// The "全部" page shows the whole list as it is. Other pages keep only the entries whose
			// lot number matches lotNos[currentPage-1].
			if (currentPage == 0) {
				return list;
			}
			String selectLot = lotNos[currentPage - 1];
			for (int i = 0; i < list.size(); i++) {
				OddsListBean oddsListBean = list.get(i);
				if (selectLot.equals(oddsListBean.getLotNo())) {
					filterList.add(oddsListBean);
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return filterList;
	}

	/**
	 * 切换到 currentPage 后取该页要显示的赔率，并记下该页的玩法编号.
	 */
	final List<OddsListBean> getPageMatchList(String previousLotNo) {
		currentLotNo = currentPage == 0 || lotNos == null ? "" : lotNos[currentPage - 1];
		// Filters the last parsed response, so switching pages needs no new request.
		return filterByLot(oddsListBeans);
	}

	final void updateMatchList(List<OddsListBean> list) {
		showOddsList(list);
	}

	/**
	 * 无网络提示页点“重新加载”：回到第一页.
	 */
	final void resetState() {
		currentPage = 0;
	}

	/**
	 * 无网络时各页的列表被移出了原页面，重新加载前重建标题和各页.
	 */
	final void prepareReload() {
		rootLayout.removeAllViews();
		initSlidingView();
	}

	private void showOddsList(List<OddsListBean> list) {
		try {
			// Writes into the adapter of currentPage only. A null array or an out-of-range index
			// is caught, and the page is left as it was.
			pages[currentPage].setOddsList(list);
			pages[currentPage].notifyDataSetChanged();
			listViews[currentPage].setVisibility(View.VISIBLE);
		} catch (Exception e){
			e.printStackTrace();
		}

	}

	private void createPageViews() {
		// Clears pageViews and allocates new arrays on each rebuild so pages from an earlier
		// support set are not kept.
		pageViews.clear();
		pageLayouts = new LinearLayout[titles.length];
		listViews = new ListView[titles.length];
		pages = new SelroLorBaseAdapter[titles.length];
		noDataLayouts = new RelativeLayout[titles.length];
		for (int i = 0; i < titles.length; i++) {
			// Each title gets its own page, list and empty view, all at the same index as in
			// titles and pages.
			pageLayouts[i] = (LinearLayout) inflater.inflate(R.layout.instant_quess_slindiing_view_layout, null);
			listViews[i] = (ListView) pageLayouts[i].findViewById(R.id.selroLorPlayListView);
			noDataLayouts[i] = (RelativeLayout) pageLayouts[i].findViewById(R.id.noListDataLayout);
			// Page 0 uses SelroLorPlayAdapter and every other page uses SelroLorSpecialAdapter.
			// Each adapter receives its page index.
			if (i == 0) {
				pages[i] = new SelroLorPlayAdapter(mContext, i);
			} else {
				pages[i] = new SelroLorSpecialAdapter(mContext, i);
			}
			pageViews.add(pageLayouts[i]);
			pages[i].setConstants(hallCache);
			listViews[i].setAdapter(pages[i]);
			listViews[i].setVisibility(View.VISIBLE);
		}
	}

	private void showNoNetDialog() {
		try {
			// Moves the current page's list and empty view out of their page layout and straight
			// into rootLayout, puts the reload view on top of them at full size, and hides both of
			// them.
			ActionDialog actionDialog = new ActionDialog(mContext);
			View view = actionDialog.createView(mContext);
			rootLayout.removeAllViews();
			// Must come before the addView calls, because Android throws IllegalStateException
			// when a view that still has a parent is added to another one.
			pageLayouts[currentPage].removeAllViews();
			rootLayout.addView(listViews[currentPage]);
			rootLayout.addView(noDataLayouts[currentPage]);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			rootLayout.addView(view, params);
			listViews[currentPage].setVisibility(View.GONE);
			noDataLayouts[currentPage].setVisibility(View.GONE);
			// The reload view's callback gets this activity and the view, so the pages can be
			// rebuilt and the data requested again.
			actionDialog.setReloadCallback(new ReloadCallback(this, view));

		} catch (Exception e){
			e.printStackTrace();
		}
	}

	private List<OddsListBean> parseOddsList(String oddsResult) {
		List<OddsListBean> list = new ArrayList<OddsListBean>();
		try {
			// Reads the JSON under each lot number in lotNos order. An exception part-way through
			// keeps the beans already added, and a null lotNos gives an empty list.
			for (int i = 0; i < lotNos.length; i++) {
				OddsListBean bean = new OddsListBean();
				String json = JsonUtils.getString(lotNos[i], oddsResult);
				List oddsList = JsonUtils.parseList(json, OddsBean.class);
				bean.setLotNo(lotNos[i]);
				bean.setDataList(oddsList);
				list.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	private void refreshIfSupportChanged() {
		// When the set of supported lots changes, tabs, pages and pages are rebuilt. The old
		// views are removed before they are recreated. The index is reset to 0 before reloading,
		// so it never points past the new arrays. An open bet dialog is closed because its indices
		// are stale.
		if (!support.equals(playBean.getSupport())) {
			support = playBean.getSupport();
			rootLayout.removeAllViews();
			buildTitles();
			initSlidingView();
			currentPage = 0;
			loadData();
			dismissBetDialog();
		}
	}

	private void applyPlayResult(ReturnBean returnBean) {
		try {
			// Order matters: the header is updated first, then a support change may rebuild the
			// arrays and reset currentPage, and only then are the odds parsed with the current
			// lotNos so they match the pages.
			playBean = (SelroLorPlayBean) JsonUtils.parseObject(returnBean.getResult(), SelroLorPlayBean.class);

			updateHeader(playBean.getHomeTeam(), playBean.getGuestTeam(), playBean.getScore(), playBean.getDuration(),
					playBean.getState(), playBean.getMatchDate());
			refreshIfSupportChanged();
			oddsListBeans = parseOddsList(playBean.getOdds());
			currentLotNo = currentPage == 0 || lotNos == null ? "" : lotNos[currentPage - 1];
			showOddsList(filterByLot(oddsListBeans));
			// Shows the list and hides both no-data views, undoing what errorCode_ERROR sets on a
			// failed load.
			listViews[currentPage].setVisibility(View.VISIBLE);
			noDataLayouts[currentPage].setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
			rootLayout.setVisibility(View.VISIBLE);
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	public void onOddsClick(int groupIndex, int itemIndex, String lotNo, OddsBean oddsBean, String playKey) {
		if (betDialog == null) {
			betDialog = new SelroLorBetDialog();
		}
		// While the dialog is open, further taps are ignored, so the saved indices keep pointing
		// at the entry shown in it.
		if (betDialog.isShowing()) {
			return;
		}
		this.lotNo = lotNo;
		// These indices let setCountDownText find the same odds entry again on every tick.
		oddsGroupIndex = groupIndex;
		oddsItemIndex = itemIndex;
		playCode = playKey;
		betDialog.show(contentLayout, mContext);
		betDialog.showPlay(batchInfo, playBean, lotNo, oddsBean, playKey);
		betDialog.setOutsideTouchable(true);
		// The dialog's callback is given this activity and the group index of the tapped entry.
		betDialog.setCallback(new AllPlayOddsSelectListener(this, groupIndex));
	}

	final String buildBetCode(OddsBean oddsBean, String lotNo, String playKey) {
		String orderKey = "";
		try {
			// The field this.lotNo picks the format, and the parameter lotNo is placed inside the
			// brackets. Lots 3020, 3021 and 3023 put the handicap before the play key, while 3022,
			// 3024 and 3025 do not, and any other lot gives "". For example, lot 3022 with
			// batchCode "B", playKey "K" and parameter "L" gives "302201-B(K_L)".
			if ("3020".equals(this.lotNo)) {
				orderKey = this.lotNo + "01-" + batchCode + "(" + oddsBean.getHandicap() + ":" + playKey + "_" + lotNo
						+ ")";
			} else if ("3021".equals(this.lotNo)) {
				orderKey = this.lotNo + "01-" + batchCode + "(" + oddsBean.getHandicap() + ":" + playKey + "_" + lotNo
						+ ")";
			} else if ("3022".equals(this.lotNo)) {
				orderKey = this.lotNo + "01-" + batchCode + "(" + playKey + "_" + lotNo + ")";
			} else if ("3023".equals(this.lotNo)) {
				orderKey = this.lotNo + "01-" + batchCode + "(" + oddsBean.getHandicap() + ":" + playKey + "_" + lotNo
						+ ")";
			} else if ("3024".equals(this.lotNo)) {
				orderKey = this.lotNo + "01-" + batchCode + "(" + playKey + "_" + lotNo + ")";
			} else if ("3025".equals(this.lotNo)) {
				orderKey = this.lotNo + "01-" + batchCode + "(" + playKey + "_" + lotNo + ")";
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return orderKey;
	}

	public void submitBet(String money, String bet, boolean flag) {
		try {
			// A logged-out user is sent to log in with request code 1001. The bet is not resent
			// after login; onActivityResult only resets the dialog's slide bar.
			if (!userSession.isLoggedIn()) {
				startActivityForResult(new Intent(mContext, UserLoginActivity.class), 1001);
			} else {
				buildBetPojo(money, bet, flag);
				sendBetRequest();
			}
		} catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Request 1001 resets the slide bar whatever the result, but only while the dialog is
			// showing.
			if (requestCode == 1001 && betDialog != null) {
				if(betDialog.isShowing()) {
					betDialog.resetSlideBar();
				}
			}
			// Codes 102 and 103 open the exchange page or the money detail page, and only after
			// RESULT_OK with a logged-in user.
			if (resultCode == Activity.RESULT_OK && userSession.isLoggedIn()) {
				if (requestCode == 102) { // 返回对奖兑奖
					Intent intent = new Intent(mContext, ExchangeActivity.class);
					intent.putExtra("goldLottery", true);
					mContext.startActivity(intent);
				} else if (requestCode == 103) { // 交易明细
					Intent intent = new Intent(mContext, MoneyDetailActivity.class);
					intent.putExtra("goldLottery", true);
					intent.putExtra("lotNo", "gq");
					mContext.startActivity(intent);
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	private void buildBetPojo(String predictMoney, String bet, boolean isOptimize) {
		// The user number comes from the ShellRW "addInfo" store, with "" when it is absent.
		userNo = shellRw.getString("addInfo", "userno", "");
		betAndGift.setGolgChargeAmt("0");
		betAndGift.setUserno(userNo);
		betAndGift.setLotno(lotNo);
		betAndGift.setBettype("bet");
		// The multiple is fixed at 1, so the amount is 1 × betMultiple × 100. For example,
		// betMultiple 5 gives "500", and that value is written to amount, oneBeiMoney and
		// oneAmount.
		int multi = 1;
		betAndGift.setLotmulti(multi + "");
		betAndGift.setBatchcode(batchCode);
		betAndGift.setPredictMoney(predictMoney);
		betAndGift.setBet_code(bet);
		int totalMoney = multi * betMultiple * 100;
		betAndGift.setAmount(totalMoney + "");
		betAndGift.setIsSellWays("1");
		betAndGift.setBatchnum("1");
		betAndGift.setOneBeiMoney(totalMoney + "");
		betAndGift.setOneAmount(totalMoney + "");
		betAndGift.setAmt(betMultiple);
		// "2" is sent when optimization is requested and "" when it is not.
		String optimize = isOptimize ? "2" : "";
		betAndGift.setPrizeOptimizeType(optimize);//奖金优化
	}

	public void sendBetRequest() {
		// canSubmitBet blocks double submission until the request succeeds or fails. Both paths set
		// it back to true.
		if (!canSubmitBet || betAndGift == null) {
			return;
		}
		progressDialog = CommonUtils.showLoadingDialog(mContext);
		canSubmitBet = false;
		betService.addErrorListener(this);
		// The reply arrives through onPrizeQueryDetail under infoRequestCode and then reaches
		// onBetSuccess or errorCode_ERROR.
		betService.submitBet(betAndGift, true, infoRequestCode);
	}

	private void onBetSuccess(ReturnBean returnBean) {
		// Submission is allowed again before the result is shown. The order id is read from the
		// "id" key of the result JSON, and the balance is requested again so the bottom layout
		// updates.
		canSubmitBet = true;
		String resultString = returnBean.getResult();
		orderId = JsonUtils.getString("id", resultString);
		betDialog.setOrderId(orderId);
		betDialog.showResult();
		fetchUserAccount();
	}

	private void openOrderDetail(ReturnBean returnBean) {
		// Reached only for replies tagged buyRequestCode. It passes the reply and the bet's
		// identifiers to the detail page.
		Intent intent = new Intent();
		intent.setClass(mContext, MoneyDetailCommonActivity.class);
		intent.putExtra("ReturnBean", (Parcelable) returnBean);
		intent.putExtra("orderId", orderId);
		intent.putExtra("lotNo", lotNo);
		intent.putExtra("Batchcode", batchCode);
		intent.putExtra("turnDirection", "puTongBet");
		intent.putExtra("goldLottery", true);
		intent.putExtra("isLotteryMoneyBuy", false);
		startActivity(intent);

	}

	private void finishPage() {
		finish();
	}

	/**
	 * Returns true only when it actually closed a dialog that was showing; onKeyDown uses this to
	 * decide whether back should go further.
	 */
	private boolean dismissBetDialog() {
		try {
			if (betDialog != null) {
				if (betDialog.isShowing()) {
					betDialog.dismiss();
					return true;
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back closes the bet dialog first, then the pop window, and finishes the page only when
		// neither is open. super.onKeyDown is never called, so all back handling happens here.
		case KeyEvent.KEYCODE_BACK:
			try {
				if (!dismissBetDialog()) { // 当下注界面不显示
					if (popWindow.isShowing()) {
						popWindow.dismiss();
					} else {
						finishPage();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return false;
		default:
			break;
		}
		return false;

	}

	@Override
	public void onClick(View view) {
		try {
			switch (view.getId()) {
			case R.id.backFinishBtn:
				finishPage();
				break;
			case R.id.animationLiveBtn:
				// Opens the live view under "gq" with the same day-plus-teamId key used for the
				// data requests, plus the match id.
				PublicMethod.openLive(this, "gq", batchInfo.getDay() + batchInfo.getTeamId(), batchInfo.getMatchId());
				break;
			default:
				break;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	private String buildWebUrl(String biId, String match, String bigId) {
		// The sign is the MD5 of match followed by a fixed key suffix. biId and bigId are put into
		// the URL as they are.
		String signKey = match + "&key=SIGN_KEY_PLACEHOLDER";
		String sign = CommonUtils.md5(signKey);
		String url = AppConstants.zhiboUrl + biId+"&sign=" + sign + "&source=client&safe=true&radarId="+bigId;
		return url;
	}

	final void setCountDownText(long minutes) {
		// Ticks are ignored unless the bet dialog is showing.
		if (betDialog == null || !betDialog.isShowing()) {
			return;
		}
		betDialog.setCountdown(minutes);
		// Reads the entry at the saved indices from the current page's latest odds, so the open
		// dialog shows refreshed odds on each tick.
		OddsBean bean = (OddsBean) ((OddsListBean) pages[currentPage].getOddsList().get(oddsGroupIndex))
				.getDataList().get(oddsItemIndex);
		betDialog.showPlay(batchInfo, playBean, lotNo, bean, playCode);
	}
	public void showGuideIfNeeded() {
		// The flag is stored before the guide is added, so the first guide appears only while the
		// stored flag is still false.
		if (!shellRw.getBoolean("addInfo", "SelroLorAllPlayGuid", false)) {
			shellRw.putBoolean("addInfo", "SelroLorAllPlayGuid", true);
			contentLayout.addView(createFirstGuide());
		}
	}

	private View createFirstGuide() {
		// First guide screen; its next button's listener is given this activity.
		guideView = inflater.inflate(R.layout.instant_quess_all_play_guid_first_layout, null);
		((ImageView) guideView.findViewById(R.id.nextLayout)).setOnClickListener(new AllPlayReplaceViewClickListener(this));
		guideView.setOnClickListener(new NullClickListener(this));
		return guideView;
	}

	final View createGuideView() {
		// Second guide screen. Its next button uses AllPlayRemoveViewClickListener, while the
		// first screen's button uses AllPlayReplaceViewClickListener.
		guideView = inflater.inflate(R.layout.instant_quess_all_play_guid_two_layout, null);
		((ImageView) guideView.findViewById(R.id.nextLayout)).setOnClickListener(new AllPlayRemoveViewClickListener(this));
		guideView.setOnClickListener(new VoidClickListener(this));
		return guideView;
	}
	public void showPlayMethodHelp(String topMsg, String bottomMag) {
		showTipDialog(topMsg, bottomMag);
	}

	private void showTipDialog(String msg, String btnText) {
		// The popup is not cancelable; onKeyDown closes it when back is pressed.
		popWindow.setCancelable(false);
		popWindow.setMessage(msg, btnText);
		popWindow.showAt(contentLayout);
		popWindow.setButtonText("我知道了");
		popWindow.setCallback(new DialogCallbackListener(this));
	}

	@Override
	public void onSubscribeResult(ReturnBean returnBean, String requestTag) {

	}

	@Override
	public void onSubscribeError(ReturnBean returnBean, String requestTag) {
		// Subscription errors go into the same response path as the other services.
		responseHandler.handleResponse(returnBean, requestTag, "single");
	}

	@Override
	public void errorCallBack(String url, String errorCode, String errorMsg, String requestCode) {
		// Error "1005" is posted to messageHandler as MSG_ERROR, with the message, code and
		// request code in a bundle. Every other error goes to errorHandler, which first receives
		// the loading dialog, the context and this callback. Error "20008" always gets an empty
		// message.
		if ("1005".equals(errorCode)) {
			Message message = messageHandler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("message", errorMsg);
			bundle.putString("code", errorCode);
			bundle.putString("requestCode", requestCode);
			message.setData(bundle);
			message.what = MSG_ERROR;
			message.sendToTarget();
		} else {
			errorHandler.setProgressDialog(progressDialog);
			errorHandler.setContext((Context) this);
			errorHandler.setErrorCallback((ErrorCallback) this);
			if ("20008".equals(errorCode)) {
				errorHandler.handleError(url, errorCode, "", requestCode);
			} else {
				errorHandler.handleError(url, errorCode, !isForeground ? "" : errorMsg, requestCode);
			}
		}
	}

	final void fetchUserAccount() {
		// Runs only when a user is logged in and can be loaded; the reply is tagged userInfoTag.
		if (userSession.isLoggedIn() && userSession.loadUser() != null) {
			userCenterService.requestUserAccount(userSession.loadUser().getUserno(), userInfoTag);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		isForeground = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this activity from every service, releases the services and stops the countdown.
		unregisterListeners();
	}

	private void unregisterListeners() {
		oddsService.removeListener(this);
		oddsService.release();
		betService.removeListener(this);
		betService.release();
		userCenterService.removeListener(this);
		userCenterService.release();
		countDownTimer.stopCountdown(countTimeRequestCode);
		countDownTimer.removeListener(this);
	}

	@Override
	public void errorCode_SUCCESS(BaseBean baseBean, String requestCode) {
		try {
			// The loading dialog is dismissed before dispatching, whatever the tag.
			CommonUtils.dismissDialog(progressDialog);
			if (allDataRequestCode.equals(requestCode)) {
				applyPlayResult((ReturnBean) baseBean);
				// The countdown is restarted only after the new data has been applied.
				startCountdown();
			} else if (infoRequestCode.equals(requestCode)) {
				onBetSuccess((ReturnBean) baseBean);
			} else if (!TextUtils.isEmpty(requestCode) && requestCode.equals(this.buyRequestCode)) {
				openOrderDetail((ReturnBean) baseBean);
			} else if (userInfoTag.equals(requestCode)) {
				// The parsed account is attached to the session user and saved, and then
				// bottomLayout reads it back from the session.
				if (userSession.isLoggedIn()) {
					userBean = userSession.loadUser();
					UserAccountBean accountBean = JsonUtils.parseObject(((ReturnBean) baseBean).getResult(),
							UserAccountBean.class);
					userBean.setUserAccountBean(accountBean);
					userSession.saveUser(userBean);
					bottomLayout.updateBottomValue(userSession);
				}
			}

		} catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> baseBean, String requestCode) {

	}

	@Override
	public void errorCode_ERROR(String url, String errorCode, String errorMsg, String requestTag) {
		try {
			// A failed match load shows the no-data layout, hides the pages and closes the bet
			// dialog.
			if (allDataRequestCode.equals(requestTag)) {
				noDataLayout.setVisibility(View.VISIBLE);
				rootLayout.setVisibility(View.GONE);
				dismissBetDialog();
				startCountdown();
			} else if (infoRequestCode.equals(requestTag)) {
				// A failed bet resets the slide bar and allows submission again.
				betDialog.resetSlideBar();
				progressDialog = null;
				canSubmitBet = true;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void onUpdateDownCountTime(long minutes, String rquestTag) {
		// Only this page's countdown tag is handled. The value is posted to messageHandler as a
		// Long, with -1 marking the end.
		if (countTimeRequestCode.equals(rquestTag)) {
			Message message = messageHandler.obtainMessage();
			message.obj = minutes;
			if (minutes == -1) {
				message.what = MSG_COUNTDOWN_END;
			} else {
				message.what = MSG_COUNTDOWN_TICK;
			}
			message.sendToTarget();
		}

	}

	@Override
	public void onBatchCodeWithIndex(CurrentBatchCodeBean currentBatchCodeBean, int playtype, String requestTag) {

	}

	/**
	 * Receives the countdown and error messages posted by the callbacks above.
	 */
	private Handler messageHandler = new AllPlayMessageHandler(this);

	@Override
	public void onPrizeQueryDetail(String requestCode, ReturnBean returnBean, String lotNo) {
		// The third argument, named lotNo, carries the request tag; bet submission replies arrive
		// here.
		if (infoRequestCode.equals(lotNo)) {
			responseHandler.handleResponse(returnBean, lotNo, "single");
		}
	}

	@Override
	public void onBatchCode(CurrentBatchCodeBean currentBatchCodeBean, String requestTag) {

	}

	@Override
	public void onPrizeList(List<PrizeInfoBean> listPrize, String requestCode, String message) {

	}


	@Override
	public void onPrizeResult(ReturnBean returnBean, String requestTag) {
		// Only replies tagged buyRequestCode are passed on, and they reach openOrderDetail.
		if (!TextUtils.isEmpty(requestTag) && requestTag.equals(this.buyRequestCode)) {
			responseHandler.handleResponse(returnBean, requestTag, "single");
		}
	}

	@Override
	public void onPrizeQuery(String requestCode, ReturnBean returnBean) {

	}

	@Override
	public void updatePersonalInfo(ReturnBean returnBean, String requestCode) {
		// Account replies are passed on only for userInfoTag.
		if (userInfoTag.equals(requestCode)) {
			responseHandler.handleResponse(returnBean, requestCode, "single");
		}

	}

}
