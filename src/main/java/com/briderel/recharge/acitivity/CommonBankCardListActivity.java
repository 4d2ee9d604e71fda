/*
 * Shows the user's bound bank cards from a JSON list passed in the Intent, and lets the user pay
 * with a card, unbind one, or add a new card, then returns a transaction id and order id to the
 * caller. onCreate binds the views, registers this activity as the callback of the recharge,
 * direct-pay and quick-pay services, reads the Intent extras, fills the list adapter and asks for
 * a description text. Service replies are passed to resultHandler. Successes are sorted in
 * errorCode_SUCCESS by request code: the quick-pay channel code starts the UpPay plugin,
 * "UnBindRequest" drops the card at removeIndex, and the description code fills chargeDescription.
 * progressDialog is shared state: while it is non-null, a recharge is in flight and startRecharge
 * ignores further calls.
 */
package com.briderel.recharge.acitivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.SessionState;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.QmcListView;
import com.briderel.constants.RechargeTypes;
import com.briderel.controller.service.AppStartupService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BankCardListBean;
import com.briderel.model.BaseBean;
import com.briderel.model.EcoQuickPayResultBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.model.recharge.RechargeDataBean;
import com.briderel.recharge.component.PayPwdDialog;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.LogUtil;
import com.briderel.util.UserSessionStore;
import com.umeng.analytics.MobclickAgent;

import app.payment.adapter.BindCardAdapter;
import callback.DirectionPayCallback;
import callback.EcoBankCardCallback;
import callback.RechargeCallback;
import handler.ErrorCallback;
import handler.QmcErrorHandler;
import handler.ResponseHandler;
import app.lottery.callback.ErrorListener;
import app.lottery.callback.ProgressListener;
import app.payment.UpPayRequester;
import com.calmelia.classroom.R;
import com.briderel.controller.service.DirectionPayService;
import com.briderel.controller.service.EcoQuickPayService;
import com.briderel.controller.service.RechargeService;
import storage.ShellRW;
import toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements several callback interfaces so that this one instance can be registered with every
 * service it uses and receive their replies.
 */
public class CommonBankCardListActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, ProgressListener, ErrorListener, DirectionPayCallback, EcoBankCardCallback, RechargeCallback {

    /**
     * Starts as this activity and serves as the Context for the adapter, dialogs and intents.
     */
    @Inject
    private Context mContext = this;

    @BindView(R.id.backFinishBtn)
    protected Button backFinishBtn;
    @BindView(R.id.topSelectBtn)
    protected TextView topSelectBtn;
    @BindView(R.id.topImageViewUp)
    protected ImageView topImageViewUp;
    @BindView(R.id.topTitleText)
    protected TextView topTitleText;
    @BindView(R.id.topCenterLayout)
    protected RelativeLayout topCenterLayout;
    @BindView(R.id.topCenterTitle)
    protected TextView topCenterTitle;

    @BindView(R.id.addNewBankCard)
    protected RelativeLayout addNewBankCard;
    @BindView(R.id.bankCardListView)
    protected QmcListView cardInfoListView; // 银行卡列表

    @BindView(R.id.chargeDescription)
    protected TextView chargeDescription; // 支付说明内容

    @BindView(R.id.parentLayout)
    protected RelativeLayout parentLayout;

    /**
     * Stays null if the Intent JSON is missing or fails to parse; openAddBankCard checks for null,
     * and removeCardFromList catches the failure.
     */
    List<BankCardListBean> bankCardList;
    private BindCardAdapter cardListAdapter;

    /**
     * Non-null only while a recharge request is outstanding; errorCallBack and errorCode_SUCCESS
     * set it back to null.
     */
    private ProgressDialog progressDialog = null;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    protected ResponseHandler resultHandler = new ResponseHandler(this);

    private String logTag = "BankCardListActivity";
    private UserBean userBean;
    private String mobileId;
    @Inject
    private UserSessionStore userUtils;
    @Inject
    private RechargeService rechargeService;
    private String couponId = "";
    private String rechargeChannel = "";

    @Inject
    private DirectionPayService directionPayService; //直充
    @Inject
    ShellRW shellRW;
    private BetAndGiftPojo betAndGiftPojo;
    /**
     * Selects directionPayService instead of rechargeService in startRecharge, and makes
     * loadIntentData read betAndGiftPojo.
     */
    private boolean isDirectionPay = false; // 判断是否直充
    private boolean isNameCheck = false; // 判断银行卡信息是否需要进行实名验证

    @Inject
    private CommonPopWindow commonPopWindow;
    @Inject
    private SessionState numberBasket;

    private int chargeAmount; // 充值金额
    PayPwdDialog confirmUnbindPopWindow = null;

    private boolean isGoldLottery = false; // 是否为金币彩票
    private String goldExchangeAmount = ""; // 充值的金币数量

    private String ecoQuickPayDesRequestCode = "ecoQuickPayDec"; // 鉴权支付说明
    /**
     * Used as the recharge type, passed as the last argument of both recharge calls and of
     * unbindBankCard, and matched as a request code in errorCode_SUCCESS.
     */
    private final String ecoQuickPayChannel = "ecoQuickPay"; // 快付通
    /**
     * Filled either from the recharge reply or from a child activity's result, and handed back in
     * finishWithResult.
     */
    private String transactionId = ""; // 快付通交易号
    private String orderId = ""; // 鉴权返回的订单号
    /**
     * Never assigned in this class; it must hold the position of the card being unbound before the
     * "UnBindRequest" success arrives, because that index is what removeCardFromList deletes.
     */
    int removeIndex;

    @Inject
    private RechargeTypes rechargeTypeManger;

    @Inject
    private EcoQuickPayService ecoQuickPayService;

    @Inject
    private AppStartupService qmcSystemService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup runs in one try block, so an exception at any step is only printed and the
        // later steps are skipped, which leaves the screen partly initialised.
        try {
            setContentView(R.layout.bank_card_common_list_activity);
            ButterKnife.bind(this);
            // Needs ButterKnife.bind to have run first, because the title views are null until
            // then.
            initTitleBar();

            registerServiceCallbacks();

            loadIntentData();

            // Must follow loadIntentData, which supplies bankCardList to the adapter.
            initCardList();

            loadDescription();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerServiceCallbacks() {
        // The casts fix which callback interface each service receives, since this class
        // implements several of them.
        ecoQuickPayService.setCallback((EcoBankCardCallback) this);
        ecoQuickPayService.setContext(this);

        rechargeService.setCallback((RechargeCallback) this);
        rechargeService.setContext(this);

        directionPayService.setCallback((DirectionPayCallback) this);
        directionPayService.setContext(this);
    }

    private void loadIntentData() {
        chargeAmount = getIntent().getIntExtra("chargeAmount", 0);

        isDirectionPay = getIntent().getBooleanExtra("isDirectionPay", false);
        isNameCheck = getIntent().getBooleanExtra("isNameCheck", false);
        isGoldLottery = getIntent().getBooleanExtra("goldLottery", false);
        // getStringExtra returns null when an extra is absent, so these fields can become null
        // despite their "" initial values.
        goldExchangeAmount = getIntent().getStringExtra("goldExchangeAmount");
        couponId = getIntent().getStringExtra("couponId");
        rechargeChannel = getIntent().getStringExtra("rechargeChannel");

        String cardListData = getIntent().getStringExtra("cardListData");
        try {
            bankCardList = JsonUtils.parseList(cardListData, BankCardListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Read only for direct pay; otherwise it stays null, and only the direct-pay branch of
        // startRecharge uses it.
        if (isDirectionPay) betAndGiftPojo = numberBasket.getBetAndGift();
    }

    private void loadDescription() {
        // Set before the request so that its reply comes back through onProgressResult.
        qmcSystemService.setListener((ProgressListener) this);
        // The reply arrives with the request code ecoQuickPayDesRequestCode and fills
        // chargeDescription in errorCode_SUCCESS.
        qmcSystemService.loadUserInfo("ecoQuickPayDes", ecoQuickPayDesRequestCode);
    }

    private void initTitleBar() {
        topTitleText.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topCenterTitle.setText("我的银行卡");
        topSelectBtn.setVisibility(View.GONE);
        topImageViewUp.setVisibility(View.GONE);

        // Created once and reused for every card; showUnbindDialog only swaps its label and
        // listener.
        confirmUnbindPopWindow = new PayPwdDialog(this);
        confirmUnbindPopWindow.setTitleText("确认解绑", "确定");

        backFinishBtn.setOnClickListener(this);
        addNewBankCard.setOnClickListener(this);
    }

    /**
     * 初始化银行卡列表
     **/
    private void initCardList() {

        // userBean is loaded here, and unbindCard and buildRechargeData read it, so both depend on
        // initCardList having run.
        userBean = userUtils.loadUser();

        cardListAdapter = new BindCardAdapter(mContext);
        cardListAdapter.setBankCardList(bankCardList);
        cardInfoListView.setAdapter(cardListAdapter);

        cardInfoListView.setOnItemClickListener(new CommonBankCardItemClickListener(CommonBankCardListActivity.this));

        cardInfoListView.setOnItemLongClickListener(new CommonBankCardLongClickListener(CommonBankCardListActivity.this));
    }

    void showConfirmPopWindow(String title, String retainText, String confirmText, boolean hideFlag) {
        // hideFlag goes straight to setCancelable, and each call installs a new listener over the
        // previous one.
        commonPopWindow.setCancelable(hideFlag);
        commonPopWindow.setTexts(title, retainText);
        commonPopWindow.showAt(parentLayout);
        commonPopWindow.setTip(confirmText);
        commonPopWindow.setPopWindowListener(new CommonBankCardDialogCallback(this));
    }

    /**
     * 已设置安全问题时跳转到支付密码绑定页面，否则跳转到支付信息绑定页面
     */
    final void openBindPayPage() {
        if (!TextUtils.isEmpty(userUtils.loadUser().getUserAccountBean().getSafeQuestion())) {
            Intent intent = new Intent(this, BindPayPwdActivity.class);
            intent.putExtra("initFlag", "betBindPayPassword");
            startActivity(intent);
        } else {
            startActivity(new Intent(mContext, BindPayInfoActivity.class));
        }
    }

    /**
     * 点击  解绑   后弹出确认 提示框
     */
    void showUnbindDialog(BankCardListBean bankCardBean) {
        confirmUnbindPopWindow.show();
        confirmUnbindPopWindow.showLabel(buildUnbindMessage(bankCardBean));
        // A new listener is built for each card, so confirming the dialog acts on the card that
        // was last chosen.
        confirmUnbindPopWindow.setListener(new CommonBankCardPayCallback(CommonBankCardListActivity.this, bankCardBean));
    }

    /**
     * 解绑银行卡请求
     **/
    void unbindCard(BankCardListBean bankCardBean, String payPwd) {
        // The "UnBindRequest" request code is how errorCode_SUCCESS recognises the reply and
        // removes the card.
        ecoQuickPayService.unbindBankCard("UnBindRequest", userBean.getUserno(), ecoQuickPayChannel, bankCardBean.getBankCardNo(), payPwd);
    }

    /**
     * 构造解绑银行卡的标题信息
     **/
    private String buildUnbindMessage(BankCardListBean bankCardBean) {
        String message = "";

        try {
            // Shows the last four digits: for the number 1234567890123456, substring(16 - 4) gives
            // "3456". A null number or one shorter than four characters throws, and the label is
            // then left as "".
            message = bankCardBean.getBankName() + "(尾号:" + bankCardBean.getBankCardNo().substring(bankCardBean.getBankCardNo().length() - 4) + ")" + "确认解除吗？";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    final void startRecharge(String cardNo, String mobileId, String bankName) {

        // Extra taps are ignored while a request runs; the guard clears only when errorCallBack or
        // errorCode_SUCCESS resets progressDialog.
        if (progressDialog == null) {
            progressDialog = CommonUtils.showLoadingDialog(mContext);

            if (isDirectionPay) {
                // Direct pay also sends the bet and gift data taken from SessionState in
                // loadIntentData.
                directionPayService.recharge(
                        betAndGiftPojo,
                        rechargeTypeManger,
                        buildRechargeData(chargeAmount, mobileId, cardNo, bankName),
                        ecoQuickPayChannel);
            } else {
                rechargeService.recharge(
                        rechargeTypeManger,
                        buildRechargeData(chargeAmount, mobileId, cardNo, bankName),
                        ecoQuickPayChannel);
            }
        }
    }

    private RechargeDataBean buildRechargeData(int chargeAmount, String mobileId, String cardNo, String bankName) {
        RechargeDataBean dataBean = new RechargeDataBean();
        dataBean.setRechargeType(ecoQuickPayChannel);
        dataBean.setUserNo(userBean.getUserno());

        // Converts the int amount to text, so 100 becomes "100".
        dataBean.setAmount(chargeAmount + "");
        dataBean.setIsGoldLottery(isGoldLottery);
        dataBean.setGoldChargeAmt(goldExchangeAmount);

        // The account holder's name and certificate id come from the user loaded in initCardList.
        dataBean.setName(userBean.getUserAccountBean().getName());
        dataBean.setCertId(userBean.getUserAccountBean().getCertId());
        dataBean.setMobileId(mobileId);
        dataBean.setCardNo(cardNo);
        dataBean.setBankName(bankName); // 银行卡

        // 直充金额
        dataBean.setDirectionChargeAmount(goldExchangeAmount);

        // 优惠券
        dataBean.setCouponId(couponId);
        dataBean.setRechargeChannel(rechargeChannel);
        return dataBean;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    @Override
    public void onClick(View v) {

        // Any exception from finish or from opening the add-card screen is only printed.
        try {
            int viewId = v.getId();
            if (viewId == R.id.backFinishBtn) {
                finish();
            } else if (viewId == R.id.addNewBankCard) {
                openAddBankCard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到绑定新银行卡界面
     **/
    private void openAddBankCard() {
        // size() > 4 means five or more cards, so the toast appears once five are bound; a null
        // list is let through to the add-card screen.
        if (bankCardList != null && bankCardList.size() > 4) {
            ToastUtils.show(this, "最多可绑定5张银行卡！");
        } else {
            Intent intent = new Intent();
            intent.setClass(mContext, CommonBindBankCardAndPayActivity.class);
            intent.putExtra("chargeAmount", chargeAmount);
            intent.putExtra("goldLottery", isGoldLottery);
            intent.putExtra("goldExchangeAmount", goldExchangeAmount);
            intent.putExtra("isDirectionPay", isDirectionPay);
            intent.putExtra("isNameCheck", isNameCheck);
            intent.putExtra("couponId", couponId);
            intent.putExtra("rechargeChannel", rechargeChannel);
            intent.putExtra("isRevise", false);

            // Request code 1000 is matched in onActivityResult. The extras forward this screen's
            // own inputs, with isRevise set to false.
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000 comes back from the add-card screen and 1001 from the pay-result screen; a
        // RESULT_OK from either closes this screen with the ids.
        if (resultCode == RESULT_OK && (requestCode == 1000 || requestCode == 1001)) {
            // With null data, the ids keep their earlier values, such as those taken from the
            // recharge reply.
            if (null != data) {
                transactionId = data.getStringExtra("transactionId");
                orderId = data.getStringExtra("orderId");
            }
            finishWithResult();
        }
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("transactionId", transactionId);
        data.putExtra("orderId", orderId);

        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 错误回调
     */
    @Override
    public void errorCallBack(String errorCode, String bussinessType,
                              String errorMessage, String debugMessage) {

        // The dialog is handed to the error handler, and the field is then cleared so that
        // startRecharge can start a new request.
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setContext((Context) CommonBankCardListActivity.this);
        qmcErrorHandler.handleError(errorCode, bussinessType, errorMessage, debugMessage);
        progressDialog = null;
    }

    /**
     * 请求回调
     */
    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String requestCode) {

        // Every success, including the description reply, clears the loading dialog.
        CommonUtils.dismissDialog(progressDialog);
        progressDialog = null;

        if (ecoQuickPayChannel.equals(requestCode)) {
            if (baseBean instanceof ReturnBean) {
                String resultJson = ((ReturnBean) baseBean).getResult();
                // resJson is nested inside the result JSON and becomes the UpPay plugin's request;
                // the order id is read from the bean itself.
                String resJson = JsonUtils.getValue("resJson", resultJson);
                transactionId = JsonUtils.getValue("transactionId", resultJson);
                orderId = ((ReturnBean) baseBean).getOrderId();

                LogUtil.debug("TGA", "transactionId:" + transactionId + "; orderId:" + orderId);

                sendUpPayRequest(resJson); // 发起支付插件请求
            }
        } else if ("UnBindRequest".equals(requestCode)) {

            removeCardFromList();

        } else if (ecoQuickPayDesRequestCode.equals(requestCode)) {
            String des = JsonUtils.getValue("value", ((ReturnBean) baseBean).getResult());
            // An empty value keeps the text already in the layout.
            if (!TextUtils.isEmpty(des)) chargeDescription.setText(des);
        }
    }

    private void removeCardFromList() {

        try {
            // The shared dialog is dismissed and cleared so that its next use starts empty.
            confirmUnbindPopWindow.dismiss();
            confirmUnbindPopWindow.clearInput();

            // Removes by index; a null list or an index out of range throws, which is only
            // printed, and the list stays unchanged.
            bankCardList.remove(removeIndex);
            cardListAdapter.setBankCardList(bankCardList);
            cardListAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动统一支付
     **/
    public void sendUpPayRequest(final String resJson) {
        String evn = "01";
        Map<String, Object> params = new HashMap<>();

        params.put("Environment", evn);
        params.put("upPay.Req", resJson);
        params.put("thePackageName", getPackageName());

        // The plugin gets the environment flag, the resJson request and this app's package name,
        // and its outcome is delivered to a CommonBankCardQuickPayCallback bound to this activity.
        UpPayRequester.request(CommonBankCardListActivity.this, params, new CommonBankCardQuickPayCallback(CommonBankCardListActivity.this));
    }

    void openPayResult(EcoQuickPayResultBean ecoQuickPayResultBean) {
        Intent intent = new Intent(CommonBankCardListActivity.this, EcoQuickPayResultActivity.class);

        intent.putExtra("amount", ecoQuickPayResultBean.getAmount());
        intent.putExtra("payTime", ecoQuickPayResultBean.getPayTime());
        intent.putExtra("orderId", ecoQuickPayResultBean.getMerchOrderId());
        // Request code 1001; on RESULT_OK, onActivityResult passes the ids back to this screen's
        // caller.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> baseBeans, String requestCode) {

    }

    @Override
    public void errorCode_ERROR(String errorCode, String message, String requestCode, String tagerCode) {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches this activity from the direct-pay, recharge and system services so they stop
        // calling back after destruction.
        directionPayService.release();
        directionPayService.unregister(this);

        rechargeService.unregister(this);
        rechargeService.release();

        qmcSystemService.unregister(this);
    }

    @Override
    public void onRechargeResult(ReturnBean returnBean, String requestCode) {
        // Like the other result callbacks below, this hands the reply to resultHandler in "single"
        // mode.
        resultHandler.handle(returnBean, requestCode, "single");
    }

    @Override
    public void onDirectionPayResult(ReturnBean returnBean, String requestCode) {
        resultHandler.handle(returnBean, requestCode, "single");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause in onPause so that Umeng analytics can track the time
        // spent on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    public void onProgressHide() {
    }

    @Override
    public void onProgressResult(ReturnBean returnBean, String requestCode) {
        resultHandler.handle(returnBean, requestCode, "single");
    }

    @Override
    public void onQuickPayResult(ReturnBean returnBean, String requestCode) {
        resultHandler.handle(returnBean, requestCode, "single");
    }

    @Override
    public void onBankCardListResult(ReturnBean returnBean, String requestCode) {

    }

    @Override
    public void onUnbindResult(ReturnBean returnBean, String requestCode) {
        resultHandler.handle(returnBean, requestCode, "single");
    }

    @Override
    public void onQueryResult(ReturnBean returnBean) {

    }
}
