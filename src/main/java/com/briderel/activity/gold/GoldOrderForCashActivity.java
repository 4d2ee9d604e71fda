/*
 * Screen that charges yuan to make up the gold-bean shortfall on an order. On creation it reads
 * the order amount and the user's balances, shows the shortfall and its yuan cost, and asks
 * GoldConfigService for the exchange limit, whose reply comes back through errorCode_SUCCESS.
 * Confirming checks that limit, then submits the session's bet through LotteryService2 with the
 * charge attached. A success reply is posted to GoldOrderHandler, which opens BetSuccessActivity
 * and finishes this screen. While a submission is outstanding, progressDialog is non-null and
 * blocks another one.
 */
package com.briderel.activity.gold;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.application.SessionState;
import com.briderel.component.CommonPopWindow;
import com.briderel.controller.service.GoldConfigService;
import com.briderel.controller.service.LotteryService2;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserConsumptionBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionStore;

import toast.ToastUtils;

import app.lottery.callback.BatchListener;
import app.lottery.callback.ErrorListener;
import app.lottery.callback.HemaiListener;

import handler.ErrorCallback;
import handler.QmcErrorHandler;
import handler.ResponseHandler;

import storage.ShellRW;

import java.text.DecimalFormat;
import java.util.List;

import roboguice.inject.InjectView;

public class GoldOrderForCashActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, BatchListener, HemaiListener, ErrorListener {

    /**
     * GoldOrderHandler switches on the literals 1 and 2, so these two codes must stay equal to
     * MSG_ERROR and MSG_BET_SUCCESS.
     */
    private static final int MSG_ERROR = 1;
    private static final int MSG_BET_SUCCESS = 2;
    private static final int MSG_UNUSED_THREE = 3;
    private static final int MSG_UNUSED_FOUR = 4;
    @InjectView(R.id.orderAmount)
    private TextView orderAmountView;
    @InjectView(R.id.personBalance)
    private TextView personBalanceView;
    @InjectView(R.id.rechargeGoldAmount)
    private TextView rechargeGoldAmountView;
    @InjectView(R.id.rechargeAmount)
    private TextView costHintView;
    /**
     * Package-private because ActionDetailDialogCallback dismisses it directly; one instance is
     * reconfigured for each pop-up.
     */
    @Inject
    CommonPopWindow commonPopWindow;
    @InjectView(R.id.exchangeLimitAmount)
    private TextView exchangeLimitAmountView;
    @InjectView(R.id.recharge_amount)
    private TextView rechargeAmountView;
    @Inject
    private GoldConfigService goldConfigService;
    @InjectView(R.id.confirmLayout)
    private RelativeLayout confirmLayout;
    @InjectView(R.id.container_all_kind)
    private RelativeLayout containerAllKind;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectBtn;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @Inject
    private LotteryService2 lotteryService;
    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @InjectView(R.id.rechargeLimitExplain)
    private ImageView rechargeLimitExplainIcon;
    @Inject
    private SessionState numberBasket;
    @InjectView(R.id.rechargeContainer)
    private RelativeLayout rechargeContainer;
    private String orderAmount;
    @Inject
    PublicMethod publicMethod;

    private String userBalance;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    private String goldBalance;
    @Inject
    ShellRW shellRW;
    /**
     * Shortfall in gold beans (order minus gold balance). It stays 0 when updateExchangeInfo
     * skips, and it goes negative when the balance exceeds the order.
     */
    private double exchangeDifference;
    /**
     * Non-null while a submission is in flight; errorCallBack and GoldOrderHandler's error case
     * set it back to null so the user can submit again.
     */
    ProgressDialog progressDialog;
    @Inject
    private UserSessionStore userUtils;
    private BetAndGiftPojo betAndGiftPojo;
    protected ResponseHandler betResultHandler = new ResponseHandler(this);
    /**
     * Exchange limit in yuan. -1 means not yet loaded, and it keeps that value if the limit reply
     * fails to parse.
     */
    private double availableExchangeLimit = -1;
    Context context = this;
    private boolean isTurnZhuiHao = false;
    private Handler messageHandler = new GoldOrderHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: loadOrderData fills the strings that initViews and
        // updateExchangeInfo display, and the listeners are registered before the limit request is
        // sent. A single try covers every step, so an exception skips the rest without closing the
        // screen.
        try {
            setContentView(R.layout.gold_order_for_cash_layout);
            loadOrderData();
            initViews();
            updateExchangeInfo();
            betAndGiftPojo = numberBasket.getBetAndGift();
            goldConfigService.addHemaiListener((HemaiListener) this);
            goldConfigService.addListener(this);
            // This tag is how errorCode_SUCCESS recognises the limit reply; submitExchange uses
            // the same tag, and onBatchResult checks it.
            goldConfigService.requestExchangeLimit(userUtils.loadUser().getUserno(), "GoldOrderForCashActivity");
            lotteryService.addBatchListener((BatchListener) this);
            lotteryService.addListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadOrderData() {
        Intent intent = getIntent();
        orderAmount = intent.getStringExtra("orderAmount");
        isTurnZhuiHao = intent.getBooleanExtra("isTurnZhuiHao", false);
        userBalance = userUtils.loadUser().getUserAccountBean().getBalance();
        goldBalance  = userUtils.loadUser().getUserAccountBean().getGoldBalance();
    }

    private void initViews() {
        topSelectBtn.setVisibility(View.GONE);
        containerAllKind.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setText("兑换金豆");
        confirmLayout.setOnClickListener(this);
        backFinishBtn.setOnClickListener(this);
        rechargeLimitExplainIcon.setOnClickListener(this);

        orderAmountView.setText(orderAmount);
        personBalanceView.setText(goldBalance + "金豆");
    }

    private void updateExchangeInfo() {
        try {
            // All three strings must be non-empty; otherwise nothing is shown and
            // exchangeDifference stays 0.
            if (!TextUtils.isEmpty(userBalance) && !TextUtils.isEmpty(goldBalance) && !TextUtils.isEmpty(orderAmount)) {
                // The order amount arrives with the gold-bean suffix attached, so the suffix is
                // stripped before parsing; a non-numeric remainder throws and is caught below.
                String orderAmountInt = orderAmount.replace("金豆", "");
                DecimalFormat formatMoney = new DecimalFormat("0.00");
                // Example: an order of "500金豆" and a gold balance of "120.5" give 379.5, shown as
                // 379.50金豆. The cost rounds up to 380 beans and is shown as 3.80元.
                exchangeDifference =  Double.valueOf(orderAmountInt) - Double.valueOf(goldBalance);
                rechargeGoldAmountView.setText(formatMoney.format(exchangeDifference) + "金豆");
                costHintView.setText("(需花费" + formatMoney.format(roundUpToYuan(exchangeDifference)) + "元兑换金豆)");
                rechargeAmountView.setText(formatMoney.format(roundUpToYuan(exchangeDifference)) + "元");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Rounds the gold amount up and converts it to yuan (100 gold per yuan)
    private double roundUpToYuan(double sumMoney) {
        return Math.ceil(sumMoney) / 100.00;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.backFinishBtn:
                    finish();
                    break;
                case R.id.confirmLayout:
                    if (availableExchangeLimit == -1) {
                        ToastUtils.showToast(this, "兑换额度加载中。");
                        break;
                    }
                    // Both sides are in yuan. With a limit of 3.00 and a shortfall of 379.5 beans,
                    // 3.00 < 3.795 blocks the exchange; the unrounded shortfall is the one
                    // compared.
                    if (availableExchangeLimit < exchangeDifference / 100.00) {
                        ToastUtils.showToast(this, "兑换额度不足。");
                        break;
                    }
                    submitExchange();
                    break;
                case R.id.rechargeLimitExplain:
                    // Opened in OK mode, so ActionDetailDialogCallback opens the detail page when
                    // OK is pressed.
                    showLimitPopWindow("兑换额度说明", getResources().getString(R.string.gold_exchange_limit_tips), true, "优惠明细","我知道了");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLimitPopWindow(String title, String content, boolean isOkMode, String showLeft, String showRight) {
        // A window that is already open is dismissed first, so the reused instance can be
        // reconfigured.
        if (commonPopWindow.isShowing()) {
            commonPopWindow.dismiss();
        }
        commonPopWindow.setOkMode(isOkMode);
        commonPopWindow.setTitleAndContent(title, content);
        commonPopWindow.setParentView(rechargeContainer);
        commonPopWindow.setLeftButtonText(showLeft);
        commonPopWindow.setRightButtonText(showRight);
        commonPopWindow.show();
        commonPopWindow.setPopWindowListener(new ActionDetailDialogCallback(this, isOkMode));
    }

    public void submitExchange() {
        if (progressDialog == null) {
            progressDialog = CommonUtils.showLoadingDialog(context);
            // Converts the rounded cost back to beans: 3.80 yuan times 100 is about 380, and
            // Math.round removes the floating-point error before "380" is set as the charge.
            double rechargeSumMoney = roundUpToYuan(exchangeDifference) * 100f;
            betAndGiftPojo.setGolgChargeAmt((int) Math.round(rechargeSumMoney) + "");
            lotteryService.submitBet(betAndGiftPojo, true, "GoldOrderForCashActivity");
        }
    }

    private void showExchangeLimit(ReturnBean returnBean) {
        try {
            // The balance in the result JSON, divided by 100, is both stored as the limit and
            // displayed; for example, 300 becomes 3.00元.
            double balance = Double.valueOf(JsonUtils.fromJson(returnBean.getResult(), UserConsumptionBean.class).getBalance());
            DecimalFormat formatMoney = new DecimalFormat("0.00");
            availableExchangeLimit = balance / 100.00;
            exchangeLimitAmountView.setText(formatMoney.format(balance / 100.00) + "元");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void goToBetSuccess(ReturnBean returnBean, String buyType) {
        // The listeners are removed before leaving so no further service callbacks reach this
        // finishing screen; onDestroy removes them again.
        unregisterCallbacks();
        Intent intent = new Intent();
        intent.putExtra("Batchcode", betAndGiftPojo.getBatchcode());
        intent.putExtra("Lotno", betAndGiftPojo.getLotno());
        intent.putExtra("orderId", JsonUtils.getValue("id", returnBean.getResult()));
        intent.putExtra("isTurnZhuiHao", isTurnZhuiHao);
        intent.putExtra("turnDirection", buyType);
        intent.putExtra("goldLottery", true);
        intent.putExtra("isMachineSelection", false);
        intent.putExtra("isContinueBuy", false);
        intent.putExtra("isLotteryMoneyBuy", betAndGiftPojo.isLotteryMoneyBuy());
        intent.putExtra("orderMessage", JsonUtils.getValue("orderMessage", returnBean.getResult()));
        intent.setClass(context, BetSuccessActivity.class);
        startActivity(intent);
        // RESULT_OK tells the calling screen that the exchange and bet went through.
        setResult(RESULT_OK);
        finish();
    }

    private void unregisterCallbacks() {
        goldConfigService.removeCallback(this);
        lotteryService.removeListener(this);
    }

    @Override
    public void onHemaiResult(ReturnBean returnBean, String lotno) {

    }

    @Override
    public void onHemaiError(ReturnBean returnBean, String logTag) {
        betResultHandler.handleResponse(returnBean, logTag, "single");
    }

    @Override
    public void errorCallBack(String error, String returnCode, String url, String logTag) {
        // Dropping the dialog reference lets the user retry; qmcErrorHandler is given this context
        // before it handles the error.
        CommonUtils.dismissDialog(progressDialog);
        progressDialog = null;
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(error, returnCode, url, logTag);
    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String logTag) {
        try {
            // Only the reply carrying the limit request's tag is read as the exchange limit;
            // replies with other tags are ignored.
            if ("GoldOrderForCashActivity".equals(logTag)) {
                showExchangeLimit((ReturnBean) baseBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> t, String logTag) {

    }

    @Override
    public void errorCode_ERROR(String error, String returnCode, String url, String logTag) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Clears the charge set in submitExchange so the session's bet object does not keep it
        // after this screen closes.
        if (betAndGiftPojo != null) {
            betAndGiftPojo.setGolgChargeAmt("0");
        }
        unregisterCallbacks();
        super.onDestroy();
    }

    @Override
    public void onBatchList(List<CurrentBatchCodeBean> currentBatchCodeList, String lotno, String logTag) {
    }

    @Override
    public void onBatchResult(String batchcode, ReturnBean returnBean, String logTag) {
        // Only a reply with this screen's tag and error code "0000" counts as success; any other
        // batch result is ignored here.
        if ("GoldOrderForCashActivity".equals(logTag) && "0000".equals(returnBean.getErrorCode())) {
            Message message = messageHandler.obtainMessage();
            message.obj = returnBean;
            message.what = MSG_BET_SUCCESS;
            message.sendToTarget();
        }
    }

}
