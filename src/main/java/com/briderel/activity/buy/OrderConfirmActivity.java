/*
 * Drives the payment screen for the bet held in the session's BetAndGiftPojo. onCreate loads the
 * bet, registers with the lottery and coupon services, fills the views, and may request the batch
 * code and the coupon list. The first confirm press checks the free-amount limit or the pay
 * password, then submits the bet. A successful submit stores the order id and plays the confirm
 * animation, whose end calls confirmOrderOrQuery. A successful order query opens the success
 * screen. Service replies are matched to their request by comparing request codes before being
 * handed to the shared ResponseHandler.
 */
package com.briderel.activity.buy;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.buy.zixuan.AddView;
import com.briderel.activity.buy.zixuan.SameBuyManager;
import com.briderel.activity.usercenter.MoneyDetailCommonActivity;
import com.briderel.activity.usercenter.ZhuihaoQueryActivity;
import com.briderel.activity.usercenter.account.BindingPhoneActivity;
import com.briderel.application.SessionState;
import com.briderel.component.CommonPopWindow;
import com.briderel.constants.LotteryManager;
import com.briderel.controller.service.CouponService;
import com.briderel.controller.service.LotteryService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.CouponBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.recharge.acitivity.BindPayInfoActivity;
import com.briderel.recharge.acitivity.BindPayPwdActivity;
import com.briderel.recharge.acitivity.RechargeActivity;
import com.briderel.recharge.component.PayPwdDialog;
import com.briderel.recharge.component.bet.OrderConfirmLayout;
import com.briderel.recharge.component.bet.OrderConfirmView;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.LotteryTypeUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionStore;

import handler.ErrorCallback;
import handler.QmcErrorHandler;
import handler.ResponseHandler;

import toast.ToastUtils;

import app.lottery.callback.DrawListener;
import app.lottery.callback.ErrorListener;
import app.lottery.callback.PrizeInfoListener;

import storage.ShellRW;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * 订单确认页面
 *
 */
public class OrderConfirmActivity extends BaseOrderConfirmActivity implements View.OnClickListener, ErrorCallback,
        PrizeInfoListener, DrawListener, ErrorListener {

    /**
     * Batch message codes chosen in onBatchCodeWithIndex from the status value: -1 gives
     * MSG_BATCH_UNSTARTED, 0 gives MSG_BATCH_CURRENT and any other value gives MSG_BATCH_NEXT.
     */
    protected final static int MSG_BATCH_UNSTARTED = 6;

    protected final static int MSG_BATCH_CURRENT = 7;

    protected final static int MSG_BATCH_NEXT = 8;

    @Inject
    private CommonPopWindow commonPopWindow;

    @Inject
    private CouponService couponService;

    @Inject
    private SameBuyManager currentSameBuy;

    @InjectView(R.id.container_all_kind)
    private RelativeLayout containerAllKind;

    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;

    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;

    @InjectView(R.id.topSelectBtn)
    private TextView topSelectBtn;

    @InjectView(R.id.topSelectImg)
    private ImageView topSelectImg;

    @InjectView(R.id.orderConfirmView)
    private OrderConfirmView orderConfirmView;

    /**
     * Package-private because ConfirmAnimationListenerImpl changes its text and stops its
     * animation.
     */
    @InjectView(R.id.confirmBetBtn)
    OrderConfirmLayout confirmBetBtn;

    @Inject
    private LotteryManager lotteryManager;

    @Inject
    private LotteryService lotteryService;

    @InjectView(R.id.parentLayout)
    private RelativeLayout parentLayout;

    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;

    /**
     * Session store that supplies the bet being paid and the selection view that is cleared once
     * an order completes.
     */
    @Inject
    private SessionState numberBasket;

    /**
     * Set in onCreate and nulled by openBetSuccess. PayDialogListenerImpl writes the entered
     * password onto it before submitting.
     */
    BetAndGiftPojo betInfo; //接收过来的投注信息

    @Inject
    PublicMethod publicMethod;

    /**
     * Loading dialog for the submit and the query. PayDialogListenerImpl only submits while this
     * is null, and a failed submit sets it back to null.
     */
    ProgressDialog progressDialog;

    @Inject
    private QmcErrorHandler qmcErrorHandler;

    @Inject
    private ShellRW shellRW;

    @Inject
    private UserSessionStore userUtils;

    /**
     * Order id parsed from a successful submit. Once it is set, the confirm button queries the
     * order instead of resubmitting, and the id also serves as the request code for that query.
     */
    private String orderId;

    /**
     * Copied from the bet. When true, the coupon area is left as it is and error 1002 only shows a
     * toast.
     */
    private boolean lotteryMoneyBuy;

    Context context = this;

    /**
     * Blocks a second submitBetOrder while one is pending. Only a failed submit reply sets it back
     * to true.
     */
    private boolean canSubmit = true;

    private boolean goldLottery = false;

    /**
     * Tag of the submit request. Replies carrying this tag are treated as submit results.
     */
    private String requestCode = "OrderConfirmRequestCoed";

    /**
     * Receives the submit, order-query and coupon replies whose tags match this screen's request
     * codes.
     */
    private ResponseHandler resultHandler = new ResponseHandler(this);

    private boolean turnZhuiHao = false;

    private boolean machineSelection = false;

    private boolean continueBuy = false;

    private String turnDirection = "";

    /**
     * Rebuilt with the lotno prefix in requestBatchCodeTime, so onBatchCodeWithIndex accepts only
     * the reply to this screen's own batch request.
     */
    private String batchCodeRequestCode = "OrderConfirmBatchcodeTimeRequestCode";

    /**
     * Amount at or above which the pay-password dialog is needed. It stays 600 until loadFreeLimit
     * parses a value from shellRW.
     */
    private long freeAmountLimit = 600;

    /**
     * Created in initViews and package-private so PayDialogListenerImpl can dismiss it.
     */
    PayPwdDialog payDialog = null;

    private String yuanUnit = "元";

    String lotno;

    /**
     * Coupon carried in by the bet. When empty, initCouponLayout requests the coupon list instead
     * of showing a preset coupon.
     */
    private String couponId = "";

    private String couponMessage = "";

    private String couponRequestCode = "OrderConfirmActivityCouponRequestCode";

    /**
     * Blocks a second order query. It is reset when the query fails or when the money-detail
     * screen opens.
     */
    private boolean betSubmittable = true;

    /**
     * Set only when this screen requested the coupon list, so onDestroy then wipes the coupon
     * fields of the session bet.
     */
    private boolean clearCouponOnExit = false;

    /**
     * Starts as the bet's batch code and is overwritten by the server's batch code. saveStateToBet
     * copies it back to the bet just before submit.
     */
    protected String batchCode;

    /**
     * Raw status passed with the batch reply; see the message codes above.
     */
    int batchStatus;

    private int couponCount;

    private String addMatchEvent = "";//是否需要加入赛事任务标志位

    /**
     * Receives the batch messages built in onBatchCodeWithIndex.
     */
    private Handler handler = new OrderConfirmHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.order_confirm_main_layout);
            // The bet must be loaded first, because the later steps read betInfo or lotno.
            betInfo = numberBasket.getBetAndGift();
            lotno = betInfo.getLotno();

            registerCallbacks();
            // Must precede initBetInfoLayout, which reads goldLottery, and initCouponLayout, which
            // reads lotteryMoneyBuy, turnZhuiHao and couponId.
            readIntentExtras();
            initViews();
            initBetInfoLayout();
            checkBatchCode();
            initCouponLayout();
            clearSameBuyState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readIntentExtras() {
        try {
            Intent intent = getIntent();
            goldLottery = intent.getBooleanExtra("goldLottery", false);
            turnZhuiHao = intent.getBooleanExtra("isTurnZhuiHao", false);
            machineSelection = intent.getBooleanExtra("isMachineSelection", false);
            continueBuy = intent.getBooleanExtra("isContinueBuy", false);
            lotteryMoneyBuy = betInfo.isLotteryMoneyBuy();
            // Replaces the empty default. A missing extra leaves null here, which
            // confirmOrderOrQuery treats like any other value that is not "puTongBet".
            turnDirection = intent.getStringExtra("turnDirection");
            addMatchEvent = intent.getStringExtra("needAddMatchEvent");
            //交易参数
            couponId = betInfo.getCouponId();
            batchCode = betInfo.getBatchcode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCouponLayout() {
        try {
            // Bets paid with activity money skip the coupon area entirely. turnZhuiHao bets hide
            // it. A preset coupon is only displayed. Otherwise the coupon list is fetched, the
            // area is made clickable, and the coupon fields are marked for clearing on exit.
            if (lotteryMoneyBuy == false) {
                if (turnZhuiHao) {
                    orderConfirmView.hideCouponLayout();
                } else {
                    if (!TextUtils.isEmpty(couponId)) {
                        couponMessage = betInfo.getCouponMessage();
                        orderConfirmView.setCounponMessageForDirection();
                        // couponCount is still 0 on this branch, because only a coupon-list reply
                        // sets it and that list is not requested here.
                        orderConfirmView.setCounponMessage(couponCount, betInfo.getCouponMessage());
                    } else {
                        clearCouponOnExit = true;
                        requestCouponList();
                        orderConfirmView.setCouponLayoutClick();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void clearSameBuyState() {
        currentSameBuy.setSameBuy(false);
    }

    @Override
    public String getCouponId() {
        return couponId;
    }

    private void registerCallbacks() {
        // The casts choose the addListener overload: the lottery service gets this activity as
        // PrizeInfoListener and the coupon service gets it as DrawListener.
        lotteryService.addListener((PrizeInfoListener) this);
        couponService.addListener((DrawListener) this);
    }

    private void checkBatchCode() {
        // Batch code and server time are fetched only for high-frequency and number lotteries. The
        // reply arrives in onBatchCodeWithIndex.
        if (LotteryTypeUtils.isHighFrequency(lotno) || LotteryTypeUtils.isNumberLottery(lotno)) {
            requestBatchCodeTime();
            orderConfirmView.setBatchCodeLayoutState();
        }
    }

    private void requestCouponList() {
        try {
            // Truncates the amount string to an int, so "12.8" becomes 12. A null or non-numeric
            // amount throws, and the coupon list is then not requested.
            int betAmount = (int) (1.0 * Double.valueOf(betInfo.getAmount()));
            couponService.addListener(this);
            couponService.queryCoupons(getCouponLotno(), "" + betAmount, userUtils.loadUser().getUserno(),
                    couponRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps the lotno to the coupon category sent with the coupon query. "5006" stays as it is, and
     * the jczq, jclq, bjdc and JcGuanYaJun families each collapse to one name. The checks run in
     * that order and the first match wins; any other lotno passes through unchanged.
     */
    @Override
    public String getCouponLotno() {
        return "5006".equals(lotno) ? lotno
                : LotteryTypeUtils.isJczq(lotno) ? "jczq"
                : LotteryTypeUtils.isJclq(lotno) ? "jclq"
                : LotteryTypeUtils.isBjdc(lotno) ? "bjdc"
                : LotteryTypeUtils.isJcGuanYaJun(lotno) ? "JcGuanYaJun" : lotno;
    }

    /**
     * 初次拉取批次及获取服务器时间
     */
    final void requestBatchCodeTime() {
        // The lotno prefix makes the tag unique to this lottery, so onBatchCodeWithIndex ignores
        // batch replies that carry another tag.
        batchCodeRequestCode = lotno + "OrderConfirmBatchcodeTimeRequestCode";
        lotteryService.getBatchCodeTime(lotno, publicMethod.getGoldType(goldLottery), batchCodeRequestCode);
    }

    private void initBetInfoLayout() {
        orderConfirmView.initBetInforLayout(betInfo, lotteryManager, userUtils, goldLottery);
    }

    @SuppressWarnings("ResourceType")
    private void initViews() {

        // One pay dialog is created per screen and reused each time showBalancePayDialog runs.
        payDialog = new PayPwdDialog(this);
        containerAllKind.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setText("支付");
        topSelectBtn.setVisibility(View.GONE);
        topSelectImg.setVisibility(View.GONE);
        topSelectImg.setOnClickListener(this);
        confirmBetBtn.setOnClickListener(this);
        backFinishBtn.setOnClickListener(this);
    }

    /**
     * Reads the amount shown in the order view and falls back to 0 if that read throws. A 0 amount
     * therefore counts as below any positive free limit.
     */
    private double currentOrderAmount() {

        double tempBetAmount = 0;// 投注金额
        try {
            tempBetAmount = orderConfirmView.getOrderAmount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempBetAmount;
    }


    /**
     * Runs on OK in the bind-password popup. Users with a security question go straight to
     * BindPayPwdActivity, flagged with "betBindPayPassword"; all other users are sent to
     * BindPayInfoActivity.
     */
    final void openPayPasswordSetup() {
        String isHasSaveQuestion = userUtils.loadUser().getUserAccountBean().getSafeQuestion();
        if (!TextUtils.isEmpty(isHasSaveQuestion)) {
            Intent intent = new Intent(this, BindPayPwdActivity.class);
            intent.putExtra("initFlag", "betBindPayPassword");
            startActivity(intent);
        } else {
            startActivity(new Intent(context, BindPayInfoActivity.class));
        }
    }

    /**
     * popupTag is what PopWindowListenerImpl checks to choose the OK action. The listener is
     * attached right after the popup is shown.
     */
    private void showConfirmPopup(String title, String message, String popupTag, String okText, boolean cancelable,
                                  boolean hideCancel) {
        commonPopWindow.setCancelable(cancelable);
        commonPopWindow.setContent(title, message);
        commonPopWindow.showAt(parentLayout);
        commonPopWindow.setOkText(okText);
        if (hideCancel) {
            commonPopWindow.hideCancelButton();
        }
        commonPopWindow.setListener(new PopWindowListenerImpl(this, popupTag));
    }

    @Override
    public void onClick(View view) {

        try {
            switch (view.getId()) {
                case R.id.backFinishBtn: {
                    finish();
                    break;
                }
                case R.id.confirmBetBtn: {
                    // After a successful submit orderId is set. A later press, for example after a
                    // failed query relabels the button "查询订单", re-queries the order instead of
                    // placing the bet again.
                    if (!TextUtils.isEmpty(orderId)) {
                        confirmOrderOrQuery();
                    } else {
                        checkBetBeforeSubmit();
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkBetBeforeSubmit() {
        try {
            // Must run first, because both checks below compare against freeAmountLimit.
            loadFreeLimit();
            String hasPayPwd = shellRW.a("addInfo", "hasPayPwd", "");

            // The outer test passes when hasPayPwd is "1" or the amount is under the limit, and
            // the inner test then decides whether a password is needed. Example with a limit of
            // 50: 30 pays at once, 80 with hasPayPwd "1" opens the pay dialog, and 80 without it
            // shows the bind-password popup.
            if ("1".equals(hasPayPwd) || !(currentOrderAmount() >= freeAmountLimit)) {
                if (isAmountBelowLimit()) {
                    submitBetOrder();//金额低于免密额度时直接支付
                } else {
                    showBalancePayDialog();
                }
            } else {// 若未绑定支付密码
                showConfirmPopup("提示", "为保证您账户的安全性，请先绑定支付密码。", "bindpsw", "确认", true, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An amount equal to the limit is not below it. With a limit of 50, an amount of 50 asks for
     * the password and 49.5 does not.
     */
    private boolean isAmountBelowLimit() {
        return !(currentOrderAmount() >= freeAmountLimit);
    }

    private void showBalancePayDialog() {

        try {
            UserBean userBean = userUtils.loadUser();
            String balance;
            // Gold bets show the gold balance with the "金豆余额：" label; all other bets show the
            // account balance.
            if (goldLottery) {
                balance = userBean.getUserAccountBean().getGoldBalance();
            } else {
                balance = userBean.getUserAccountBean().getBalance();
            }
            payDialog.setTip(goldLottery ? "金豆余额：" : "账户余额：");
            payDialog.show();
            // The amount prints as a raw double followed by the unit, so 20 shows as "20.0元". An
            // empty balance shows as "0.00元".
            payDialog.setAmount(currentOrderAmount() + yuanUnit, betInfo.getBatchcode(),
                    TextUtils.isEmpty(balance) ? "0.00" + yuanUnit : balance + yuanUnit, "");
            payDialog.setListener(new PayDialogListenerImpl(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared entry point for direct payment and for the pay dialog. canSubmit is cleared before
     * the request, so further calls do nothing until a failed submit reply restores it. The reply
     * comes back tagged with requestCode.
     */
    final void submitBetOrder() {
        if (canSubmit && betInfo != null) {
            confirmBetBtn.clearState();
            // Copies the batch code and coupon chosen on this screen onto the bet, so the
            // submitted bet matches what is displayed.
            saveStateToBet();
            progressDialog = CommonUtils.showLoadingDialog(context);
            canSubmit = false;
            lotteryService.addListener(this);
            lotteryService.submitBet(betInfo, goldLottery, requestCode);
            submitMatchEvent();
        }
    }

    private void saveStateToBet() {
        betInfo.setBatchcode(batchCode);
        betInfo.setCouponId(couponId);
        betInfo.setCouponMessage(couponMessage);
    }


    /**
     * Runs only for lotteries that are neither high-frequency nor number lotteries, launched with
     * a needAddMatchEvent extra. The lotno must map to an event type, and the bet must be paid
     * with neither gold nor activity money.
     */
    private void submitMatchEvent() {
        try {
            if (!TextUtils.isEmpty(addMatchEvent)
                    && !LotteryTypeUtils.isHighFrequency(lotno) && !LotteryTypeUtils.isNumberLottery(lotno)) {
                String lotteryType = getMatchEventType();//获取赛事类型
                if (!TextUtils.isEmpty(lotteryType)
                        && !betInfo.isGoldLottery()
                        && !betInfo.isLotteryMoneyBuy()) {
                    publicMethod.addMatchEventTask(lotteryType, addMatchEvent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty result means the lotno belongs to none of the three families, and submitMatchEvent
     * then adds nothing.
     */
    private String getMatchEventType() {
        return LotteryTypeUtils.isJczq(lotno) ? "jczq"
                : LotteryTypeUtils.isBjdc(lotno) ? "bjdc"
                : LotteryTypeUtils.isGuessMatch(lotno) ? "4001" : "";
    }

    private void loadFreeLimit() {
        try {
            if (goldLottery) {
                // The lookup runs twice, once for the null check and once to parse. A value that
                // is not a whole number throws, and the previous limit is kept.
                if (shellRW.a("freeSecret", "currentGoldFreeSetting", "5000") != null) {
                    freeAmountLimit = Long.valueOf(shellRW.a("freeSecret", "currentGoldFreeSetting", "5000"));
                }
            } else {
                if (shellRW.a("freeSecret", "currentFreeSetting", "50") != null) {
                    freeAmountLimit = Long.valueOf(shellRW.a("freeSecret", "currentFreeSetting", "50"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables the button so no press arrives during the animation. Only errorCode_ERROR enables
     * it again.
     */
    private void startConfirmAnimation() {
        confirmBetBtn.setEnabled(false);
        confirmBetBtn.setConfirmAnimation();
        confirmBetBtn.setAnimationRepeatListener(new ConfirmAnimationListenerImpl(this));
    }

    /**
     * turnZhuiHao bets skip the query and open ZhuihaoQueryActivity at once. Otherwise only the
     * first call gets through betSubmittable and shows a loading dialog, and only a "puTongBet"
     * flow sends the order query, tagged with orderId so that onPrizeResult can match it.
     */
    final void confirmOrderOrQuery() {

        try {
            if (turnZhuiHao) {
                Intent intent = new Intent(OrderConfirmActivity.this.context, ZhuihaoQueryActivity.class);
                intent.putExtra("goldLottery", goldLottery);
                startActivity(intent);
                resetNumberBasket();
                setResult(RESULT_OK);
                finish();
                unregisterCallbacks();
            } else if (betSubmittable) {
                betSubmittable = false;
                progressDialog = CommonUtils.showLoadingDialog(OrderConfirmActivity.this.context);
                if ("puTongBet".equals(turnDirection)) {
                    lotteryService.addListener(this);
                    lotteryService.queryOrder(orderId, goldLottery, lotteryMoneyBuy, orderId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached when the order query succeeds. Passes the order id and order message parsed from the
     * reply's result JSON together with this screen's flags, then clears the selection and drops
     * betInfo before finishing.
     */
    private void openBetSuccess(ReturnBean returnBean) {

        Intent intent = new Intent();
        intent.putExtra("Batchcode", betInfo.getBatchcode());
        intent.putExtra("Lotno", betInfo.getLotno());
        intent.putExtra("orderId", JsonUtils.getString("id", returnBean.getResult()));
        intent.putExtra("isTurnZhuiHao", turnZhuiHao);
        intent.putExtra("turnDirection", turnDirection);
        intent.putExtra("goldLottery", goldLottery);
        intent.putExtra("isMachineSelection", machineSelection);
        intent.putExtra("isContinueBuy", continueBuy);
        intent.putExtra("isLotteryMoneyBuy", betInfo.isLotteryMoneyBuy());
        intent.putExtra("orderMessage", JsonUtils.getString("orderMessage", returnBean.getResult()));
        intent.setClass(context, BetSuccessActivity.class);
        startActivity(intent);
        resetNumberBasket();
        betInfo = null;
        setResult(RESULT_OK);
        finish();
        unregisterCallbacks();
    }

    private void resetNumberBasket() {
        try {
            AddView addView = numberBasket.getAddView();
            addView.clearSelection();
            numberBasket.setAddView(addView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on error 1002 for a cash bet. Bets spanning more than one batch are sent as
     * "zhuiHaoBet" with the raw amount. Single-batch bets are sent as "puTongBet" and also carry
     * the coupon argument. Request code 1000 makes onActivityResult close this screen after a
     * successful recharge.
     */
    private void goRecharge() {

        Intent intent = new Intent(this, RechargeActivity.class);
        String amount = betInfo.getAmount();
        if (Integer.valueOf(betInfo.getBatchnum()) > 1) {
            intent.putExtra("isDirectionPay", true);
            intent.putExtra("turnDirection", "zhuiHaoBet");
        } else {
            intent.putExtra("couponAmount", betInfo.getArgument() + "元");
            intent.putExtra("isDirectionPay", true);
            intent.putExtra("turnDirection", "puTongBet");
            if (CommonUtils.hasUsableCoupon(betInfo)) {
                try {
                    // Applies only when a usable coupon exists. Integer division, then
                    // subtraction: "2000" with argument 5.0 gives "15.0元", and "2050" also gives
                    // 20 before the 5.0 is subtracted. If parsing fails, the raw amount is kept.
                    amount = Integer.valueOf(amount) / 100 - betInfo.getArgument() + "元"; //匹配投注充值的金额
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        intent.putExtra("orderAmount", amount);
        intent.putExtra("goldLottery", goldLottery);
        startActivityForResult(intent, 1000);
    }

    /**
     * Passes the whole reply and this screen's order data to MoneyDetailCommonActivity. It then
     * resets coupon, channel and flag state through clearAfterBetSuccess before finishing.
     */
    final void openMoneyDetail(ReturnBean returnBean) {

        Intent intent = new Intent();
        intent.setClass(context, MoneyDetailCommonActivity.class);
        intent.putExtra("ReturnBean", (java.io.Serializable) returnBean);
        intent.putExtra("orderId", orderId);
        intent.putExtra("lotNo", lotno);
        intent.putExtra("Batchcode", batchCode);
        intent.putExtra("turnDirection", turnDirection);
        intent.putExtra("goldLottery", goldLottery);
        intent.putExtra("isMachineSelection", machineSelection);
        intent.putExtra("isLotteryMoneyBuy", lotteryMoneyBuy);
        startActivity(intent);
        betSubmittable = true;
        clearAfterBetSuccess();
        resetNumberBasket();
        setResult(RESULT_OK);
        finish();
        unregisterCallbacks();
    }

    /**
     * Only RESULT_OK results count. Code 1000, the recharge started by goRecharge, clears the
     * selection and closes this screen; code 1001 with data applies the chosen coupon.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (resultCode == RESULT_OK) {
                if (requestCode == 1000) {
                    resetNumberBasket();
                    finish();
                } else if (requestCode == 1001 && data != null) {
                    applyCouponResult(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyCouponResult(Intent data) {
        try {
            couponId = data.getStringExtra("cidCoupon");
            couponMessage = data.getStringExtra("textCoupon");

            String couponMaxLimit = data.getStringExtra("awards");
            betInfo.setCouponId(couponId);
            betInfo.setCouponMessage(couponMessage);
            // "awards" is divided by 100, so "500" gives an argument of 5.0. An empty value sets
            // it to 0.
            betInfo.setArgument(TextUtils.isEmpty(couponMaxLimit) ? 0 : Double.valueOf(couponMaxLimit) / 100);

            orderConfirmView.setCounponMessage(couponCount, couponMessage);
            orderConfirmView.setCashBetInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Coupon fields are wiped only when this screen fetched the coupon list itself, so a coupon
     * carried in by the bet survives.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterCallbacks();
        if (clearCouponOnExit) {
            clearCouponState();
        }
    }

    /**
     * Detaches this activity from both services and releases the lottery service. Besides
     * onDestroy, it also runs before each finish that leads to a result screen.
     */
    private void unregisterCallbacks() {
        lotteryService.removeListener(this);
        couponService.removeListener(this);
        lotteryService.release();
    }

    /**
     * Runs OrderConfirmRunnable after 3000 ms on the looper of the calling thread.
     */
    protected void finishDelayed(final String message) {
        Handler handler = new Handler();
        handler.postDelayed(new OrderConfirmRunnable(this), 3000);
    }

    /**
     * Without a colon, the text goes to the view unchanged. Otherwise spans are built over the
     * parts before and after the first colon, skipping the colon: for "a:bc" they cover 0..1 and
     * 2..4.
     */
    public void setBatchCodeText(String batchCodeText) {
        int colonindex = batchCodeText.indexOf(":");
        if (colonindex == -1) {
            orderConfirmView.setBatchCode(batchCodeText);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder(batchCodeText);
            ForegroundColorSpan fcs1 = new ForegroundColorSpan(getResources().getColor(R.color.jc_xi_data_text));
            ssb.setSpan(fcs1, 0, colonindex, 256);
            ForegroundColorSpan fcs2 = new ForegroundColorSpan(getResources().getColor(
                    R.color.high_lottery_countdown_text_color));
            ssb.setSpan(fcs2, colonindex + 1, batchCodeText.length(), 256);
            orderConfirmView.setBatchCode(ssb.toString());
        }
    }

    /**
     * Counts the coupons in the reply's result list and redraws the coupon line with that count
     * and the bet's current coupon message.
     */
    private void updateCouponCount(ReturnBean returnBean) {
        try {
            List<CouponBean> coupons = JsonUtils.parseList(returnBean.getResult(), CouponBean.class);
            couponCount = coupons.size();
            orderConfirmView.setCounponMessage(couponCount, betInfo.getCouponMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearAfterBetSuccess() {
        clearCouponState();
        clearChannel();
        setH5RefreshFlag();
        setActionLotteryBuyFlag();
    }

    /**
     * Works on the session bet rather than the betInfo field, so it still runs after
     * openBetSuccess has nulled that field.
     */
    private void clearCouponState() {
        BetAndGiftPojo betInfo = numberBasket.getBetAndGift();
        betInfo.setCouponId("");
        betInfo.setCouponMessage("");
        betInfo.setArgument(0);
        betInfo.setMaxLimited(0);
    }


    private void clearChannel() {
        BetAndGiftPojo betInfo = numberBasket.getBetAndGift();
        if (betInfo != null) {
            betInfo.setChannelStr("");
        }
    }

    /**
     * Acts only for lotno "1001" paid with gold where the session bet is not a gold buy.
     */
    private void setH5RefreshFlag() {
        BetAndGiftPojo betInfo = numberBasket.getBetAndGift();
        if ("1001".equals(lotno) && goldLottery && !betInfo.isGoldBuy()) {
            shellRW.b("addInfo", "h5refreshflag", true);
        }
    }

    private void setActionLotteryBuyFlag() {
        if (lotteryMoneyBuy) {
            shellRW.b("addInfo", "actionLotteryBuy", true);
        }
    }


    private void bindPhoneIfNeeded(String resultCode) {
        if ("1003".equals(resultCode)) {
            startActivity(new Intent(this, BindingPhoneActivity.class));
        }
    }

    /**
     * This screen takes its batch replies through onBatchCodeWithIndex instead.
     */
    @Override
    public void onBatchCode(CurrentBatchCodeBean currentBatchCodeBean, String requestId) {

    }

    @Override
    public void onBatchCodeWithIndex(CurrentBatchCodeBean returnBean, int time, String requestId) {

        try {
            if (batchCodeRequestCode.equals(requestId)) {
                if (returnBean != null) {
                    batchCode = returnBean.getBatchCode();
                    // time is stored as the batch status. For example, 5 maps to MSG_BATCH_NEXT,
                    // and the message goes to handler rather than being handled in this callback.
                    batchStatus = time;
                    Message message = handler.obtainMessage();
                    if (batchStatus == -1) {
                        message.what = MSG_BATCH_UNSTARTED;
                    } else if (batchStatus == 0) {
                        message.what = MSG_BATCH_CURRENT;
                    } else {
                        message.what = MSG_BATCH_NEXT;
                    }
                    message.sendToTarget();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only replies tagged with the submit request code are handled here.
     */
    @Override
    public void onPrizeQueryDetail(String lotno, ReturnBean returnBean, String requestId) {
        if (this.requestCode.equals(requestId)) {
            resultHandler.handleResult(returnBean, requestId, "single");
        }
    }

    @Override
    public void onPrizeList(List<PrizeInfoBean> returnBean, String lotno, String requestId) {
    }

    /**
     * Order-query replies, tagged with orderId by confirmOrderOrQuery. The empty check drops
     * untagged replies.
     */
    @Override
    public void onPrizeResult(ReturnBean returnBean, String requestCode) {
        if (!TextUtils.isEmpty(requestCode) && requestCode.equals(orderId)) {
            resultHandler.handleResult(returnBean, requestCode, "single");
        }
    }

    /**
     * Coupon-list replies requested by requestCouponList.
     */
    @Override
    public void onDrawResult(ReturnBean returnBean, String requestId) {
        if (couponRequestCode.equals(requestId)) {
            resultHandler.handleResult(returnBean, requestId, "single");
        }
    }

    @Override
    public void onPrizeQuery(String lotno, ReturnBean returnBean) {
    }


    @Override
    public void errorCallBack(String lotno, String errorCode, String errorMsg, String requestId) {
        // The handler is given the current loading dialog, context and callback before every
        // error, so it acts on the dialog of the request that failed.
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.setCallback((ErrorCallback) this);
        // For coupon list errors and insufficient activity funds, the message is blanked so the
        // handler shows no server text; the 1002 case shows its own toast.
        // The services pass the server's message first (lotno here); QmcErrorHandler shows its first
        // argument, so a blank first argument shows nothing.
        if (couponRequestCode.equals(requestId) || ("1002".equals(errorCode) && betInfo.isLotteryMoneyBuy())) {
            qmcErrorHandler.handleError("", errorCode, "", requestId);
        } else {
            qmcErrorHandler.handleError(lotno, errorCode, errorMsg, requestId);
        }
    }


    /**
     * The loading dialog is dismissed first. Dispatch then goes by tag: the submit reply stores
     * the order id and starts the confirm animation, the coupon reply updates the count, and a
     * reply tagged with the order id opens the success screen.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String requestCode) {

        try {
            CommonUtils.dismissDialog(progressDialog);
            if (this.requestCode.equals(requestCode)) {
                orderId = JsonUtils.getString("id", ((ReturnBean) baseBean).getResult());
                startConfirmAnimation();
            } else if (couponRequestCode.equals(requestCode)) {//更新优惠券的数量
                updateCouponCount((ReturnBean) baseBean);
            } else if (orderId.equals(requestCode)) {
                // 订单查询成功：打开投注结果页
                openBetSuccess((ReturnBean) baseBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> baseBean, String requestCode) {
    }

    /**
     * A failed submit drops the dialog reference and allows submitting again. After that, 1005
     * ends handling, 1003 opens phone binding, 1002 shows a toast or opens recharge, and any other
     * code re-enables the button in its failed state.
     */
    @Override
    public void errorCode_ERROR(String errorCode, String errorMsg, String result, String requestCode) {

        try {
            if (this.requestCode.equals(requestCode)) {
                CommonUtils.dismissDialog(progressDialog);
                progressDialog = null;
                canSubmit = true;
                if ("1005".equals(errorCode))
                    return;
                if ("1003".equals(errorCode)) {//需要绑定手机号码
                    bindPhoneIfNeeded(errorCode);
                }
                else if ("1002".equals(errorCode)) {//余额不足
                    if (betInfo.isLotteryMoneyBuy()) {
                        ToastUtils.showToast(this, "活动金额不足");
                    } else {
                        goRecharge();
                    }
                } else {
                    confirmBetBtn.setEnabled(true);
                    confirmBetBtn.setConfirmTextInfo("付款失败  再次尝试");
                    confirmBetBtn.setBetErrorState();
                }

            } else {
                // A failed order query allows a new query and relabels the button, so the next
                // press goes back through confirmOrderOrQuery.
                if (!TextUtils.isEmpty(orderId) && orderId.equals(requestCode)) {
                    betSubmittable = true;
                    confirmBetBtn.setEnabled(true);
                    confirmBetBtn.clearState();
                    confirmBetBtn.setConfirmTextInfo("查询订单");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
