/*
 * Recharge screen where a logged-in user picks a pay type and an amount, then pays either into the
 * account balance or, when the isDirectionPay extra is set, directly for the bet kept in the
 * session's BetAndGiftPojo. onCreate reads the intent extras into fields, copies them into a
 * RechargeTransmitBean for the amount views, loads the pay types and registers this activity as
 * callback with the services. A confirm click checks the amount, converts it to fen and dispatches
 * on rechargeType to a service request, a payment SDK, or a real-name, phone or bank-card screen.
 * Service replies are handed to resultHandler, which was built with this activity; replies
 * reaching errorCode_SUCCESS are routed by request key in handleSuccess, which also stores the
 * reply's transactionId. When the activity resumes with a transactionId set, it queries the
 * recharge status once and reports the outcome through a popup, a success screen or the activity
 * result.
 */
package com.briderel.recharge.acitivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.application.SessionState;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.QmcListView;
import com.briderel.constants.AppConstants;
import com.briderel.constants.LotteryManager;
import com.briderel.constants.RechargeTypes;
import com.briderel.controller.service.GoldConfigService;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.AppStartupService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.UserConsumptionBean;
import com.briderel.model.WeChatPayBean;
import com.briderel.model.recharge.CouponInfoBean;
import com.briderel.model.recharge.PayTypeBean;
import com.briderel.model.recharge.RechargeDataBean;
import com.briderel.model.recharge.RechargeTransmitBean;
import com.briderel.recharge.component.RechargeCustomView;
import com.briderel.recharge.component.bet.OrderConfirmView;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.LogUtil;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.UserSessionStore;
import com.velrevel.model.JdBetAndGiftPojo;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ulopay.android.h5_library.manager.WebViewManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umpay.quickpay.UmpPayInfoBean;
import com.umpay.quickpay.UmpayQuickPay;
import com.unionpay.UPPayAssistEx;

import app.payment.adapter.RechargeTypeAdapter;
import callback.DirectionPayCallback;
import callback.EcoBankCardCallback;
import callback.GoldRechargeCallback;
import callback.RechargeCallback;
import callback.UnionpayLargeCallback;
import http.ServerUrls;
import handler.ErrorCallback;
import handler.QmcErrorHandler;
import handler.ResponseHandler;
import app.lottery.callback.ErrorListener;
import app.lottery.callback.HemaiListener;
import app.lottery.callback.MarketListener;
import app.lottery.callback.PersonalInfoListener;
import app.lottery.callback.ProgressListener;
import com.calmelia.classroom.R;
import com.briderel.controller.service.DirectionPayService;
import com.briderel.controller.service.EcoQuickPayService;
import com.briderel.controller.service.GoldRechargeService;
import com.briderel.controller.service.RechargeService;
import com.briderel.controller.service.UnionpayLargePayService;
import storage.ShellRW;
import widget.MessageDialog;
import toast.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONObject;

/**
 * Implementing every callback interface lets each injected service be handed this same activity.
 * Most callbacks just pass the reply on to resultHandler in "single" mode, so the real routing
 * happens later in handleSuccess or errorCallBack.
 */
public class RechargeActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, MarketListener,
        ProgressListener, PersonalInfoListener, HemaiListener, ErrorListener, DirectionPayCallback,
        EcoBankCardCallback, GoldRechargeCallback, RechargeCallback, UnionpayLargeCallback {

    /**
     * Bound by ButterKnife.bind in onCreate from the numeric resource ids as given, so none of
     * these view fields may be touched before setContentView and bind have run.
     */
    @BindView(2131558552)
    protected Button backFinishBtn;
    /**
     * Shown by initPayTypeList only when there are more than four pay types; a click makes the
     * adapter show the whole list and hides this view again.
     */
    @BindView(2131558815)
    protected FrameLayout moreRechargeType;
    /**
     * Exactly one of orderConfirmView and rechargeCustomView is visible, chosen in
     * initRechargeView by the direction-pay flag; getRechargeAmount and checkGoldLimit read from
     * the visible one.
     */
    @BindView(2131558759)
    protected OrderConfirmView orderConfirmView;
    @BindView(2131558813)
    protected TextView rechangeConfirmBtn;
    @BindView(2131558808)
    protected RelativeLayout rechargeContainer;
    @BindView(2131558810)
    protected RechargeCustomView rechargeCustomView;
    /**
     * Filled from the system config reply whose key is descriptionRequestKey, handled in
     * handleSuccess.
     */
    @BindView(2131558816)
    protected TextView rechargeDescriptionView;
    @BindView(2131558812)
    protected TextView rechargeQuestion;
    /**
     * Lists payTypeList through rechargeTypeAdapter.
     */
    @BindView(2131558814)
    protected QmcListView rechargeTypeListView;
    @BindView(2131558557)
    protected Button settingBtn;
    @BindView(2131558559)
    protected RelativeLayout topCenterLayout;
    @BindView(2131558560)
    protected TextView topCenterTitle;
    @BindView(2131558555)
    protected ImageView topImageViewUp;
    @BindView(2131558556)
    protected TextView topSelectBtn;
    @BindView(2131558554)
    protected TextView topTitleText;

    @Inject CommonPopWindow commonPopWindow;
    @Inject ShellRW shellRW;
    @Inject private DirectionPayService directionPayService;
    @Inject private EcoQuickPayService ecoQuickPayService;
    @Inject private GoldConfigService goldConfigService;
    @Inject private GoldRechargeService goldRechargeService;
    @Inject private LotteryManager lotteryManager;
    @Inject private Context mContext;
    @Inject private MarketingService marketingService;
    /**
     * Session object that holds the BetAndGiftPojo shared with other screens; initRechargeView
     * reads it, and convertJdBetAndGift writes a new one into it.
     */
    @Inject private SessionState numberBasket;
    @Inject private ActivityStackManager qmcActivityManager;
    @Inject private QmcErrorHandler qmcErrorHandler;
    /**
     * Supplies the charge description config; its replies come back through ProgressListener,
     * where onProgressResult filters them by key.
     */
    @Inject private AppStartupService qmcSystemService;
    @Inject private RechargeService rechargeService;
    @Inject private RechargeTypes rechargeTypeManger;
    @Inject private UnionpayLargePayService unionpayLargePayService;
    /**
     * Reloaded from userUtils in several places (initTopBar, checkNameVerified, requestPayWithUrl,
     * handleUserAccount), so it holds the last saved user; buildRechargeData reads the account
     * fields from it.
     */
    @Inject private UserBean userBean;
    @Inject private UserCenterService userCenterService;
    @Inject private UserSessionStore userUtils;

    private String balance;
    private String extraText;
    /**
     * Built only when the couponId extra is non-empty; getUsableCouponId sends a coupon only while
     * this is set.
     */
    private CouponInfoBean couponInfo;
    /**
     * Built in initTransmitBean from the intent-derived fields and handed to rechargeCustomView.
     */
    private RechargeTransmitBean transmitBean;
    private String userNo;
    private RechargeTypeAdapter rechargeTypeAdapter;
    /**
     * The pay type the user chose. Its type "2" and "3" send requests under dynamicH5Key and
     * scannerCodeKey with RECHARGE_RETURN_URL; any other type uses rechargeType as the key.
     */
    private PayTypeBean selectedPayType;
    private BetAndGiftPojo betAndGift;
    private String orderAmount;
    private String couponAmount;
    // recharge amount in fen
    private int chargeAmount;
    /**
     * Created in initWxApi without an app id; startWechatPay registers the app id taken from the
     * server reply before sending.
     */
    private IWXAPI wxApi;
    private PayReq payReq;
    /**
     * A null dialog also means no recharge request is in flight: startRecharge dispatches only
     * while it is null, and each path that ends a request or leaves for another screen dismisses
     * it and sets it back to null.
     */
    private ProgressDialog progressDialog = null;
    private ResponseHandler resultHandler = new ResponseHandler(this);
    private final int defaultRequestCode = 1001;
    /**
     * Used both as the marketing request tag and as the filter in onMarketList.
     */
    private String marketTag = "RechargeActivity";
    /**
     * Holds "noChoose" until a pay type is picked; startRecharge refuses to go on while it has
     * this value. initPayTypeList replaces it with the first pay type when the list is not empty.
     */
    private String rechargeType = "noChoose";
    private boolean directionPay = false;
    private String couponId = "";
    String signData = "";
    /**
     * A request key, not an activity request code. errorCallBack skips the generic error handling
     * for it and for "ecoBankCardList", because error code 1001 on these keys opens a bind-card
     * screen instead.
     */
    private String cardListRequestCode = "cardListRequestCode";
    /**
     * Updated by checkNameVerified and handleNowPay, then passed as the isNameCheck extra to the
     * bank-card screens.
     */
    private boolean nameChecked = false;
    private String descriptionRequestKey = "RECHARGE_DESCRIPTION_CODE";
    private List<PayTypeBean> payTypeList = null;
    /**
     * True when the pay-type manager returned nothing and the default list was built; the adapter
     * then uses default icons.
     */
    private boolean payTypesFromDefault = false;
    private String h5Amount = "";
    private String wechatH5Url = "";
    public boolean fromJd = false;
    public String orderId = "";
    /**
     * Also the request key of the status query: queryRechargeResult sends it as the key, and
     * handleSuccess and errorCode_ERROR match replies against it. An empty value means no query is
     * pending.
     */
    public String transactionId = "";
    /**
     * Read from the result intent of requests 1003, 1004, 1009 and 1012; onRechargeFinished
     * requires it for type "2", alipayPlus and qqPayPlus.
     */
    private boolean rechargeSuccess = false;
    private String turnDirection = "";
    private String payStatus = "";
    /**
     * When set, a direction-pay outcome is returned to the caller through setOrderResult instead
     * of the success screen.
     */
    private boolean h5DirectionPayTurn = false;
    private boolean goldLottery = false;
    private String goldExchangeAmount = "";
    private String directionChargeAmount = "";
    private String userInfoKey = "RechargeActivityUserInfo";
    private String rechargeChannel = "";
    private boolean accountRefreshing = false;
    /**
     * rechargeStateKey and dialPlateKey tell RechargeDialogCallback which popup was clicked.
     */
    String rechargeStateKey = "rechargestate";
    String dialPlateKey = "dial_plate";
    String h5TurnKey = "h5turn";
    String actionDetailKey = "actiondetail";
    private boolean h5TurnRecharge = false;
    /**
     * Set to true by each dispatchRecharge and cleared when checkRechargeResult sends the query,
     * so one dispatch produces at most one status query however often onResume runs.
     */
    private boolean needQueryResult = true;
    private String partType = "";
    private String h5ChargeAmt = "";
    private String dynamicH5Key = "DYNAMIC_H5_CODE";
    private String scannerCodeKey = "SCANNER_CODE";
    /**
     * The value "isPropsDirectionPay" makes handleSuccess keep the orderId and
     * handleRechargeResult return the outcome through setOrderResult.
     */
    private String rechargeRequestType = "";
    private String gift = "";
    private String buyType = "";
    /**
     * Only a non-empty value makes setRuleOrderResult set an activity result.
     */
    private String rechargeRule = "";
    /**
     * Run on a new thread by alipaySecurityPay; it reads signData from this activity.
     */
    Runnable payRunnable = new RechargePayRunnable(this);
    Handler uiHandler = new RechargePayResultHandler(this);

    @Override
    protected void onCreate(Bundle bundle) {
        // Order matters: views must be bound before use, userNo is read before readIntentData
        // because checkLogin sends it, readIntentData must fill the fields before initTransmitBean
        // copies them, and loadPayTypes must run before initPayTypeList. An exception skips every
        // remaining step, including registration with qmcActivityManager.
        super.onCreate(bundle);
        try {
            setContentView(R.layout.personal_recharge);
            ButterKnife.bind(this);
            userNo = shellRW.getString("addInfo", "userno", "");
            readIntentData();
            initTransmitBean();
            initRechargeView();
            loadPayTypes();
            initTopBar();
            initWxApi();
            initPayTypeList();
            registerCallbacks();
            qmcActivityManager.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs at creation and again after each account reply in handleUserAccount, so the views pick
     * up fresh account data. betAndGift is re-read from the session each time, which picks up the
     * pojo convertJdBetAndGift stored.
     */
    private void initRechargeView() {
        betAndGift = numberBasket.getBetAndGift();
        if (transmitBean.isDirectionPay()) {
            rechargeCustomView.setVisibility(View.GONE);
            orderConfirmView.initBetInforLayout(betAndGift, lotteryManager, userUtils, goldLottery);
            orderConfirmView.setCounponMessageForDirection();
        } else {
            orderConfirmView.setVisibility(View.GONE);
            rechargeCustomView.initRechargeData(userUtils, transmitBean);
        }
    }

    /**
     * Registers the listeners before the description request is sent, so its reply can reach
     * onProgressResult. rechargeService gets its callbacks later, in startRecharge,
     * onActivityResult and onResume.
     */
    private void registerCallbacks() {
        requestMarketInfo();
        directionPayService.setDirectionPayCallback(this);
        directionPayService.setErrorCallback(this);
        qmcSystemService.setProgressListener(this);
        goldRechargeService.setGoldRechargeCallback(this);
        goldRechargeService.setErrorCallback(this);
        userCenterService.setPersonalInfoListener(this);
        userCenterService.setErrorCallback(this);
        rechangeConfirmBtn.setOnClickListener(this);
        qmcSystemService.requestSystemConfig("chargeDescription", descriptionRequestKey);
    }

    private void initWxApi() {
        try {
            wxApi = WXAPIFactory.createWXAPI(this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestMarketInfo() {
        marketingService.addListener(this);
        marketingService.requestMarketing(marketTag, "4");
    }

    public boolean isDirectionPay() {
        return directionPay;
    }

    private void initPayTypeList() {
        // The first pay type is preselected and sets rechargeType. With no pay types rechargeType
        // stays "noChoose", yet the adapter is still attached. For example, five types show the
        // "more" view and four hide it.
        if (payTypeList != null && payTypeList.size() > 0) {
            payTypeList.get(0).setSelecter(true);
            selectedPayType = payTypeList.get(0);
            rechargeType = selectedPayType.getRechargeType();
            if (payTypeList.size() > 4) {
                moreRechargeType.setVisibility(View.VISIBLE);
            } else {
                moreRechargeType.setVisibility(View.GONE);
            }
        }
        rechargeTypeAdapter = new RechargeTypeAdapter(mContext, payTypeList);
        rechargeTypeAdapter.setUseDefaultIcon(payTypesFromDefault);
        rechargeTypeListView.setAdapter(rechargeTypeAdapter);
    }

    private void loadPayTypes() {
        // Falls back to the manager's default list when the stored list is null or empty, and
        // records that in payTypesFromDefault.
        List<PayTypeBean> list = rechargeTypeManger.loadRechargeTypes();
        if (list != null && list.size() > 0) {
            payTypeList = list;
            payTypesFromDefault = false;
        } else {
            payTypeList = rechargeTypeManger.buildDefaultRechargeTypes();
            payTypesFromDefault = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request codes map to screens started here: 1000 login, 1005 real-name before payeco,
        // 1006, 1010 and 1013 real-name before upmp, jdSdkPay and a dynamic type (these then send
        // requestPay("")), 1011 the direction-pay success screen, and 1003, 1004, 1009 and 1012
        // finished card or verification flows. A cancelled login finishes this activity.
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // The error callback is set again before any request this method may send.
            rechargeService.setErrorCallback(this);
            if (resultCode == RESULT_OK) {
                if (requestCode == 1000) {
                    userNo = shellRW.getString("addInfo", "userno", "");
                    requestUserInfo(userNo);
                } else if (requestCode != 1003 && requestCode != 1004 && requestCode != 1009 && requestCode != 1012) {
                    if (requestCode == 1005) {
                        openVoicePay();
                    } else if (requestCode != 1010 && requestCode != 1006 && requestCode != 1013) {
                        if (requestCode == 1011) {
                            setResult(RESULT_OK);
                            finish();
                        } else if (requestCode == 1002) {
                            progressDialog = CommonUtils.showLoadingDialog(this);
                            requestPayWithUrl(AppConstants.RECHARGE_RETURN_URL);
                        }
                    } else {
                        progressDialog = CommonUtils.showLoadingDialog(this);
                        requestPay("");
                    }
                } else {
                    if (intent != null) {
                        rechargeSuccess = intent.getBooleanExtra("rechargeSuccess", false);
                    }
                    // For ecoQuickPay the ids returned by the card screens are kept, so
                    // setOrderResult can report them.
                    if ("ecoQuickPay".equals(rechargeType)) {
                        transactionId = intent.getStringExtra("transactionId");
                        orderId = intent.getStringExtra("orderId");
                    }
                    onRechargeFinished();
                }
            } else if (requestCode == 1000) {
                finish();
            }
            // Runs after every result, OK or not, so SDK result intents are checked whatever the
            // request code was.
            handlePayResult(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns status, orderId and transactionId as a JSON string in the orderInfo extra with
     * RESULT_OK. Only status "4", which handleRechargeResult treats as success, also finishes the
     * activity.
     */
    private void setOrderResult(String status) {
        try {
            Intent intent = new Intent();
            JSONObject object = new JSONObject();
            try {
                object.put("status", status);
                object.put("orderId", orderId);
                object.put("transactionId", transactionId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("orderInfo", object.toString());
            setResult(RESULT_OK, intent);
            if ("4".equals(status)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload as setOrderResult, but sent only when rechargeRule is set, and it never
     * finishes the activity.
     */
    private void setRuleOrderResult(String status) {
        try {
            if (!TextUtils.isEmpty(rechargeRule)) {
                Intent intent = new Intent();
                JSONObject object = new JSONObject();
                try {
                    object.put("status", status);
                    object.put("orderId", orderId);
                    object.put("transactionId", transactionId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("orderInfo", object.toString());
                setResult(RESULT_OK, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Handles the results returned by the payment SDKs that report back through onActivityResult
    private void handlePayResult(Intent intent) {
        // These types leave the result intent unread; apart from type "3", their outcome comes
        // from the status query checkRechargeResult sends on resume with the stored transactionId.
        if ("nowPay".equals(rechargeType) || "ucfPay".equals(rechargeType) || "llPay".equals(rechargeType)
                || "payeco".equals(rechargeType) || "alipayPlus".equals(rechargeType)
                || "ecoQuickPay".equals(rechargeType) || "qqPayPlus".equals(rechargeType)
                || "wechatPayPlus".equals(rechargeType) || isDynamicPayType()) {
            return;
        }
        // Each success branch refreshes the account, then clears the coupon and channel on the
        // shared bet pojo so the next order does not reuse them. Here the pay_result extra must
        // equal "success", case ignored.
        if ("upmp".equals(rechargeType)) {
            if (intent != null && intent.getExtras() != null
                    && intent.getExtras().getString("pay_result").equalsIgnoreCase("success")) {
                onRechargeFinished();
                clearCouponInfo();
                clearChannel();
            }
        } else if ("spay".equals(rechargeType)) {
            // Success is the result code "0000" in the umpResultCode extra.
            if (intent != null && "0000".equals(intent.getStringExtra("umpResultCode"))) {
                onRechargeFinished();
                clearCouponInfo();
                clearChannel();
            }
        } else if ("jdSdkPay".equals(rechargeType)) {
            // The jdpay_Result extra is JSON whose payStatus must be "JDP_PAY_SUCCESS".
            if ("JDP_PAY_SUCCESS".equals(JsonUtils.getValue("payStatus",
                    intent.getExtras().get("jdpay_Result").toString()))) {
                onRechargeFinished();
                clearCouponInfo();
                clearChannel();
            }
        } else {
            // Any other rechargeType closes the screen after an activity result.
            finish();
        }
    }

    /**
     * Resets the coupon fields on the session's BetAndGiftPojo, so other screens sharing it see no
     * coupon either.
     */
    public void clearCouponInfo() {
        if (betAndGift != null) {
            betAndGift.setCouponId("");
            betAndGift.setCouponMessage("");
            betAndGift.setArgument(0.0);
            betAndGift.setMaxLimited(0);
            betAndGift.setChaseNumMeal("");
        }
    }

    void clearChannel() {
        if (betAndGift != null) {
            betAndGift.setChannelStr("");
        }
    }

    /**
     * Besides the bar views, this reloads userBean and attaches the click listeners for back,
     * question and "more".
     */
    private void initTopBar() {
        topImageViewUp.setVisibility(View.GONE);
        topSelectBtn.setVisibility(View.GONE);
        settingBtn.setVisibility(View.VISIBLE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topTitleText.setVisibility(View.GONE);
        settingBtn.setBackgroundResource(R.drawable.buy_lottery_help);
        settingBtn.setOnClickListener(this);
        topCenterTitle.setText("\u8d26\u6237\u5145\u503c");
        userBean = userUtils.loadUser();
        initListeners();
    }

    private void initTransmitBean() {
        transmitBean = new RechargeTransmitBean();
        transmitBean.setGoldLottery(goldLottery);
        transmitBean.setOrderAmount(orderAmount);
        transmitBean.setDirectionPay(directionPay);
        transmitBean.setH5Amount(h5Amount);
        transmitBean.setH5TurnRecharge(h5TurnRecharge);
        transmitBean.setTurnDirection(turnDirection);
        transmitBean.setGoldExchangeAmount(goldExchangeAmount);
        transmitBean.setCouponAmount(couponAmount);
        transmitBean.setFromJd(fromJd);
        transmitBean.setPartType(partType);
        transmitBean.setH5ChargeAmt(h5ChargeAmt);
        transmitBean.setH5DirectionPayTurn(h5DirectionPayTurn);
        transmitBean.setRechargeChannel(rechargeChannel);
        transmitBean.setCouponInfoBean(couponInfo);
        transmitBean.setCouponId(couponId);
        transmitBean.setRechargeRule(rechargeRule);
    }

    /**
     * String extras read as null when absent, replacing the "" defaults; later checks use
     * TextUtils.isEmpty, which accepts both. rechargeChannel is read only for h5DirectionPayTurn
     * or fromJd, otherwise it stays "".
     */
    private void readIntentData() {
        Intent intent = getIntent();
        rechargeRule = intent.getStringExtra("rechargeRule");
        goldLottery = getIntent().getBooleanExtra("goldLottery", false);
        orderAmount = intent.getStringExtra("orderAmount");
        directionPay = intent.getBooleanExtra("isDirectionPay", false);
        h5Amount = intent.getStringExtra("h5Amount");
        h5TurnRecharge = intent.getBooleanExtra("isH5TurnRecharge", false);
        turnDirection = intent.getStringExtra("turnDirection");
        goldExchangeAmount = intent.getStringExtra("goldExchangeAmount");
        couponAmount = intent.getStringExtra("couponAmount");
        fromJd = intent.getBooleanExtra("isFromJd", false);
        partType = intent.getStringExtra("partType");
        h5ChargeAmt = intent.getStringExtra("h5ChargeAmt");
        h5DirectionPayTurn = intent.getBooleanExtra("isH5DirectionPayTurn", false);
        gift = intent.getStringExtra("gift");
        buyType = intent.getStringExtra("buyType");
        rechargeRequestType = intent.getStringExtra("rechargeRequestType");
        if (h5DirectionPayTurn || fromJd) {
            rechargeChannel = intent.getStringExtra("rechargeChannel");
        }
        LogUtil.debug("betAndGift == ", "isFromJd =" + fromJd);
        couponId = intent.getStringExtra("couponId");
        if (!TextUtils.isEmpty(couponId)) {
            initCouponInfo(intent);
        }
        // From JD the bet arrives as a serializable recommendBet extra; it is converted and stored
        // in the session before initRechargeView reads it.
        if (fromJd) {
            JdBetAndGiftPojo jdBetAndGift = (JdBetAndGiftPojo) intent.getSerializableExtra("recommendBet");
            convertJdBetAndGift(jdBetAndGift);
            LogUtil.debug("betAndGift == ",
                    "tUserno:" + jdBetAndGift.getUserno() + "tAmount:" + jdBetAndGift.getAmount()
                    + "tBet_code" + jdBetAndGift.getBet_code());
        }
        // Runs last, so either the login screen (1000) opens or the account request is sent with
        // all fields already read.
        checkLogin();
    }

    /**
     * Each coupon field comes from its own extra; only couponId is known to be non-empty here.
     */
    private void initCouponInfo(Intent intent) {
        try {
            couponInfo = new CouponInfoBean();
            couponInfo.setCouponId(couponId);
            couponInfo.setCouponAmount(intent.getStringExtra("couponAmount"));
            couponInfo.setCouponType(intent.getStringExtra("couponType"));
            couponInfo.setCouponDes(intent.getStringExtra("couponDes"));
            couponInfo.setCouponRate(intent.getStringExtra("couponRate"));
            couponInfo.setUpLimit(intent.getStringExtra("upLimit"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the listed bet fields into a new BetAndGiftPojo and puts it into the session; fields
     * not copied keep the pojo's defaults.
     */
    private void convertJdBetAndGift(JdBetAndGiftPojo jdPojo) {
        betAndGift = new BetAndGiftPojo();
        betAndGift.setAmount(jdPojo.getAmount());
        betAndGift.setAmt(jdPojo.getAmt());
        betAndGift.setBatchcode(jdPojo.getBatchcode());
        betAndGift.setEncPassword(jdPojo.getEncPassword());
        betAndGift.setUserno(jdPojo.getUserno());
        betAndGift.setLotno(jdPojo.getLotno());
        betAndGift.setBet_code(jdPojo.getBet_code());
        betAndGift.setLotmulti(jdPojo.getLotmulti());
        betAndGift.setOneBeiMoney(jdPojo.getOneBeiMoney());
        betAndGift.setPredictMoney(jdPojo.getPredictMoney());
        betAndGift.setPrizeOptimizeType(jdPojo.getPrizeOptimizeType());
        numberBasket.setBetAndGift(betAndGift);
    }

    private void checkLogin() {
        if (!userUtils.isLoggedIn()) {
            Intent intent = new Intent();
            intent.setClassName(this, "com.briderel.activity.common.login.UserLoginActivity");
            startActivityForResult(intent, 1000);
        } else {
            requestUserInfo(userNo);
        }
    }

    private void initListeners() {
        backFinishBtn.setOnClickListener(this);
        rechargeQuestion.setOnClickListener(this);
        moreRechargeType.setOnClickListener(this);
    }

    /**
     * checkTransferType runs first and, for a transfer type, opens its page and short-circuits the
     * rest. The toast appears only for a non-transfer type "3" during direction pay, and the
     * choice is still recorded.
     */
    public void onPayTypeSelected(PayTypeBean payType) {
        try {
            rechargeType = payType.getRechargeType();
            selectedPayType = payType;
            if (checkTransferType() && isDirectionPay() && selectedPayType != null
                    && "3".equals(selectedPayType.getType())) {
                ToastUtils.show(this,
                        "\u6682\u4e0d\u652f\u6301\u8fde\u8d2f\u5145\u503c\uff0c\u8bf7\u4f7f\u7528\u5176\u4ed6\u5145\u503c\u65b9\u5f0f");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the transfer page for transfer types and returns false for them
    private boolean checkTransferType() {
        boolean notTransfer = false;
        if ("alipayTransfer".equals(rechargeType)) {
            openTransferPage(getString(R.string.zhifubao_tranfer_recharge), AppConstants.ALIPAY_TRANSFER_URL);
        } else if ("bankcardTransfer".equals(rechargeType)) {
            openTransferPage(getString(R.string.yinlian_tranfer_recharge), AppConstants.BANKCARD_TRANSFER_URL);
        } else {
            notTransfer = true;
        }
        return notTransfer;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (commonPopWindow != null && commonPopWindow.isShowing()) {
                    commonPopWindow.dismiss();
                } else {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Strips only the first of the two unit suffixes it finds; text without either comes back
     * unchanged. An entry of "100" plus a suffix becomes "100".
     */
    private String removeUnit(String amount) {
        if (amount.contains("\u5143")) {
            amount = amount.replace("\u5143", "");
        } else if (amount.contains("\u91d1\u8c46")) {
            amount = amount.replace("\u91d1\u8c46", "");
        }
        return amount;
    }

    /**
     * A true result stops startRecharge; recharges that are not gold always pass. The visible view
     * decides the limit.
     */
    private boolean checkGoldLimit() {
        if (!goldLottery) {
            return false;
        }
        return directionPay ? orderConfirmView.checkGoldLimit() : rechargeCustomView.checkGoldLimit();
    }

    /**
     * Parse failures count as positive: "0" and "-5" give true, but "abc" or an amount still
     * carrying its unit suffix gives false and passes on to checkAmount.
     */
    private boolean isNotPositive(String amount) {
        try {
            if (Integer.valueOf(amount).intValue() <= 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rules: empty or non-positive text is rejected. Below 10 is rejected only for a balance
     * recharge with no orderAmount and no h5Amount that is not ucfPay, unless partType is set,
     * which accepts at once. ucfPay needs at least 200 and payeco at least 100. Example: 150
     * passes payeco but fails ucfPay. Non-numeric text throws, and startRecharge's catch stops the
     * recharge.
     */
    private boolean checkAmount(String amount) {
        boolean valid = false;
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.show(this, mContext.getResources().getString(R.string.null_money));
        } else if (isNotPositive(amount)) {
            ToastUtils.show(this, mContext.getResources().getString(R.string.check_money));
        } else {
            String value = removeUnit(amount);
            if (Integer.valueOf(value).intValue() < 10 && !directionPay && TextUtils.isEmpty(orderAmount)) {
                if (!"ucfPay".equals(rechargeType) && TextUtils.isEmpty(h5Amount)) {
                    if (!TextUtils.isEmpty(partType)) {
                        return true;
                    }
                    ToastUtils.show(this, "\u5145\u503c\u91d1\u989d\u4e0d\u80fd\u4f4e\u4e8e10\u5143");
                    return false;
                }
            }
            if (Integer.valueOf(value).intValue() < 200 && "ucfPay".equals(rechargeType)) {
                ToastUtils.show(this,
                        "\u9650200\u5143\u4ee5\u4e0a\u4f7f\u7528\uff0c\u4f60\u53ef\u4ee5\u5c1d\u8bd5\u5176\u4ed6\u5145\u503c\u65b9\u5f0f\u3002");
                return false;
            }
            if (Integer.valueOf(value).intValue() < 100 && "payeco".equals(rechargeType)) {
                ToastUtils.show(this,
                        "\u9650100\u5143\u4ee5\u4e0a\u4f7f\u7528\uff0c\u4f60\u53ef\u4ee5\u5c1d\u8bd5\u5176\u4ed6\u5145\u503c\u65b9\u5f0f\u3002");
                return false;
            }
            valid = true;
        }
        return valid;
    }

    /**
     * Returns "" when the view read throws.
     */
    private String getRechargeAmount() {
        String amount = "";
        try {
            amount = directionPay ? orderConfirmView.getRechargeAmount() : rechargeCustomView.getRechargeAmount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return amount;
    }

    /**
     * Sends nothing while a dialog is still set, so repeated clicks do not start a second request.
     * The amount becomes fen before any service is called, and the recharge callbacks are set
     * before dispatch.
     */
    public void startRecharge() {
        try {
            if ("noChoose".equals(rechargeType)) {
                ToastUtils.show(this, "\u8bf7\u9009\u62e9\u4e00\u79cd\u5145\u503c\u65b9\u5f0f");
            } else if (!checkGoldLimit()) {
                String amount = getRechargeAmount();
                if (checkAmount(amount)) {
                    String value = removeUnit(amount);
                    if (progressDialog == null) {
                        progressDialog = CommonUtils.showLoadingDialog(mContext);
                        chargeAmount = Integer.valueOf(value.trim()).intValue() * 100;
                        rechargeService.setRechargeCallback(this);
                        rechargeService.setErrorCallback(this);
                        dispatchRecharge();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Known rechargeType values go to their own handlers. Otherwise types other than "2" and "3"
     * pay at once, and "2" or "3" pay once checkDynamicNameCheck has not redirected to real-name
     * verification.
     */
    private void dispatchRecharge() {
        needQueryResult = true;
        if ("nowPay".equals(rechargeType)) {
            nowPay();
        } else if ("wechatPayPlus".equals(rechargeType)) {
            wechatPay();
        } else if ("payeco".equals(rechargeType)) {
            payecoPay();
        } else if ("upmp".equals(rechargeType)) {
            upmpPay();
        } else if ("llPay".equals(rechargeType)) {
            payWithNameCheck(1004, AppConstants.LL_PAY_RETURN_URL);
        } else if ("ucfPay".equals(rechargeType)) {
            ucfPay();
        } else if ("jdSdkPay".equals(rechargeType)) {
            jdSdkPay();
        } else if ("alipayPlus".equals(rechargeType)) {
            requestPay("alipayWapNowPay");
        } else if ("ecoQuickPay".equals(rechargeType)) {
            ecoQuickPay();
        } else if ("qqPayPlus".equals(rechargeType)) {
            requestPay("qqPayZhongXinPay");
        } else if (!"2".equals(selectedPayType.getType()) && !"3".equals(selectedPayType.getType())) {
            requestPay("");
        } else if (!checkDynamicNameCheck()) {
            requestPay("");
        }
    }

    /**
     * Verification comes first (1012). Otherwise the card list reply under "ecoBankCardList" opens
     * the common card list in handleSuccess, or on error 1001 the common bind screen in
     * errorCallBack.
     */
    private void ecoQuickPay() {
        if (!checkNameVerified()) {
            CommonUtils.dismissDialog(progressDialog);
            progressDialog = null;
            turnToRealNameVerify(1012);
        } else {
            requestEcoBankCards();
        }
    }

    private void requestEcoBankCards() {
        ecoQuickPayService.setEcoBankCardCallback(this);
        ecoQuickPayService.setErrorCallback(this);
        ecoQuickPayService.requestBankCardList("ecoBankCardList", userNo, rechargeType);
    }

    /**
     * After verification (1010) returns OK, onActivityResult sends requestPay("").
     */
    private void jdSdkPay() {
        if (!checkNameVerified()) {
            CommonUtils.dismissDialog(progressDialog);
            progressDialog = null;
            turnToRealNameVerify(1010);
        } else {
            requestPay("");
        }
    }

    /**
     * A mobile number is required first; the phone binding screen is started without a result
     * code, so the flow does not resume here. Then real-name verification (1003), then the
     * large-amount request.
     */
    private void ucfPay() {
        if (TextUtils.isEmpty(userBean.getUserAccountBean().getMobileId())) {
            CommonUtils.dismissDialog(progressDialog);
            progressDialog = null;
            Intent intent = new Intent();
            intent.setClassName(mContext, "com.briderel.activity.usercenter.account.BindingPhoneActivity");
            intent.putExtra("turnType", "recharge");
            intent.putExtra("chargeAmount", chargeAmount);
            intent.putExtra("isDirectionPay", directionPay);
            intent.putExtra("payType", rechargeType);
            intent.putExtra("goldLottery", goldLottery);
            intent.putExtra("goldExchangeAmount", directionPay ? directionChargeAmount : goldExchangeAmount);
            intent.putExtra("gift", gift);
            intent.putExtra("buyType", buyType);
            intent.putExtra("rechargeRequestType", rechargeRequestType);
            startActivity(intent);
        } else if (!checkNameVerified()) {
            CommonUtils.dismissDialog(progressDialog);
            progressDialog = null;
            turnToRealNameVerify(1003);
        } else {
            requestLargePay();
        }
    }

    /**
     * Used for llPay with request code 1004, whose OK result is treated as a finished flow in
     * onActivityResult.
     */
    private void payWithNameCheck(int requestCode, String url) {
        if (!checkNameVerified()) {
            CommonUtils.dismissDialog(progressDialog);
            progressDialog = null;
            turnToRealNameVerify(requestCode);
        } else {
            requestPayWithUrl(url);
        }
    }

    @Override
    public void onDirectionPayResult(ReturnBean returnBean, String key) {
        resultHandler.handleResult(returnBean, key, "single");
    }

    @Override
    public void onDirectionOrderResult(ReturnBean returnBean, String key) {
        resultHandler.handleResult(returnBean, key, "single");
    }

    @Override
    public void onGoldRechargeResult(ReturnBean returnBean, String key) {}

    @Override
    public void onGoldOrderResult(ReturnBean returnBean, String key) {
        resultHandler.handleResult(returnBean, key, "single");
    }

    /**
     * For direction pay a zero or negative fen amount aborts with a toast and clears the dialog.
     * supportList is passed through to the request data unchanged.
     */
    private void requestPay(String supportList) {
        if (directionPay) {
            if (chargeAmount <= 0) {
                CommonUtils.dismissDialog(progressDialog);
                progressDialog = null;
                ToastUtils.show(this, "\u8ba2\u5355\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u4ed8\u6b3e\uff1f");
            } else {
                requestDirectionPay(chargeAmount, supportList);
            }
        } else {
            requestRechargePay(chargeAmount, supportList);
        }
    }

    /**
     * Only "1" in the account's isNameCheck counts as verified. nameChecked changes only when an
     * account bean exists; with no user or account it keeps its old value and the method returns
     * false.
     */
    private boolean checkNameVerified() {
        userBean = userUtils.loadUser();
        if (userBean != null && userBean.getUserAccountBean() != null) {
            if ("1".equals(userBean.getUserAccountBean().getIsNameCheck())) {
                nameChecked = true;
                return true;
            }
            nameChecked = false;
        }
        return false;
    }

    /**
     * The last argument is rechargeType, the same key handleSuccess matches, so a "ucfPay" reply
     * opens the bank-card H5 page.
     */
    private void requestLargePay() {
        if (directionPay) {
            directionPayService.directionPay(betAndGift, rechargeTypeManger, buildRechargeData(chargeAmount, "", ""), rechargeType);
        } else {
            rechargeService.recharge(rechargeTypeManger, buildRechargeData(chargeAmount, "", ""), rechargeType);
        }
    }

    @Override
    public void updatePersonalInfo(ReturnBean returnBean, String key) {
        resultHandler.handleResult(returnBean, key, "single");
    }

    /**
     * Reloads the user first; with no saved user no request is sent.
     */
    private void requestPayWithUrl(String url) {
        userBean = userUtils.loadUser();
        if (userBean != null) {
            if (directionPay) {
                directionPayService.directionPay(betAndGift, rechargeTypeManger, buildRechargeData(chargeAmount, "", url), rechargeType);
            } else {
                rechargeService.recharge(rechargeTypeManger, buildRechargeData(chargeAmount, "", url), rechargeType);
            }
        }
    }

    private void upmpPay() {
        if (!checkNameVerified()) {
            CommonUtils.dismissDialog(progressDialog);
            progressDialog = null;
            turnToRealNameVerify(1006);
        } else {
            requestPay("");
        }
    }

    /**
     * The dialog is dismissed first because both branches leave for another screen without a
     * server request.
     */
    private void payecoPay() {
        CommonUtils.dismissDialog(progressDialog);
        progressDialog = null;
        if (!checkNameVerified()) {
            turnToRealNameVerify(1005);
        } else {
            openVoicePay();
        }
    }

    /**
     * The amount is appended in fen: a recharge of 100 adds "&amount=10000" to the page URL.
     */
    private void openVoicePay() {
        Intent intent = new Intent();
        intent.setClassName(this, "com.briderel.activity.information.ActionDetailActivity");
        intent.putExtra("linkUrl", AppConstants.VOICE_PAY_URL + "&amount=" + chargeAmount);
        intent.putExtra("actionTitle", "\u94f6\u8054\u8bed\u97f3\u652f\u4ed8");
        startActivity(intent);
    }

    /**
     * The four names in supportList are the channel types handleWechatPay can receive back in the
     * reply.
     */
    private void wechatPay() {
        if (isWxSupported()) {
            requestPay("dynamicWechatPay,dynamicZhongXinPay,dynamicH5WechatPay,wechatPayQianHaiH5");
        } else {
            CommonUtils.dismissDialog(progressDialog);
            progressDialog = null;
            ToastUtils.show(this, "\u8bf7\u60a8\u5b89\u88c5\u5fae\u4fe1\u6216\u66f4\u65b0\u81f3\u6700\u65b0\u7248\u672c");
        }
    }

    private boolean isWxSupported() {
        return wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
    }

    /**
     * The dialog is dismissed before any branch. The reply's type picks the app SDK, the second
     * plugin, an in-app web view (its prepay URL gets "&type=android"), or an action page; an
     * unknown type does nothing.
     */
    private void handleWechatPay(BaseBean bean) {
        try {
            if (bean instanceof ReturnBean) {
                ReturnBean returnBean = (ReturnBean) bean;
                CommonUtils.dismissDialog(progressDialog);
                progressDialog = null;
                if (returnBean != null) {
                    if ("0000".equals(returnBean.getErrorCode())) {
                        WeChatPayBean payBean = JsonUtils.parseObject(returnBean.getResult(), WeChatPayBean.class);
                        if ("dynamicZhongXinPay".equals(payBean.getType())) {
                            startZhongXinPay(payBean);
                        } else if ("dynamicWechatPay".equals(payBean.getType())) {
                            startWechatPay(payBean);
                        } else if ("dynamicH5WechatPay".equals(payBean.getType())) {
                            wechatH5Url = payBean.getPrepayUrl() + "&type=android";
                            new WebViewManager(this, true).showWeiXinView(wechatH5Url);
                        } else if ("wechatPayQianHaiH5".equals(payBean.getType())) {
                            CommonUtils.openActionDetail(this, bean, "\u5fae\u4fe1\u652f\u4ed8", "wechatPayQianHaiH5");
                        }
                    } else {
                        ToastUtils.show(this, returnBean.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The app id from the reply is stored in the shared AppConstants.WX_APP_ID, so other code
     * reading it sees this value, and is registered before sendReq.
     */
    private void startWechatPay(WeChatPayBean payBean) {
        payReq = new PayReq();
        AppConstants.WX_APP_ID = payBean.getAppId();
        payReq.appId = AppConstants.WX_APP_ID;
        payReq.partnerId = payBean.getPartnerId();
        payReq.prepayId = payBean.getPrepayId();
        payReq.packageValue = payBean.getPackageValue();
        payReq.nonceStr = payBean.getNonceStr();
        payReq.timeStamp = payBean.getTimeStamp();
        payReq.sign = payBean.getSign();
        wxApi.registerApp(AppConstants.WX_APP_ID);
        wxApi.sendReq(payReq);
    }

    /**
     * Also overwrites the shared WX_APP_ID; the token id from the reply identifies the order to
     * the plugin.
     */
    private void startZhongXinPay(WeChatPayBean payBean) {
        try {
            RequestMsg msg = new RequestMsg();
            AppConstants.WX_APP_ID = payBean.getAppId();
            msg.setTokenId(payBean.getTokenId());
            msg.setTradeType(MainApplication.j);
            msg.setAppId(AppConstants.WX_APP_ID);
            PayPlugin.unifiedAppPay(this, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Types "2" and "3" carry the return URL and their own keys so handleSuccess opens the H5 page
     * or the scanner screen; other types send no URL and use rechargeType as the key.
     */
    private void requestDirectionPay(int amount, String supportList) {
        if ("2".equals(selectedPayType.getType())) {
            directionPayService.directionPay(betAndGift, rechargeTypeManger,
                    buildRechargeData(amount, supportList, AppConstants.RECHARGE_RETURN_URL), dynamicH5Key);
        } else if ("3".equals(selectedPayType.getType())) {
            directionPayService.directionPay(betAndGift, rechargeTypeManger,
                    buildRechargeData(amount, supportList, AppConstants.RECHARGE_RETURN_URL), scannerCodeKey);
        } else {
            directionPayService.directionPay(betAndGift, rechargeTypeManger, buildRechargeData(amount, supportList, ""), rechargeType);
        }
    }

    /**
     * Same key and URL choice as requestDirectionPay, but through rechargeService for a balance
     * recharge.
     */
    private void requestRechargePay(int amount, String supportList) {
        if ("2".equals(selectedPayType.getType())) {
            rechargeService.recharge(rechargeTypeManger,
                    buildRechargeData(amount, supportList, AppConstants.RECHARGE_RETURN_URL), dynamicH5Key);
        } else if ("3".equals(selectedPayType.getType())) {
            rechargeService.recharge(rechargeTypeManger,
                    buildRechargeData(amount, supportList, AppConstants.RECHARGE_RETURN_URL), scannerCodeKey);
        } else {
            rechargeService.recharge(rechargeTypeManger, buildRechargeData(amount, supportList, ""), rechargeType);
        }
    }

    /**
     * True only when the pay type demands verification and the user is not verified; the OK result
     * of request 1013 then sends requestPay(""). An exception gives false, so dispatchRecharge
     * pays at once.
     */
    private boolean checkDynamicNameCheck() {
        try {
            if ("1".equals(selectedPayType.getIsNameCheck()) && !checkNameVerified()) {
                CommonUtils.dismissDialog(progressDialog);
                progressDialog = null;
                turnToRealNameVerify(1013);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The amount is the fen value as a decimal string, e.g. 5000. userBean and its account bean
     * must be set. A null partType becomes "".
     */
    private RechargeDataBean buildRechargeData(int amount, String supportList, String url) {
        RechargeDataBean bean = new RechargeDataBean();
        bean.setRechargeType(rechargeType);
        bean.setUserNo(userBean.getUserno());
        bean.setAmount("" + amount);
        bean.setIsGoldLottery(goldLottery);
        bean.setGoldChargeAmt(goldExchangeAmount);
        bean.setSupportList(supportList);
        bean.setName(userBean.getUserAccountBean().getName());
        bean.setCertId(userBean.getUserAccountBean().getCertId());
        bean.setUrl(url);
        bean.setMobileId(userBean.getUserAccountBean().getMobileId());
        bean.setCardNo("");
        bean.setDirectionChargeAmount(directionChargeAmount);
        bean.setCouponId(getUsableCouponId());
        bean.setRechargeChannel(rechargeChannel);
        bean.setPartType(TextUtils.isEmpty(partType) ? "" : partType);
        bean.setDynamicType(selectedPayType.getType());
        bean.setPayRequestType(rechargeRequestType);
        bean.setGift(gift);
        bean.setBuyType(buyType);
        bean.setRechargeRule(rechargeRule);
        return bean;
    }

    /**
     * Sends the coupon only when coupon info and id exist and the custom view accepts its amount
     * for the coupon; that view is read even during direction pay, where it is hidden.
     */
    private String getUsableCouponId() {
        return couponInfo != null && !TextUtils.isEmpty(couponId)
                && rechargeCustomView.isUseCouponId(rechargeCustomView.getRechargeAmount()) ? couponId : "";
    }

    private void onConfirmRecharge() {
        if (payTypeList != null && payTypeList.size() != 0) {
            startRecharge();
        } else {
            ToastUtils.show(this, "\u65e0\u5145\u503c\u65b9\u5f0f");
        }
    }

    /**
     * A click on rechargeQuestion matches no branch and does nothing; the "more" branch reveals
     * every pay type and hides its own button.
     */
    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.backFinishBtn) {
                finish();
            } else if (id == R.id.settingBtn) {
                Intent intent = new Intent();
                intent.setClassName(this, "com.briderel.activity.information.ActionDetailActivity");
                intent.putExtra("linkUrl", AppConstants.RECHARGE_LIMIT_URL);
                intent.putExtra("actionTitle", "\u9650\u989d\u8bf4\u660e");
                startActivity(intent);
                StatisticsUtil.onEvent(this, "Cz_xesm");
            } else if (id == R.id.rechangeConfirmBtn) {
                onConfirmRecharge();
                StatisticsUtil.onEvent(this, "recharge_confirm");
            } else if (id != R.id.recharge_question && id == R.id.more_recharge_type) {
                rechargeTypeAdapter.setShowAll(true);
                moreRechargeType.setVisibility(View.GONE);
                rechargeTypeAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides redrawing the list, the chosen index is stored under rechargeListIndex in the
     * "addInfo" storage.
     */
    private void refreshPayTypeList(int index) {
        rechargeTypeAdapter.setPayTypes(payTypeList);
        rechargeTypeAdapter.notifyDataSetChanged();
        shellRW.putInt("addInfo", "rechargeListIndex", index);
    }

    /**
     * The account reply arrives under userInfoKey and goes to handleUserAccount. For gold
     * recharges the consumption request uses the key "RechargeActivity", which handleSuccess sends
     * to showGoldExchangeLimit.
     */
    private void requestUserInfo(String userNoValue) {
        progressDialog = CommonUtils.showLoadingDialog(this);
        accountRefreshing = false;
        userCenterService.requestUserAccount(userNoValue, userInfoKey);
        if (goldLottery) {
            goldConfigService.setGoldConfigListener(this);
            goldConfigService.setErrorCallback(this);
            goldConfigService.requestConsumption(userNoValue, "RechargeActivity");
        }
    }

    /**
     * The dialog is dismissed only while the activity is not finishing, but the field is cleared
     * either way. The parsed account replaces the one in the saved user before the views are
     * rebuilt.
     */
    private void handleUserAccount(ReturnBean returnBean) {
        try {
            if (!isFinishing()) {
                CommonUtils.dismissDialog(progressDialog);
            }
            progressDialog = null;
            if ("0000".equals(returnBean.getErrorCode())) {
                userBean = userUtils.loadUser();
                if (userBean != null) {
                    UserAccountBean accountBean = JsonUtils.parseObject(returnBean.getResult(), UserAccountBean.class);
                    userBean.setUserAccountBean(accountBean);
                    userUtils.saveUser(userBean);
                    initRechargeView();
                }
            } else {
                ToastUtils.show(this, returnBean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void alipaySecurityPay(BaseBean bean) {
        // signData is kept in a field because payRunnable reads it on the background thread
        // started below. An empty sign string starts nothing.
        signData = getSignString(bean);
        if (!TextUtils.isEmpty(signData)) {
            new Thread(payRunnable).start();
        }
    }

    /**
     * The reply's sign string starts the UnionPay plugin; its outcome returns as an activity
     * result read by the "upmp" branch of handlePayResult.
     */
    private void unionPay(BaseBean bean) {
        UPPayAssistEx.startPay(this, null, null, getSignString(bean), AppConstants.UNIONPAY_MODE);
    }

    private void umPay(BaseBean bean) {
        umpayQuickPay(getSignString(bean));
    }

    /**
     * Reads the "signString" value from the reply's result; any failure, such as a bean that is
     * not a ReturnBean, yields "".
     */
    private String getSignString(BaseBean bean) {
        String sign;
        try {
            sign = JsonUtils.getValue("signString", ((ReturnBean) bean).getResult());
        } catch (Exception e) {
            e.printStackTrace();
            sign = "";
        }
        return sign;
    }

    /**
     * The account is always refreshed first. For a balance recharge via upmp with goldLottery
     * false, only the refresh happens, because turnToExchangeSuccess acts only for gold exchanges;
     * direction pay never goes on to it.
     */
    final void onRechargeFinished() {
        refreshUserInfo();
        // these pay types only continue once the recharge was reported successful
        boolean needSuccess = "2".equals(selectedPayType.getType()) || "alipayPlus".equals(rechargeType)
                || "qqPayPlus".equals(rechargeType);
        if (needSuccess && !rechargeSuccess) {
            return;
        }
        if (!directionPay) {
            turnToExchangeSuccess();
        }
    }

    /**
     * Sends no dialog; the reply under userInfoKey still reaches handleUserAccount.
     */
    private void refreshUserInfo() {
        userNo = shellRW.getString("addInfo", "userno", "");
        accountRefreshing = true;
        userCenterService.requestUserAccount(userNo, userInfoKey);
    }

    /**
     * Acts only for a gold recharge with an exchange amount, then closes this screen.
     */
    public void turnToExchangeSuccess() {
        if (goldLottery && !TextUtils.isEmpty(goldExchangeAmount)) {
            Intent intent = new Intent();
            intent.setClassName(this, "com.briderel.activity.usercenter.ExchangeSuccessActivity");
            intent.putExtra("exchangeIndex", 0);
            intent.putExtra("exchangeAmt", goldExchangeAmount);
            intent.putExtra("balance", balance);
            intent.putExtra("goldLotteryHall", false);
            startActivity(intent);
            finish();
        }
    }

    /**
     * transactionId is passed as the request key as well, so the reply matches the transactionId
     * branch of handleSuccess.
     */
    public void queryRechargeResult() {
        try {
            progressDialog = CommonUtils.showLoadingDialog(mContext);
            rechargeService.queryRechargeResult(ServerUrls.QUERY_RECHARGE_STATUS, userNo, transactionId, transactionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The extras let the verification screen carry on with the same payment; the request code
     * decides what onActivityResult does on return.
     */
    private void turnToRealNameVerify(int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(mContext, "com.briderel.activity.usercenter.account.VerifiedRealNameActivity");
        intent.putExtra("couponId", couponId);
        intent.putExtra("chargeAmount", chargeAmount);
        intent.putExtra("isDirectionPay", directionPay);
        intent.putExtra("payType", rechargeType);
        intent.putExtra("goldLottery", goldLottery);
        intent.putExtra("rechargeChannel", rechargeChannel);
        intent.putExtra("isDynamic", isDynamicPayType());
        intent.putExtra("goldExchangeAmount", directionPay ? directionChargeAmount : goldExchangeAmount);
        intent.putExtra("gift", gift);
        intent.putExtra("buyType", buyType);
        intent.putExtra("rechargeRequestType", rechargeRequestType);
        startActivityForResult(intent, requestCode);
        removeUnionpayCallbacks();
    }

    private boolean isDynamicPayType() {
        return selectedPayType != null
                && ("2".equals(selectedPayType.getType()) || "3".equals(selectedPayType.getType()));
    }

    /**
     * Card list and bind screens share request code 1003, whose OK result is handled as a finished
     * payment.
     */
    private void turnToBankCardList() {
        Intent intent = new Intent();
        intent.setClass(mContext, BankCardListActivity.class);
        intent.putExtra("chargeAmount", chargeAmount);
        intent.putExtra("isNameCheck", nameChecked);
        intent.putExtra("isDirectionPay", directionPay);
        startActivityForResult(intent, 1003);
        removeUnionpayCallbacks();
    }

    private void turnToBindBankCard() {
        Intent intent = new Intent();
        intent.setClass(mContext, BindBankCardAndPayActivity.class);
        intent.putExtra("chargeAmount", chargeAmount);
        intent.putExtra("isDirectionPay", directionPay);
        intent.putExtra("isNameCheck", nameChecked);
        startActivityForResult(intent, 1003);
        removeUnionpayCallbacks();
    }

    /**
     * isNameCheck "0" or "1" updates nameChecked; any other value leaves it unchanged. The card
     * list request that follows opens the card list on success, or the bind screen on error 1001.
     */
    private void handleNowPay(BaseBean bean) {
        String isNameCheck = JsonUtils.getValue("isNameCheck", ((ReturnBean) bean).getResult());
        if ("0".equals(isNameCheck)) {
            nameChecked = false;
        } else if ("1".equals(isNameCheck)) {
            nameChecked = true;
        }
        unionpayLargePayService.requestCardList(cardListRequestCode, userNo);
    }

    @Override
    public void errorCallBack(String errorType, String errorCode, String errorMessage, String requestKey) {
        CommonUtils.dismissDialog(progressDialog);
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.setErrorCallback(this);
        progressDialog = null;
        if (!cardListRequestCode.equals(requestKey) && !"ecoBankCardList".equals(requestKey)) {
            qmcErrorHandler.setContext(this);
            qmcErrorHandler.handleError(errorType, errorCode, errorMessage, requestKey);
        }
        if ("nowPay".equals(requestKey) && ("1007".equals(errorCode) || "1008".equals(errorCode))) {
            turnToRealNameVerify(1003);
        } else if (cardListRequestCode.equals(requestKey) && "1001".equals(errorCode)) {
            turnToBindBankCard();
        } else if ("ecoBankCardList".equals(requestKey) && "1001".equals(errorCode)) {
            turnToCommonBindBankCard();
        } else if ("ecoBankCardList".equals(requestKey) && "1005".equals(errorCode)) {
            new MessageDialog(this, errorMessage).show();
        }
    }

    @Override
    public void onRequestResult(ReturnBean returnBean) {}

    @Override
    public void errorCode_SUCCESS(BaseBean bean, String key) {
        try {
            CommonUtils.dismissDialog(progressDialog);
            progressDialog = null;
            handleSuccess(bean, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Branches that return skip the trailing capture; every other branch falls through and stores
     * the reply's transactionId, which arms the status query on resume.
     */
    private void handleSuccess(BaseBean bean, String key) {
        if ("alipaySecurity".equals(key)) {
            alipaySecurityPay(bean);
        } else if ("upmp".equals(key)) {
            unionPay(bean);
        } else if ("spay".equals(key)) {
            umPay(bean);
        } else if ("nowPay".equals(key)) {
            handleNowPay(bean);
        } else if (cardListRequestCode.equals(key)) {
            turnToBankCardList();
        } else if (descriptionRequestKey.equals(key)) {
            String description = JsonUtils.getValue("value", ((ReturnBean) bean).getResult());
            rechargeDescriptionView.setText(description);
            return;
        } else if ("llPay".equals(key)) {
            CommonUtils.openPayH5Page(this, bean, "\u94f6\u884c\u5361\u4e00\u952e\u652f\u4ed8", "llPay");
        } else if ("jdSdkPay".equals(key)) {
            jdPay(bean);
        } else if (!TextUtils.isEmpty(transactionId) && transactionId.equals(key)) {
            handleRechargeResult(bean);
            return;
        } else if ("RechargeActivity".equals(key)) {
            showGoldExchangeLimit((ReturnBean) bean);
            return;
        } else if ("alipayPlus".equals(key)) {
            // A non-empty "saId" is opened as a URI by whichever app handles it; an empty one
            // opens the in-app page. An exception, e.g. when no app can open the URI, shows a
            // toast.
            try {
                String schemeUrl = JsonUtils.getValue("saId", ((ReturnBean) bean).getResult());
                if (!TextUtils.isEmpty(schemeUrl)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(schemeUrl));
                    startActivity(intent);
                } else {
                    CommonUtils.openActionDetail(this, bean, "\u652f\u4ed8\u5b9d\u652f\u4ed8", "alipayPlus");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, "\u8bf7\u68c0\u6d4b\u662f\u5426\u5b89\u88c5\u652f\u4ed8\u5b9d\u5ba2\u6237\u7aef");
            }
        } else if ("wechatPayPlus".equals(key)) {
            handleWechatPay(bean);
        } else if ("ucfPay".equals(key)) {
            CommonUtils.openPayH5Page(this, bean, "\u94f6\u884c\u5361\u5927\u989d\u652f\u4ed8", "ucfPay");
        } else if (userInfoKey.equals(key)) {
            handleUserAccount((ReturnBean) bean);
            return;
        } else if ("ecoBankCardList".equals(key)) {
            turnToCommonBankCardList((ReturnBean) bean);
            return;
        } else if ("qqPayPlus".equals(key)) {
            // Checks through UMShareAPI whether the QQ app is installed before opening the page.
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                CommonUtils.openActionDetail(this, bean, "QQ\u94b1\u5305\u652f\u4ed8", "qqPayPlus");
            } else {
                ToastUtils.showRes(this, R.string.recharge_qq_no_install_title);
            }
        } else if (dynamicH5Key.equals(key)) {
            CommonUtils.openPayH5Page(this, bean, selectedPayType.getChargeName(), selectedPayType.getRechargeType());
        } else if (scannerCodeKey.equals(key)) {
            turnToScannerPay(bean);
        }
        // orderId is kept only for direction or props payments; transactionId is taken from every
        // reply that reaches this point.
        try {
            ReturnBean returnBean = (ReturnBean) bean;
            if (directionPay || "isPropsDirectionPay".equals(rechargeRequestType)) {
                orderId = returnBean.getOrderId();
            }
            transactionId = JsonUtils.getValue("transactionId", returnBean.getResult());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Started without a request code; checkRechargeResult skips type "3", so no status query
     * follows this screen.
     */
    private void turnToScannerPay(BaseBean bean) {
        try {
            ReturnBean returnBean = (ReturnBean) bean;
            String codeUrl = JsonUtils.getValue("code_img_url", returnBean.getResult());
            String scanTransactionId = JsonUtils.getValue("transactionId", returnBean.getResult());
            Intent intent = new Intent(this, ScannerCodePayActivity.class);
            intent.putExtra("title", selectedPayType.getChargeName());
            intent.putExtra("codeUrl", codeUrl);
            intent.putExtra("transactionId", scanTransactionId);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The raw card list JSON is passed on, and request code 1012 returns as a finished payment.
     */
    private void turnToCommonBankCardList(ReturnBean returnBean) {
        Intent intent = new Intent();
        intent.setClass(this, CommonBankCardListActivity.class);
        intent.putExtra("couponId", couponId);
        intent.putExtra("chargeAmount", chargeAmount);
        intent.putExtra("isDirectionPay", directionPay);
        intent.putExtra("payType", rechargeType);
        intent.putExtra("goldLottery", goldLottery);
        intent.putExtra("isNameCheck", nameChecked);
        intent.putExtra("rechargeChannel", rechargeChannel);
        intent.putExtra("goldExchangeAmount", directionPay ? directionChargeAmount : goldExchangeAmount);
        intent.putExtra("cardListData", returnBean.getResult().toString());
        intent.putExtra("gift", gift);
        intent.putExtra("buyType", buyType);
        intent.putExtra("rechargeRequestType", rechargeRequestType);
        startActivityForResult(intent, 1012);
    }

    private void turnToCommonBindBankCard() {
        Intent intent = new Intent(this, CommonBindBankCardAndPayActivity.class);
        intent.putExtra("couponId", couponId);
        intent.putExtra("chargeAmount", chargeAmount);
        intent.putExtra("isDirectionPay", directionPay);
        intent.putExtra("payType", rechargeType);
        intent.putExtra("isNameCheck", nameChecked);
        intent.putExtra("goldLottery", goldLottery);
        intent.putExtra("rechargeChannel", rechargeChannel);
        intent.putExtra("goldExchangeAmount", directionPay ? directionChargeAmount : goldExchangeAmount);
        intent.putExtra("gift", gift);
        intent.putExtra("buyType", buyType);
        intent.putExtra("rechargeRequestType", rechargeRequestType);
        startActivityForResult(intent, 1012);
    }

    /**
     * The balance is divided by 100 and shown with two decimals: "12345" becomes "123.45".
     */
    private void showGoldExchangeLimit(ReturnBean returnBean) {
        double consumption = Double.valueOf(JsonUtils.parseObject(returnBean.getResult(), UserConsumptionBean.class)
                .getBalance());
        DecimalFormat format = new DecimalFormat("0.00");
        rechargeCustomView.setGoldExchangeLimit(format.format(consumption / 100.0));
    }

    /**
     * h5DirectionPayTurn returns the status to the caller, fromJd returns status and orderId, and
     * otherwise the success screen opens with request code 1011. transactionId is cleared before
     * that so later resumes send no query; the local copy still fills the extra.
     */
    private void handleDirectionPayResult(BaseBean bean) {
        try {
            if (bean instanceof ReturnBean) {
                payStatus = JsonUtils.getValue("status", ((ReturnBean) bean).getResult());
                if (h5DirectionPayTurn) {
                    setOrderResult(payStatus);
                } else if (fromJd) {
                    setJdResult();
                } else {
                    String currentTransactionId = transactionId;
                    transactionId = "";
                    Intent intent = new Intent();
                    intent.setClassName(this, "com.briderel.activity.buy.high.DirectionPaySuccessActivity");
                    intent.putExtra("status", payStatus);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("transactionId", currentTransactionId);
                    intent.putExtra("turnDirection", turnDirection);
                    intent.putExtra("goldLottery", goldLottery);
                    startActivityForResult(intent, 1011);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply supplies orderId, merchant, appId and signData; the jdSdkPay branch of
     * handlePayResult later reads the outcome from the jdpay_Result extra.
     */
    private void jdPay(BaseBean bean) {
        try {
            com.jdpaysdk.author.b_2 jdPayAuthor = new com.jdpaysdk.author.b_2();
            ReturnBean returnBean = (ReturnBean) bean;
            String merchant = JsonUtils.getValue("merchant", returnBean.getResult());
            jdPayAuthor.a(this, JsonUtils.getValue("orderId", returnBean.getResult()), merchant,
                    JsonUtils.getValue("appId", returnBean.getResult()),
                    JsonUtils.getValue("signData", returnBean.getResult()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> list, String key) {}

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            checkRechargeResult();
            rechargeService.setErrorCallback(this);
            MobclickAgent.onResume(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: after an alipayPlus reply stored a transactionId, returning from the payment app
     * sends one query; later resumes send none until the next dispatch sets needQueryResult again.
     */
    private void checkRechargeResult() {
        try {
            if ((selectedPayType == null || !"3".equals(selectedPayType.getType()))
                    && !TextUtils.isEmpty(transactionId) && needQueryResult) {
                needQueryResult = false;
                queryRechargeResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The reply under "nowPay" goes to handleNowPay; errors 1007 or 1008 on it lead to real-name
     * verification.
     */
    private void nowPay() {
        unionpayLargePayService.setUnionpayLargeCallback(this);
        unionpayLargePayService.setErrorCallback(this);
        unionpayLargePayService.requestNameCheck(rechargeType, userNo);
    }

    private void removeUnionpayCallbacks() {
        unionpayLargePayService.removeCallback(this);
        unionpayLargePayService.clearCallbacks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeUnionpayCallbacks();
        rechargeService.removeCallback(this);
        rechargeService.clearCallbacks();
        marketingService.removeListener(this);
        qmcActivityManager.removeActivity(this);
        userCenterService.removeCallback(this);
        userCenterService.clearCallbacks();
    }

    @Override
    public void onMarketList(List<MarketBean> list, String key) {
        if (marketTag.equals(key)) {
            resultHandler.handleResult(list, "", "list");
        }
    }

    @Override
    public void onMarketResult(ReturnBean returnBean, String key) {}

    public void onPersonalInfoResult(ReturnBean returnBean, String key) {
        resultHandler.handleResult(returnBean, key, "single");
    }

    /**
     * Request code 1001 is reused here; the outcome is read by the "spay" branch of
     * handlePayResult through umpResultCode.
     */
    private void umpayQuickPay(String tradeNo) {
        UmpPayInfoBean payInfo = new UmpPayInfoBean();
        payInfo.setCardHolder("");
        payInfo.setEditFlag("0");
        payInfo.setIdentityCode("");
        payInfo.setMobileId("");
        UmpayQuickPay.requestPayWithBind(this, tradeNo, "", "", "", payInfo, 1001);
    }

    private void turnToBindPhone(String errorCode) {
        if ("1003".equals(errorCode)) {
            Intent intent = new Intent();
            intent.setClassName(this, "com.briderel.activity.usercenter.account.BindingPhoneActivity");
            startActivity(intent);
        }
    }

    @Override
    public void errorCode_ERROR(String errorType, String errorCode, String errorMessage, String requestKey) {
        if (!TextUtils.isEmpty(transactionId) && transactionId.equals(requestKey) && h5DirectionPayTurn) {
            setOrderResult("");
        }
        if ("1003".equals(errorCode)) {
            turnToBindPhone(errorCode);
        }
    }

    @Override
    public void onBankCardResult(ReturnBean returnBean, String key) {
        resultHandler.handleResult(returnBean, key, "single");
    }

    @Override
    public void onRechargeOrderResult(ReturnBean returnBean, String key) {
        resultHandler.handleResult(returnBean, key, "single");
    }

    @Override
    public void onRechargeStateResult(ReturnBean returnBean, String key) {}

    @Override
    public void onEcoPayResult(ReturnBean returnBean, String key) {}

    @Override
    public void onEcoBankCardResult(ReturnBean returnBean, String key) {}

    @Override
    public void onEcoBindResult(ReturnBean returnBean, String key) {}

    @Override
    public void onUnionpayResult(ReturnBean returnBean, String key) {
        resultHandler.handleResult(returnBean, key, "single");
    }

    @Override
    public void onGoldConfigResult(ReturnBean returnBean, String key) {}

    // The gold config service answers through HemaiListener: the consumption limit requested
    // under "RechargeActivity" reaches handleSuccess from here.
    @Override
    public void onHemaiResult(ReturnBean returnBean, String key) {
        resultHandler.handleResult(returnBean, key, "single");
    }

    @Override
    public void onHemaiError(ReturnBean returnBean, String key) {
        resultHandler.handleResult(returnBean, key, "single");
    }

    @Override
    public void onProgressHide() {}

    /**
     * Only the description reply and the two transfer keys are passed on; every other progress
     * reply is dropped.
     */
    @Override
    public void onProgressResult(ReturnBean returnBean, String key) {
        if (!descriptionRequestKey.equals(key) && !"alipayTransfer".equals(key) && !"bankcardTransfer".equals(key)) {
            return;
        }
        resultHandler.handleResult(returnBean, key, "single");
    }

    /**
     * Unlike setOrderResult this sends status and orderId as separate extras; status "4" also
     * finishes.
     */
    private void setJdResult() {
        Intent intent = new Intent();
        intent.putExtra("status", payStatus);
        intent.putExtra("orderId", orderId);
        setResult(RESULT_OK, intent);
        if ("4".equals(payStatus)) {
            finish();
        }
    }

    /**
     * An open popup is closed first so only one shows; popKey tells the click callback which popup
     * answered.
     */
    private void showRechargePop(String title, String content, boolean doubleButton, String leftText,
                                 String rightText, String popKey) {
        if (commonPopWindow.isShowing()) {
            commonPopWindow.dismiss();
        }
        commonPopWindow.setDoubleButton(doubleButton);
        commonPopWindow.setContent(title, content);
        commonPopWindow.setParentView(rechargeContainer);
        commonPopWindow.setLeftButtonText(leftText);
        commonPopWindow.setRightButtonText(rightText);
        commonPopWindow.show();
        commonPopWindow.setOnButtonClickListener(new RechargeDialogCallback(this, popKey));
    }

    @Override
    public void onPayOrderResult(ReturnBean returnBean, String key) {
        resultHandler.handleResult(returnBean, key, "single");
    }

    @Override
    public void onLargePayResult(ReturnBean returnBean, String key) {}

    /**
     * Gold recharges that are not direction pay stop after this check. Otherwise the reply's
     * status is forwarded while transactionId is still set, then transactionId is cleared so the
     * reply cannot match again.
     */
    private void handleRechargeResult(BaseBean bean) {
        try {
            if (isDirectionPay()) {
                handleDirectionPayResult(bean);
            } else if (!goldLottery) {
                // The status from this reply is forwarded while transactionId is still set. Without
                // a ReturnBean, payStatus is forwarded.
                setRuleOrderResult(bean instanceof ReturnBean
                        ? JsonUtils.getValue("status", ((ReturnBean) bean).getResult()) : payStatus);
                transactionId = "";
                if (bean instanceof ReturnBean) {
                    String status = JsonUtils.getValue("status", ((ReturnBean) bean).getResult());
                    if ("isPropsDirectionPay".equals(rechargeRequestType)) {
                        setOrderResult(status);
                        transactionId = "";
                    } else {
                        transactionId = "";
                        // Status "4" shows the success popup with the amount read again from the
                        // view; with partType set it has one button, and its left text depends on
                        // h5TurnRecharge and partType. Any other status shows the two-button
                        // failure popup keyed dialPlateKey.
                        if ("4".equals(status)) {
                            String amount = removeUnit(getRechargeAmount());
                            String leftText = h5TurnRecharge || !TextUtils.isEmpty(partType) ? "\u8fd4\u56de\u4e0a\u7ea7"
                                    : "\u67e5\u770b\u4f59\u989d";
                            boolean doubleButton = TextUtils.isEmpty(partType);
                            showRechargePop("\u6e29\u99a8\u63d0\u793a",
                                    String.format(getResources().getString(R.string.recharge_success_pop_content),
                                    "" + amount), doubleButton, leftText, "\u7ee7\u7eed\u5145\u503c", rechargeStateKey);
                        } else {
                            showRechargePop("\u6e29\u99a8\u63d0\u793a",
                                    getResources().getString(R.string.recharge_fail_pop_content), true,
                                    "\u518d\u6b21\u5c1d\u8bd5", "\u8054\u7cfb\u5ba2\u670d", dialPlateKey);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The channel from "addInfo" storage and APP_VERSION are appended with "?", so url must carry
     * no query string of its own.
     */
    private void openTransferPage(String title, String url) {
        try {
            Intent intent = new Intent();
            intent.setClassName(this, "com.briderel.activity.information.ActionDetailActivity");
            intent.putExtra("linkUrl",
                    url + "?channel=" + shellRW.getString("addInfo", "channel", "") + "&version="
                    + AppConstants.APP_VERSION);
            intent.putExtra("actionTitle", title);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
