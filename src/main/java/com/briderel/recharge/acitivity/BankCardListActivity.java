/*
 * Shows the user's saved bank cards and pays a fixed charge amount with the chosen card and a
 * payment password. onCreate binds the views, registers this activity with both pay services,
 * reads the amount and flags from the launching intent, then asks UnionpayLargePayService for the
 * card list behind a loading dialog. A click on ImmediateRecharge sends either a direction pay or
 * a one-click pay, chosen by isDirectionPay. Replies are routed by request tag in
 * errorCode_SUCCESS, and a finished payment or a card added in BindBankCardAndPayActivity closes
 * the screen with RESULT_OK. progressDialog also marks a request in flight: it is set when a
 * request starts and cleared on success or error.
 */
package com.briderel.recharge.acitivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.SessionState;
import com.briderel.component.QmcListView;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BankCardInfo;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.UserSessionStore;
import com.umeng.analytics.MobclickAgent;

import app.payment.adapter.BankCardAdapter;
import app.lottery.callback.ErrorListener;
import handler.ErrorCallback;
import handler.QmcErrorHandler;
import handler.ResponseHandler;
import toast.ToastUtils;
import callback.DirectionPayCallback;
import callback.UnionpayLargeCallback;
import com.briderel.controller.service.DirectionPayService;
import com.briderel.controller.service.UnionpayLargePayService;
import com.calmelia.classroom.R;

import java.util.List;

/**
 * 设置充值信息
 */
public class BankCardListActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, ErrorListener, DirectionPayCallback, UnionpayLargeCallback {

    @BindView(R.id.backFinishBtn)
    protected Button backFinishBtn;
    @BindView(R.id.topSelectBtn)
    protected TextView topSelectBtn;
    @BindView(R.id.container_all_kind)
    protected RelativeLayout container_all_kind;
    @BindView(R.id.topImageViewUp)
    protected ImageView topImageViewUp;
    @BindView(R.id.topTitleText)
    protected TextView topTitleText;

    @BindView(R.id.addNewBankCard)
    protected RelativeLayout addNewBankCard;
    @BindView(R.id.ImmediateRecharge)
    protected Button ImmediateRecharge;
    @BindView(R.id.goToSet)
    protected TextView goToSet;
    @BindView(R.id.forgetPassword)
    protected TextView forgetPassword;
    @BindView(R.id.payPasswordEdit)
    protected EditText payPasswordEdit;
    @BindView(R.id.cardInfoListView)
    protected QmcListView cardInfoListView;
    /**
     * Starts as the activity itself; every dialog, toast, adapter and intent here takes its
     * Context from this field.
     */
    @Inject
    private Context mContext = this;
    @Inject
    private UserSessionStore userUtils;
    @Inject
    private DirectionPayService directionPayService;
    @Inject
    private UnionpayLargePayService unionpayLargePayService;

    /**
     * Non-null while a request is waiting; submitPayment ignores clicks until a success or error
     * callback sets it back to null.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Receives every large-pay, quick-pay and direction-pay reply from the service callbacks
     * below.
     */
    protected ResponseHandler responseHandler = new ResponseHandler(this);

    private BankCardAdapter cardAdapter;

    /**
     * Request tags: the same strings are passed to the services and compared in errorCode_SUCCESS
     * to tell a card-list reply from a one-click pay reply.
     */
    private String bankCardListTag = "BankCardListActivity";
    private String oneClickPayRequestCode = "oneClickPayRequestCode";
    /**
     * Id of the card to pay with; it is set to the first card when the list arrives, and a null or
     * empty value blocks submitPayment.
     */
    private String selectedCardId;
    /**
     * Read from the intent with a default of 0, then forwarded to both pay calls and to the
     * add-card screen.
     */
    private int chargeAmount;
    /**
     * Chooses directionPay over oneClickPay and decides whether betAndGiftPojo is loaded.
     */
    private boolean isDirectionPay = false;
    private boolean isNameCheck = false;
    /*需要传递过来的信息*/
    private BetAndGiftPojo betAndGiftPojo;
    @Inject
    private SessionState numberBasket;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;


    /**
     * Order matters: views must be bound before initViews touches them, and both services must
     * hold this activity before requestBankCards starts a request. Any exception is printed and
     * swallowed, so the activity stays open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.bank_card_list_activity);
            ButterKnife.bind(this);
            unionpayLargePayService.addPayCallback((UnionpayLargeCallback) this);
            unionpayLargePayService.addListener(this);
            directionPayService.addPayCallback((DirectionPayCallback) this);
            directionPayService.addListener(this);
            readIntentExtras();
            initViews();
            requestBankCards();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取传过来的数据
     */
    private void readIntentExtras() {
        // Missing extras fall back to 0 and false; betAndGiftPojo is read from numberBasket only
        // for direction pay.
        chargeAmount = getIntent().getIntExtra("chargeAmount", 0);
        isDirectionPay = getIntent().getBooleanExtra("isDirectionPay", false);
        isNameCheck = getIntent().getBooleanExtra("isNameCheck", false);
        if (isDirectionPay) {
            betAndGiftPojo = numberBasket.getBetAndGift();
        }
    }

    private void requestBankCards() {
        // The dialog stored here marks the card-list request as pending; its reply carries
        // bankCardListTag and is for the session user's number.
        progressDialog = CommonUtils.showLoadingDialog(mContext);
        unionpayLargePayService.queryBankCardList(bankCardListTag, userUtils.loadUser().getUserno());
    }

    private void initViews() {
        cardAdapter = new BankCardAdapter(mContext);
        cardInfoListView.setAdapter(cardAdapter);

        ImmediateRecharge.setOnClickListener(this);
        backFinishBtn.setOnClickListener(this);
        addNewBankCard.setOnClickListener(this);
        goToSet.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);

        // Hides the top select button and the arrow, so only the title shows.
        topSelectBtn.setVisibility(View.GONE);
        topImageViewUp.setVisibility(View.GONE);
        topTitleText.setText("充值");
    }

    /**
     * 展示银行列表
     */
    private void showBankCards(List<BankCardInfo> bankCardInfoList) {
        // With a non-empty list the first card is marked clicked and becomes the selected card. An
        // empty list throws on get(0), which is caught, so nothing is selected. A null list is
        // still handed to the adapter.
        if (bankCardInfoList != null) {
            try {
                bankCardInfoList.get(0).setClick(true);
                setSelectedCardId(bankCardInfoList.get(0).getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cardAdapter.setBankCardList(bankCardInfoList);
        cardAdapter.notifyDataSetChanged();
    }

    public void setSelectedCardId(String id) {
        selectedCardId = id;
    }

    @Override
    public void onClick(View view) {
        try {
            // Routes by view id among the five views registered in initViews; any exception is
            // printed and swallowed.
            int id = view.getId();
            if (id == R.id.backFinishBtn) {
                finish();
            } else if (id == R.id.ImmediateRecharge) {
                submitPayment();
            } else if (id == R.id.addNewBankCard) {
                goToAddBankCard();
            } else if (id == R.id.goToSet) {
                goToSetPayPassword();
            } else if (id == R.id.forgetPassword) {
                goToForgetPassword();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order: a card is chosen, the trimmed password is non-empty, and no request is
     * pending. Only then is a loading dialog shown, and the password leaves the activity as
     * CommonUtils.md5 of the trimmed text. For example, a chargeAmount of 100 reaches oneClickPay
     * as the string "100". directionPay gets the int, the pojo, nine empty strings and the tag
     * "nowPay".
     */
    private void submitPayment() {
        String payPassword = payPasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(selectedCardId)) {
            ToastUtils.showToast(mContext, "请选择要支付的银行卡");
        } else if (TextUtils.isEmpty(payPassword)) {
            ToastUtils.showToast(mContext, "请输入支付密码");
        } else if (progressDialog == null) {
            progressDialog = CommonUtils.showLoadingDialog(mContext);
            if (isDirectionPay) {
                directionPayService.directionPay("nowPay", betAndGiftPojo, chargeAmount, "", "", "", "", "", "", "", "", "", selectedCardId, CommonUtils.md5(payPassword));
            } else {
                unionpayLargePayService.oneClickPay(oneClickPayRequestCode, userUtils.loadUser().getUserno(), chargeAmount + "", selectedCardId, CommonUtils.md5(payPassword));
            }
        }
    }

    private void goToAddBankCard() {
        // Hands on the amount and both flags with isRevise false; request code 1000 links the
        // result back to onActivityResult.
        Intent intent = new Intent();
        intent.setClass(mContext, BindBankCardAndPayActivity.class);
        intent.putExtra("chargeAmount", chargeAmount);
        intent.putExtra("isDirectionPay", isDirectionPay);
        intent.putExtra("isNameCheck", isNameCheck);
        intent.putExtra("isRevise", false);
        startActivityForResult(intent, 1000);
    }

    private void goToSetPayPassword() {
        // With a non-empty security question the user goes straight to BindPayPwdActivity in
        // bindPayPassword mode; otherwise BindPayInfoActivity opens instead.
        if (!TextUtils.isEmpty(userUtils.loadUser().getUserAccountBean().getSafeQuestion())) {
            Intent intent = new Intent(mContext, BindPayPwdActivity.class);
            intent.putExtra("initFlag", "bindPayPassword");
            startActivity(intent);
        } else {
            startActivity(new Intent(mContext, BindPayInfoActivity.class));
        }
    }

    /**
     * 修改支付密码显示状态
     */
    private void refreshPayPasswordState() {
        try {
            // goToSet stays visible unless hasPayPwd is exactly "1"; null, empty or any other
            // value shows it. Runs from onResume, so returning from the password screens updates
            // it.
            if (TextUtils.isEmpty(userUtils.loadUser().getUserAccountBean().getHasPayPwd()) || !"1".equals(userUtils.loadUser().getUserAccountBean().getHasPayPwd())) {
                goToSet.setVisibility(View.VISIBLE);
            } else {
                goToSet.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goToForgetPassword() {
        Intent intent = new Intent();
        intent.setClass(mContext, BindQuestionActivity.class);
        // The isforgetpwd flag tells BindQuestionActivity to start the forgotten-password path.
        intent.putExtra("isforgetpwd", true);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; only a successful return from the add-card screen (request 1000) closes
        // this one and passes the result upward.
        if (resultCode == -1 && requestCode == 1000) {
            finishWithResult();
        }
    }

    private void finishWithResult() {
        // -1 tells the caller that the payment or card binding succeeded.
        setResult(-1);
        finish();
    }

    /**
     * Card bind, code, unbind and check replies are not handled on this screen.
     */
    @Override
    public void onBindCardReturn(ReturnBean taskBean, String requestCode) {

    }

    @Override
    public void onSendCodeReturn(ReturnBean taskBean, String requestCode) {

    }

    @Override
    public void onUnbindCardReturn(ReturnBean taskBean, String requestCode) {

    }

    @Override
    public void onCheckCardReturn(ReturnBean taskBean, String requestCode) {

    }

    @Override
    public void onLargePayReturn(ReturnBean taskBean, String requestCode) {
        // Handed to responseHandler in "single" mode together with the tag the service returns.
        responseHandler.handleResult(taskBean, requestCode, "single");
    }

    @Override
    public void onQuickPayReturn(ReturnBean taskBean, String requestCode) {
        responseHandler.handleResult(taskBean, requestCode, "single");
    }

    @Override
    public void errorCallBack(String tag, String errorCode, String errorTitle, String errorDes) {
        // Gives the pending dialog and this activity to qmcErrorHandler, then drops the dialog
        // here so a new payment can be submitted.
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(tag, errorCode, errorTitle, errorDes);
        progressDialog = null;
    }

    @Override
    public void errorCode_ERROR(String tag, String errorCode, String errorTitle, String errorDes) {

    }

    @Override
    public void errorCode_SUCCESS(BaseBean taskBean, String tag) {
        // Closes the loading dialog and clears the pending marker before choosing a branch by tag.
        // Both casts expect a ReturnBean.
        CommonUtils.dismissDialog(progressDialog);
        progressDialog = null;
        if (bankCardListTag.equals(tag)) {
            // The result field is parsed from JSON into a list of BankCardInfo.
            showBankCards(JsonUtils.parseList(((ReturnBean) taskBean).getResult().toString(), BankCardInfo.class));
        } else if (oneClickPayRequestCode.equals(tag)) {
            // One-click and "nowPay" replies both pass the reply message to CommonUtils.launchPage
            // and then end with RESULT_OK.
            CommonUtils.launchPage(this, ((ReturnBean) taskBean).getMessage());
            finishWithResult();
        } else if ("nowPay".equals(tag)) {
            CommonUtils.launchPage(this, ((ReturnBean) taskBean).getMessage());
            finishWithResult();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> beans, String tag) {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    protected void onDestroy() {
        // Cancels outstanding requests and removes this listener from both services so that no
        // reply reaches a destroyed activity.
        super.onDestroy();
        unionpayLargePayService.cancelRequests();
        unionpayLargePayService.removeListener(this);
        directionPayService.cancelRequests();
        directionPayService.removeListener(this);
    }

    @Override
    public void onPayStatusReturn(ReturnBean taskBean, String requestCode) {

    }

    @Override
    public void onDirectionPayReturn(ReturnBean taskBean, String requestCode) {
        responseHandler.handleResult(taskBean, requestCode, "single");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the password prompt each time the screen returns to the front, then reports
        // the resume to the analytics agent.
        refreshPayPasswordState();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
