/*
 * Collects identity, card, phone and verification-code input to bind a debit or credit card, then
 * sends a bind-and-pay request through one of two injected payment services, chosen by an intent
 * flag. onCreate registers this activity as the countdown listener and as the callback of both
 * payment services, and onDestroy removes those registrations. Service results are handed to
 * resultHandler. The success and error callbacks then read the tag carried with each result to
 * pick the next step: start a 60-unit countdown after a code request, or show the message and
 * finish with RESULT_OK after a payment. progressDialog is shared state that is non-null while a
 * request is in flight.
 */
package com.briderel.recharge.acitivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.SessionState;
import com.briderel.controller.service.CommonService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.recharge.component.BankListPopup;
import com.briderel.recharge.component.DateSelectPopup;
import com.briderel.util.CommonUtils;
import com.briderel.util.UserSessionStore;
import com.briderel.util.ValidateUtils;
import com.umeng.analytics.MobclickAgent;
import toast.ToastUtils;
import handler.ErrorCallback;
import handler.QmcErrorHandler;
import handler.ResponseHandler;
import app.lottery.callback.CountdownListener;
import app.lottery.callback.ErrorListener;
import callback.DirectionPayCallback;
import callback.UnionpayLargeCallback;
import com.briderel.controller.service.DirectionPayService;
import com.briderel.controller.service.UnionpayLargePayService;
import com.calmelia.classroom.R;

import java.util.List;

/**
 * 绑定银行卡并支付
 */
public class BindBankCardAndPayActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback,
        CountdownListener, ErrorListener, DirectionPayCallback, UnionpayLargeCallback {

    /**
     * What codes for messages posted to countDownHandler: FINISHED when the service reports -1,
     * TICK for any other remaining time.
     */
    private static final int MSG_COUNTDOWN_FINISHED = 1;
    private static final int MSG_COUNTDOWN_TICK = 2;
    @BindView(R.id.backFinishBtn)
    protected Button backFinishBtn;
    @BindView(R.id.topSelectBtn)
    protected TextView topSelectBtn;
    @BindView(R.id.topImageViewUp)
    protected ImageView topImageViewUp;
    @BindView(R.id.topTitleText)
    protected TextView topTitleText;
    @BindView(R.id.topCenterTitle)
    protected TextView topCenterTitle;
    @BindView(R.id.topCenterLayout)
    protected RelativeLayout topCenterLayout;
    @BindView(R.id.chuXuCard)
    protected TextView chuXuCard;
    @BindView(R.id.creditCard)
    protected TextView creditCard;
    @BindView(R.id.selectMonth)
    protected LinearLayout selectMonth;
    @BindView(R.id.monthText)
    protected TextView monthText;
    @BindView(R.id.selectYear)
    protected LinearLayout selectYear;
    @BindView(R.id.yearText)
    protected TextView yearText;
    @BindView(R.id.cardValidityLine)
    protected ImageView cardValidityLine;
    @BindView(R.id.cardValidityLayout)
    protected LinearLayout cardValidityLayout;
    @BindView(R.id.safetyCodeLine)
    protected ImageView safetyCodeLine;
    @BindView(R.id.safetyCodeLayout)
    protected RelativeLayout safetyCodeLayout;
    @BindView(R.id.btnYanZhengMa)
    protected TextView btnYanZhengMa;
    @BindView(R.id.yanZhengMaLine)
    protected TextView yanZhengMaLine;
    @BindView(R.id.realNameText)
    protected TextView realNameText;
    @BindView(R.id.personIdCardEdit)
    protected EditText personIdCardEdit;
    @BindView(R.id.bankCardIdEdit)
    protected EditText bankCardIdEdit;
    @BindView(R.id.bankNameText)
    protected TextView bankNameText;
    @BindView(R.id.userMobileId)
    protected EditText userMobileId;
    @BindView(R.id.container)
    protected LinearLayout container;
    @BindView(R.id.bankName)
    protected RelativeLayout bankName;
    @BindView(R.id.completeBinding)
    protected Button completeBinding;
    @BindView(R.id.verificationCode)
    protected EditText verificationCode;
    @BindView(R.id.safetyCodeText)
    protected EditText safetyCodeText;

    @Inject
    private UnionpayLargePayService unionpayLargePayService;
    @Inject
    private DirectionPayService directionPayService;
    /**
     * Each tag identifies one kind of request. countDownTag filters ticks in
     * onUpdateDownCountTime, and the other two are sent with requests and matched in
     * errorCode_SUCCESS and errorCode_ERROR.
     */
    private String countDownTag = "countDowm";
    private String codeRequestTag = "codeRequestNo";
    private String bindAndPayTag = "bindAndPayNo";
    /**
     * Non-null while a loading dialog is showing. errorCallBack and errorCode_SUCCESS reset it to
     * null, and the submit branch only sends when it is null, so repeated taps on completeBinding
     * send one request.
     */
    private ProgressDialog progressDialog = null;
    @Inject
    private CommonService commonService;
    /**
     * Used as the context for dialogs and popups, and returned by getContext.
     */
    @Inject
    private Context mContext = this;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    /**
     * Built with this activity and given every service result this screen handles, together with
     * the "single" mode string.
     */
    protected ResponseHandler resultHandler = new ResponseHandler(this);
    private UserBean userBean;
    @Inject
    private DateSelectPopup selectCardDateWiindow;
    /**
     * Sent to the payment services. onClick sets "01" for the chuXuCard tab and "02" for the
     * creditCard tab.
     */
    private String cardType = "01";//默认为储蓄卡
    /**
     * Taken from the intent, 0 when absent. Passed as an int to direction pay and as a string to
     * bindAndPay, so 100 becomes "100".
     */
    private int chargeAmount;
    /**
     * When true, submitBinding uses directionPayService and betAndGiftPojo is loaded from
     * numberBasket. Otherwise it uses unionpayLargePayService.
     */
    private boolean isDirectionPay = false;
    private BetAndGiftPojo betAndGiftPojo;
    /**
     * When true, the ID number field is filled from the account and locked against editing.
     */
    private boolean isNameCheck = false;
    /**
     * When false, the bank name and card number start blank. When true, they are prefilled from
     * the saved account.
     */
    private boolean isRevise = true;// 是否银行卡重置

    /**
     * Receives the countdown messages built in onUpdateDownCountTime. It is constructed with this
     * activity.
     */
    private Handler countDownHandler = new BindBankCardHandler(this);

    /**
     * Supplies the BetAndGiftPojo used for direction pay.
     */
    @Inject
    private SessionState numberBasket;
    @Inject
    private BankListPopup bindBankPopWindow;
    @Inject
    private UserSessionStore userUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup runs inside one try. If a step throws, only the stack trace is printed and the
        // remaining steps are skipped.
        try {
            setContentView(R.layout.bind_bank_card_and_pay_layout);
            ButterKnife.bind(this);
            // Registering here pairs with the removals in onDestroy, so service results and
            // countdown ticks reach this activity only while it exists.
            commonService.addCountdownListener(this);
            commonService.setCountdownEnabled(true);
            unionpayLargePayService.addCallback(this);
            unionpayLargePayService.setContext(this);
            directionPayService.addCallback(this);
            directionPayService.setContext(this);
            userBean = userUtils.loadUser();

            // Must run before fillUserInfo, because isNameCheck and isRevise decide how the fields
            // are prefilled.
            loadIntentExtras();
            initViews();
            fillUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults when an extra is missing: amount 0, no direction pay, no name check, and isRevise
     * true.
     */
    private void loadIntentExtras() {
        chargeAmount = getIntent().getIntExtra("chargeAmount", 0);
        isDirectionPay = getIntent().getBooleanExtra("isDirectionPay", false);
        isNameCheck = getIntent().getBooleanExtra("isNameCheck", false);
        isRevise = getIntent().getBooleanExtra("isRevise", true);
        if (isDirectionPay) {
            betAndGiftPojo = numberBasket.getBetAndGift();
        }
    }

    /**
     * The debit tab is styled as selected here, which matches the initial cardType of "01".
     */
    private void initViews() {
        completeBinding.setOnClickListener(this);
        bankName.setOnClickListener(this);
        btnYanZhengMa.setOnClickListener(this);
        selectYear.setOnClickListener(this);
        selectMonth.setOnClickListener(this);
        backFinishBtn.setOnClickListener(this);
        chuXuCard.setBackgroundResource(R.drawable.change_type_left);
        chuXuCard.setOnClickListener(this);
        creditCard.setOnClickListener(this);
        topCenterTitle.setText("添加银行卡");
        topSelectBtn.setVisibility(View.GONE);
        topImageViewUp.setVisibility(View.GONE);
        topTitleText.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
    }

    private void fillUserInfo() {
        // Requires userBean and its account bean to be non-null. Otherwise the exception is caught
        // by onCreate's try.
        realNameText.setText(userBean.getUserAccountBean().getName());
        personIdCardEdit.setText(userBean.getUserAccountBean().getCertId());
        if (isNameCheck) {
            personIdCardEdit.setEnabled(false);
        }
        if (!isRevise) {
            bankCardIdEdit.setText("");
            bankNameText.setText("");
        } else {
            bankNameText.setText(userBean.getUserAccountBean().getBankName());
            bankCardIdEdit.setText(userBean.getUserAccountBean().getBankNo());
        }
    }

    /**
     * Dispatches on the clicked view's id. Each branch handles one control registered in
     * initViews.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.backFinishBtn) {
            finish();
        } else if (viewId == R.id.chuXuCard) {
            // Switching card type clears card number, bank name, phone and code. The ID number,
            // date and safety code text are kept.
            clearInputs();
            cardType = "01";
            // Hiding the validity row matters beyond layout: checkAllFieldsFilled tests this row's
            // visibility to decide which fields are required.
            cardValidityLine.setVisibility(View.GONE);
            cardValidityLayout.setVisibility(View.GONE);
            safetyCodeLine.setVisibility(View.GONE);
            safetyCodeLayout.setVisibility(View.GONE);
            chuXuCard.setBackgroundResource(R.drawable.change_type_left);
            chuXuCard.setTextColor(getResources().getColor(R.color.white));
            creditCard.setTextColor(getResources().getColor(R.color.text_gray));
            creditCard.setBackgroundResource(R.drawable.change_type_right_off);
        } else if (viewId == R.id.creditCard) {
            clearInputs();
            cardType = "02";
            cardValidityLine.setVisibility(View.VISIBLE);
            cardValidityLayout.setVisibility(View.VISIBLE);
            safetyCodeLine.setVisibility(View.VISIBLE);
            safetyCodeLayout.setVisibility(View.VISIBLE);
            chuXuCard.setBackgroundResource(R.drawable.change_type_left_off);
            creditCard.setBackgroundResource(R.drawable.change_type_right);
            chuXuCard.setTextColor(getResources().getColor(R.color.text_gray));
            creditCard.setTextColor(getResources().getColor(R.color.white));
        } else if (viewId == R.id.selectMonth) {
            showDatePicker("月");
        } else if (viewId == R.id.selectYear) {
            showDatePicker("年");
        } else if (viewId == R.id.btnYanZhengMa) {
            // An empty or blank phone number only shows a prompt. No code is requested.
            if (TextUtils.isEmpty(userMobileId.getText().toString().trim())) {
                CommonUtils.launchPage(this, "请输入预留手机号");
            } else {
                requestVerificationCode();
            }
        } else if (viewId == R.id.bankName) {
            showBankPopWindow(bankNameText, container);
        } else if (viewId == R.id.completeBinding) {
            String personIdCard = personIdCardEdit.getText().toString().trim();
            String bankCardNo = bankCardIdEdit.getText().toString().trim();
            String cardBankName = bankNameText.getText().toString().trim();
            String mobileNo = userMobileId.getText().toString().trim();
            String verifyCode = verificationCode.getText().toString().trim();
            String month = monthText.getText().toString().trim();
            String year = yearText.getText().toString().trim();
            String safetyCode = safetyCodeText.getText().toString().trim();
            // An uppercase X in the ID number is lowered before validation and sending, so an ID
            // ending in "123X" becomes "123x".
            if (personIdCard.contains("X")) {
                personIdCard = personIdCard.replace("X", "x");
            }
            // Checks run in short-circuit order: required fields, then ID and card-number format,
            // then no request pending. Each check method shows its own message on failure, and
            // only when all pass is the dialog shown and the request sent.
            if (checkAllFieldsFilled(personIdCard, bankCardNo, cardBankName, mobileNo, verifyCode, month, year, safetyCode) && validateIdAndCardNumber(personIdCard, bankCardNo, cardBankName, mobileNo, verifyCode, month, year, safetyCode) && progressDialog == null) {
                progressDialog = CommonUtils.showLoadingDialog(mContext);
                // 绑卡并支付
                submitBinding(personIdCard, bankCardNo, cardBankName, mobileNo, verifyCode, month, year, safetyCode);
            }
        }
    }

    private void clearInputs() {
        bankCardIdEdit.setText("");
        bankNameText.setText("");
        userMobileId.setText("");
        verificationCode.setText("");
    }

    /**
     * validDate is the month followed by the last two digits of the year when the year is longer
     * than two characters. For example, "05" and "2030" give "0530", while an empty year gives "".
     */
    private void submitBinding(String personIdCard, String bankCardNo, String cardBankName, String mobileNo, String verifyCode, String month, String year, String safetyCode) {

        // 有效期：月份 + 年份后两位（储蓄卡没有有效期）
        String validDate = year.length() > 2 ? month + year.substring(2) : "";

        // Direction pay carries the literal tag "bindAndNowPay", which errorCode_SUCCESS matches.
        // The other path uses bindAndPayTag.
        if (isDirectionPay) {
            directionPayService.directionPay("bindAndNowPay", betAndGiftPojo, chargeAmount, cardBankName, cardType, bankCardNo, userBean.getUserAccountBean().getName(), safetyCode, validDate, mobileNo, personIdCard, verifyCode, "", "");
        } else {
            unionpayLargePayService
                    .bindAndPay(bindAndPayTag, userBean.getUserno(), cardBankName, cardType, bankCardNo, userBean.getUserAccountBean().getName(), safetyCode, validDate, mobileNo, personIdCard, verifyCode, chargeAmount + "");
        }
    }

    /**
     * Opens the picker only if it is not already showing. setCardDate checks for the same two
     * strings, "月" and "年".
     */
    private void showDatePicker(String datePickerType) {
        if (!selectCardDateWiindow.isShowing()) {
            selectCardDateWiindow.showPopup(container, mContext, datePickerType);
        }
    }

    /**
     * When cardValidityLayout is GONE (debit card), five fields are required. Otherwise month,
     * year and safety code are also required. Any empty field shows one prompt and returns false.
     */
    private boolean checkAllFieldsFilled(String personIdCard, String bankCardNo, String cardBankName, String mobileNo, String verifyCode, String month, String year, String safetyCode) {
        boolean isChecked = true;
        if (cardValidityLayout.getVisibility() == View.GONE) {
            if (TextUtils.isEmpty(personIdCard) || TextUtils.isEmpty(bankCardNo) || TextUtils.isEmpty(cardBankName) || TextUtils.isEmpty(mobileNo) || TextUtils.isEmpty(verifyCode)) {
                CommonUtils.launchPage(this, "请完善您的所有信息");
                isChecked = false;
            }
        } else {
            if (TextUtils.isEmpty(personIdCard) || TextUtils.isEmpty(bankCardNo) || TextUtils.isEmpty(cardBankName) || TextUtils.isEmpty(mobileNo) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(month) || TextUtils.isEmpty(year)
                    || TextUtils.isEmpty(safetyCode)) {
                CommonUtils.launchPage(this, "请完善您的所有信息");
                isChecked = false;
            }
        }

        return isChecked;
    }

    /**
     * Checks stop at the first failure. The ID must be non-empty and exactly 18 characters, and
     * validateIdCard must return "YES"; any other return value is shown as the message. The card
     * number must be 14 to 20 characters inclusive, so 16 passes and 13 fails.
     */
    private boolean validateIdAndCardNumber(String personIdCard, String bankCardNo, String cardBankName, String mobileNo, String verifyCode, String month, String year, String safetyCode) {
        boolean isChecked = false;
        // 先验证身份证号，再验证卡号
        if (TextUtils.isEmpty(personIdCard)) {
            ToastUtils.showToastRes(this, R.string.person_idcard_isempty_warning);
        } else if (personIdCard.length() != 18) {
            ToastUtils.showToastRes(this, R.string.person_idcard_illegal_length);
        } else if (!"YES".equals(ValidateUtils.validateIdCard(personIdCard))) {
            ToastUtils.showToast(this, ValidateUtils.validateIdCard(personIdCard));
        } else if (bankCardNo.length() >= 14 && bankCardNo.length() <= 20) {
            isChecked = true;
        } else {
            ToastUtils.showToast(this, "卡号有误");
        }
        return isChecked;
    }

    /**
     * Shows the bank list only if it is not already open, passing the currently shown name. The
     * callback receives the TextView that the selection belongs to. Any exception is printed and
     * swallowed.
     */
    private void showBankPopWindow(TextView bankNameText, View layout) {
        try {
            if (!bindBankPopWindow.isShowing()) {
                final TextView tvSelectBankName = bankNameText;
                String currentBankName = bankNameText.getText().toString();
                bindBankPopWindow.showPopup(layout, currentBankName);
                bindBankPopWindow.setCallback(new BankSelectCallback(this, tvSelectBankName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets RESULT_OK so the calling screen can tell that binding and payment succeeded.
     */
    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Disables the code button before sending. errorCode_ERROR re-enables it if this request
     * fails. The dialog is shown without checking progressDialog, unlike the submit path.
     */
    public void requestVerificationCode() {
        btnYanZhengMa.setClickable(false);
        progressDialog = CommonUtils.showLoadingDialog(mContext);
        unionpayLargePayService.sendVerificationCode(codeRequestTag, userBean.getUserno(), userMobileId.getText().toString().trim());
    }

    /**
     * Expects "年" or "月". Any other value changes neither field, but the popup is still dismissed.
     */
    public void setCardDate(String date, String digitData) {
        if ("年".equals(date)) {
            yearText.setText(digitData);
        } else if ("月".equals(date)) {
            monthText.setText(digitData);
        }
        selectCardDateWiindow.dismissPopup();
    }

    /**
     * Ticks carrying other tags are ignored. The remaining time is boxed into msg.obj: 59000 is
     * sent as TICK, and -1 as FINISHED.
     */
    @Override
    public void onUpdateDownCountTime(long millisUntilFinished, String tag) {
        if (countDownTag.equals(tag)) {
            Message msg = countDownHandler.obtainMessage();
            msg.obj = millisUntilFinished;
            if (millisUntilFinished == -1) {
                msg.what = MSG_COUNTDOWN_FINISHED;
            } else {
                msg.what = MSG_COUNTDOWN_TICK;
            }
            msg.sendToTarget();
        }
    }

    /**
     * Nothing to do here; this screen acts only on code, bind-and-pay and direction-pay results.
     */
    @Override
    public void onBindCardResult(ReturnBean t, String msg) {

    }

    @Override
    public void onUnbindCardResult(ReturnBean t, String msg) {

    }

    /**
     * Results go to resultHandler with "single", which leads to the success or error callbacks
     * below.
     */
    @Override
    public void onVerificationCodeResult(ReturnBean t, String msg) {
        resultHandler.handle(t, msg, "single");
    }

    @Override
    public void onBindAndPayResult(ReturnBean repluBean, String msg) {
        resultHandler.handle(repluBean, msg, "single");
    }

    @Override
    public void onPaySmsResult(ReturnBean t, String msg) {

    }

    @Override
    public void onPayConfirmResult(ReturnBean t, String msg) {

    }

    @Override
    public void onDirectionPayResult(ReturnBean t, String msg) {
        resultHandler.handle(t, msg, "single");
    }

    @Override
    public void onOrderQueryResult(ReturnBean t, String msg) {

    }

    /**
     * Dismisses the dialog and points the shared error handler at this activity before handing
     * over the error. Clearing progressDialog afterwards allows another submission.
     */
    @Override
    public void errorCallBack(String errorCode, String message, String messageAlert, String tag) {
        qmcErrorHandler.dismissDialog(progressDialog);
        qmcErrorHandler.setErrorCallback(this);
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(errorCode, message, messageAlert, tag);
        progressDialog = null;
    }

    /**
     * message holds the request tag, and the dialog is dismissed through both helpers before
     * acting on it.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String message) {
        qmcErrorHandler.dismissDialog(progressDialog);
        CommonUtils.dismissDialog(progressDialog);
        progressDialog = null;
        if (codeRequestTag.equals(message)) {
            // Starts a 60-unit countdown under countDownTag, which is the tag
            // onUpdateDownCountTime accepts.
            commonService.startCountdown(60, countDownTag);
        } else if (bindAndPayTag.equals(message)) {
            CommonUtils.launchPage(this, ((ReturnBean) baseBean).getMessage());
            finishWithResult();
        } else if ("bindAndNowPay".equals(message)) {
            CommonUtils.launchPage(this, ((ReturnBean) baseBean).getMessage());
            finishWithResult();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> queryResultBean, String message) {

    }

    /**
     * Only a failed code request restores the code button's text, colours and clickability.
     * Failures with other tags change nothing here.
     */
    @Override
    public void errorCode_ERROR(String errorCode, String msg, String messageAlert, String tag) {
        if (codeRequestTag.equals(tag)) {
            btnYanZhengMa.setTextColor(getResources().getColor(R.color.common_btn_shot_def));
            yanZhengMaLine.setTextColor(getResources().getColor(R.color.common_btn_shot_def));
            btnYanZhengMa.setText("获取验证码");
            btnYanZhengMa.setClickable(true);
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the countdown service and releases and detaches both payment services,
        // so none of them call back into a destroyed activity.
        super.onDestroy();
        commonService.cancelCountdown(codeRequestTag);
        commonService.removeCountdownListener(this);
        unionpayLargePayService.release();
        unionpayLargePayService.removeCallback(this);
        directionPayService.release();
        directionPayService.removeCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause to mark when this screen's analytics session starts and ends.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
