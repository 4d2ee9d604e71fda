/*
 * Shows the screen reached after a lottery order succeeds, built from intent extras that choose
 * the title, batch code text and button labels. It resets coupon and channel fields on the
 * BetAndGiftPojo held in the session and sets some flags in persistent storage. It registers
 * itself with the user-center, lottery and join services and turns their callbacks into Messages
 * for a BetResultHandler. Callbacks are forwarded only when their tag matches this screen's own
 * request (userInfoKey or orderId). Buttons lead to continued betting, order or join detail, or
 * closing. A background task submits a recommendation for eligible football and basketball bets.
 * Listeners are removed in onDestroy and again in openMoneyDetail.
 */
package com.briderel.activity.buy.high;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.lottery.dlt.Dlt;
import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.activity.lottery.join.JoinDetailActivity;
import com.briderel.activity.lottery.ssq.Ssq;
import com.briderel.activity.usercenter.MoneyDetailCommonActivity;
import com.briderel.activity.usercenter.ZhuihaoQueryActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.application.SessionState;
import com.briderel.constants.LotteryManager;
import com.briderel.controller.service.JdAnalysisService;
import com.briderel.controller.service.JoinService;
import com.briderel.controller.service.LotteryService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.HeMaiInfoBean;
import com.briderel.model.JoinDetatilBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.LogUtil;
import com.briderel.util.LotteryTypeUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionStore;
import com.umeng.analytics.MobclickAgent;

import app.lottery.callback.ErrorListener;
import app.lottery.callback.JoinDetailListener;
import app.lottery.callback.PrizeInfoListener;
import app.lottery.callback.PersonalInfoListener;

import date.DateUtils;

import http.HttpCommonInterface;

import storage.ShellRW;

import toast.ToastUtils;

import java.util.List;

import roboguice.inject.InjectView;

public class BetSuccessActivity extends QmcBaseActivity implements View.OnClickListener, PrizeInfoListener, PersonalInfoListener, ErrorListener, JoinDetailListener {

    /**
     * These equal the literal what values set in onPrizeResult (3), errorCallBack (1) and
     * updatePersonalInfo (4).
     */
    private static final int MSG_ORDER_DETAIL = 3;
    private static final int MSG_ERROR = 1;
    private static final int MSG_USER_INFO = 4;

    @InjectView(R.id.topSelectBtn)
    private TextView topSelectBtn;
    @InjectView(R.id.container_all_kind)
    private RelativeLayout containerAllKind;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @InjectView(R.id.imageTopTexture)
    private ImageView imageTopTexture;
    @InjectView(R.id.continueBetBtn)
    private TextView continueBetBtn;
    @InjectView(R.id.checkOrderBtn)
    private TextView checkOrderBtn;

    @Inject
    private HttpCommonInterface httpCommonInterface;
    @InjectView(R.id.batchCodeText)
    private TextView batchCodeText;
    @InjectView(R.id.LotteryNameText)
    private TextView lotteryNameText;
    @Inject
    private JdAnalysisService jdAnalysisService;
    @Inject
    JoinService joinService;
    @InjectView(R.id.kaiJiangText)
    private TextView kaiJiangText;
    @InjectView(R.id.paiJiangText)
    private TextView paiJiangText;
    @Inject
    private LotteryManager lotteryManager;
    @Inject
    private LotteryService lotteryService;

    @InjectView(R.id.betMessageTitle)
    private TextView betMessageTitle;

    @Inject
    Context mContext;

    @InjectView(R.id.jianDanItem)
    private RelativeLayout jianDanItem;
    @Inject
    private SessionState numberBasket;
    @InjectView(R.id.jianDantext)
    private TextView jianDanText;
    @InjectView(R.id.recommend_click_icon)
    private TextView recommendClickIcon;

    @Inject
    private PublicMethod publicMethod;
    @InjectView(R.id.betBuyTips)
    private TextView betBuyTips;
    @Inject
    private ActivityStackManager qmcActivityManager;
    @Inject
    private ShellRW shellRW;
    @Inject
    private UserCenterService userCenterService;
    // 返回的订单号
    private String orderId = "";
    // 彩种号
    private String lotNo = "";
    // 彩期
    private String batchCode = "";
    // 合买订单的Id
    private String heMaiOrderId = "";

    /**
     * Null until the first order-detail tap; onClick starts a query only while it is null, so
     * further taps do not send another request.
     */
    ProgressDialog progressDialog;
    /**
     * From the intent and possibly null; "JoinActivity" marks a group-buy order and "puTongBet" a
     * plain order, and only these two start a detail lookup.
     */
    private String turnDirection = "";
    private boolean turnZhuiHao = false;
    private boolean goldLottery = false;
    private boolean machineSelection = false;
    private boolean continueBuy = false;
    /**
     * Assigned from the session in initIntentData, submitJdAnalysis and startRecommend;
     * updateBuyTipsVisibility and RecommendTask read it.
     */
    private BetAndGiftPojo betAndGiftPojo;
    /**
     * Set to "jczq" or "jclq" for those lotteries, otherwise empty, and sent with the
     * recommendation request.
     */
    private String lotteryType = "";
    private boolean lotteryMoneyBuy;
    private String orderMessage;

    /**
     * Passed as the request tag to queryUserInfo and compared in updatePersonalInfo, so only the
     * answer to this screen's own request is forwarded.
     */
    private String userInfoKey = "BetSuccessActivityUserInfo";
    @Inject
    UserSessionStore userUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception is printed and the remaining setup steps are skipped.
        try {
            setContentView(R.layout.activity_bet_success_layout);
            initViews();
            // Must run before refreshH5Flag and updateBuyTipsVisibility, which read the lotNo,
            // goldLottery, turnZhuiHao and betAndGiftPojo values it sets.
            initIntentData();
            clearCouponInfo();
            clearChannelStr();
            refreshH5Flag();
            // Listeners are added before requestUserInfo so that the user-info result has a
            // receiver.
            userCenterService.addUserCenterListener((PersonalInfoListener) this);
            lotteryService.addLotteryListener((PrizeInfoListener) this);
            joinService.addJoinListener((JoinDetailListener) this);
            qmcActivityManager.addActivity(this);
            requestUserInfo();
            updateBuyTipsVisibility();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新提示信息
     */
    private void updateBuyTipsVisibility() {
        // Tips are hidden for lottery-money buys, gold buys (whether flagged by the intent or by
        // the pojo) and chase orders, and shown otherwise.
        if (betAndGiftPojo.isLotteryMoneyBuy() || goldLottery || betAndGiftPojo.isGoldBuy() || turnZhuiHao) {
            betBuyTips.setVisibility(View.GONE);
        }
        else {
            betBuyTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清除优惠券ID信息
     */
    private void clearCouponInfo() {
        // Clears the coupon id, coupon message, argument and limit on the shared session pojo once
        // the order is done.
        BetAndGiftPojo betAndGiftPojo = numberBasket.getBetAndGift();
        betAndGiftPojo.setCouponId("");
        betAndGiftPojo.setCouponMessage("");
        betAndGiftPojo.setArgument(0.0);
        betAndGiftPojo.setMaxLimited(0);
    }

    /**
     * 清空渠道号
     */

    private void clearChannelStr() {
        BetAndGiftPojo betAndGiftPojo = numberBasket.getBetAndGift();
        if (betAndGiftPojo != null) {
            betAndGiftPojo.setChannelStr("");
        }
    }

    private void refreshH5Flag() {
        BetAndGiftPojo betAndGiftPojo = numberBasket.getBetAndGift();
        // 双色球金彩投注后，标记H5页面需要刷新
        if ("1001".equals(lotNo)) {
            // The refresh flag is stored only when the intent marks a gold order that the pojo
            // does not mark as a gold buy.
            if (goldLottery && !betAndGiftPojo.isGoldBuy()) {
                shellRW.putBoolean("addInfo", "h5refreshflag", true);
            }
        }
    }

    private void initIntentData() {
        Intent intent = getIntent();
        lotNo = intent.getStringExtra("Lotno");
        goldLottery = intent.getBooleanExtra("goldLottery", false);
        turnZhuiHao = intent.getBooleanExtra("isTurnZhuiHao", false);
        machineSelection = intent.getBooleanExtra("isMachineSelection", false);
        continueBuy = intent.getBooleanExtra("isContinueBuy", false);
        lotteryMoneyBuy = intent.getBooleanExtra("isLotteryMoneyBuy", false);
        orderMessage = intent.getStringExtra("orderMessage");
        
        // A non-empty orderMessage is passed to CommonUtils.launchPage before the rest of the
        // screen is filled in.
        if (!TextUtils.isEmpty(orderMessage)) {
        	CommonUtils.launchPage(this, orderMessage);
		}
        
        // Date-based and basketball lotteries use the current date with its dashes removed and no
        // period suffix. Other lotteries take the Batchcode extra, showing "- -" when it is
        // missing or empty.
        if (LotteryTypeUtils.usesDateBatchCode(lotNo) || LotteryTypeUtils.isJclq(lotNo)) {
            batchCode = DateUtils.formatDate(System.currentTimeMillis()).replace("-", "");
            batchCodeText.setText(batchCode);
        }
        else {
            batchCode = intent.getStringExtra("Batchcode");
            if (TextUtils.isEmpty(batchCode)) {
                batchCode = "- -";
            }
            batchCodeText.setText(batchCode + "期");
        }
        orderId = intent.getStringExtra("orderId");

        turnDirection = intent.getStringExtra("turnDirection");
        // Title precedence: a group buy wins over a chase, and a chase wins over a plain payment.
        if ("JoinActivity".equals(turnDirection)) {
            heMaiOrderId = intent.getStringExtra("heMaiOrderId");
            betMessageTitle.setText("合买成功");
            lotteryNameText.setText(lotteryManager.getDisplayName(lotNo, goldLottery) + "合买成功");
        }
        else if (turnZhuiHao) {
            betMessageTitle.setText("追号成功");
            lotteryNameText.setText(lotteryManager.getDisplayName(lotNo, goldLottery) + "追号成功");
        }
        else {
            betMessageTitle.setText("付款成功");
            lotteryNameText.setText(lotteryManager.getDisplayName(lotNo, goldLottery) + "购买成功");
        }

        // Gold orders relabel the continue button to a cash bet, and its click then goes to
        // goToGoldCashBet.
        if (goldLottery) {
            continueBetBtn.setText("现金来一注");
            betBuyTips.setVisibility(View.GONE);
        }
        if (LotteryTypeUtils.isJczq(lotNo)) {
            lotteryType = "jczq";
        }
        else if (LotteryTypeUtils.isJclq(lotNo)) {
            lotteryType = "jclq";
        }

        try {
            // Because && binds tighter than ||, this checks football with flag newBetLocation, or
            // basketball with flag newBetLocationLq, each required to be "1".
            if (LotteryTypeUtils.isJczq(lotNo) && "1".equals(shellRW.getString("recommendLottery", "newBetLocation", "0"))
                || LotteryTypeUtils.isJclq(lotNo) && "1".equals(shellRW.getString("recommendLottery", "newBetLocationLq", "0"))) {
                betAndGiftPojo = numberBasket.getBetAndGift();
                // The recommend item is also held back for orders from Jd, prize-optimize type
                // "1", lottery-money or gold orders, and lotNo "3014".
                if (!betAndGiftPojo.isFromJd() && !"1".equals(betAndGiftPojo.getPrizeOptimizeType())
                        && !betAndGiftPojo.isLotteryMoneyBuy() && !betAndGiftPojo.isGoldLottery()
                        && !"3014".equals(lotNo)) {
                    jianDanItem.setVisibility(View.VISIBLE);
                }
            }
            // Inside the try, so an exception in the check above also skips the Jd report.
            submitJdAnalysis();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        recordActionLotteryBuy();
    }

    /**
     * 来自Jd的投注，上报投注数据
     */
    private void submitJdAnalysis() {
        betAndGiftPojo = numberBasket.getBetAndGift();
        if (betAndGiftPojo.isFromJd()) {
            try {
                // The flag is cleared before reporting, so a failed report is not retried by a
                // later screen.
                betAndGiftPojo.setIsFromJd(false);

                // The amount is divided by 100 with integer division, so "250" reports 2;
                // non-numeric text throws and is caught below.
                int floatAmount = Integer.valueOf(betAndGiftPojo.getAmount()) / 100;
                jdAnalysisService.reportBet(betAndGiftPojo.getUserno(), "" + floatAmount, orderId, "jczq");
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 记录购买彩票一次
     */
    private void recordActionLotteryBuy() {
        // The flag is stored only for lottery-money buys.
        if (lotteryMoneyBuy) {
            shellRW.putBoolean("addInfo", "actionLotteryBuy", true);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterCallbacks may already have run through openMoneyDetail; here it also covers
        // every other way of leaving the screen.
        unregisterCallbacks();
        qmcActivityManager.removeActivity(this);
    }

    private void initViews() {
        // Hides the shared top-bar parts this screen does not use and routes all four clickable
        // views to onClick.
        containerAllKind.setVisibility(View.GONE);
        topSelectBtn.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setText("彩票付款");
        imageTopTexture.setVisibility(View.GONE);
        backFinishBtn.setOnClickListener(this);
        continueBetBtn.setOnClickListener(this);
        checkOrderBtn.setOnClickListener(this);
        jianDanItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jianDanItem:
                startRecommend();

                break;
            case R.id.continueBetBtn:
                // Gold orders go to the cash page; machine-selection or continue-buy orders reopen
                // the lottery page; otherwise handleJoinBack runs. Every branch then returns
                // RESULT_OK and closes the screen.
                if (goldLottery) {
                    goToGoldCashBet();
                }
                else if (machineSelection || continueBuy) {
                    goToLotteryPage();
                }
                else {
                    handleJoinBack();
                }
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.checkOrderBtn:
                // Chase orders open the chase query screen directly, with no dialog and no
                // request.
                if (turnZhuiHao) {
                    Intent intent = new Intent(this, ZhuihaoQueryActivity.class);
                    intent.putExtra("goldLottery", goldLottery);
                    startActivity(intent);
                }
                else {
                    // For a turnDirection other than the two handled below, only the dialog is
                    // shown.
                    if (progressDialog == null) {
                        progressDialog = CommonUtils.showLoadingDialog(mContext);
                        if ("JoinActivity".equals(turnDirection)) {
                            goToJoinDetail();
                        }
                        else if ("puTongBet".equals(turnDirection)) {
                            lotteryService.addLotteryListener(this);
                            // orderId is also the request tag, which onPrizeResult compares with
                            // orderId to pick out this reply.
                            lotteryService.queryOrderDetail(orderId, goldLottery, lotteryMoneyBuy, orderId);
                        }
                    }
                }
                break;
            case R.id.backFinishBtn:
                handleJoinBack();
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 发起荐单任务
     */
    private void startRecommend() {
        // Reloads the pojo from the session before the task reads it on a background thread.
        betAndGiftPojo = numberBasket.getBetAndGift();
        new RecommendTask().execute(new String[]{""});
        // Disabled so a second submission cannot start; showResult enables it again only after a
        // non-success reply.
        jianDanItem.setEnabled(false);
        LogUtil.debug("betAndGiftPojo", "tBet_code =" + betAndGiftPojo.getBet_code());
    }

    @Override
    public void errorCallBack(String url, String status, String message, String requestCode) {
        // Packs message, status (under "code") and requestCode into the bundle of a what 1
        // message.
        Message msg = messageHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("code", status);
        bundle.putString("requestCode", requestCode);
        msg.setData(bundle);
        msg.what = 1;
        msg.sendToTarget();
    }

    /**
     * A field initializer, so the handler exists before onCreate registers any listener that posts
     * to it.
     */
    private Handler messageHandler = new BetResultHandler(this);

    @Override
    public void updatePersonalInfo(ReturnBean returnBean, String userNo) {
        if (userNo.equals(userInfoKey)) {
            Message message = messageHandler.obtainMessage();
            message.obj = returnBean;
            message.what = 4;
            message.sendToTarget();
        }
    }

    private void goToLotteryPage() {

        try {
            // Clears the session's add-view list and stores the same list back, then opens the
            // lottery class that classNameMap maps to lotNo; failures are only printed.
            numberBasket.getAddView().clear();
            numberBasket.setAddView(numberBasket.getAddView());
            Intent intent = new Intent();
            intent.setClassName(mContext, lotteryManager.classNameMap.get(lotNo));
            startActivity(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleJoinBack() {

        if ("JoinActivity".equals(turnDirection)) {
        }
    }

    /**
     * 跳转到彩票主页
     */
    private void jumpToLotteryMain() {
        Intent intent = new Intent();
        if ("1001".equals(lotNo)) {
            intent.setClass(this, Ssq.class);
        }
        else if ("2001".equals(lotNo)) {
            intent.setClass(this, Dlt.class);
        }
        else if (LotteryTypeUtils.isJczq(lotNo)) {
            intent.setClass(this, ZqMainActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void goToGoldCashBet() {
        Intent intent = new Intent();
        String activityName = "";
        // Football and basketball use fixed class names, and other lotteries use the classNameMap
        // entry for lotNo; CLEAR_TOP reuses an existing instance in the stack.
        if (LotteryTypeUtils.isJczq(lotNo)) {
            activityName = "com.briderel.activity.lottery.jc.zq.ZqMainActivity";
        }
        else if (LotteryTypeUtils.isJclq(lotNo)) {
            activityName = "com.briderel.activity.lottery.lq.BasketBallActivity";
        }
        else {
            activityName = lotteryManager.classNameMap.get(lotNo);
        }
        intent.setClassName(this, activityName);
        intent.putExtra("goldLottery", false);// 跳转到现金彩的首页
        intent.putExtra("isGoldForCash", true);// 当前是金彩过来的。
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void unregisterCallbacks() {
        // Also cancels every pending lottery-service task, so late replies do not reach this
        // screen.
        lotteryService.removeLotteryListener(this);
        joinService.removeJoinListener(this);
        userCenterService.removeUserCenterListener(this);

        lotteryService.cancelAllTasks();
    }

    private void requestUserInfo() {
        // Uses the stored user number, or an empty string when none is saved.
        String userno = shellRW.getString("addInfo", "userno", "");
        userCenterService.queryUserInfo(userno, userInfoKey);
    }

    @Override
    public void onBatchCodeWithIndex(CurrentBatchCodeBean returnBean, int userNo, String lotno) {

    }

    @Override
    public void onPrizeQueryDetail(String requestCode, ReturnBean returnBean, String isLoadMore) {

    }

    @Override
    public void onBatchCode(CurrentBatchCodeBean returnBean, String lotNo) {

    }

    @Override
    public void onPrizeList(List<PrizeInfoBean> prizeInfoList, String requestCode, String userNo) {

    }

    @Override
    public void onPrizeResult(ReturnBean returnBean, String userNo) {
        // An empty or different tag is ignored, so only the detail requested with orderId as its
        // tag is forwarded.
        if (!TextUtils.isEmpty(userNo) && userNo.equals(orderId)) {
            Message message = messageHandler.obtainMessage();
            message.obj = returnBean;
            message.what = 3;
            message.sendToTarget();
        }
    }

    @Override
    public void onPrizeQuery(String requestCode, ReturnBean returnBean) {

    }

    @Override
    public void onHemaiInfoList(List<HeMaiInfoBean> hemaiList, ReturnBean returnBean) {

    }

    @Override
    public void onJoinDetail(JoinDetatilBean joinDetatilBean, String isLoadMore) {

    }

    @Override
    public void onJoinDetailError(ReturnBean error) {

    }

    /***
     * 打开订单详情
     * 
     * @param returnBean
     */
    final void openMoneyDetail(ReturnBean returnBean) {
        Intent intent = new Intent();
        intent.setClass(this, MoneyDetailCommonActivity.class);
        // The cast needs ReturnBean to be Serializable, otherwise it throws ClassCastException.
        intent.putExtra("ReturnBean", (java.io.Serializable) returnBean);
        intent.putExtra("orderId", orderId);
        intent.putExtra("lotNo", lotNo);
        intent.putExtra("Batchcode", batchCode);
        intent.putExtra("turnDirection", turnDirection);
        intent.putExtra("goldLottery", goldLottery);
        intent.putExtra("isMachineSelection", machineSelection);
        intent.putExtra("isLotteryMoneyBuy", lotteryMoneyBuy);
        startActivity(intent);
        // Closes this screen and removes the listeners right after starting the detail, so no more
        // callbacks are handled here.
        setResult(RESULT_OK);
        finish();
        unregisterCallbacks();

    }

    /**
     * 跳转到合买详情
     */
    private void goToJoinDetail() {
        Intent intent = new Intent(this, JoinDetailActivity.class);
        intent.putExtra("lotno", lotNo);
        // The join detail receives "MoneyDetailActivity" as its turnDirection and the group-buy id
        // read from the intent.
        intent.putExtra("turnDirection", "MoneyDetailActivity");
        intent.putExtra("hemaiid", heMaiOrderId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns RESULT_OK and finishes before the key is passed on to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Raw AsyncTask: doInBackground sends the request off the main thread, and onPostExecute
     * updates the views on the main thread.
     */
    class RecommendTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            // The single empty-string argument passed by startRecommend is not used by doRequest.
            return doRequest((String[]) params);
        }

        @Override
        protected void onPostExecute(Object params) {
            showResult((ReturnBean) params);
        }

        protected ReturnBean doRequest(String... params) {
            ReturnBean returnBean = null;

            try {
                // Sends the bet code, multiple, amount, per-multiple and predicted money, the
                // order id and lotteryType taken from the pojo.
                String result =
                        httpCommonInterface.submitRecommend(betAndGiftPojo.getUserno(), betAndGiftPojo.getLotno(), betAndGiftPojo
                                .getBet_code(), betAndGiftPojo.getLotmulti(), betAndGiftPojo.getAmount(), betAndGiftPojo
                                .getOneBeiMoney(), betAndGiftPojo.getPredictMoney(), orderId, lotteryType);
                returnBean = JsonUtils.parseObject(result, ReturnBean.class);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // Null when the request or the parsing fails, in which case showResult changes nothing
            // and the item stays disabled.
            return returnBean;
        }

        protected void showResult(ReturnBean returnBean) {
            super.onPostExecute(returnBean);

            if (returnBean != null) {
                // "0000" means success: the item text changes and its icon is hidden, and it stays
                // disabled.
                if ("0000".equals(returnBean.getErrorCode())) {
                    jianDanText.setText("您已经成功荐单！");
                    recommendClickIcon.setVisibility(View.GONE);
                    ToastUtils.show(mContext, returnBean.getMessage());

                }
                else {
                    // On any other code the item is enabled again so the user can retry.
                    jianDanItem.setEnabled(true);

                    // A message that already contains the failure text is shown as is, so the
                    // prefix does not appear twice.
                    if (!TextUtils.isEmpty(returnBean.getMessage()) && returnBean.getMessage().contains("荐单失败")) {
                        ToastUtils.show(mContext, returnBean.getMessage());
                    }
                    else {
                        ToastUtils.show(mContext, "荐单失败:" + returnBean.getMessage());
                    }
                }
            }
        }
    }

}
