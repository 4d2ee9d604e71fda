/*
 * Paged list screen for joint purchases. It requests pages of ten items from JoinService, sorted
 * by progress, participant count or total amount and filtered by a lottery code. The service
 * reports results and errors through callbacks. Those callbacks turn them into handler messages,
 * and the handler built in the constructor processes them. The lottery filter comes from a
 * one-time selection in LotteryManager or from an index saved in preferences. Every resume reloads
 * page 1, as do pull-to-refresh and a sort change. Load-more moves forward only while pageNumber
 * is below the server's totalPages.
 */
package com.briderel.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.home.MainActivity;
import com.briderel.activity.lottery.join.JoinDetailActivity;
import com.briderel.activity.lottery.join.JoinWinExplainActivity;
import com.briderel.adapter.HeMaiInfoAdapter;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.CommonDefaultPageLayout;
import com.briderel.component.LotteryFilterWindow;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.constants.LotteryManager;
import com.briderel.controller.service.JoinService;
import com.briderel.model.HeMaiInfoBean;
import com.briderel.model.JoinDetatilBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;
import app.lottery.callback.ErrorListener;
import app.lottery.callback.JoinDetailListener;
import toast.ToastUtils;
import storage.ShellRW;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import roboguice.inject.InjectView;

public class JoinInfoActivity extends QmcBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        PullRefreshLoadListView.PullRefreshLoadListener, ErrorListener, JoinDetailListener {

    /**
     * Sent as the last argument of every list request.
     */
    private final String DEFAULT_CHANNEL = "1000";
    /**
     * Message what-codes: success carries the item list in obj, and error carries the text under
     * "message" in the data bundle.
     */
    private final static int LOAD_SUCCESS_WHAT = 0;
    private final static int LOAD_ERROR_WHAT = 1;
    /**
     * Per-column sort direction. Each flag flips on every tap of its own column and stays as it
     * was when another column is chosen.
     */
    private boolean progressAscending = false;
    private boolean levelAscending = false;
    private boolean moneyAscending = false;
    private Handler handler;
    /**
     * Maps a lottery code to an index into both lotteryCodes and lotteryNames, from 1 to 9.
     */
    private Map<String, Integer> lotteryIndexMap;
    ProgressDialog progressDialog;
    String[] lotteryCodes;
    @InjectView(R.id.joinInfoList)
    PullRefreshLoadListView joinInfoList;
    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;
    @InjectView(R.id.progressOrderLayout)
    private LinearLayout progressOrderLayout;
    @InjectView(R.id.levelOrderLayout)
    private LinearLayout levelOrderLayout;
    @InjectView(R.id.MoneyOrderLayout)
    private LinearLayout moneyOrderLayout;
    @InjectView(R.id.textProgress)
    private TextView progressText;
    @InjectView(R.id.textLevel)
    private TextView levelText;
    @InjectView(R.id.textMoney)
    private TextView moneyText;
    @InjectView(R.id.noBetDataLayout)
    CommonDefaultPageLayout noBetDataLayout;
    @InjectView(R.id.heMaiExplainBtn)
    private Button heMaiExplainButton;
    @InjectView(R.id.imgProgressOrder)
    private ImageView progressOrderArrow;
    @InjectView(R.id.imgLevelOrder)
    private ImageView levelOrderArrow;
    @InjectView(R.id.imgMoneyOrder)
    private ImageView moneyOrderArrow;
    @Inject
    private LotteryFilterWindow lotteryWindow;
    @Inject
    private LotteryManager lotteryManager;
    @Inject
    HeMaiInfoAdapter mAdapter;
    @InjectView(R.id.topTitleTextRight)
    TextView titleRightText;
    @InjectView(R.id.container_all_kind)
    RelativeLayout allKindContainer;
    @InjectView(R.id.topImageViewUp)
    ImageView topArrowImage;
    @InjectView(R.id.container_topbar)
    private RelativeLayout topBarContainer;
    @InjectView(R.id.parentLayout)
    private RelativeLayout parentLayout;

    private List<String> lotteryNames;

    @Inject
    JoinService joinService;
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private ActivityStackManager qmcActivityManager;
    @Inject
    ShellRW rwSharedPreferences;

    /**
     * Page requested next, starting at 1. It is reset to 1 by a reload and a resume.
     */
    int pageNumber;
    int pageSize = 10;
    /**
     * Total pages from the last list response. At 0, loadNextPage treats the list as finished.
     */
    int totalPages = 0;
    String lotteryCode = "";
    String sortField;
    String sortOrder;
    /**
     * Set to true by loadNextPage and to false by reloadFirstPage.
     */
    boolean loadingFlag = false;
    /**
     * loadNextPage only advances pageNumber when this flag is true, and it clears the flag when it
     * does.
     */
    boolean pendingPageIncrement = false;
    /**
     * loadNextPage only sends a request, or shows the last-page toast, when this flag is true.
     */
    boolean loadMoreRequested = false;

    /**
     * The default sort is progress, descending. The progress flag starts false, so the first tap
     * on progress switches to ascending.
     */
    public JoinInfoActivity() {
        this.pageNumber = 1;
        this.lotteryIndexMap = new HashMap<String, Integer>();
        this.sortField = "progress";
        this.sortOrder = "DESC";

        this.handler = new BankNameWatcher(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any injected view is used. An exception anywhere is printed,
        // and the remaining setup steps are skipped.
        try {
            setContentView(R.layout.join_info);
            // The filter indexes from lotteryIndexMap and preferences are looked up in this array.
            this.lotteryCodes = this.lotteryManager.groupedLotnos;
            this.bindListeners();
            this.registerWithParent();
            this.joinInfoList.setAdapter(this.mAdapter);
            this.joinService.addJoinDetailListener(this);
            this.joinService.addErrorListener(this);
            this.qmcActivityManager.addActivity(this);
            this.initLotteryIndexMap();
            this.initLotteryNames();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the name of the lottery saved in preferences, or index 0 when none is saved.
     */
    private void initLotteryNames() {
        this.lotteryNames = Arrays.asList(this.getResources().getStringArray(R.array.hemai_lottery_selector));
        this.titleRightText
                .setText(this.lotteryNames.get(this.rwSharedPreferences.getInt("lottery_play_cache", "joinLotno", 0)));
    }

    private void registerWithParent() {
        // 作为MainActivity的子页面时，向其注册刷新监听
        Activity parent = this.getParent();
        if (parent instanceof MainActivity) {
            ((MainActivity) parent).addRefreshListener(this);
        }
    }

    private void initLotteryIndexMap() {
        this.lotteryIndexMap.put("1001", 1);
        this.lotteryIndexMap.put("2001", 2);
        this.lotteryIndexMap.put("jczq", 3);
        this.lotteryIndexMap.put("4001", 4);
        this.lotteryIndexMap.put("4002", 5);
        this.lotteryIndexMap.put("jclq", 6);
        this.lotteryIndexMap.put("1002", 7);
        this.lotteryIndexMap.put("2002", 8);
        this.lotteryIndexMap.put("2003", 9);
    }

    /**
     * Detaches this activity from the service callbacks and releases the service, so no callback
     * reaches it after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.joinService.removeListener(this);
        this.joinService.release();
        this.qmcActivityManager.removeActivity(this);
    }

    private void bindListeners() {
        this.allKindContainer.setOnClickListener(this);
        this.joinInfoList.setOnItemClickListener(this);
        this.progressOrderLayout.setOnClickListener(this);
        this.levelOrderLayout.setOnClickListener(this);
        this.moneyOrderLayout.setOnClickListener(this);
        this.heMaiExplainButton.setOnClickListener(this);
        this.backFinishButton.setOnClickListener(this);
        // Turns on load-more and routes pull and load-more gestures to onRefresh and onLoadMore.
        this.joinInfoList.setPullLoadEnable(true);
        this.joinInfoList.setXListViewListener(this);
        this.noBetDataLayout.setNoBetDataLayoutShow(R.drawable.currency_defult, getResources().getString(R.string.no_data_show_hemai));
    }

    /**
     * Stops both the refresh and load-more indicators and stamps the current time as the last
     * refresh time.
     */
    final void finishLoading() {
        this.joinInfoList.stopRefresh();
        this.joinInfoList.stopLoadMore();
        this.joinInfoList.setRefreshTime(CommonUtils.formatDateTime(new Date(System.currentTimeMillis())));
    }

    /**
     * Points the header arrow up and opens the lottery filter below the top bar.
     * BankNumFocusListener handles what the user selects.
     */
    private void showLotteryFilter() {
        this.topArrowImage.setBackgroundResource(R.drawable.comm_arrow_up);
        this.lotteryWindow.setButtonBackgrounds(
                new int[]{R.drawable.common_btn_normal, R.drawable.common_btn_click});
        this.lotteryWindow.show(this.parentLayout, this.topBarContainer, this.lotteryNames);
        this.lotteryWindow.setOnSelectListener(new BankNumFocusListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn:
                this.finish();
                break;
            case R.id.container_all_kind:
                this.showLotteryFilter();
                break;
            case R.id.progressOrderLayout:
                // For each sort column, all arrows are reset first, and then only the tapped
                // column gets an up or down arrow. The active column's label is highlighted.
                this.resetOrderArrows();
                this.progressText.setTextColor(this.getResources().getColor(R.color.popwindow_filter_text_color));
                this.levelText.setTextColor(this.getResources().getColor(R.color.jc_xi_data_text));
                this.moneyText.setTextColor(this.getResources().getColor(R.color.jc_xi_data_text));
                // The flag holds the current direction. If it is true (ascending), this tap
                // switches to descending; otherwise it switches to ascending. The list then
                // restarts from page 1.
                if (this.progressAscending) {
                    this.progressOrderArrow.setBackgroundResource(R.drawable.join_info_order_arrow_down);
                    this.progressAscending = false;
                    this.sortField = "progress";
                    this.sortOrder = "DESC";
                } else {
                    this.progressOrderArrow.setBackgroundResource(R.drawable.join_info_order_arrow_up);
                    this.progressAscending = true;
                    this.sortField = "progress";
                    this.sortOrder = "ASC";
                }
                this.reloadFirstPage();
                break;
            case R.id.levelOrderLayout:
                this.progressText.setTextColor(this.getResources().getColor(R.color.jc_xi_data_text));
                this.levelText.setTextColor(this.getResources().getColor(R.color.popwindow_filter_text_color));
                this.moneyText.setTextColor(this.getResources().getColor(R.color.jc_xi_data_text));
                this.resetOrderArrows();
                if (this.levelAscending) {
                    this.levelOrderArrow.setBackgroundResource(R.drawable.join_info_order_arrow_down);
                    this.levelAscending = false;
                    this.sortField = "participantCount";
                    this.sortOrder = "DESC";
                } else {
                    this.levelOrderArrow.setBackgroundResource(R.drawable.join_info_order_arrow_up);
                    this.levelAscending = true;
                    this.sortField = "participantCount";
                    this.sortOrder = "ASC";
                }
                this.reloadFirstPage();
                break;
            case R.id.MoneyOrderLayout:
                this.progressText.setTextColor(this.getResources().getColor(R.color.jc_xi_data_text));
                this.levelText.setTextColor(this.getResources().getColor(R.color.jc_xi_data_text));
                this.moneyText.setTextColor(this.getResources().getColor(R.color.popwindow_filter_text_color));
                this.resetOrderArrows();
                if (this.moneyAscending) {
                    this.moneyOrderArrow.setBackgroundResource(R.drawable.join_info_order_arrow_down);
                    this.moneyAscending = false;
                    this.sortField = "totalAmt";
                    this.sortOrder = "DESC";
                } else {
                    this.moneyOrderArrow.setBackgroundResource(R.drawable.join_info_order_arrow_up);
                    this.moneyAscending = true;
                    this.sortField = "totalAmt";
                    this.sortOrder = "ASC";
                }
                this.reloadFirstPage();
                break;
            case R.id.heMaiExplainBtn:
                Intent intent = new Intent();
                intent.setClass(this, JoinWinExplainActivity.class);
                // Opens the explanation screen with the text and title passed as the extras
                // "content" and "title".
                intent.putExtra("content", getResources().getString(R.string.join_hemai_explain));
                intent.putExtra("title", "合买");
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows a loading dialog and requests page 1 with the current lottery code and sort settings.
     */
    void reloadFirstPage() {
        this.progressDialog = CommonUtils.showLoadingDialog(this);
        this.loadingFlag = false;
        this.pageNumber = 1;
        this.joinService.requestJoinList(Integer.toString(this.pageNumber), Integer.toString(this.pageSize),
                this.lotteryCode, this.sortField, this.sortOrder, DEFAULT_CHANNEL);
    }

    /**
     * Called for load-more. It moves forward only while pageNumber is below totalPages. For
     * example, with totalPages 3 and pageNumber 3 it stops the indicators.
     */
    private void loadNextPage() {
        if (this.pageNumber < this.totalPages) {
            this.loadingFlag = true;
            // The page number goes up only if a previous result asked for it, so a gesture alone
            // does not skip a page.
            if (this.pendingPageIncrement) {
                this.pendingPageIncrement = false;
                this.pageNumber += 1;
            }
            if (this.loadMoreRequested) {
                this.loadMoreRequested = false;
                this.progressDialog = CommonUtils.showLoadingDialog(this);
                this.joinService.requestJoinList(Integer.toString(this.pageNumber), Integer.toString(this.pageSize),
                        this.lotteryCode, this.sortField, this.sortOrder, DEFAULT_CHANNEL);
            }
        } else {
            // On the last page, the list indicators stop. The end-of-list toast appears only if a
            // load-more was requested.
            this.finishLoading();
            if (this.loadMoreRequested) {
                ToastUtils.show(this, "已至尾页");
            }
        }
    }

    private void resetOrderArrows() {
        this.progressOrderArrow.setBackgroundResource(R.drawable.join_info_order_arrow_off);
        this.levelOrderArrow.setBackgroundResource(R.drawable.join_info_order_arrow_off);
        this.moneyOrderArrow.setBackgroundResource(R.drawable.join_info_order_arrow_off);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored, and the other positions are shifted down by one to index the
        // adapter. For example, position 3 opens item 2.
        if (position - 1 != -1) {
            // The size check stops an item lookup when the adapter has no items.
            if (this.mAdapter.getItems().size() != 0) {
                Intent intent = new Intent(JoinInfoActivity.this, JoinDetailActivity.class);
                intent.putExtra("HeMaiInfoBean", (Parcelable) this.mAdapter.getItems().get(position - 1));
                intent.putExtra("turnDirection", "JoinInfoActivity");
                this.startActivity(intent);
            }
        }
    }

    @Override
    public void onHemaiInfoList(List<HeMaiInfoBean> items, ReturnBean returnBean) {
        try {
            // Updates totalPages only when the response has a page count. If parsing fails, the
            // exception is printed and the old value is kept.
            if (returnBean != null && !TextUtils.isEmpty(returnBean.getTotalPage())) {
                this.totalPages = Integer.valueOf(returnBean.getTotalPage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The items are handed to the handler with the success code instead of being applied to
        // the list here.
        Message msg = this.handler.obtainMessage();
        msg.obj = items;
        msg.what = LOAD_SUCCESS_WHAT;
        msg.sendToTarget();
    }

    /**
     * Only the message text is forwarded, and code, title and status are dropped.
     */
    @Override
    public void errorCallBack(String code, String title, String message, String status) {
        Message msg = this.handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        msg.setData(bundle);
        msg.what = LOAD_ERROR_WHAT;
        msg.sendToTarget();
    }

    @Override
    public void onJoinDetail(JoinDetatilBean info, String status) {
    }

    @Override
    public void onJoinDetailError(ReturnBean returnBean) {
    }

    @Override
    public void onRefresh() {
        this.reloadFirstPage();
    }

    @Override
    public void onLoadMore() {
        this.loadNextPage();
    }

    /**
     * Each resume applies any pending lottery selection and then reloads page 1 with the current
     * sort. It also reports the resume to the analytics agent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            this.applyLotterySelection();
            this.progressDialog = CommonUtils.showLoadingDialog(JoinInfoActivity.this);
            this.pageNumber = 1;
            this.joinService.requestJoinList(Integer.toString(this.pageNumber), Integer.toString(this.pageSize),
                    this.lotteryCode, this.sortField, this.sortOrder, DEFAULT_CHANNEL);
            MobclickAgent.onResume(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses a lottery selection made on another screen only once, and otherwise falls back to the
     * saved index.
     */
    private void applyLotterySelection() {
        if (!(TextUtils.isEmpty(this.lotteryManager.getSelectedLotno()))) {
            this.lotteryCode = this.lotteryManager.getSelectedLotno();
            // Clearing the selection means the next resume falls back to the saved index.
            this.lotteryManager.setSelectedLotno("");
            // For example, "jczq" maps to 3, which selects lotteryCodes[3] and name 3 and saves 3.
            // A code that is not in the map is used as the filter as it is.
            if (this.lotteryIndexMap.containsKey(this.lotteryCode)) {
                int index = this.lotteryIndexMap.get(this.lotteryCode);
                this.lotteryCode = this.lotteryCodes[index];
                this.titleRightText.setText(this.lotteryNames.get(index));
                this.rwSharedPreferences.putInt("lottery_play_cache", "joinLotno", index);
            }
        } else {
            // With nothing selected, the saved index, or 0 when none is saved, chooses the code.
            // The title is left as set in onCreate.
            int lotIndex = this.rwSharedPreferences.getInt("lottery_play_cache", "joinLotno", 0);
            this.lotteryCode = this.lotteryCodes[lotIndex];
        }
    }

    /**
     * Pairs the analytics pause with the resume report in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
