/*
 * Shows the signed-in user's bet records in three swipeable tabs, each with its own
 * pull-to-refresh list, adapter and empty-state layout, plus a lottery picker and a time picker in
 * the top bar. onCreate reads the intent extras and builds the tabs, then either sends the user to
 * login or queries the first page; the lottery name list and the marketing text are requested
 * alongside. Service callbacks never touch views: they pack results into Messages with a what code
 * and post them to MoneyDetailHandler. pageNo, totalPage, orderState and lotNos[0] are the query
 * state shared by every request. A long press puts the current tab into an edit mode where
 * finished orders can be picked and deleted; the helper objects built here receive this activity
 * and can reach its package-visible methods.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.buy.zixuan.SameBuyManager;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.lottery.join.JoinDetailActivity;
import com.briderel.adapter.BetRecordAdapter;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.CommonDefaultPageLayout;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.DropdownPicker;
import com.briderel.component.LotteryTimeSelectorWindow;
import com.briderel.component.ScrollTextViewLayout;
import com.briderel.component.SlidingView;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.constants.AppConstants;
import com.briderel.constants.GoldLotteryManager;
import com.briderel.constants.LotteryManager;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.MoneyTradeService;
import com.briderel.model.AccountDetailQureyBean;
import com.briderel.model.BaseBean;
import com.briderel.model.BetQueryBean;
import com.briderel.model.MarketBean;
import com.briderel.model.MoneyDetailLotteryBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.model.TrackQueryBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil2;
import com.briderel.util.UserSessionStore;

import app.lottery.callback.ErrorListener;
import app.lottery.callback.MarketListener;
import app.lottery.callback.QueryListener;
import handler.ErrorCallback;
import handler.ResponseHandler;
import storage.ShellRW;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * The activity itself is the listener for the trade and marketing services, so results are told
 * apart by the Message what code it posts: 0 bet list, 1 bet list error, 2 plain query result, 3
 * delete error, 4 lottery list, 5 lottery-list error.
 */
public class MoneyDetailActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, MarketListener, QueryListener, ErrorListener {

    /**
     * 声明成员变量
     */
    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;
    @InjectView(R.id.container_all_kind)
    private RelativeLayout allKindContainer;
    @InjectView(R.id.topImageViewUp)
    ImageView topImageView;
    @InjectView(R.id.topSelectBtn)
    TextView topSelectView;
    @InjectView(R.id.container_topbar)
    private RelativeLayout topBarContainer;
    @InjectView(R.id.container_main)
    private LinearLayout mainContainer;
    @InjectView(R.id.topTitleText)
    TextView topTitleView;
    @InjectView(R.id.marketMessageText)
    private ScrollTextViewLayout marketMessageLayout;
    @InjectView(R.id.bottomTiShiLayout)
    private RelativeLayout bottomTipLayout;
    @InjectView(R.id.container)
    private RelativeLayout contentContainer;
    @InjectView(R.id.header_tip)
    FrameLayout headerTipLayout;
    @InjectView(R.id.del_count)
    TextView delCountText;
    @InjectView(R.id.delete_order)
    FrameLayout deleteOrderLayout;
    @InjectView(R.id.delete_order_txt)
    private TextView deleteOrderText;
    @InjectView(R.id.edit_finish)
    private TextView editFinishText;

    @Inject
    private ActivityStackManager qmcActivityManager;
    @Inject
    private MarketingService marketingService;
    @Inject
    private MoneyTradeService moneyTradeService;
    @Inject
    private GoldLotteryManager goldLotteryManager;
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private DropdownPicker lotteryWindow;
    @Inject
    private LotteryTimeSelectorWindow lotteryTimeSelectorWindow;
    @Inject
    private SameBuyManager currentSameBuy;
    @Inject
    private LotteryManager lotteryManager;
    @Inject
    private UserSessionStore userUtils;
    @Inject
    CommonPopWindow commonPopWindow;
    @Inject
    ShellRW shellRW;

    /**
     * One empty-state layout per tab; bindListView fills indexes 0 to 2.
     */
    CommonDefaultPageLayout noDataLayouts[] = new CommonDefaultPageLayout[4];

    Context context = this;
    //列表选中位置
    int[] selectedIndexes = {0, 0, 2};
    private static final int FOUR = 4;
    private static final int FIVE = 5;
    private static final int ZERO = 0;
    private static final int ONE = 1;
    private static final int TWO = 2;
    private static final int THREE = 3;
    private SlidingView slidingView = new SlidingView(this);
    ProgressDialog progressDialog = null;
    /**
     * Indexed by tab (0 自购, 1 中奖, 2 待开), like listViews and longClickListeners; currentTab picks
     * the entry that edit mode, refresh stopping and item clicks act on.
     */
    BetRecordAdapter[] adapters = new BetRecordAdapter[3];

    int currentTab = 0;
    PullRefreshLoadListView[] listViews = new PullRefreshLoadListView[3];//每个标签下的listview
    /**
     * pageNo is 1-based and reset to 1 on every tab change; totalPage is overwritten by each bet
     * list response and bounds loadNextPage.
     */
    int pageNo = 1;
    private int pageSize = 10;//加载条数
    int totalPage = 0;//总页数

    /**
     * When set, loadMorePending lets loadNextPage advance pageNo and refreshPending lets it send
     * the request; each is cleared once used on the paging path.
     */
    boolean loadMorePending = false;
    boolean refreshPending = false;
    //请求参数
    String[] lotNos = new String[2];
    private String orderState = "";

    /**
     * Sent unchanged as the query type of every bet record request.
     */
    String queryType = "1";
    String[] sourceCodes = {"5", "4", "1", "3"};
    boolean loadingMore = false;
    String[] titleNames = {"全部彩种", "全部彩种"};
    boolean[] tabEnabled = {true, true, true,true};
    /**
     * Switches the name tables, the picker string array and the marketing type, and turns off
     * long-press editing in bindListView.
     */
    protected boolean goldLottery = false;
    private boolean goldSsq = false;
    boolean dataPending = false;

    List<String> lotteryNames;
    List<String> lotNoList;

    private Animation slideInAnim, slideOutAnim;
    /**
     * Handles the marketing result for this page, forwarded by onMarketResult with mode "single".
     */
    private ResponseHandler responseHandler = new ResponseHandler(this);
    private String pageTag = "MoneyDetailActivity";
    /**
     * Tags the lottery-list request so errorCallBack can tell its failure from the tab queries,
     * whose action is parsed as a number.
     */
    private String allLotteryRequestCode = "AllLotteryRequestCode";
    private List<String> lotNoCache = new ArrayList<String>();
    private HashMap<String, String> lotteryNameMap = null;
    /**
     * Index 0 is the normal tab text colour, restored when edit mode ends; index 1 is the
     * highlight colour passed to the sliding view.
     */
    private int[] tabColors = new int[2];
    private boolean editMode = false;
    /**
     * Created on the first selection in edit mode, so it stays null until then and every use
     * checks for null first.
     */
    List<BetQueryBean> selectedBets;
    boolean autoRefresh = true;
    private String userNo;
    /**
     * Action tag of the delete request; errorCallBack matches it to post what 3.
     */
    private String deleteRequestCode = "delete_order";
    private EditModeLongClickListener[] longClickListeners = new EditModeLongClickListener[4];

    /**
     * Every service callback is posted here as a Message rather than updating views from the
     * callback.
     */
    private Handler handler = new MoneyDetailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: lotNos[0] is read from the extra before the query and title code read it,
        // and the views must be built before checkLoginAndLoad can start a query. Any exception in
        // setup is only printed, leaving the screen partly built.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.personal_cash);
            goldLottery = getIntent().getBooleanExtra("goldLottery", false);
            goldSsq = getIntent().getBooleanExtra("isGoldSsq",false);
            lotNos[0] = PublicMethod.convertLotNo(getIntent().getStringExtra("lotNo"));
            qmcActivityManager.addActivity(this);
            initViews();
            bindClickListeners();
            checkLoginAndLoad();
            showLotteryTitle();
            loadMarketing();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 变更标题
     */
    private void showLotteryTitle() {
        try {
            // An empty lottery number means all lotteries, so the title shows the fixed
            // all-lotteries text.
            if (TextUtils.isEmpty(lotNos[0])) {
                topTitleView.setText("全部彩种");
            } else {
                lotNos[0] = PublicMethod.convertLotNo(lotNos[0]);
                // Looks the name up in the gold or the normal name table, then lets displayLotName
                // override it for the three gold night or SSQ codes.
                titleNames[0] = displayLotName(goldLottery ? goldLotteryManager.lotteryNames.get(lotNos[0]) : lotteryManager.textResMap.get(lotNos[0]), lotNos[0]);
                topTitleView.setText(titleNames[0]);
            }
            // These default lists back the picker until initLotteryTypes replaces them with the
            // lotteries returned by the server.
            lotNoList = Arrays.asList(goldLottery ? goldLotteryManager.categoryIds : lotteryManager.defaultLotnos);
            lotteryNames = Arrays.asList(getResources().getStringArray(goldLottery ? R.array.person_center_gold_lottery_selector : R.array.person_center_lottery_selector));
            findSelectedLotIndex();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关于选中的index
     */
    private void findSelectedLotIndex() {
        try {
            String[] dataArray = goldLottery ? goldLotteryManager.categoryIds : lotteryManager.defaultLotnos;
            // If several entries match, the last one wins; with no match selectedIndexes[0] keeps
            // its previous value, which starts at 0.
            for (int i =0;i<dataArray.length;i++) {
                if (!TextUtils.isEmpty(lotNos[0]) && lotNos[0].equals(dataArray[i])) {
                    selectedIndexes[0] = i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshSameBuy() {
        // Marked active on every resume and inactive in onDestroy, so the flag follows this
        // screen's lifetime.
        currentSameBuy.setActive(true);
    }

    /**
     * resume
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshSameBuy();
    }

    /**
     * 返回键先关闭弹窗或退出删除模式
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Each back press closes the popup first, and only when none is showing does it leave
            // edit mode.
            if (commonPopWindow != null && commonPopWindow.isShowing()) {
                commonPopWindow.dismiss();
                // Returning without calling super consumes the key, so the activity stays open.
                return b;
            }
            if (editMode) {
                exitEditMode();
                return b;
            }
        }

        b = super.onKeyDown(keyCode, event);
        return b;
    }

    /**
     * 检查是否登录
     */
    private void checkLoginAndLoad() {
        // Request code 1001 is the one onActivityResult waits for before loading records.
        if (!userUtils.isLoggedIn()) {
            startActivityForResult(new Intent(this, UserLoginActivity.class), 1001);
        } else {
            loadRecords();
        }
    }

    /**
     * 加载投注记录
     */
    private void loadRecords(){
        // The user number read here is reused by every later page, lottery-list and delete
        // request.
        userNo = shellRW.getString("addInfo", "userno", "");
        progressDialog = CommonUtils.showLoadingDialog(context);
        moneyTradeService.setQueryListener((QueryListener) this);
        // A gold SSQ entry forces lottery 1001 and its title, overriding whatever lotNo extra was
        // passed.
        if (goldLottery && goldSsq) {
            lotNos[0] = "1001";
            titleNames[0] = "金豆双色球";
            topTitleView.setText("金豆双色球");
        }
        // The current tab index goes as a string in the action slot, and the list callbacks parse
        // the action back to an int for Message.arg1.
        moneyTradeService.queryBetRecords(userNo, ""+pageNo, ""+pageSize, lotNos[0], orderState, queryType, ""+currentTab, goldLottery);
        moneyTradeService.addListener(this);
        // The lottery name list is fetched on each loadRecords; its result arrives through
        // onQueryFailed as what 4.
        queryLotteryNames();
    }

    /**
     * 加载宣传语等信息
     */
    private void loadMarketing() {
        marketingService.setMarketListener((MarketListener) this);
        // Type "2" is asked for on the gold pages and "3" otherwise; the reply is only used when
        // its type equals pageTag.
        marketingService.queryMarketing(pageTag, goldLottery ? "2" : "3");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login result reloads the records; any result that is not RESULT_OK,
        // whatever the request code, closes this screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                loadRecords();
            }
        } else {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the trade service and releases it so no more callbacks reach this
        // finished activity.
        super.onDestroy();
        currentSameBuy.setActive(false);
        moneyTradeService.removeListener(this);
        moneyTradeService.release();
        qmcActivityManager.removeActivity(this);
    }

    /**
     * 监听器
     */
    private void bindClickListeners() {
        backFinishButton.setOnClickListener(this);
        allKindContainer.setOnClickListener(this);
        topSelectView.setOnClickListener(this);
        editFinishText.setOnClickListener(this);
        deleteOrderLayout.setOnClickListener(this);
        // The delete bar starts disabled and is enabled only by setDeleteMode(true) once a
        // selection exists.
        deleteOrderLayout.setEnabled(false);
        deleteOrderText.setEnabled(false);
    }

    /**
     * 视图初始化
     */
    private void initViews() {
        tabColors[0] = context.getResources().getColor(R.color.text_gray);
        tabColors[1] = context.getResources().getColor(R.color.slidingView_title_color);

        List<View> views = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The same layout is inflated three times so each tab gets its own list, empty page and
        // adapter.
        View v1 = inflater.inflate(R.layout.person_cash_query, null);
        View v2 = inflater.inflate(R.layout.person_cash_query, null);
        View v3 = inflater.inflate(R.layout.person_cash_query, null);
        bindListView(v1, ZERO);
        bindListView(v2, ONE);
        bindListView(v3, TWO);
        views.add(v1);
        views.add(v2);
        views.add(v3);
        String[] titles = {"自购", "中奖", "待开"};

        slidingView.init(titles, views, mainContainer, 15, tabColors);
        // The cursor is one third of the screen wide, one slot per tab title.
        slidingView.setCursor(publicMethod.getScreenWidth() / titles.length, ZERO, R.drawable.comm_corsor);
        slidingView.setCurrentTab(ZERO);
        slidingView.setTitleHeight(40.0F);
        slidingView.setLineColor(R.color.gray);
        slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
        bindTabListeners();
    }

    private void bindTabListeners() {
        slidingView.setOnPageChangeListener(new MoneyDetailPageChangeListener(this));
        slidingView.setSlidingListener(new MoneyDetailSlidingListener(this));
    }

    /**
     * 清理
     */
    final void clearCurrentAdapter() {
        try {
            // Clearing the adapter's own list and notifying leaves the tab empty until the next
            // response is added.
            if (adapters[currentTab] != null) {
                adapters[currentTab].getList().clear();
                adapters[currentTab].notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the tab's records and puts the lottery title back into the header.
     */
    final void changeHeaderTitle(int index) {
        selectTab(index);
        this.topTitleView.setText(titleNames[0]);
    }

    /**
     * 根据tab标题加载记录
     */
    private void selectTab(int index) {
        // Each tab change starts again at page 1; tab 1 filters orderState "4", tab 2 filters "0",
        // and tab 0 sends an empty state for all orders.
        pageNo = 1;
        switch (index) {
            case ZERO:
                StatisticsUtil2.onEvent(context, "record_all");
                orderState = "";
                break;
            case ONE:
                StatisticsUtil2.onEvent(context, "record_waiting");
                orderState = "4";
                break;
            case TWO:
                StatisticsUtil2.onEvent(context, "record_cooperation");
                orderState = "0";
                break;
            default:
                break;
        }
        progressDialog = CommonUtils.showLoadingDialog(context);
        requestRecords();
    }

    /**
     * 绑定列表 并绑定点击事件
     */
    private void bindListView(View view, int index) {
        listViews[index] = (PullRefreshLoadListView) view.findViewById(R.id.cashQueryListView);
        noDataLayouts[index] = (CommonDefaultPageLayout) view.findViewById(R.id.noListDataLayout);
        noDataLayouts[index].setNoBetDataLayoutShow(R.drawable.record_buy_defult, context.getResources().getString(R.string.record_buy_defult_text));
        // Each adapter gets the gold flag, so a tab's rows render with the same name table as the
        // title.
        adapters[index] = new BetRecordAdapter(context, lotteryManager, goldLottery);
        listViews[index].setAdapter(adapters[index]);
        listViews[index].setPullLoadEnable(true);
        listViews[index].setXListViewListener(new MoneyDetailRefreshListener(this));
        listViews[index].setOnItemClickListener(new ItemClickListener(index));
        // Long-press editing is wired only for normal lotteries whose adapter does not hold join
        // records.
        if(!goldLottery && !adapters[index].isJoinRecord()){
            longClickListeners[index] = new EditModeLongClickListener();
            listViews[index].setOnItemLongClickListener(longClickListeners[index]);
        }
    }

    private class EditModeLongClickListener implements AdapterView.OnItemLongClickListener{
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Removing the long-press listener stops a second long press from re-entering edit
            // mode; exitEditMode puts it back for the current tab.
            listViews[currentTab].setOnItemLongClickListener(null);
            enterEditMode();
            return false;
        }
    }

    /**
     * 进入删除模式
     */
    private void enterEditMode(){
        // Disabling the tabs keeps edit mode on one tab, since the adapter and selection belong to
        // currentTab.
        editMode = true;
        slidingView.setTabsEnabled(false);
        // The slide-in animation and its listener are built once and reused on later entries.
        if(slideInAnim == null){
            slideInAnim = AnimationUtils.loadAnimation(this, R.anim.silde_in_bottom);
            slideInAnim.setAnimationListener(new ShowAnimationListener(this));
        }
        deleteOrderLayout.setVisibility(View.VISIBLE);
        deleteOrderLayout.startAnimation(slideInAnim);
        // The header tip starts fully transparent and fades to opaque over 200 ms.
        headerTipLayout.setAlpha(0.0F);
        headerTipLayout.setVisibility(View.VISIBLE);
        headerTipLayout.animate().alpha(1.0F).setDuration(200L).setListener(new MoneyDetailFadeInListener(this));
        slidingView.setTabTextColor(getResources().getColor(R.color.money_detail_tab_disable));
        delCountText.setText("已选择0项");
        // The count text and the disabled delete button start from zero selected orders each time.
        setDeleteMode(false);
        adapters[currentTab].setEditMode(editMode);
        adapters[currentTab].notifyDataSetChanged();
    }

    /**
     * 退出删除模式
     */
    private void exitEditMode(){
        // Mirrors enterEditMode: slides the delete bar out, fades the tip over 150 ms and
        // re-enables the tabs with the normal colour.
        editMode = false;
        if(slideOutAnim == null){
            slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.silde_out_bottom);
            slideOutAnim.setAnimationListener(new HideAnimationListener(this));
        }
        deleteOrderLayout.startAnimation(slideOutAnim);
        headerTipLayout.animate().alpha(0.0F).setDuration(150L).setListener(new MoneyDetailFadeOutListener(this));
        slidingView.setTabTextColor(tabColors[0]);
        slidingView.setTabsEnabled(true);
        adapters[currentTab].setEditMode(editMode);
        adapters[currentTab].notifyDataSetChanged();
        listViews[currentTab].setOnItemLongClickListener(longClickListeners[currentTab]);
        // Each selected bean is reset to 0 so rows do not show as picked on the next entry, then
        // the list is emptied.
        if(selectedBets != null){
            for(BetQueryBean bean : selectedBets){
                bean.setIsSelect(0);
            }
            adapters[currentTab].notifyDataSetChanged();
            selectedBets.clear();
        }
    }

    /**
     * 设置底部删除按钮是否可点击
     */
    final void setDeleteMode(boolean enabled){
        // The enabled flag and the colours change together so the button looks active only when it
        // can be pressed.
        deleteOrderLayout.setEnabled(enabled);
        deleteOrderText.setEnabled(enabled);
        if(enabled){
            deleteOrderLayout.setBackgroundColor(getResources().getColor(R.color.sliding_title_color));
            deleteOrderText.setTextColor(getResources().getColor(R.color.white));
        } else {
            deleteOrderLayout.setBackgroundColor(getResources().getColor(R.color.new_qiu_gray));
            deleteOrderText.setTextColor(getResources().getColor(R.color.common_edit_text_gray_color));
        }
    }

    /**
     * 删除订单逻辑
     */
    final void deleteSelectedOrders(){
        // Does nothing when nothing is selected.
        if(selectedBets != null && selectedBets.size() > 0){
            StringBuilder ids = new StringBuilder();
            for(BetQueryBean queryBean : selectedBets){
                ids.append(queryBean.getId());
                ids.append(",");
            }
            // Drops the trailing comma: ids 12 and 15 become "12,15".
            ids.deleteCharAt(ids.length() - 1);
            progressDialog = CommonUtils.showLoadingDialog(this);
            moneyTradeService.deleteOrders(userNo, ids.toString(), deleteRequestCode);
            // A task bound to this activity runs 1000 ms after the delete request is sent.
            new Handler().postDelayed(new MoneyDetailDeleteHintTask(this), 1000L);
        }
    }


    /**
     * 加载更多，分页加载
     */
    final void loadNextPage() {
        // With pageNo 1 and totalPage 3, a pending load-more moves to page 2 and a pending refresh
        // then requests it; loadingMore stops showRecordList from clearing the list.
        if (pageNo < totalPage) {
            loadingMore = true;
            if (loadMorePending) {
                loadMorePending = false;
                pageNo++;
            }

            if (refreshPending) {
                refreshPending = false;
                progressDialog = CommonUtils.showLoadingDialog(context);
                requestRecords();
            }
        } else {
            // On the last page the indicators stop; the end-of-list toast shows only when a
            // refresh was pending, and that flag is not cleared here.
            finishRefresh();
            if (refreshPending) {
                ToastUtils.show(context, "已至尾页");
            }

        }
    }

    /**
     * 返回
     */
    private void back() {
        this.finish();
    }

    /**
     * 判断点击
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn:
                back();
                break;
            case R.id.container_all_kind:
                topImageView.setBackgroundResource(R.drawable.comm_arrow_up);
                // The arrow flips up before the lottery dropdown opens.
                showLotteryPicker();
                break;
            case R.id.topSelectBtn:
                showTimePicker();
                break;
            case R.id.edit_finish:
                exitEditMode();
                break;
            case R.id.delete_order:
                // The prompt shows how many orders are selected; the button is only enabled while
                // selectedBets holds at least one.
                showConfirmDialog("温馨提示", "确定将已选的"+selectedBets.size()+"条订单删除吗？", true, "删除", "取消");
                break;
            default:
                break;
        }
    }

    /**
     * 显示资金明细彩种选择下拉框
     */
    private void showLotteryPicker() {
        // Index 0 of selectedIndexes is the lottery row; it is -1 when the current lottery was not
        // returned by the server.
        lotteryWindow.setSelectedIndex(selectedIndexes[ZERO]);
        lotteryWindow.setType(ZERO);
        lotteryWindow.show(context, topBarContainer, lotteryNames, contentContainer);
        lotteryWindow.setOnSelectListener(new MoneyDetailDropdownListener(this));
    }

    /**
     * 自定义的确认弹窗
     */
    private void showConfirmDialog(String title, String content, boolean isCancel, String leftName, String rightName) {
        // Any popup already showing is dismissed before it is filled again, so one shared window
        // serves every prompt.
        if (commonPopWindow.isShowing()) {
            commonPopWindow.dismiss();
        }
        commonPopWindow.setCloseVisible(isCancel);
        commonPopWindow.setContent(title, content);
        commonPopWindow.setParent(contentContainer);
        commonPopWindow.setLeftButtonText(leftName);
        commonPopWindow.setRightButtonText(rightName);
        commonPopWindow.show();
        commonPopWindow.setOnButtonClickListener(new MoneyDetailPopupListener(this));

    }

    /**
     * 请求投注记录
     */
    final void requestRecords() {
        // Sends the shared query state as strings; it adds no listener and skips the gold SSQ
        // override, which loadRecords has already applied to lotNos[0].
        String pageNoStr = "" + pageNo;
        String pageSizeStr = "" + pageSize;
        moneyTradeService.queryBetRecords(userNo, pageNoStr, pageSizeStr, lotNos[0], orderState, queryType, "" + currentTab, goldLottery);
    }

    /**
     * 时间选择器
     */
    private void showTimePicker() {
        List<String> times = Arrays.asList(getResources().getStringArray(R.array.person_center_time_selector));
        // Index 2 of selectedIndexes is the time row, starting at entry 2 of the time array.
        lotteryTimeSelectorWindow.setSelectedIndex(selectedIndexes[TWO]);
        lotteryTimeSelectorWindow.show(context, topSelectView, times);
        lotteryTimeSelectorWindow.setOnSelectListener(new MoneyDetailLotteryPickListener(this));
    }

    /**
     * 显示记录
     */
    final void showRecordList(List<BetQueryBean> betQueryBeans, int index) {
        // A first-page, non-paging response replaces the list and drops any selection; a paging
        // response is appended, and loadingMore is then reset.
        dataPending = false;
        if (!loadingMore) {
            if (pageNo == 1) {
                adapters[index].getList().clear();//adapter每次刷新会清除上次的数据
                if(selectedBets != null){
                    selectedBets.clear();
                    setDeleteMode(false);
                    delCountText.setText("已选择0项");
                }
            }
        }

        adapters[index].addList(betQueryBeans);
        adapters[index].notifyDataSetChanged();
        loadingMore = false;
    }

    final void finishRefresh() {
        // Stops both the pull and the load-more indicators of the current tab and stamps the
        // refresh time.
        listViews[currentTab].stopRefresh();
        listViews[currentTab].stopLoadMore();
        listViews[currentTab].setRefreshTime(CommonUtils.formatDateTime(new Date(System.currentTimeMillis())));
    }

    @Override
    public void onBetQueryList(List<BetQueryBean> response, ReturnBean returnBean, String action) {
        try {
            // If the total page count or the action does not parse, the exception is printed and
            // no message is posted.
            totalPage = Integer.valueOf(returnBean.getTotalPage());
            Message msg = handler.obtainMessage();
            msg.obj = response;
            // The action string is parsed back into the tab index and carried in arg1.
            msg.arg1 = Integer.valueOf(action);
            msg.what = 0;
            msg.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onQueryResult(ReturnBean returnBean, String action) {
        try {
            // Forwards the plain query result unchanged as what 2.
            Message msg = handler.obtainMessage();
            msg.obj = returnBean;
            msg.what = 2;
            msg.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCallBack(String s, String code, String error, String action) {
        try {
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("message", error);
            data.putString("code", code);
            msg.setData(data);
            // A delete failure posts what 3 and a lottery-list failure posts what 5 with the code
            // in obj; any other action is parsed as a tab index for what 1. A null action throws
            // and is only printed.
            if(action.equals(deleteRequestCode)){
                msg.what = 3;
            } else if(allLotteryRequestCode.equals(action)){
                msg.what = FIVE;
                msg.obj = code;
            }else{
                msg.arg1 = Integer.valueOf(action);
                msg.what = 1;
            }
            msg.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onQueryFailed(ReturnBean returnBean, String action) {
        try {
            // The lottery-list result is parsed here from the JSON result and posted as what 4.
            List<MoneyDetailLotteryBean> list = JsonUtils.parseList(returnBean.getResult(), MoneyDetailLotteryBean.class);
            Message msg = handler.obtainMessage();
            msg.obj = list;
            msg.what = FOUR;
            msg.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrackQueryList(List<TrackQueryBean> response, ReturnBean returnBean, String action) {

    }

    @Override
    public void onTrackDetailList(List<TrackListDetailBean> response, ReturnBean returnBean, String action) {

    }

    @Override
    public void onBetQueryPage(List<BetQueryBean> response, ReturnBean returnBean, String action) {

    }

    @Override
    public void onAccountDetailList(List<AccountDetailQureyBean> response, ReturnBean returnBean, String action) {

    }

    @Override
    public void onQueryError(ReturnBean returnBean, String s) {

    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String action) {
        try {
            // A successful marketing reply fills the scrolling message and reveals the bottom tip
            // bar.
            publicMethod.showMarketMessage(baseBean, marketMessageLayout);
            bottomTipLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> baseBeanList, String s) {

    }

    @Override
    public void errorCode_ERROR(String type, String code, String msg, String action) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onMarketList(List<MarketBean> list, String type) {

    }

    @Override
    public void onMarketResult(ReturnBean returnBean, String type) {
        // Replies for other page tags are ignored.
        if (pageTag.equals(type)) {
            responseHandler.handle(returnBean,type,"single");
        }
    }

    private String displayLotName(String name, String lotno) {
        // Only gold pages override names: 1001, 2801 and 1007 get fixed texts; other names pass
        // through unchanged, including null.
        if (goldLottery && "1001".equals(lotno)) {
            name = "金豆双色球";
        } else if(goldLottery && "2801".equals(lotno)){
            name = "夜场11选5";
        } else if(goldLottery && "1007".equals(lotno)) {
            name="夜场时时彩";
        }
        return name;
    }

    private void queryLotteryNames(){
        // The action chooses the gold or the normal lottery list; the request code routes its
        // error to what 5.
        String action = goldLottery?"gold":"queryLot";
        moneyTradeService.queryLotteryList(action, userNo, "1", allLotteryRequestCode);
    }

    final void initLotteryTypes(List<MoneyDetailLotteryBean> lots){
        try {
            HashMap<String, String> lotNameMap;
            lotNameMap = goldLottery?goldLotteryManager.lotteryNames: lotteryManager.textResMap;
            lotteryNames = new ArrayList<String>();
            lotNoList = new ArrayList<String>();
            // Slot 0 is all lotteries with an empty lottery number, so server entry i sits at
            // picker index i+1.
            lotNoList.add("");
            lotteryNames.add("全部彩种");
            for(int i=0;i<lots.size();i++){
                String lotNo = lots.get(i).getLotNo();
                lotNoList.add(lotNo);
                String displayName = displayLotName(lotNameMap.get(lotNo), lotNo);
                // Falls back to the server's lottery name when the local tables have no name.
                lotteryNames.add(TextUtils.isEmpty(displayName) ? lots.get(i).getLotName(): displayName);
                if(!TextUtils.isEmpty(lotNos[0]) && lotNo.equals(lotNos[0])){
                    // With server lotteries [A, B] and lotNos[0] equal to B, the picker selection
                    // becomes 2 and the header shows B's name.
                    selectedIndexes[ZERO] = i+1;
                    topTitleView.setText(displayName);
                }
            }
            // A lottery the user has never bought is not in the list: the picker selection becomes
            // -1 and a toast names the lottery.
            if(!TextUtils.isEmpty(lotNos[0]) && !lotNoList.contains(lotNos[0])){
                selectedIndexes[ZERO] = -1;
                String lotName = displayLotName(lotNameMap.get(lotNos[0]), lotNos[0]);
                ToastUtils.showWithDuration(context, "您暂未购买"+lotName, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        private int position;

        ItemClickListener(int position){
            this.position = position;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Position 0 is ignored and other positions are shifted down by one, so position 3
            // opens adapter item 2.
            int selectedIndex = position - 1;
            if (selectedIndex != -1) {
                try {

                    BetQueryBean betQueryBean = adapters[currentTab].getList().get(selectedIndex);
                    // In edit mode a click toggles selection instead of opening details, and only
                    // orders in one of six finished states may be picked.
                    if (editMode) {
                        //当是删除的时候，
                        if(!AppConstants.numberOneB.equals(betQueryBean.getState())
                                && !AppConstants.numberFour3.equals(betQueryBean.getState())
                                && !AppConstants.numberFiveB.equals(betQueryBean.getState())
                                && !AppConstants.numberTenB.equals(betQueryBean.getState())
                                && !AppConstants.numberTwelve.equals(betQueryBean.getState())
                                && !AppConstants.numberEightB.equals(betQueryBean.getState()))
                        {
                            ToastUtils.show(MoneyDetailActivity.this, "订单尚未完成，暂无法删除");
                            return;
                        }

                        if(selectedBets == null){
                            selectedBets = new ArrayList<BetQueryBean>();
                        }

                        // isSelect 0 means unpicked and 1 picked; the flag and the selectedBets
                        // list change together.
                        if(betQueryBean.getIsSelect() == 0){
                            betQueryBean.setIsSelect(1);
                            selectedBets.add(betQueryBean);
                        } else{
                            betQueryBean.setIsSelect(0);
                            selectedBets.remove(betQueryBean);
                        }
                        if(selectedBets.size() > 0){
                            setDeleteMode(true);
                        }else{
                            setDeleteMode(false);
                        }
                        delCountText.setText("已选择"+selectedBets.size()+"项");
                        adapters[currentTab].notifyDataSetChanged();
                    } else {
                        boolean hasShow = true;
                        // Lotteries whose display name is the all-lotteries text have no detail
                        // page, so only a toast is shown.
                        String lotName = lotteryManager.getDisplayName(adapters[currentTab].getList().get(selectedIndex).getLotNo(),
                                goldLottery);
                        if (!TextUtils.isEmpty(lotName) && lotName.equals("所有彩种")){
                            ToastUtils.show(context, "暂不支持查看此彩种订单详情。");
                            hasShow = false;
                        }

                        if(hasShow){
                            // Join records open the join detail page with lotno, stateMemo and the
                            // id as hemaiid; other records open the common detail page with the
                            // parcelable bean and the gold flag.
                            if(adapters[currentTab].isJoinRecord()){

                                Intent intent = new Intent(context, JoinDetailActivity.class);
                                intent.putExtra("turnDirection", "MoneyDetailActivity");
                                intent.putExtra("lotno", adapters[currentTab].getList().get(selectedIndex).getLotNo());
                                intent.putExtra("stateMemo", adapters[currentTab].getList().get(selectedIndex).getStateMemo());
                                intent.putExtra("hemaiid", adapters[currentTab].getList().get(selectedIndex).getId());
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(context, MoneyDetailCommonActivity.class);
                                intent.putExtra("id", adapters[currentTab].getList().get(selectedIndex).getId());
                                intent.putExtra("betQueryBean", (Parcelable) adapters[currentTab].getList().get(selectedIndex));
                                intent.putExtra("turnDirection", "puTongBet");
                                intent.putExtra("goldLottery", goldLottery);
                                startActivity(intent);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
