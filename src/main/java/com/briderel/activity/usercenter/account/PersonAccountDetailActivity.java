/*
 * Shows a user's cash or gold-bean account ledger in three sliding tabs; each tab's list view,
 * adapter, summary text and empty-state layout sit at the same index of parallel arrays. onCreate
 * reads the goldLottery extra and builds the pages, then either starts login with request code
 * 1001 or queries the user profile and the first page of account detail. A successful login comes
 * back through onActivityResult, which reloads the user and repeats the detail query. Detail
 * results arrive in onAccountDetailList, which records paging totals and posts the list to
 * handler. Profile results go through responseHandler to errorCode_SUCCESS, which refreshes the
 * tab-0 balance. Every detail request built here reads the same shared paging fields and query
 * filters.
 */
package com.briderel.activity.usercenter.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.adapter.AccountDetailAdapter;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.CommonDefaultPageLayout;
import com.briderel.component.LotteryTimeSelectorWindow;
import com.briderel.component.SlidingView;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.constants.AppConstants;
import com.briderel.constants.LotteryManager;
import com.briderel.controller.service.MoneyTradeService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.model.AccountDetailQureyBean;
import com.briderel.model.BaseBean;
import com.briderel.model.BetQueryBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.model.TrackQueryBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil2;
import com.briderel.util.UserSessionStore;
import com.umeng.analytics.MobclickAgent;

import handler.ErrorCallback;
import handler.ResponseHandler;
import app.lottery.callback.ErrorListener;
import app.lottery.callback.PersonalInfoListener;
import app.lottery.callback.QueryListener;
import toast.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import roboguice.inject.InjectView;

public class PersonAccountDetailActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, QueryListener, PersonalInfoListener, ErrorListener {

	@InjectView(R.id.backFinishBtn) private Button topBackButton;
	@InjectView(R.id.topImageViewUp) private ImageView topImageView;
	@InjectView(R.id.topTitleText) private TextView topTitleText;
	@InjectView(R.id.topCenterLayout) private RelativeLayout topCenterLayout;
	@InjectView(R.id.topCenterTitle) private TextView topCenterTitle;
	@InjectView(R.id.personAccountDetailLayout) private LinearLayout detailLayout;

	@InjectView(R.id.topSelectBtn) TextView topSelectButton;
	@Inject private LotteryTimeSelectorWindow lotteryTimeSelectorWindow;
	Context context = this;
	/**
	 * Default selector position; updateQueryType maps 2 to "1", which matches the initial
	 * queryType below.
	 */
	int selectedTimeIndex = 2;

	/**
	 * Constructed in a field initializer with this activity, so it exists before onCreate gives it
	 * pages in initSlidingPages.
	 */
	private SlidingView slidingView = new SlidingView(this);
	@InjectView(R.id.container_topbar) private RelativeLayout topBarContainer;

	@Inject private UserSessionStore userUtils;
	@Inject UserBean userBean;
	@Inject MoneyTradeService moneyTradeService;
	@Inject private LotteryManager lotteryManager;
	@Inject private UserCenterService userCenterService;
	@Inject private PublicMethod publicMethod;
	/**
	 * Each array has one slot per tab (0, 1, 2), and initPageView fills slot n when it builds page
	 * n.
	 */
	AccountDetailAdapter[] adapters = new AccountDetailAdapter[3];
	TextView[] valueViews = new TextView[3];

	CommonDefaultPageLayout[] noDataLayouts = new CommonDefaultPageLayout[3];

	public ProgressDialog progressDialog = null;
	@Inject
	private ActivityStackManager qmcActivityManager;

	/*** 当前标签 */
	int tabIndex = 0;
	/*** 当前浏览页号 */
	int pageNo = 1;
	/** 当前页条数 */
	int pageSize = 10;
	/*** 总页数 */
	int totalPages = 0;

	/**
	 * The initial values equal what updateQueryType gives for selectedTimeIndex 2 and what
	 * setQueryType gives for tab 0.
	 */
	String queryType = "1";
	String querySubType = "";
	String totalAmount = "";

	/*** 是否正在下一页 */
	boolean loadingMore = false;
	/**
	 * Indexed by tab; the trailing comma adds no element, so each array has length 3 like the
	 * adapter arrays.
	 */
	private String[] balanceLabels = {"现金余额：", "合计：", "合计：",};
	private String[] goldLabels = {"金豆余额：", "合计：", "合计：",};

	/**
	 * The colour resources use the same tab indexes as the label arrays above.
	 */
	private int[] balanceColors = {R.color.person_account_income_text_color, R.color.person_account_income_text_color, R.color.common_item_text_red_color};
	private int[] goldColors = {R.color.person_account_income_text_color, R.color.person_account_income_text_color, R.color.common_item_text_red_color};

	private static final int TAB_ZERO = 0;
	private static final int TAB_ONE = 1;
	

	PullRefreshLoadListView[] listViews = new PullRefreshLoadListView[3];
	protected boolean goldLottery = false;
	String currencyUnit = "元";
	boolean refreshing = false;
	boolean incrementPage = false;
	boolean firstLoad=true;
	/**
	 * Tags the profile query so that errorCode_SUCCESS can tell its response apart from other
	 * tags.
	 */
	private String requestTag = "PersonAccountDetailActivityUserInfo";
	private TextView goldenShopButton;
	private ResponseHandler responseHandler = new ResponseHandler(this);

	private Handler handler = new AccountDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_account_detail_main);
		// If any setup step throws, the stack trace is printed and the activity stays open with
		// only part of its setup done.
		try {
			goldLottery = getIntent().getBooleanExtra("goldLottery", false);
			currencyUnit = lotteryManager.getCurrencyName(goldLottery);
			// Replaces the injected UserBean with the stored user; initPageView reads this user's
			// account balance, so this must run before initTopBar.
			userBean = userUtils.loadUser();

			initTopBar();
			if (!userUtils.isLoggedIn()) {
				// The request code 1001 is the one onActivityResult checks before it reloads data.
				this.startActivityForResult(
						new Intent(PersonAccountDetailActivity.this,
								UserLoginActivity.class), 1001);
			} else {
				userCenterService.setPersonalInfoListener(this);
	            // The profile query and the detail query are sent one after the other, and each
	            // reply comes back through its own listener.
	            userCenterService.queryUserInfo(userBean.getUserno(), requestTag);
				requestAccountData();
			}
			// Runs after initTopBar has given SlidingView its pages; the "slindingIndex" extra
			// picks the starting page and defaults to 0.
			applySlidingIndex();
			qmcActivityManager.addActivity(this);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void applySlidingIndex() {
		int index = getIntent().getIntExtra("slindingIndex", 0);
		slidingView.setCurrentPage(index);
	}

	private void requestAccountData() {
		// Registers the query listener before sending the request. The tabIndex field is sent as
		// the tag, and onAccountDetailList parses that tag back into an int.
		progressDialog = CommonUtils.showLoadingDialog(context);
		moneyTradeService.setQueryListener(this);
		moneyTradeService.queryAccountDetail(userBean.getUserno(), "" + pageNo, "" + pageSize, queryType, querySubType, "" + tabIndex, goldLottery);
		moneyTradeService.addErrorListener(this);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Unregisters from the shared service before releasing it, so that late errors no longer
		// reach this activity.
		moneyTradeService.removeErrorListener(this);
		moneyTradeService.release();
		qmcActivityManager.removeActivity(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request 1001 reloads data; a cancelled login leaves the screen
		// without any detail query.
		if(resultCode == RESULT_OK) {
			if(requestCode == 1001) {
				 // 已登录用户个人信息
				userBean = userUtils.loadUser();
				requestAccountData();
			} 
		}
	}
	 
	private void initTopBar() {
        topBackButton.setOnClickListener(this);
        topSelectButton.setOnClickListener(this);
        topImageView.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topTitleText.setVisibility(View.GONE);

		String[] slidingTitles;

		// Both title sets have three entries, matching the three pages built in initSlidingPages.
		if (goldLottery) {
			slidingTitles = new String[] {"账户明细", "兑换金豆", "兑换彩金"};
			topCenterTitle.setText("金豆账户明细");
		} else {
			slidingTitles = new String[] {"账户", "充值", "提现"};
			topCenterTitle.setText("现金账户明细");
		}

		initSlidingPages(slidingTitles);

	}

	private void initSlidingPages(String[] slidingTitles) {
		List<View> views = new ArrayList<View>();
		View vPersonAccountDetailView;
		LayoutInflater lf = LayoutInflater.from(context);

		// The same layout is inflated three times, so each page gets its own copies of the view
		// ids that initPageView looks up.
		vPersonAccountDetailView = lf.inflate(R.layout.person_account_detail, null);
		View vPersonAccountRechargeView = lf.inflate(R.layout.person_account_detail, null);
		View vPersonAccountWithdrawView = lf.inflate(R.layout.person_account_detail, null);

		initPageView(vPersonAccountDetailView, TAB_ZERO);
		initPageView(vPersonAccountRechargeView, TAB_ONE);
		initPageView(vPersonAccountWithdrawView, 2);


		views.add(vPersonAccountDetailView);
		views.add(vPersonAccountRechargeView);
		views.add(vPersonAccountWithdrawView);

		int selectedTextColor = this.getResources().getColor(R.color.jc_xi_data_text);
		int normalTextColor = this.getResources().getColor(R.color.slidingView_title_color);

		int defaultSlidingIndex = 0;
		// The colour array is passed as {selected, normal}.
		slidingView.initViews(slidingTitles, views, detailLayout, 15, new int[] {selectedTextColor, normalTextColor});

		// In gold mode the title strip is hidden and given zero height; cash mode uses a 40-unit
		// strip.
		if (goldLottery) {
			slidingView.setTitleHeight(0.0F);
			slidingView.setTitleVisible(false);
		} else {
			slidingView.setTitleHeight(40.0F);
		}

		// The cursor spans one title's width, e.g. a 1080-pixel screen with 3 titles gives a
		// 360-pixel cursor.
		slidingView.setCursor(publicMethod.getScreenWidth() / slidingTitles.length, 0, R.drawable.comm_corsor);
		slidingView.setTitleLineColor(R.color.gray);
		slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
		slidingView.setSelectedTitle(defaultSlidingIndex);

		bindSlidingCallbacks();

	}

	private void bindSlidingCallbacks() {
		slidingView.setPageListener(new AccountDetailPageListener(this));
		slidingView.setPageChangeListener(new AccountDetailPageChangeListener(this));
	}

	/**
	 * Unlike requestAccountData, this registers no listeners, so it relies on that earlier
	 * registration.
	 */
	private void reloadAccountData() {
		progressDialog = CommonUtils.showLoadingDialog(context);
		moneyTradeService.queryAccountDetail(userBean.getUserno(), "" + pageNo, "" + pageSize, queryType, querySubType, "" + tabIndex, goldLottery);
	}

	/**
	 * Resets to page 1 and sets the sub-type for index, but the request sends the tabIndex field,
	 * which this method leaves unchanged.
	 */
	void switchTab(int index) {
		pageNo = 1;
		setQueryType(index);
		reloadAccountData();
	}


	/**
	 * The tabIndex parameter hides the field of the same name, so every array write here uses the
	 * page being built.
	 */
	private void initPageView(View pageView, int tabIndex) {
		TextView txtKind = (TextView)pageView.findViewById(R.id.textMoneyKind);
		valueViews[tabIndex] = (TextView)pageView.findViewById(R.id.textMoneyValue);

		noDataLayouts[tabIndex] = (CommonDefaultPageLayout) pageView.findViewById(R.id.noListDataLayout);
		noDataLayouts[tabIndex].setNoBetDataLayoutShow(R.drawable.record_buy_defult, context.getResources().getString(R.string.account_detail_defult_text));
		goldenShopButton = (TextView)pageView.findViewById(R.id.goldenShop);
		if (goldLottery) {
			goldenShopButton.setVisibility(View.VISIBLE);
			txtKind.setText(goldLabels[tabIndex]);
			txtKind.setTextColor(getResources().getColor(goldColors[tabIndex]));
			valueViews[tabIndex].setTextColor(getResources().getColor(goldColors[tabIndex]));
			goldenShopButton.setOnClickListener(this);
		} else {
			goldenShopButton.setVisibility(View.GONE);
			txtKind.setText(balanceLabels[tabIndex]);
			txtKind.setTextColor(getResources().getColor(balanceColors[tabIndex]));
			valueViews[tabIndex].setTextColor(getResources().getColor(balanceColors[tabIndex]));
		}
		// Used when no balance is available: 0.00 formats to "0.00", giving for example "0.00元" in
		// cash mode.
		Double value = 0.00;
		DecimalFormat df = new DecimalFormat("0.00");
		String sValue = "";
		// Only tab 0 shows a stored balance; tabs 1 and 2 always start at the zero text.
		if(tabIndex==0){
			if (goldLottery) {
				sValue = userBean.getUserAccountBean().getGoldBalance();
			} else {
				sValue = userBean.getUserAccountBean().getBalance();
			}

			if (!TextUtils.isEmpty(sValue)) {
				valueViews[tabIndex].setText(sValue + currencyUnit);
			} else {
				valueViews[tabIndex].setText(df.format(value) + currencyUnit);
			}
		}else if(tabIndex==1){

			valueViews[tabIndex].setText(df.format(value) + currencyUnit);
		}else{
			valueViews[tabIndex].setText(df.format(value) + currencyUnit);
		}

		PullRefreshLoadListView listView = (PullRefreshLoadListView)pageView.findViewById(R.id.cashQueryListView);
		adapters[tabIndex] = new AccountDetailAdapter(context, goldLottery, lotteryManager);
		listViews[tabIndex] = listView;
		listView.setAdapter(adapters[tabIndex]);
		listView.setPullLoadEnable(true);
		listView.setOnItemClickListener(new ItemClickListener());
		// Each page gets its own refresh listener, all bound to this activity.
		listView.setXListViewListener(new AccountDetailRefreshListener(this));
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		}
	}

	
	/**
	 * Parses the profile result into a UserAccountBean and saves the user, so a later loadUser
	 * returns the new balance. Only the tab-0 text is updated, e.g. a balance of "12.50" becomes
	 * "12.50元".
	 */
	private void refreshBalance(ReturnBean returnBean) {
		UserAccountBean userAccountBean = JsonUtils.parseObject(returnBean.getResult(), UserAccountBean.class);
		userBean.setUserAccountBean(userAccountBean);
		userUtils.saveUser(userBean);

		Double value = 0.00;
		DecimalFormat df = new DecimalFormat("0.00");
		String sValue = "";
		if (goldLottery) {
			sValue = userBean.getUserAccountBean().getGoldBalance();
		} else {
			sValue = userBean.getUserAccountBean().getBalance();
		}

		if (!TextUtils.isEmpty(sValue)) {
			valueViews[0].setText(sValue + currencyUnit);
		} else {
			valueViews[0].setText(df.format(value) + currencyUnit);
		}
	}

	@Override
	public void updatePersonalInfo(ReturnBean returnBean, String requestTag) {
		// responseHandler was built with this activity as its ErrorCallback; "single" is passed as
		// the handling mode.
		responseHandler.handleResponse(returnBean, requestTag, "single");
	}

	@Override
	public void errorCode_SUCCESS(BaseBean baseBean, String tag) {
		try {
			// Only the profile query's tag updates the balance; a bad cast or a parse failure is
			// caught and printed.
			if (requestTag.equals(tag)) {
				ReturnBean returnBean = (ReturnBean)baseBean;
				refreshBalance(returnBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backFinishBtn:
			finish();
			break;
		case R.id.topSelectBtn:
			showTimeSelector();
			 break;
		case R.id.goldenShop:
			// Opens the gold-bean shop page, passing goldenBeanUrl and a title as extras.
			Intent intent = new Intent(context, ActionDetailActivity.class);
			intent.putExtra("linkUrl", AppConstants.goldenBeanUrl);
			intent.putExtra("actionTitle", "金豆商城");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void showTimeSelector() {
		String [] times = getResources().getStringArray(R.array.person_center_time_selector);
		List<String> timeList = Arrays.asList(times);
		// Preselects the remembered index. The selection callback is attached after the window is
		// shown.
		lotteryTimeSelectorWindow.setSelectedIndex(selectedTimeIndex);
		lotteryTimeSelectorWindow.showWindow(context, topSelectButton, timeList);
		lotteryTimeSelectorWindow.setOnTimeSelectedListener(new AccountDetailPickCallback(this));
	}

	/**
	 * Clears only the current tab's adapter and leaves the other tabs' rows in place.
	 */
	final void clearCurrentList() {
		try {
			if(adapters[tabIndex]!=null){
				adapters[tabIndex].getList().clear();
				adapters[tabIndex].notifyDataSetChanged();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps selector positions 0–3 to query-type codes; any other index leaves queryType unchanged.
	 */
	final void updateQueryType() {
		switch (selectedTimeIndex) {
		case 0:
			queryType = "5";
			break;
		case 1:
			queryType = "4";
			break;
		case 2:
			queryType = "1";
			break;
		case 3:
			queryType = "3";
			break;
		}
	}

	/**
	 * The sub-type depends on both tab and mode, e.g. tab 1 gives "22" in gold mode and "2" in
	 * cash mode. Tabs 0–2 each log a statistics event; the default branch only clears the
	 * sub-type.
	 */
	private void setQueryType(int index) {
		switch (index) {
		case 0:
			querySubType = "";
			StatisticsUtil2.onEvent(context, "specific_account");
			break;
		case 1:
			if(goldLottery) {
				querySubType = "22";
			} else {
				querySubType = "2";
			}
			StatisticsUtil2.onEvent(context, "specific_recharge");
			break;
		case 2:
			if(goldLottery) {
				querySubType = "21";
			} else {
				querySubType = "5";
			}
			StatisticsUtil2.onEvent(context, "specific_withdrawal");
			break;
		default:
			querySubType = "";
			break;
		}
	}

	@SuppressWarnings("unchecked")
	void setListItem(int tabIndex, List<?> detailList) {
		showDetailList((List<AccountDetailQureyBean>) detailList, tabIndex);
	}

	/**
	 * Replaces rows unless a load-more is running, then appends. For example, with loadingMore
	 * false a 10-row page replaces the list; with it true the page is appended, making 20 rows.
	 * The method resets both flags and closes the dialog.
	 */
	private void showDetailList(List<AccountDetailQureyBean> detailList, int tabIndex) {
		refreshing = false;
		if (!loadingMore) {
			adapters[tabIndex].getList().clear();
		}
		CommonUtils.dismissDialog(progressDialog);
		adapters[tabIndex].addData(detailList);
		adapters[tabIndex].notifyDataSetChanged();
		loadingMore = false;
	}



	@Override
	public Context getContext() {
		return null;
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> baseBean, String tag) {

	}

	@Override
	public void errorCode_ERROR(String requestType, String errorCode, String errorInfo, String tag) {

	}

    @Override public void onBetQueryList(List<BetQueryBean> dataList, ReturnBean returnBean, String tag) { }

    @Override public void onTrackQueryList(List<TrackQueryBean> dataList, ReturnBean returnBean, String tag) { }

    /**
     * totalPages and the tag are parsed as ints; a non-numeric value throws, the exception is
     * printed, and no message is sent. The list goes out as what 0, with the tab index in arg1.
     */
    @Override public void onAccountDetailList(List<AccountDetailQureyBean> detailList, ReturnBean returnBean, String tag) {
    	try {
    		totalPages = Integer.valueOf(returnBean.getTotalPage());
    		totalAmount = returnBean.getTotalAmt();
    		Message msg = handler.obtainMessage();
    		msg.obj = detailList;
    		msg.arg1 = Integer.valueOf(tag);
    		msg.what = 0;
    		msg.sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override public void onQueryError(ReturnBean returnBean, String tag) { }

    /**
     * Errors are posted as what 1, with the message and code in a Bundle and the parsed type in
     * arg1; a non-numeric type sends nothing.
     */
    @Override public void errorCallBack(String requestType, String errorCode, String errInfo, String type) {
    	try {
    		Message msg = handler.obtainMessage();
    		Bundle b=new Bundle();
			b.putString("message", errInfo);
			b.putString("code", errorCode);
    		msg.setData(b);
    		msg.arg1 = Integer.valueOf(type);
    		msg.what = 1;
    		msg.sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override public void onTrackDetailList(List<TrackListDetailBean> dataList, ReturnBean returnBean, String tag) { }

    @Override public void onQueryFailed(ReturnBean returnBean, String requestType) { }

	@Override public void onQueryResult(ReturnBean returnBean, String tag) { }
	
	@Override public void onBetQueryPage(List<BetQueryBean> dataList, ReturnBean returnBean, String tag) { }

	/**
	 * Acts on the current tab's list only: it ends both spinners and stamps the current time as
	 * the refresh time.
	 */
	final void finishRefresh() {
		listViews[tabIndex].stopRefresh();
		listViews[tabIndex].stopLoadMore();
		listViews[tabIndex].setRefreshTime(CommonUtils.formatDateTime(new Date(System.currentTimeMillis())));
	}

	/**
	 * Requests the next page only while pageNo < totalPages. For example, with pageNo 1,
	 * totalPages 4, incrementPage true and firstLoad true, page 2 is requested and firstLoad
	 * becomes false. With pageNo 4 of 4 the spinners stop and, if firstLoad is set, a last-page
	 * toast is shown.
	 */
	final void loadNextPage() {
		if(pageNo<totalPages){
			loadingMore = true;
			if(incrementPage){
				incrementPage = false;
				pageNo++;
			}
			if (firstLoad) {
				firstLoad = false;
				progressDialog = CommonUtils.showLoadingDialog(context);
				moneyTradeService.queryAccountDetail(userBean.getUserno(), "" + pageNo, "" + pageSize, queryType, querySubType, "" + tabIndex, goldLottery);

			}
		} else {
			finishRefresh();
			if (firstLoad) {
				ToastUtils.showToast(context, "已至尾页");
			}
		}
	}

	
	@Override
    protected void onResume() {
        super.onResume();
        // Each resume is paired with the onPause report below for Umeng session tracking.
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
