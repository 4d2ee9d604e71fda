/*
 * Builds a multi-batch chase plan for the bet already held in the session and submits it as one
 * order. Each of three swipeable pages has its own form. Generating a plan reads the form into
 * pageParams, buildPlan searches a multiple for each batch in turn, and refreshPage and
 * updateBottomInfo show the result held in currentPlan. Submitting needs a non-empty plan and the
 * batch code requested at start-up; submitTracking then writes the plan into betInfo and, from the
 * free-pay limit, picks direct payment, password entry or password binding. Service replies are
 * matched by requestCode or batchRequestCode, and a successful submit opens the chase query page
 * and finishes.
 */
package com.briderel.activity.buy.high;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.usercenter.ZhuihaoQueryActivity;
import com.briderel.application.SessionState;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.SlidingView;
import com.briderel.constants.LotteryManager;
import com.briderel.controller.service.LotteryService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.recharge.acitivity.RechargeActivity;
import com.briderel.recharge.component.PayPwdDialog;
import com.briderel.util.CommonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionStore;

import app.lottery.callback.ErrorListener;
import app.lottery.callback.PrizeInfoListener;
import handler.ErrorCallback;
import handler.QmcErrorHandler;
import handler.ResponseHandler;
import roboguice.inject.InjectView;
import storage.ShellRW;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能追号：按收益要求为选好的号码生成多期追号方案（每期倍数），确认后一次提交所有期.
 * 三个页面对应三种要求：全程最低收益率、前若干期与之后各自的收益率、全程最低盈利（元）。
 * 投注内容取自会话中的投注信息（lotno、bet_code、zhushu），单注奖金由 intent 的 "prize"（元）给出.
 * 提交时 batchnum 为期数，amount 为全部期的总金额（分），info 为各期 "倍数,金额" 以分号连接.
 */
public class IntelligentTrackingNumber extends QmcBaseActivity implements View.OnClickListener, PrizeInfoListener,
        ErrorListener, ErrorCallback {

    /**
     * Upper bound of the per-batch multiple search in buildPlan; a batch that fails even at 9999
     * makes the whole plan null.
     */
    static final int MAX_MULTIPLE = 9999;

    /**
     * Number of sliding pages; it sizes pageLayouts, pageInitialized and pageNeedsRefresh, sets
     * how many pages initSlidingView inflates, and matches the three rows of pageParams.
     */
    static final int PAGE_COUNT = 3;

    @Inject
    UserSessionStore userUtils;

    @Inject
    private SessionState numberBasket;

    @Inject
    private LotteryService lotteryService;

    @Inject
    private LotteryManager lotteryManager;

    @Inject
    private PublicMethod publicMethod;

    @Inject
    private CommonPopWindow commonPopWindow;

    @Inject
    private QmcErrorHandler qmcErrorHandler;

    @Inject
    private ShellRW shellRW;

    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;

    @InjectView(R.id.topTitleText)
    private TextView titleText;

    @InjectView(R.id.trackingSlidingContainer)
    private LinearLayout slidingContainer;

    @InjectView(R.id.trackingPlanLayout)
    LinearLayout planLayout;

    @InjectView(R.id.trackingPlanList)
    private LinearLayout planList;

    @InjectView(R.id.trackingBottomLayout)
    View bottomLayout;

    @InjectView(R.id.trackingBottomInfo)
    private TextView bottomInfo;

    @InjectView(R.id.trackingSubmitBtn)
    private Button submitBtn;

    Context context = this;

    SlidingView slidingView;

    /**
     * Index of the page that getPageData, initPage, restorePage and the generate button act on;
     * starts at the first page.
     */
    int currentPage = 0;

    /** 各页的参数表单 */
    View[] pageLayouts = new View[PAGE_COUNT];

    /**
     * Set by initPage, which also sets pageNeedsRefresh; refreshPage clears that flag again once a
     * plan is shown.
     */
    boolean[] pageInitialized = new boolean[PAGE_COUNT];

    boolean[] pageNeedsRefresh = new boolean[PAGE_COUNT];

    String[] pageEventIds = {"zhineng_zhuihao_all_rate", "zhineng_zhuihao_step_rate", "zhineng_zhuihao_profit"};

    /** 各页已填的参数：起始倍数、期数、收益率（或前段收益率）、前段期数、之后的收益率、最低盈利 */
    private final int[][] pageParams = {
            {1, 10, 30, 0, 0, 0},
            {1, 10, 50, 5, 20, 0},
            {1, 10, 0, 0, 0, 10}};

    /**
     * Cleared by showDialog while a popup is up; TrackingTipListener sets it back to true when its
     * popup is dismissed.
     */
    boolean pageSwitchEnabled = true;

    boolean dialogShowing = false;

    /**
     * Set in confirmTracking, and again when submitTracking takes the password-binding branch
     * together with needBindPassword.
     */
    boolean submitPending = false;

    boolean needBindPassword = false;

    /** 确认时的方案（各期 "倍数,金额"），提交时写入投注信息 */
    String trackingParams = "";

    ProgressDialog progressDialog;

    PayPwdDialog passwordDialog;

    String payPassword = "";

    private List<TrackingPlanItem> currentPlan = new ArrayList<TrackingPlanItem>();

    /**
     * The session's bet, checked non-null in onCreate; submitTracking overwrites its batch, count,
     * multiple, amount, info and user fields before it is sent.
     */
    private BetAndGiftPojo betInfo;

    private String lotno = "";

    /**
     * Empty until onBatchCodeWithIndex answers the request sent from onCreate; checkTrackingInput
     * blocks submission while it is empty.
     */
    private String batchCode = "";

    /** 单注奖金（分） */
    private long prizeFen;

    /** 单倍一期的金额（分） */
    private long oneBatchFen;

    /**
     * Tags the bet submission so its replies can be told apart from the batch-code request tagged
     * with batchRequestCode.
     */
    private final String requestCode = "IntelligentTrackingRequestCode";

    private final String batchRequestCode = "IntelligentTrackingBatchRequestCode";

    private final ResponseHandler resultHandler = new ResponseHandler(this);

    /**
     * 一期的方案：倍数、本期金额、累计金额、中奖后的盈利（均为分）
     */
    static class TrackingPlanItem {
        int multiple;
        long cost;
        /**
         * Sum of every batch cost up to and including this one, so the last item's value is the
         * plan total.
         */
        long totalCost;
        /**
         * Prize at this multiple minus totalCost, so all earlier spending counts against it.
         */
        long profit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intelligent_tracking_layout);
        betInfo = numberBasket.getBetAndGift();
        // Leaving right after finish keeps the rest of setup from running without a bet code.
        if (betInfo == null || TextUtils.isEmpty(betInfo.getBet_code())) {
            ToastUtils.showLong(this, "请先选择号码");
            finish();
            return;
        }
        lotno = betInfo.getLotno();
        // The extra is in yuan; converting it to fen keeps all plan maths in whole fen. A missing
        // extra gives 0, buildPlan then returns null, and the page shows the no-plan message.
        prizeFen = getIntent().getLongExtra("prize", 0) * 100;
        // A missing or unparseable zhushu counts as 1 bet; each bet costs 200 fen, so 3 bets give
        // oneBatchFen 600.
        int zhushu = parseInt(betInfo.getZhushu(), 1);
        oneBatchFen = zhushu * 200L;
        passwordDialog = new PayPwdDialog(this);
        titleText.setText(lotteryManager.getDisplayName(lotno, false) + " 智能追号");
        backFinishBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        initSlidingView();
        // The listener is registered before the batch-code request so the reply reaches
        // onBatchCodeWithIndex.
        lotteryService.addListener(this);
        lotteryService.getBatchCodeTime(lotno, publicMethod.getGoldType(false), batchRequestCode);
    }

    private void initSlidingView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < PAGE_COUNT; i++) {
            // Every page inflates the same layout, so all generate buttons share one id and
            // onClick acts on currentPage, not on which button was pressed.
            View page = inflater.inflate(R.layout.intelligent_tracking_page, null);
            pageLayouts[i] = page.findViewById(R.id.trackingPageForm);
            page.findViewById(R.id.trackingGenerateBtn).setOnClickListener(this);
            views.add(page);
        }
        slidingView = new SlidingView(this);
        slidingView.init(new String[]{"全程收益率", "分段收益率", "最低盈利"}, views, slidingContainer, 15,
                getResources().getColor(R.color.main_red));
        slidingView.setPageChangeListener(new SlidingPageListener(this));
        // Only the first page is set up here; its form is filled from the defaults before
        // getPageData reads it back, so the first plan uses start 1x, 10 batches and a 30% minimum
        // return.
        initPage();
        refreshPage(getPageData());
        updateBottomInfo();
    }

    /**
     * 当前页第一次打开：按默认参数填表单，只显示这一页用到的输入项
     */
    final void initPage() {
        View form = pageLayouts[currentPage];
        // Rate row on pages 0 and 1, step rows only on page 1, profit row only on page 2.
        form.findViewById(R.id.trackingRateRow).setVisibility(currentPage == 2 ? View.GONE : View.VISIBLE);
        form.findViewById(R.id.trackingStepRow).setVisibility(currentPage == 1 ? View.VISIBLE : View.GONE);
        form.findViewById(R.id.trackingProfitRow).setVisibility(currentPage == 2 ? View.VISIBLE : View.GONE);
        ((TextView) form.findViewById(R.id.trackingRateLabel)).setText(currentPage == 1 ? "前段收益率(%)" : "最低收益率(%)");
        // Hidden fields are filled too, so getPageData always reads back the stored values for
        // rows this page does not use.
        restorePage();
        pageInitialized[currentPage] = true;
        pageNeedsRefresh[currentPage] = true;
    }

    /**
     * 把这一页保存的参数写回表单
     */
    final void restorePage() {
        View form = pageLayouts[currentPage];
        int[] params = pageParams[currentPage];
        setField(form, R.id.trackingStartMultiple, params[0]);
        setField(form, R.id.trackingBatchCount, params[1]);
        setField(form, R.id.trackingRate, params[2]);
        setField(form, R.id.trackingFirstBatches, params[3]);
        setField(form, R.id.trackingLaterRate, params[4]);
        setField(form, R.id.trackingMinProfit, params[5]);
        if (currentPage == 2) {
            // 最低盈利页每次进入先显示表单，生成方案后再换成方案
            form.setVisibility(View.VISIBLE);
            planLayout.setVisibility(View.GONE);
        }
    }

    private static void setField(View form, int id, int value) {
        ((EditText) form.findViewById(id)).setText(String.valueOf(value));
    }

    /**
     * Empty or non-numeric input reads as 0, which buildPlan rejects for the start multiple and
     * the batch count.
     */
    private static int readField(View form, int id) {
        return parseInt(((EditText) form.findViewById(id)).getText().toString(), 0);
    }

    static int parseInt(String text, int defaultValue) {
        try {
            // Surrounding spaces are trimmed; any exception, such as a null text or a number
            // beyond int range, gives defaultValue.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 页面切换：最低盈利页的表单打开时隐藏方案，其它页方案一直显示
     */
    final void switchPage(int index) {
        // The null check covers calls that come before initSlidingView has filled pageLayouts.
        boolean formShowing = pageLayouts[index] != null && pageLayouts[index].getVisibility() == View.VISIBLE;
        // Only page 2 with its form still visible hides the plan; generating on page 2 hides the
        // form, so after that the plan shows again.
        planLayout.setVisibility(index == 2 && formShowing ? View.GONE : View.VISIBLE);
    }

    /**
     * 读当前页的参数并按它生成方案；参数不合法或方案无法满足时返回空列表
     */
    final List<TrackingPlanItem> getPageData() {
        View form = pageLayouts[currentPage];
        int[] params = pageParams[currentPage];
        // Values are stored back into pageParams so restorePage can refill the form when the page
        // is opened again.
        params[0] = readField(form, R.id.trackingStartMultiple);
        params[1] = readField(form, R.id.trackingBatchCount);
        params[2] = readField(form, R.id.trackingRate);
        params[3] = readField(form, R.id.trackingFirstBatches);
        params[4] = readField(form, R.id.trackingLaterRate);
        params[5] = readField(form, R.id.trackingMinProfit);
        List<TrackingPlanItem> plan = buildPlan(currentPage, params, prizeFen, oneBatchFen);
        // A null plan becomes an empty list so callers can use isEmpty and size without null
        // checks.
        return plan == null ? new ArrayList<TrackingPlanItem>() : plan;
    }

    /**
     * 逐期取满足要求的最小倍数（不小于上一期），累计投入计入本期。
     * 例：单注奖金 10 元、每期单倍 2 元、全程收益率 30%：第 1 期 1 倍盈利 8 元（400%），…
     * 某期倍数超过上限仍不满足时返回 null.
     */
    static List<TrackingPlanItem> buildPlan(int page, int[] params, long prizeFen, long oneBatchFen) {
        int startMultiple = params[0];
        int batches = params[1];
        // No plan can be made without a start multiple, at least one batch, a prize and a cost;
        // null here reaches getPageData as an empty plan.
        if (startMultiple < 1 || batches < 1 || prizeFen <= 0 || oneBatchFen <= 0) {
            return null;
        }
        List<TrackingPlanItem> plan = new ArrayList<TrackingPlanItem>();
        long totalCost = 0;
        // multiple is declared outside the batch loop and never reset, so each batch starts its
        // search at the previous batch's multiple.
        int multiple = startMultiple;
        // Trace with prize 1000 fen, 200 fen a batch and 30%: batches 1 to 3 stay at 1x (totals
        // 200, 400, 600; profits 800, 600, 400); batch 4 fails at 1x (200 on 800 is 25%) and takes
        // 2x (cost 400, total 1000, profit 1000).
        for (int k = 1; k <= batches; k++) {
            boolean met = false;
            for (; multiple <= MAX_MULTIPLE; multiple++) {
                long cost = multiple * oneBatchFen;
                long total = totalCost + cost;
                // Because profit subtracts all earlier spending, later batches need higher
                // multiples to keep the same return.
                long profit = multiple * prizeFen - total;
                if (meets(page, params, k, profit, total)) {
                    TrackingPlanItem item = new TrackingPlanItem();
                    item.multiple = multiple;
                    item.cost = cost;
                    item.totalCost = total;
                    item.profit = profit;
                    plan.add(item);
                    totalCost = total;
                    met = true;
                    break;
                }
            }
            // If no multiple up to MAX_MULTIPLE works, for example when prizeFen is not above
            // oneBatchFen and a positive rate is required, the whole plan is dropped.
            if (!met) {
                return null;
            }
        }
        return plan;
    }

    private static boolean meets(int page, int[] params, int batchIndex, long profit, long total) {
        if (page == 2) {
            // Minimum profit is entered in yuan; 10 means at least 1000 fen of profit at this
            // batch.
            return profit >= params[5] * 100L;
        }
        // On the staged page, batches after the first params[3] use params[4]; with the defaults
        // 5, 50 and 20, batches 1 to 5 need 50% and batches 6 to 10 need 20%. Page 0 uses
        // params[2] for every batch.
        int rate = page == 1 && batchIndex > params[3] ? params[4] : params[2];
        // Cross-multiplied form of profit / total >= rate%, kept in whole numbers without a
        // division.
        return profit * 100 >= (long) rate * total;
    }

    /**
     * 显示方案：每期一行
     */
    final void refreshPage(List<TrackingPlanItem> plan) {
        // currentPlan is replaced even by an empty list, so the bottom info and the submit checks
        // then report that there is no plan.
        currentPlan = plan;
        pageNeedsRefresh[currentPage] = false;
        // Rows are rebuilt from scratch on every call.
        planList.removeAllViews();
        if (plan.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("当前参数无法生成方案，请修改参数");
            planList.addView(empty);
            return;
        }
        for (int i = 0; i < plan.size(); i++) {
            TrackingPlanItem item = plan.get(i);
            TextView row = new TextView(this);
            row.setPadding(20, 10, 20, 10);
            row.setText("第" + (i + 1) + "期  " + item.multiple + "倍  累计" + yuan(item.totalCost) + "元  盈利"
                    + yuan(item.profit) + "元");
            planList.addView(row);
        }
    }

    final void updateBottomInfo() {
        // totalCost is cumulative, so the last item holds the whole plan's spend; an empty plan
        // shows 0 periods and 0 yuan.
        long total = currentPlan.isEmpty() ? 0 : currentPlan.get(currentPlan.size() - 1).totalCost;
        bottomInfo.setText("共" + currentPlan.size() + "期  合计" + yuan(total) + "元");
    }

    static String yuan(long fen) {
        // Whole yuan are printed without decimals: 1000 gives "10", 1050 gives "10.50".
        return fen % 100 == 0 ? String.valueOf(fen / 100) : String.format("%.2f", fen / 100.0);
    }

    /**
     * 方案存在且有期号时才能追号
     */
    final boolean checkTrackingInput() {
        if (currentPlan.isEmpty()) {
            ToastUtils.showLong(context, "当前参数无法生成方案，请修改参数");
            return false;
        }
        if (TextUtils.isEmpty(batchCode)) {
            ToastUtils.showLong(context, "正在获取期号，请稍候");
            return false;
        }
        return true;
    }

    /**
     * 确认追号：记下方案，弹出确认框（LoginDialogListener：未登录先登录，已登录则提交）
     */
    final void confirmTracking() {
        if (!checkTrackingInput()) {
            return;
        }
        // Builds "multiple,cost" in fen for each batch; the 30% example in buildPlan gives
        // "1,200;1,200;1,200;2,400".
        StringBuilder params = new StringBuilder();
        for (TrackingPlanItem item : currentPlan) {
            if (params.length() > 0) {
                params.append(";");
            }
            params.append(item.multiple).append(",").append(item.cost);
        }
        trackingParams = params.toString();
        submitPending = true;
        // checkTrackingInput above guarantees the plan is not empty here.
        long total = currentPlan.get(currentPlan.size() - 1).totalCost;
        showDialog("确认追号", "共追" + currentPlan.size() + "期，合计" + yuan(total) + "元", "确认",
                new LoginDialogListener(this, true));
    }

    private void showDialog(String title, String message, String okText, CommonPopWindow.PopWindowListener listener) {
        // Page switching stays off until a popup listener turns it back on.
        dialogShowing = true;
        pageSwitchEnabled = false;
        commonPopWindow.setCancelable(true);
        commonPopWindow.setContent(title, message);
        commonPopWindow.showAt(planLayout);
        commonPopWindow.setOkText(okText);
        commonPopWindow.setListener(listener);
    }

    /**
     * 提示框；"bindpsw" 的确定去绑定支付密码
     */
    final void showTipDialog(String title, String message, String tag, String okText, boolean cancelable) {
        commonPopWindow.setCancelable(cancelable);
        commonPopWindow.setContent(title, message);
        commonPopWindow.showAt(planLayout);
        commonPopWindow.setOkText(okText);
        commonPopWindow.setListener(new TrackingTipListener(this, tag));
    }

    /**
     * 写入追号信息后按免密额度决定：直接支付、输入支付密码，或先绑定支付密码（对话框关闭后提示）
     */
    final void submitTracking(String params) {
        // Must be called with a non-empty currentPlan, because get(size - 1) and get(0) throw on
        // an empty list.
        long total = currentPlan.get(currentPlan.size() - 1).totalCost;
        betInfo.setBatchcode(batchCode);
        betInfo.setBatchnum(String.valueOf(currentPlan.size()));
        // lotmulti carries only the first batch's multiple; the multiple for each batch travels in
        // info.
        betInfo.setLotmulti(String.valueOf(currentPlan.get(0).multiple));
        betInfo.setAmount(String.valueOf(total));
        betInfo.setInfo(params);
        betInfo.setUserno(userUtils.loadUser().getUserno());

        // The stored limit is in yuan, with 50 when it is missing or unparseable; the comparison
        // is in fen, so with 50 a plan total below 5000 fen pays at once.
        long freeLimit = parseInt(shellRW.a("freeSecret", "currentFreeSetting", "50"), 50);
        if (total < freeLimit * 100) {
            startPay(false);
        } else if ("1".equals(shellRW.a("addInfo", "hasPayPwd", ""))) {
            // Hidden while the password dialog is open; errorCode_ERROR shows it again.
            bottomLayout.setVisibility(View.GONE);
            passwordDialog.show();
            passwordDialog.setTip("账户余额：");
            passwordDialog.setAmount(yuan(total) + "元", batchCode,
                    userUtils.loadUser().getUserAccountBean().getBalance() + "元", "");
            passwordDialog.setListener(new RechargeDialogListener(this));
        } else {
            // No dialog is shown here; these flags only record that a pay password must be bound
            // first.
            needBindPassword = true;
            submitPending = true;
        }
    }

    final void startPay(boolean withPassword) {
        // Paying without a password sends an empty string.
        betInfo.setEncPassword(withPassword ? payPassword : "");
        progressDialog = CommonUtils.showLoadingDialog(context);
        // The listener is added again before each submit; the reply arrives in onPrizeQueryDetail
        // tagged with requestCode.
        lotteryService.addListener(this);
        lotteryService.submitBet(betInfo, false, requestCode);
    }

    final void openPayPasswordSetup() {
        String question = userUtils.loadUser().getUserAccountBean().getSafeQuestion();
        Intent intent = new Intent();
        // With a safety question already set, this goes straight to binding the pay password;
        // otherwise it opens the pay-info page.
        if (!TextUtils.isEmpty(question)) {
            intent.setClass(this, com.briderel.recharge.acitivity.BindPayPwdActivity.class);
            intent.putExtra("initFlag", "betBindPayPassword");
        } else {
            intent.setClass(this, com.briderel.recharge.acitivity.BindPayInfoActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backFinishBtn) {
            finish();
        } else if (id == R.id.trackingGenerateBtn) {
            refreshPage(getPageData());
            updateBottomInfo();
            // On page 2 the form gives way to the plan after generating; restorePage brings the
            // form back on the next visit.
            if (currentPage == 2) {
                pageLayouts[2].setVisibility(View.GONE);
                planLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.trackingSubmitBtn) {
            if (checkTrackingInput()) {
                // Runs the same checks as confirmTracking before the first popup, which uses
                // ConfirmDialogListener.
                showDialog("智能追号", "按当前方案追号？", "确认", new ConfirmDialogListener(this, true));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the listener added in onCreate and startPay.
        lotteryService.removeListener(this);
    }

    // ---------------------------------------------------------------- 接口结果

    @Override
    public void onBatchCodeWithIndex(CurrentBatchCodeBean codeBean, int position, String requestId) {
        // Replies to other requests and null beans are ignored, which leaves batchCode empty.
        if (batchRequestCode.equals(requestId) && codeBean != null) {
            batchCode = codeBean.getBatchCode();
        }
    }

    @Override
    public void onPrizeQueryDetail(String command, ReturnBean returnBean, String requestId) {
        if (requestCode.equals(requestId)) {
            // Only the submit reply is handled; resultHandler was built with this activity, which
            // implements ErrorCallback.
            resultHandler.handleResult(returnBean, requestId, "single");
        }
    }

    @Override
    public void onPrizeList(List<PrizeInfoBean> list, String errorTitle, String errorMessage) {
    }

    @Override
    public void onBatchCode(CurrentBatchCodeBean codeBean, String errorMessage) {
    }

    @Override
    public void onPrizeResult(ReturnBean returnBean, String errorMessage) {
    }

    @Override
    public void onPrizeQuery(String queryState, ReturnBean returnBean) {
    }

    @Override
    public void errorCallBack(String message, String errorCode, String errorMsg, String requestId) {
        if (requestCode.equals(requestId)) {
            qmcErrorHandler.setProgressDialog(progressDialog);
            qmcErrorHandler.setContext(this);
            qmcErrorHandler.setCallback(this);
            // Code 1002 is passed on with an empty message; errorCode_ERROR treats 1002 on the
            // submit request as the cue to open recharge.
            qmcErrorHandler.handleError("1002".equals(errorCode) ? "" : message, errorCode, errorMsg, requestId);
        }
    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String params) {
        // The loading dialog from startPay is closed whatever the request was.
        CommonUtils.dismissDialog(progressDialog);
        progressDialog = null;
        if (requestCode.equals(params)) {
            passwordDialog.dismiss();
            // After a successful submit, opens the chase query page for this lottery and closes
            // this page with RESULT_OK.
            Intent intent = new Intent(this, ZhuihaoQueryActivity.class);
            intent.putExtra("goldLottery", false);
            intent.putExtra("lotNo", lotno);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> baseBeans, String params) {
    }

    @Override
    public void errorCode_ERROR(String errorCode, String msg, String result, String params) {
        CommonUtils.dismissDialog(progressDialog);
        progressDialog = null;
        // Brings back the bottom bar that was hidden while the password dialog was open.
        bottomLayout.setVisibility(View.VISIBLE);
        if (requestCode.equals(params) && "1002".equals(errorCode)) {
            Intent intent = new Intent(this, RechargeActivity.class);
            intent.putExtra("isDirectionPay", true);
            intent.putExtra("turnDirection", "zhuiHaoBet");
            // The order amount is the plan total in fen that submitTracking set.
            intent.putExtra("orderAmount", betInfo.getAmount());
            intent.putExtra("goldLottery", false);
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here requestCode is the int parameter, not the String field; 1000 is the recharge
        // started in errorCode_ERROR, and a successful recharge closes this page.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
