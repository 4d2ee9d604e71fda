/*
 * Shows the user's chase-number records in two sliding tabs, ongoing and finished, optionally
 * filtered by a lottery chosen from a dropdown. Queries go to moneyTradeService with pageNo,
 * pageSize, a state filter and currentTab. Results and errors come back through the QueryListener
 * and ErrorListener callbacks, which set totalPage and pack the data into messages for
 * ZhuihaoMessageHandler; that handler updates the views and paging flags. Package-private fields
 * such as lotNo, lotNos, pageNo, loadMore and canRequest are state shared with the listener
 * classes and the handler. Login must supply userNo before onResume issues any query.
 */
package com.briderel.activity.usercenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.buy.zixuan.SameBuyManager;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.adapter.ZhuihaoRecordAdapter;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.CommonDefaultPageLayout;
import com.briderel.component.DropdownPicker;
import com.briderel.component.SlidingView;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.constants.GoldLotteryManager;
import com.briderel.constants.LotteryManager;
import com.briderel.controller.service.MoneyTradeService;
import com.briderel.model.AccountDetailQureyBean;
import com.briderel.model.BetQueryBean;
import com.briderel.model.MoneyDetailLotteryBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.model.TrackQueryBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil2;
import com.briderel.util.UserSessionStore;
import com.umeng.analytics.MobclickAgent;

import app.lottery.callback.ErrorListener;
import app.lottery.callback.QueryListener;

import toast.ToastUtils;
import storage.ShellRW;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 
 * 追号记录
 */

@SuppressWarnings("deprecation")
public class ZhuihaoQueryActivity extends QmcBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		QueryListener,ErrorListener {
	
	@InjectView(R.id.container)
	private RelativeLayout contentContainer;
	@InjectView(R.id.topImageViewUp)
	ImageView topArrowImage;
	@InjectView(R.id.topTitleText)
	TextView titleText;
	@InjectView(R.id.container_zhuihao_record_main)
	private LinearLayout recordContainer;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;
	@InjectView(R.id.container_topbar)
	private RelativeLayout topBarContainer;
	@InjectView(R.id.container_all_kind)
	private RelativeLayout lotteryKindContainer;
	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	@Inject 
	private ActivityStackManager qmcActivityManager;
	@Inject
	private MoneyTradeService moneyTradeService;
	@Inject
	ShellRW shellRW;
	@Inject
	private DropdownPicker lotteryWindow;
	@Inject
	private PublicMethod publicMethod;
	@Inject
	private GoldLotteryManager goldLotteryManager;
	@Inject
	private LotteryManager lotteryManager;
	@Inject
	private UserSessionStore userUtils;

    @Inject
    private SameBuyManager currentSameBuy;


    private String[] tabTitles;
	Context context = this;

	/**
	 * Position highlighted in the dropdown, counted in lotNames and lotNos. -1 means the current
	 * lotNo is not among the options.
	 */
	int selectedLotteryIndex = 0;
	
	/**
	 * Receives every message built by the service callbacks. The msg.what codes are the MSG_
	 * constants below.
	 */
	private Handler handler = new ZhuihaoMessageHandler(this);
	private SlidingView slidingView = new SlidingView(this);
	public ProgressDialog progressDialog = null;
	/**
	 * One adapter, list view and empty-page layout per tab, all indexed by tab position 0 or 1 and
	 * filled by initTabPage.
	 */
	ZhuihaoRecordAdapter[] adaArrays = new ZhuihaoRecordAdapter[2];
	
	// 消息：追号记录加载成功
	final private static int MSG_LOAD_TRACKS = 0;
	// 消息：追号记录加载失败
	final private static int MSG_LOAD_TRACKS_ERROR = 1;
	// 消息：已购彩种列表加载成功
	final private static int MSG_LOAD_LOTTERIES = 5;
	// 消息：已购彩种列表加载失败
	final private static int MSG_LOAD_LOTTERIES_ERROR = 6;
	// position for switching tab
	int currentTab = 0;
	// Position Status for Tabs
	private boolean[] isTabPages = { true, true };
	
	PullRefreshLoadListView [] xListViews = new PullRefreshLoadListView[2];
	CommonDefaultPageLayout [] noBetDataLayout = new CommonDefaultPageLayout[2];
	
	String lotNo = "";
	/**
	 * Track-state filter sent with every query. switchTab sets "1" for tab 0, and "3" or "2,3" for
	 * tab 1.
	 */
	private String state = "1";
	/**
	 * 1-based page of the current tab. Every fresh load resets it to 1, and loadNextPage advances
	 * it.
	 */
	int pageNo = 1;
	private int pageSize = 10;
	/**
	 * Total pages from the last successful track response. loadNextPage stops paging once pageNo
	 * reaches it.
	 */
	int totalPage = 0;
	/**
	 * Set by loadNextPage so showTrackList appends instead of clearing. showTrackList resets it
	 * after each page.
	 */
	boolean isAppending = false;
	// 是否为金豆彩种记录
	protected boolean goldLottery = false;
	// refresh status
	boolean isRefreshing = false;
	// can load more status
	boolean loadMore = false;
	// can request for next page
	boolean canRequest = true;

	/**
	 * Labels shown in the dropdown. They must stay index-aligned with lotNos, because a pick at
	 * position p reads lotNos.get(p).
	 */
	List<String> lotNames;

	private String logTag = "ZhuihaoQueryActivity";
	
	/**
	 * Request code for the lottery-list query. errorCallBack matches it to tell that failure
	 * apart; any other request code is parsed as a tab index.
	 */
	private String requestCodeAllLottery = "AllLotteryRequestCode";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.personal_zhuihao_record_mian);
		// goldLottery is read before initViews, because initTabPage builds the adapters with it
		// and initLotteryData picks name tables by it.
		goldLottery = getIntent().getBooleanExtra("goldLottery", false);
		// 确定lot no 应该从哪个栏目进入 可能没有lot no
		lotNo = getIntent().getStringExtra("lotNo");
		
		initViews();
		initLotteryData();

		// Without a session, the login screen opens with request code 1001. onActivityResult runs
		// before the next onResume, so on return userNo is already set and the first query fires;
		// if login is cancelled, the activity finishes.
		if(!userUtils.isLoggedIn()) {
			Intent intent = new Intent(ZhuihaoQueryActivity.this,UserLoginActivity.class);
			startActivityForResult(intent, 1001);
		} else {
			userNo = shellRW.getString("addInfo", "userno", "");
		}
		// Registered here and removed in onDestroy.
		qmcActivityManager.addActivity(this);
		
	}

	private void initLotteryData() {
		
		try {
			// A null or empty lotNo from the intent means all lotteries.
			if (TextUtils.isEmpty(lotNo)) {
				// 最近购买没有默认的 表示
				titleText.setText("全部彩种");
			} else {

				// The formatted value replaces lotNo, so the name-map lookups and every later
				// query use it.
				lotNo = PublicMethod.formatLotNo(lotNo);
				String shortName = goldLottery ? goldLotteryManager.lotteryNames.get(lotNo) : lotteryManager.textResMap.get(lotNo);
				shortName  = getLotteryDisplayName(shortName,lotNo);
				titleText.setText(shortName);
				
			}
			// The first dropdown options come from fixed arrays. Message 5 or 6 replaces both
			// lists once the user's lottery list returns.
			lotNos = Arrays.asList(goldLottery ? goldLotteryManager.hallLotNos : lotteryManager.homeLotnos);
			lotNames = Arrays.asList(getResources().getStringArray(
					goldLottery ? R.array.person_center_goldlottery_zhuihao_selector
							: R.array.person_center_lottery_zhuihao_selector));

			findSelectedLotteryIndex();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	

	/*
	 * 确定当前显示的彩种
	 */
	private void findSelectedLotteryIndex() {
		try {

			// Compares against lotteryManager.homeLotnos in both modes. The last match wins, and
			// with no match selectedLotteryIndex keeps its value (0 at start).
			for (int i = 0; i < lotteryManager.homeLotnos.length; i++) {
				if (!TextUtils.isEmpty(lotNo) && lotNo.equals(lotteryManager.homeLotnos[i])) {
					selectedLotteryIndex = i;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

    private void updateSameBuyState()
    {
        // Marks the shared SameBuyManager active while this screen runs. onDestroy sets it back to
        // false.
        currentSameBuy.setActive(true);
    }
	
	@Override
	protected void onResume() {
		
		super.onResume();
		
		// Every resume reloads the first page of the current tab, and each reload shows a
		// loading dialog.
		if (!TextUtils.isEmpty(userNo)) {
			// Paging restarts at page 1. Listeners are registered before the query so its
			// callbacks reach this activity.
			pageNo = 1;
			moneyTradeService.setQueryListener((QueryListener) this);
			moneyTradeService.addListener(this);
			progressDialog = CommonUtils.showLoadingDialog(this);
			moneyTradeService.queryTrackList(userNo, lotNo, state, ""+pageNo, "" + pageSize, ""+currentTab,goldLottery);
			// The dropdown options are fetched again on every resume.
			requestAllLotteries();
		}


        updateSameBuyState();
		MobclickAgent.onResume(context); // 统计时长
	}

	private String userNo;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// 1001 is the login request code started in onCreate.
			if (requestCode == 1001) {
				userNo = shellRW.getString("addInfo", "userno", "");
			}
		} else if (resultCode == RESULT_CANCELED) {
			if (requestCode == 1001) {
				// 表示用户取消登陆
				finish();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();

		currentSameBuy.setActive(false);
		moneyTradeService.removeListener(this);
		// The listener is removed before release, so no callback is delivered after this point.
		moneyTradeService.release();
		qmcActivityManager.removeActivity(this);
		
	}

	/*
	 * 初始化页面控件
	 */
	private void initViews() {
		// 去掉更多按钮的展示
		topSelectButton.setVisibility(View.GONE);

		initSlidingView();

		bindClickListeners();
	}

	/**
	 * 绑定事件监听
	 */
	private void bindClickListeners() {

		backButton.setOnClickListener(this);

		lotteryKindContainer.setOnClickListener(this);
	}
	
	private void initSlidingView() {

		List<View> holderViews = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(context);
		// Both tabs inflate the same layout. initTabPage binds each one to slot 0 or 1 of the
		// per-tab arrays.
		View zixuanView = inflater.inflate(R.layout.personal_zhuihao_record,
				null);
		View fasongView = inflater.inflate(R.layout.personal_zhuihao_record,
				null);
		initTabPage(zixuanView, 0);
		initTabPage(fasongView, 1);
		holderViews.add(zixuanView);
		holderViews.add(fasongView);
		String[] titles = { "正在追号", "追号结束"};
		slidingView.init(titles, holderViews,
				recordContainer, 15, getResources().getColor(R.color.slidingView_title_color));
		slidingView.setDefaultPage(0);
		slidingView.setTitleHeight(40.0F);
		int titleCount = titles.length;
		int screenWidth = publicMethod.getScreenWidth();
		// The cursor spans one tab. For example, on a 1080-pixel-wide screen it is 1080 / 2 = 540.
		int widthForTab = screenWidth / titleCount;
		slidingView.setCursor(widthForTab, 0, R.drawable.comm_corsor);
		slidingView.setDividerColor(R.color.gray);
		slidingView.setTitleBackground(R.drawable.slidingview_title_bg);

		bindSlidingListeners();
	}

	/**
	 * 根据slidingview 的page滑动专题
	 */
	private void bindSlidingListeners() {
		// Swipes and tab taps both go through listeners that set currentTab, clear that tab and
		// call switchTab.
		this.slidingView
				.setPageChangeListener(new ZhuihaoPageChangeListener(ZhuihaoQueryActivity.this));

		this.slidingView.setTabChangeListener(new ZhuihaoTabSelectListener(ZhuihaoQueryActivity.this));

	}

	/**
	 * 如果要加载新的数据之前，需要清空历史数据
	 */
	final void clearCurrentAdapter() {
		try {
			// Acts on currentTab, so callers must set currentTab before calling this.
			if(adaArrays[currentTab]!= null) {
				adaArrays[currentTab].getList().clear();
				adaArrays[currentTab].notifyDataSetChanged();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	void switchTab(int position) {
		switch (position) {
		case 0:
			state = "1";
			StatisticsUtil2.onEvent(context,	"chase_chasing");
			break;

		case 1:
			// The finished tab asks for state "3" alone in gold mode, or "2,3" otherwise.
			if (goldLottery) {
				state = "3";
			} else {
				state = "2,3";
			}
			StatisticsUtil2.onEvent(context,	"chase_chased");
			break;
		}

		// Positions other than 0 or 1 keep the previous state but still re-query from page 1.
		pageNo = 1;
		progressDialog = CommonUtils.showLoadingDialog(this);

		moneyTradeService.queryTrackList(userNo, lotNo, state, ""+pageNo, "" + pageSize, ""+currentTab,goldLottery);
	}

	private void initTabPage(View zhuiHaoView, int position) {
		xListViews[position] = (PullRefreshLoadListView) zhuiHaoView.findViewById(R.id.container_zhuihao_record);
		noBetDataLayout[position] = (CommonDefaultPageLayout)zhuiHaoView.findViewById(R.id.noListDataLayout);

		noBetDataLayout[position].setNoBetDataLayoutShow(R.drawable.record_buy_defult,
				context.getResources()
				.getString(R.string.zhuihao_record_buy_defult_text));
		adaArrays[position] = new ZhuihaoRecordAdapter(context, lotteryManager, goldLottery);

		xListViews[position].setAdapter(adaArrays[position]);
		xListViews[position].setOnItemClickListener(this);
		xListViews[position].setPullLoadEnable(true);
		// Both tabs share one listener type, so refresh and load-more act through the activity's
		// shared paging fields.
		xListViews[position].setXListViewListener(new ZhuihaoListLoadListener(ZhuihaoQueryActivity.this));

	}

	/**
	 * 从第一页重新查询指定彩种的追号记录
	 * 
	 * @param lotNo
	 */
	void queryByLotNo(String lotNo) {
		// The query uses the lotNo argument, not the field; every caller passes the field.
		pageNo = 1;
		progressDialog = CommonUtils.showLoadingDialog(this);
		moneyTradeService.queryTrackList(userNo, lotNo, state, ""+pageNo, "" + pageSize, ""+currentTab,goldLottery);
	}

	final void loadNextPage() {
		if (pageNo < totalPage) {

			// 启动 后续页面查询时表示不重置item
			isAppending = true;

			// loadMore guards the increment. After a success it is true, so pageNo goes from 2 to
			// 3; after a failed middle page it is false, so the same page is requested again.
			if (loadMore) {
				loadMore = false;
				pageNo++;
			}
			// canRequest blocks a second request while one is pending. The handler sets it back to
			// true on success or failure.
			if (canRequest) {
				canRequest = false;
				progressDialog = CommonUtils.showLoadingDialog(this);
				moneyTradeService.queryTrackList(userNo, lotNo, state, ""+pageNo, "" + pageSize, ""+currentTab,goldLottery);
			}
		} else {
			stopListRefresh();
			// The end-of-list toast appears only when no request is pending.
			if (canRequest) {
				ToastUtils.show(context,"已至尾页");
			}

		}

	}

	/**
	 * 底彩下拉框选择事件
	 */
	private void showLotteryWindow() {
		
		// The highlight is set before show, so the picker opens on the current choice.
		lotteryWindow.setSelectedIndex(selectedLotteryIndex);
		lotteryWindow.setMode(0);
		lotteryWindow.show(context, topBarContainer,lotNames, contentContainer);
		lotteryWindow.setOnPickListener(new ZhuihaoLotteryPickListener(ZhuihaoQueryActivity.this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.backFinishBtn:
			finish();
			break;

		case R.id.container_all_kind:
			// The picker's onDismiss turns the arrow back down.
			topArrowImage.setBackgroundResource(R.drawable.comm_arrow_up);
			showLotteryWindow();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Position 0 is ignored, and row p reads list item p - 1.
		if(position -1  != -1){
			try {
				
				String lotoName = lotteryManager.getDisplayName(((TrackQueryBean) adaArrays[currentTab].getList()
						.get(position-1)).getLotNo(), goldLottery);

				String status = ((TrackQueryBean) adaArrays[currentTab].getList()
						.get(position-1)).getState();
				
				if (!TextUtils.isEmpty(lotoName) && lotoName.equals("所有彩种")) {
					ToastUtils.show(context,"暂不支持查看此彩种订单详情。");
				} else if("2".equals(status)) {
					ToastUtils.show(context, "暂不支持查看异常订单");
				}else {
					Intent intent = new Intent(this, MoneyDetailZhuihaoActivity.class);
					// A list item that is not Parcelable throws here and is caught, so nothing
					// opens.
					intent.putExtra("TrackQueryBean", (Parcelable) adaArrays[currentTab].getList().get(position-1));
					intent.putExtra("goldLottery", goldLottery);
					startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	void showTrackList(List<TrackQueryBean> list, int tabPosition) {

		isRefreshing = false;

		// Only a fresh first page clears the list. A refresh (isAppending false, pageNo 1)
		// replaces the rows, while load-more appends.
		if (!isAppending && pageNo == 1) {
			// 首次加载
			adaArrays[tabPosition].getList().clear();
		}
		isAppending = false;
		// 后续页增量加载
		adaArrays[tabPosition].appendList(list);
		adaArrays[tabPosition].notifyDataSetChanged();
	}

	/**
	 * 底彩下拉框
	 * 
	 * @param list
	 */
	void fillLotteryOptions(List<MoneyDetailLotteryBean> list) {

		// Both lists are rebuilt with a leading "" / 全部彩种 entry, so server item i sits at index i
		// + 1. Example: list [A, B] with lotNo B gives lotNos ["", A, B] and selectedLotteryIndex
		// 2.
		lotNos = new ArrayList<String>();
		lotNames = new ArrayList<String>();
		int selectedIndex = -1;

		HashMap<String, String> lotteryNames = goldLottery ? goldLotteryManager.lotteryNames : lotteryManager.textResMap;
		lotNos.add("");
		lotNames.add("全部彩种");

		for (int i = 0; i < list.size(); i++) {
			

			String lotNo = list.get(i).getLotNo();
			lotNos.add(lotNo);
			String text = lotteryNames.get(lotNo);
			text = getLotteryDisplayName(text,lotNo);
			// Falls back to the server's lotName when the name map has no entry.
			lotNames.add(TextUtils.isEmpty(text) ? list.get(i).getLotName() : text);
			if (!TextUtils.isEmpty(this.lotNo) && lotNo.equals(this.lotNo)) {
				selectedIndex = i + 1;
				this.titleText.setText(text);
			}

			// 记住当前的选择
			if (selectedIndex != -1) {
				this.selectedLotteryIndex = selectedIndex;
				
			}
		}
		// A preselected lotNo missing from the user's lotteries clears the highlight and shows a
		// toast, but lotNo stays set for later queries.
		if(!TextUtils.isEmpty(this.lotNo)) {
			if(!lotNos.contains(this.lotNo)) 
			{
				String text = lotteryNames.get(this.lotNo);
				text = getLotteryDisplayName(text,this.lotNo);
				this.selectedLotteryIndex = -1;
				ToastUtils.show(context, "你暂未购买" + text, Toast.LENGTH_SHORT);
			} 
			
		}
		
	}

	
	private String getLotteryDisplayName(String text,String lotNo) {
		// Three lottery numbers get fixed names in gold mode. Otherwise the text is returned
		// unchanged, even when it is null.
		if(goldLottery && "1001".equals(lotNo)) {
			text = "金豆双色球";
		} else if(goldLottery && "2801".equals(lotNo)){
			text = "夜场11选5";
		} else if(goldLottery && "1007".equals(lotNo)) {
			text = "夜场时时彩";
		}
		
		return text;
	}

	/**
	 * 中断所有刷新加载的状态
	 */
	final void stopListRefresh() {
		// Acts on the currentTab list, whichever tab the triggering message named.
		xListViews[currentTab].stopRefresh();
		xListViews[currentTab].stopLoadMore();
		xListViews[currentTab].setRefreshTime(CommonUtils.formatDateTime(new Date(System.currentTimeMillis())));
	}


	@Override
	public void onBetQueryList(List<BetQueryBean> betQueryList,
			ReturnBean returnBean, String currentCount) {

	}

	@Override
	public void onTrackQueryList(List<TrackQueryBean> trackQueryList,
			ReturnBean returnBean, String currentCount) {

		try {
			// Parsed before posting. A non-numeric total page or currentCount throws, is caught,
			// and no message is posted.
			totalPage = Integer.valueOf(returnBean.getTotalPage());
			Message msg = handler.obtainMessage();
			msg.obj = trackQueryList;
			// currentCount becomes arg1, which the handler uses as the tab index.
			msg.arg1 = Integer.valueOf(currentCount);
			msg.what = MSG_LOAD_TRACKS;
			msg.sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

	@Override
	public void onAccountDetailList(
			List<AccountDetailQureyBean> accountDetailQureyBeansList,
			ReturnBean returnBean, String currentCount) {

	}

	@Override
	public void onQueryError(ReturnBean returnBean, String currentCount) {

	}

	@Override
	public void errorCallBack(String url, String status,
			String responseResult, String requestCode) {
		try {

			Message msg = handler.obtainMessage();
			Bundle data = new Bundle();
			data.putString("message", responseResult);
			data.putString("code", status);
			msg.setData(data);
			// The lottery-list failure carries its status in obj. Every other failure must carry a
			// numeric request code, which becomes the tab index.
			if(requestCodeAllLottery.equals(requestCode)) {
				msg.what = MSG_LOAD_LOTTERIES_ERROR;
				msg.obj = status;
			} else {
				msg.arg1 = Integer.valueOf(requestCode);
				msg.what = MSG_LOAD_TRACKS_ERROR;
			}
			msg.sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onTrackDetailList(
			List<TrackListDetailBean> trackListDetailQueryBeanList,
			ReturnBean returnBean, String currentCount) {

	}

	@Override
	public void onQueryFailed(ReturnBean returnBean, String currentCount) {
		try {
			// Parses the result JSON of returnBean as a list of MoneyDetailLotteryBean and posts
			// it as MSG_LOAD_LOTTERIES.
			List<MoneyDetailLotteryBean> mylotteryLists = (List<MoneyDetailLotteryBean>) JsonUtils.parseList(
					returnBean.getResult(), MoneyDetailLotteryBean.class);
			Message msg = handler.obtainMessage();
			msg.obj = mylotteryLists;
			msg.what = MSG_LOAD_LOTTERIES;
			msg.sendToTarget();
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}
	}

	/**
	 * Lottery numbers for the dropdown, index-aligned with lotNames. The "" entry pairs with the
	 * all-lotteries label.
	 */
	List<String> lotNos = null;

	@Override
	public void onQueryResult(ReturnBean returnBean, String currentCount) {

	}

	@Override
	public void onBetQueryPage(List<BetQueryBean> betQueryList,
			ReturnBean returnBean, String currentCount) {

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 请求所有的彩种
	 * gold
	 * queryLot
	 */
	private void requestAllLotteries() {

		// The scene depends on the mode. requestCodeAllLottery tags this request so errorCallBack
		// can route its failure to message 6.
		String lotteryScene = goldLottery ? "gold" : "queryLot";
		moneyTradeService.queryLotteryList(lotteryScene, userNo, "2" ,requestCodeAllLottery);
	
	}

	
}
