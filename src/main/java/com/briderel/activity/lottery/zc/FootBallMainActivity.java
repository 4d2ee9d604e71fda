/*
 * Runs a football pool betting screen whose play type, held in playType, picks lotNo "4002" for
 * index 0 or "4001" for index 1, and indexes the parallel arrays adapters, matchLists,
 * batchCodeLists and batchIndexes. Startup registers the activity with the pool and analysis
 * services, then requests batch codes, the marketing info and the top and bottom layouts. Service
 * callbacks accept only results whose identify string matches lotNo plus a suffix, hand them to
 * resultPresenter, and the success and error callbacks turn them into messages for uiHandler.
 * Selection counts from the current adapter drive the bet summary, and submitBet fills betAndGift,
 * stores it in numberBasket and opens ZcOrderActivity.
 */
package com.briderel.activity.lottery.zc;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.BetBottomLayout;
import com.briderel.component.CommonDefaultPageLayout;
import com.briderel.component.CommonHighLotteryTopLayout;
import com.briderel.component.DropdownPicker;
import com.briderel.component.ActionDialog;
import com.briderel.component.CommonImgAndTextPopWindow;
import com.briderel.component.CommonImgPopWindow;
import com.briderel.component.CommonPopWindow;
import com.briderel.controller.service.LotteryZcService;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.ZqAnalysisDataService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.LotteryHallInfo;
import com.briderel.model.MarketBean;
import com.briderel.model.MsgBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TeamInfo;
import com.briderel.model.ZcAddView;
import com.briderel.model.ZcBatchCodeBean;
import com.briderel.model.analysis.AgainstDataBean;
import com.briderel.util.NetworkUtil;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import toast.ToastUtils;

import handler.QmcErrorHandler;

import app.lottery.callback.ZcBatchListener;
import app.lottery.callback.MarketListener;
import app.lottery.callback.ZqAnalysisListener;
import app.lottery.callback.ErrorListener;

import app.lottery.betui.BetCounterBase;
import app.lottery.betui.JcBetCounter;
import app.lottery.betui.ZcBetCounter;

import storage.ShellRW;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

public class FootBallMainActivity extends QmcBaseActivity implements View.OnClickListener, handler.ErrorCallback,
        ZcBatchListener,
        MarketListener, ZqAnalysisListener, ErrorListener {

    /**
     * Identify string for base analysis requests; errorCallBack and onUpdateZqBaseAnalysisData
     * compare against it.
     */
    public static final String ANALYSIS_DATA_TAG = "analysisdata";

    @Inject
    private ShellRW shellRW;
    @Inject
    private ZcAddView zcAddView;
    @Inject
    private com.briderel.constants.LotteryManager lotteryManager;
    @Inject
    private DropdownPicker lotteryWindow;
    @Inject
    private MarketingService marketingService;
    @Inject
    LotteryZcService lotteryZcService;
    @Inject
    Context mContext;
    @InjectView(R.id.buyZcMainFramelayout)
    private RelativeLayout mainFrameLayout;
    @InjectView(R.id.lotteryBatchCodeLayout)
    private RelativeLayout batchCodeLayout;
    @InjectView(R.id.lotteryBatchCode)
    TextView batchCodeText;
    @InjectView(R.id.divideLine)
    private ImageView divideLine;
    @InjectView(R.id.batchCodeArrow)
    private ImageView batchCodeArrow;
    /**
     * Current issue code, read from the batch list entry at batchIndexes[playType] when batch
     * codes arrive; used in the bet info, the list adapter, the countdown label and analysis keys.
     */
    String batchCode;
    @InjectView(R.id.lotteryCutDownTime)
    TextView cutDownTimeText;
    @InjectView(R.id.listDataLayout)
    private RelativeLayout listDataLayout;
    @InjectView(R.id.noListDataLayout)
    CommonDefaultPageLayout noListDataLayout;
    @Inject
    private com.briderel.application.SessionState numberBasket;
    @Inject
    private ActivityStackManager qmcActivityManager;
    @Inject
    private CommonPopWindow commonPopWindow;
    @Inject
    private PublicMethod publicMethod;
    protected handler.ResponseHandler resultPresenter = new handler.ResponseHandler(this);
    private BetAndGiftPojo betAndGift = new BetAndGiftPojo();
    private int betAddAwardState;
    private String betAddAwardUrl;
    private CommonHighLotteryTopLayout topLayout;
    private BetBottomLayout betBottomLayout;
    /**
     * Two backgrounds for the play method popup items, handed to the top layout.
     */
    private int[] popupItemBackgrounds = {R.drawable.common_btn_normal,
            R.drawable.common_btn_click
    };
    private String[] playMethodNames = {"任选九", "胜负彩"};
    /**
     * Filled in initTopLayout with the gray and highlighted play method text colours.
     */
    private int[] playMethodTextColors = new int[2];
    /**
     * Defaults to 1 ("4001"); a subclass must change it before super.onCreate, because the value
     * is read during creation.
     */
    protected int playType = 1;
    private View loadingView;
    protected boolean isTurnInApp = false;
    /**
     * Each slot belongs to one play type: 0 holds JcBetCounter, 1 holds ZcBetCounter, set in init.
     */
    BetCounterBase[] adapters = new BetCounterBase[2];
    List[] matchLists = new ArrayList[2];
    List[] batchCodeLists = new ArrayList[2];
    ListView matchListView;
    String lotNo = "";
    /**
     * Last bet count read from the adapter in updateBetSummary; fillBetInfo prices the order from
     * it.
     */
    private int selectedBetCount = 0;
    @Inject
    protected CommonImgPopWindow commonImgPopWindow;
    @Inject
    protected CommonImgAndTextPopWindow commonImgAndTextPopWindow;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;


    /**
     * The what codes posted to uiHandler from the service callbacks.
     */
    private static final int MSG_CUTDOWN_EXPIRED = 1;
    private static final int MSG_CUTDOWN_ZERO = 2;
    private static final int MSG_CUTDOWN_TICK = 3;
    private static final int MSG_BATCH_CODE_LOADED = 4;
    private static final int MSG_DATA_LOADED = 5;
    private static final int MSG_DATA_ERROR = 6;
    private static final int MSG_BATCH_CODE_ERROR = 7;
    /**
     * Seconds left for the selected issue, clamped to zero or more before posting.
     */
    int remainSeconds;
    ProgressDialog progressDialog;
    boolean isReady = false;
    /**
     * Selected position in each play type's batch list; it forms part of the batch code identify,
     * so a response is only accepted while this index still matches the one it was requested with.
     */
    int[] batchIndexes = new int[2];

    /**
     * Created during field setup, so it is bound to the looper of the thread that builds the
     * activity.
     */
    private Handler uiHandler = new UiHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: init creates the adapters that switchPlayType dereferences, and
        // switchPlayType sets the lotNo that setBetAddAward and requestPromoView read. Listeners
        // are registered before any request so replies are delivered.
        try {
            setContentView(R.layout.buy_zc_main_layout);
            init();
            isTurnInApp = getIntent().getBooleanExtra("isTurnInApp", false);
            lotteryZcService.addZcBatchListener((ZcBatchListener) this);
            lotteryZcService.addErrorListener(this);

            initAgainstAnalysis();
            // topLayout is still null here, so only the adapter gets lotNo; initTopLayout passes
            // it on later.
            switchPlayType(0);
            setBetAddAward();
            initBottomLayout();
            requestPromoView();
            publicMethod.initBetAndGift(betAndGift, getIntent());
            qmcActivityManager.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // A new intent starts a fresh order: the selection is dropped and the gift or
            // lottery-money mode is re-read before the award state is recomputed from it.
            clearSelection();
            publicMethod.initBetAndGift(betAndGift, intent);
            setBetAddAward();
            if (topLayout == null) {
                initTopLayout();
            } else {
                topLayout.setBetAddAwardState(betAddAwardState);
                topLayout.setBetAddAwardUrl(betAddAwardUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用彩金购买时清空加奖信息，否则读取该彩种的加奖状态
     */

    private void setBetAddAward() {
        try {
            if (betAndGift.isLotteryMoneyBuy()) {
                betAddAwardState = 0;
                betAddAwardUrl = "";
            } else {
                // If no hall info exists for lotNo, the previous state and URL are kept unchanged.
                if (lotteryManager != null && lotteryManager.hallInfoMap != null) {
                    LotteryHallInfo lotteryHallInfo = lotteryManager.hallInfoMap.get(lotNo);
                    if (lotteryHallInfo != null) {
                        betAddAwardState = lotteryHallInfo.getBetAddAwardState();
                        betAddAwardUrl = lotteryHallInfo.getBetAddAwardUrl();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * batchIndex is the position in the batch code list to load; lotNo follows playType, 0 giving
     * "4002" and anything else "4001".
     */
    final void switchPlayType(int batchIndex) {
        if (playType == 0) {
            lotNo = "4002";
        } else {
            lotNo = "4001";
        }
        adapters[playType].setLotNo(lotNo);
        if (topLayout != null) {
            topLayout.setLotNo(lotNo);
        }
        requestBatchCodes(batchIndex);

    }

    final void requestBatchCodes(int batchIndex) {
        // Offline, the retry view replaces the list; online, the dialog is kept in progressDialog
        // so the error handler and delayReload can dismiss it.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            com.briderel.util.CommonUtils.dismissDialog(progressDialog);
            showLoadRetry();
        } else {
            progressDialog = com.briderel.util.CommonUtils.showProgressDialog(mContext);
            // For example, lotNo "4001" and index 0 give the identify "4001batchcode0", which the
            // callbacks rebuild from batchIndexes[playType].
            lotteryZcService.fetchBatchCodes(lotNo + "batchcode" + batchIndex, lotNo);
        }
    }

    private void requestPromoView() {
        marketingService.addMarketListener((MarketListener) this);
        // The identify lotNo + "market" is what onMarketResult and errorCode_SUCCESS look for.
        marketingService.requestMarketInfo(lotNo + "market", "" + lotNo);
    }

    private void initBottomLayout() {
        // The top and bottom layouts must exist before updateBetSummary writes into
        // betBottomLayout. With no match list loaded yet, the summary reads 共0注0元.
        initTopLayout();
        initBottomInfo();
        updateBetSummary(0);
        batchCodeLayout.setOnClickListener(this);
        noListDataLayout.setNoBetDataLayoutShow(R.drawable.football_defult, mContext.getResources().getString(R.string.all_bet_no_data_show_this));
    }

    private void init() {
        matchListView = (ListView) findViewById(R.id.buyZcListView);
        // Slot order matches switchPlayType: slot 1 serves "4001" and slot 0 serves "4002".
        adapters[1] = new ZcBetCounter(mContext);
        adapters[0] = new JcBetCounter(mContext);
    }


    private void initTopLayout() {
        playMethodTextColors[0] = getResources().getColor(R.color.gray2);
        playMethodTextColors[1] = getResources().getColor(R.color.pull_play_text_color);

        topLayout = (CommonHighLotteryTopLayout) findViewById(R.id.commonHighLotteryTopLayout);

        topLayout.setBetAddAwardState(betAddAwardState);
        topLayout.setBetAddAwardUrl(betAddAwardUrl);

        topLayout.setPuTongPlayMessage(playMethodNames);

        topLayout.setHideTitle(true);
        topLayout.setPopuWindowColor(Color.WHITE);
        topLayout.setPopupWindowItemClckBackGroud(popupItemBackgrounds);
        topLayout.setPlayMethodTextColor(playMethodTextColors);
        topLayout.setRowItemNum(2);
        topLayout.removeLotteryTimeLayout();
        // The popup opens with the current playType as its selected play method.
        topLayout.initPopWindow(playType, 1, mainFrameLayout);
        topLayout.setLotteryManager(lotteryManager);
        topLayout.setLotNo(lotNo);

//      胆拖玩法的设置
        topLayout.setDanTuoPlayMessage(null);

        topLayout.addCommonTopViewClickListener(new TopViewClickListener(this));
    }

    private void initBottomInfo() {
        //购彩按钮布局
        betBottomLayout = (BetBottomLayout) findViewById(R.id.betBottomLayout);
        betBottomLayout.removeBottomTiShiLayout();
        // The tip background is chosen by the lotNo known at this point.
        betBottomLayout.setTiShiLayoutBg(lotNo);
        betBottomLayout.addBetBottomLayoutClickListener(new BottomLayoutClickListener(this));
    }

    final void clearSelection() {
        // The adapter is only cleared once it has a team list, but the summary is reset either
        // way.
        if (adapters[playType] != null && adapters[playType].getTeamList() != null) {
            adapters[playType].clearSelection();
        }
        updateBetSummary(0);
    }

    final void showLoadRetry() {
        try {

            // Pending service requests are cancelled so late replies do not overwrite the failure
            // view.
            lotteryZcService.cancelAll();

            updateBetSummary(0);
            ActionDialog loadFailureView = new ActionDialog(mContext);

            // The container is emptied and rebuilt with the list, the empty page and the retry
            // view on top filling the parent; refreshMatchList later removes only the retry view.
            listDataLayout.removeAllViews();
            loadingView = loadFailureView.createView(mContext);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            listDataLayout.addView(matchListView);
            listDataLayout.addView(noListDataLayout);
            listDataLayout.addView(loadingView, lp);
            matchListView.setVisibility(View.GONE);
            loadFailureView.setOnRetryListener(new LoadRetryListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed here and never reaches the default handling.
            handleBackExit(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks run in priority order: an unsent selection asks for confirmation, then any open popup
     * is closed and the popup state flag is saved, and only otherwise is the screen closed. It
     * returns to the main page first only when the screen was opened from inside the app and
     * exitOnHome is true.
     */
    void handleBackExit(boolean exitOnHome) {
        if (hasSelection()) {
            showExitConfirm(getResources().getString(R.string.toast_touzhu_title), getResources().getString(R.string.buy_jc_alert_exit));
            return;
        }
        if (hasPopupShowing()) {
            commonPopWindow.dismiss();
            commonImgPopWindow.dismiss();
            commonImgAndTextPopWindow.dismiss();
            shellRW.putString("popInfoState", "ctzcMsgState", "1");
            return;
        }
        if (isTurnInApp && exitOnHome) {
            PublicMethod.backToMainPage(this);
        }
        finish();
    }

    private boolean hasPopupShowing() {
        return commonPopWindow.isShowing() || commonImgPopWindow.isShowing() || commonImgAndTextPopWindow.isShowing();
    }

    /**
     * True only when the team list is non-empty and at least one selection exists; any exception
     * counts as no selection.
     */
    final boolean hasSelection() {
        try {
            if (adapters[playType] != null && adapters[playType].getTeamList() != null && adapters[playType].getTeamList().size() != 0) {
                if (adapters[playType].getSelectedCount(adapters[playType].getTeamList()) > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showExitConfirm(String title, String message) {
        commonPopWindow.setTitleVisible(true);
        commonPopWindow.setButtonsVisible(true);
        commonPopWindow.setContent(title, message);
        commonPopWindow.show(mainFrameLayout);
        commonPopWindow.setConfirmText("是");
        commonPopWindow.setCancelText("否");
        // The listener is set after show, so it applies to this dialog instance.
        commonPopWindow.setOnButtonClickListener(new ExitConfirmListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // On return from another screen, the list is redrawn and the summary recomputed from
            // the adapter's current selection.
            if (adapters[playType] != null) {
                adapters[playType].notifyDataSetChanged();
                if (adapters[playType].getTeamList() != null && adapters[playType].getTeamList().size() != 0) {
                    updateBetSummary(adapters[playType].getSelectedCount(adapters[playType].getTeamList()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MobclickAgent.onResume(this);
        StatisticsUtil.onPageResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatisticsUtil.onPagePause(this);
    }

    public void submitBet() {
        try {
            // Does nothing while no match list is loaded. fillBetInfo must run before
            // openOrderPage so betAndGift is complete and stored in numberBasket when the order
            // screen starts.
            if (adapters[playType] != null && adapters[playType].getTeamList() != null && adapters[playType].getTeamList().size() != 0) {
                if (adapters[playType].isBetInvalid()) {
                    ToastUtils.showToast(FootBallMainActivity.this, "请至少选择一注！");
                    return;
                }
                fillBetInfo();
                openOrderPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openOrderPage() {
        zcAddView.setListData(getSelectedTeams());
        Intent intent = new Intent();
        intent.setClass(mContext, ZcOrderActivity.class);
        startActivity(intent);
    }

    private void fillBetInfo() {
        try {
            // Uses the bet count saved by the most recent updateBetSummary call.
            String betCode = adapters[playType].buildBetCode(selectedBetCount);
            betAndGift.setBet_code(betCode);
            betAndGift.setLotno(lotNo);
            betAndGift.setBatchcode(this.batchCode);
            betAndGift.setBettype("bet");
            betAndGift.setLotmulti("1");
            // The amount is 200 per bet, against the 2元 per bet shown in updateBetSummary, so 3
            // bets give "600" here and "6元" there. The multiple is fixed at "1".
            betAndGift.setAmount(selectedBetCount * 200 + "");
            betAndGift.setZhushu(selectedBetCount + "");
            betAndGift.setIsSellWays("1");
            // 保存投注信息
            numberBasket.setBetAndGift(betAndGift);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<TeamInfo> getSelectedTeams() {
        // The adapter's own order list is reused: it is cleared, then every entry of the team list
        // is copied in.
        List tempList = adapters[playType].getOrderList();
        tempList.clear();
        for (int i = 0; i < adapters[playType].getTeamList().size(); i++) {
            tempList.add(adapters[playType].getTeamList().get(i));
        }
        return tempList;
    }

    void refreshMatchList(List<TeamInfo> list) {
        // Replaces the retry or empty view with the list, and stores the list for the current play
        // type so updateBetSummary stops showing zeros. The batchCode current at this moment is
        // handed to the adapter.
        listDataLayout.removeView(loadingView);
        noListDataLayout.setVisibility(View.GONE);
        matchListView.setVisibility(View.VISIBLE);
        matchLists[playType] = list;
        adapters[playType].setTeamList(matchLists[playType]);
        adapters[playType].setBatchCode(batchCode);
        matchListView.setAdapter(adapters[playType]);

    }

    /**
     * The parameter only feeds the match count text; the bet count and money come from the adapter
     * and are saved into the field of the same name.
     */
    public void updateBetSummary(int selectedBetCount) {
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // In 共0注0元, characters 3 to 5 are "0元", the money part that is coloured.
            if (matchLists[playType] == null) {
                builder.append("共0注0元");
                builder.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.zc_bet_money_text_color)), 3, 5, 256);
                betBottomLayout.setTeamNum(builder, TextView.BufferType.EDITABLE);
                betBottomLayout.setMessageShow("已选择了0场比赛", getResources().getColor(R.color.white));
            } else {
                this.selectedBetCount = adapters[playType].getBetCount();
                String beiTouText = "共" + this.selectedBetCount + "注";
                // Each bet costs 2元; with 3 bets the text is 共3注6元, and the coloured span runs
                // from 3, the length of 共3注, to 5.
                String moneyText = (this.selectedBetCount * 2) + "元";
                String teamNums = "已选择了" + selectedBetCount + "场比赛";
                builder.append(beiTouText + moneyText);
                builder.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.zc_bet_money_text_color)), beiTouText.length(), (beiTouText.length() + moneyText.length()), 256);
                betBottomLayout.setTeamNum(builder, TextView.BufferType.EDITABLE);
                betBottomLayout.setMessageShow(teamNums, getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lotteryBatchCodeLayout:
                showBatchCodeDialog();
                break;
        }
    }

    private void showBatchCodeDialog() {
        // Nothing opens until batch codes for the current play type have loaded. Each code is
        // shown as 第…期, and the current index is preselected.
        if (batchCodeLists[playType] != null) {
            List<String> batchCode2List = new ArrayList<String>();
            List<ZcBatchCodeBean> batchCodeList = batchCodeLists[playType];
            for (int i = 0; i < batchCodeList.size(); i++) {
                batchCode2List.add("第" + batchCodeList.get(i).getBatchCode() + "期");
            }
            lotteryWindow.setSelectedIndex(batchIndexes[playType]);
            lotteryWindow.setItemBackground(R.drawable.join_info_list_item_bg);
            lotteryWindow.show(mContext, divideLine, batchCode2List, mainFrameLayout);
            lotteryWindow.setOnItemSelectedListener(new BatchCodeSelectListener(this));
        }
    }

    /**
     * 重新刷新batchCode的方法
     */
    final void refreshBatchCode() {
        // Only re-requests when no service task is running; otherwise it only cancels the running
        // tasks and loads nothing.
        if (lotteryZcService.getRunningTasks().size() == 0) {
            requestBatchCodes(batchIndexes[playType]);
        } else {
            lotteryZcService.cancelAll();
        }

    }

    /**
     * 关闭进度框，一分钟后重新加载
     */
    protected void delayReload(int batchIndex) {
        com.briderel.util.CommonUtils.dismissDialog(progressDialog);
        // Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one; the reload runs 60000 ms later.
        new Handler().postDelayed(new DelayedReloadRunnable(this, batchIndex), 60000L);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            super.onWindowFocusChanged(hasFocus);
            tryShowPromoPopup(hasFocus);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void tryShowPromoPopup(boolean hasFocus) {
        // The promotional popup needs a stored user number, window focus and no other popup
        // showing, so it cannot stack on an open one.
        String userNo = shellRW.getString("addInfo", "userno", "");
        if (!TextUtils.isEmpty(userNo) && hasFocus && !hasPopupShowing()) {
            publicMethod.showMessagePopup("ctzc", mContext, mainFrameLayout, commonPopWindow, commonImgPopWindow, commonImgAndTextPopWindow);
        }
    }


    final void updateCutDownTime(int seconds) {

        // The day, hour, minute and second parts come from integer division. For example, 90061
        // seconds is 1 day, 1 hour, 1 minute and 1 second, each passed through
        // PublicMethod.toTwoDigits.
        batchCodeText.setText("第" + batchCode + "期");
        // 剩余时间由秒数显示成天、时、分、秒
        cutDownTimeText.setText("截止时间：" + PublicMethod.toTwoDigits(seconds / 3600 / 24) + "天" + PublicMethod.toTwoDigits((seconds / 3600) % 24) + "时" + PublicMethod.toTwoDigits((seconds / 60) % 60) + "分" + PublicMethod.toTwoDigits(seconds % 60) + "秒");
    }

    @Override
    public void onMarketList(List<MarketBean> list, String identify) {

    }

    @Override
    public void onMarketResult(ReturnBean returnBean, String identify) {
        // Replies for another lotNo are ignored.
        if ((lotNo + "market").equals(identify)) {
            resultPresenter.handleResult(returnBean, identify, "single");
        }
    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String identify) {
        try {
            // Market tips for this lotNo are parsed and shown in the bottom layout.
            if ((lotNo + "market").equals(identify)) {
                List<MsgBean> msgBeanList = publicMethod.parseMsgBeans(baseBean);
                //处理不同彩种提示信息布局
                betBottomLayout.showBottomTishiLayout();
                betBottomLayout.setPublicMethod(publicMethod);
                betBottomLayout.setMutilTextLayout(msgBeanList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> list, String identify) {
        try {
            // A matching batch code reply stores the list and takes the code and remaining seconds
            // from the entry at batchIndexes[playType], clamping negatives to 0. A non-numeric
            // value or an index beyond the list throws, is printed, and posts nothing. Match data
            // replies forward the list unchanged. Both results are posted to uiHandler instead of
            // touching views here.
            if ((lotNo + "batchcode" + batchIndexes[playType]).equals(identify)) {
                batchCodeLists[playType] = list;
                batchCode = ((ZcBatchCodeBean) (list.get(batchIndexes[playType]))).getBatchCode();
                remainSeconds = Integer.valueOf(((ZcBatchCodeBean) (list.get(batchIndexes[playType]))).getRemainSeconds());
                remainSeconds = remainSeconds > 0 ? remainSeconds : 0;
                Message msg = uiHandler.obtainMessage();
                msg.what = MSG_BATCH_CODE_LOADED;
                msg.obj = remainSeconds;
                msg.sendToTarget();
            } else if ((lotNo + "data").equals(identify)) {
                Message msg = uiHandler.obtainMessage();
                msg.what = MSG_DATA_LOADED;
                msg.obj = list;
                msg.sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_ERROR(String errorCode, String identify, String msg, String canal) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onZcBatchCodes(List<ZcBatchCodeBean> result, String identify) {
        try {
            // Replies for another lotNo or batch index are dropped.
            if ((lotNo + "batchcode" + batchIndexes[playType]).equals(identify)) {
                resultPresenter.handleListResult(result, identify, "list");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tasks are cancelled before the listeners are removed and the services released.
        lotteryZcService.cancelAll();
        lotteryZcService.removeListener(this);
        lotteryZcService.release();

        zqAnalysisDataService.removeListener(this);
        zqAnalysisDataService.release();
        qmcActivityManager.removeActivity(this);
    }


    @Override
    public void errorCallBack(String errorCode, String errorInfo, String title, String identify) {
        // Data and batch code errors are posted to uiHandler; an analysis error swaps the title
        // for the no-analysis string.
        if ((lotNo + "data").equals(identify)) {
            Message msg = uiHandler.obtainMessage();
            msg.what = MSG_DATA_ERROR;
            msg.sendToTarget();
        } else if (ANALYSIS_DATA_TAG.equals(identify)) {
            qmcErrorHandler.setCallback((handler.ErrorCallback) this);
            title = getResources().getString(R.string.no_analysis_data);
        } else if ((lotNo + "batchcode" + batchIndexes[playType]).equals(identify)) {
            Message msg = uiHandler.obtainMessage();
            msg.what = MSG_BATCH_CODE_ERROR;
            msg.sendToTarget();
        }

        // Every identify, including unmatched ones, reaches qmcErrorHandler with the current
        // progress dialog and this activity as context.
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(errorCode, errorInfo, title, identify);
    }


    @Override
    public void onZcError(int errorCode, String identify) {
        // Only countdown events are handled: code 0 posts MSG_CUTDOWN_ZERO, -1 posts
        // MSG_CUTDOWN_EXPIRED, and any other code posts MSG_CUTDOWN_TICK, with the code as obj.
        if ((lotNo + "cutdown").equals(identify)) {
            Message msg = uiHandler.obtainMessage();
            msg.obj = errorCode;
            if (errorCode == 0) {
                msg.what = MSG_CUTDOWN_ZERO;
            } else if (errorCode == -1) {
                msg.what = MSG_CUTDOWN_EXPIRED;
            } else {
                msg.what = MSG_CUTDOWN_TICK;
            }
            msg.sendToTarget();
        }
    }

    @Override
    public void onZcTeams(List<TeamInfo> result, String identify) {
        // Match lists are accepted only for the current lotNo.
        if ((lotNo + "data").equals(identify)) {
            resultPresenter.handleListResult(result, identify, "list");
        }
    }


    /**
     * Injected like the other services, then registered in initAgainstAnalysis and released in
     * onDestroy.
     */
    @Inject
    private ZqAnalysisDataService zqAnalysisDataService;

    private void initAgainstAnalysis() {
        zqAnalysisDataService.addAnalysisListener((ZqAnalysisListener) this);
        zqAnalysisDataService.addErrorListener(this);
    }

    @Override
    public void onUpdateZqBaseAnalysisData(BaseBean baseBean, ReturnBean returnBean, LinearLayout teamInfoLayout, String identify) {
        // Only base analysis for a TeamInfo is handled. The JSON value is parsed into
        // AgainstDataBean and stored on the team, and the view work goes through runOnUiThread so
        // it runs on the UI thread whichever thread delivers this.
        if (ANALYSIS_DATA_TAG.equals(identify)) {
            if (baseBean instanceof TeamInfo) {
                TeamInfo teamInfo = (TeamInfo) baseBean;
                teamInfo.analysisInfo = PublicMethod.buildAnalysisInfo(JsonUtils.parse(returnBean.getValue(), AgainstDataBean.class));
                runOnUiThread(new TeamAnalysisRunnable(this, teamInfo, teamInfoLayout));
            }
        }
    }

    @Override
    public void onUpdateZqAnalysisData(ReturnBean returnBean, String identify) {

    }

    @Override
    public void onUpdateZqLiveData(ReturnBean returnBean, String identify) {

    }

    @Override
    public void onUpdateBiFaRanking(ReturnBean bean, String around) {

    }

    @Override
    public void onUpdateOddsDetail(ReturnBean returnBean, String around, int position) {

    }

    /**
     * 开启页面加载对应的分析数据页面
     *
     * @param teamInfo
     * @param teamInfoLayout
     * @param around         标记各个页面进行区分
     */
    public void requestTeamAnalysis(TeamInfo teamInfo, LinearLayout teamInfoLayout, String around) {
        // The key is "20", then batchCode, then the team id; for example, batchCode "23045" and
        // team id "7" give "20230457". The dialog stored here is the one errorCallBack later
        // passes to qmcErrorHandler.
        String analysisKey = "20" + batchCode + teamInfo.getTeamId();
        progressDialog = com.briderel.util.CommonUtils.showProgressDialog(this);
        zqAnalysisDataService.requestBaseAnalysis(teamInfo, teamInfoLayout, around, com.briderel.constants.AppConstants.codeOne, analysisKey, true);
    }

}
