/*
 * Screen where the user types the SMS code for a quick payment on order orderId, sent to the
 * masked bankPhone taken from the launching intent. onCreate starts a 60-second countdown on
 * commonService under countdownTag. onUpdateDownCountTime turns each countdown callback into a
 * handler message. SendCodeTask asks for a new code and ConfirmPayTask submits the typed code.
 * Both tasks share progressDialog, dismiss it in onPostExecute and treat the error code "0000" as
 * success.
 */
package com.briderel.recharge.acitivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lottery.callback.CountdownListener;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.controller.service.CommonService;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.UserSessionStore;
import toast.ToastUtils;
import com.calmelia.classroom.R;
import recharge.RechargeHttpInterface;

/**
 * 先锋支付 - 手机验证码输入页面
 */
public class UcfQuickPayConfirmActivity extends QmcBaseActivity implements View.OnClickListener, CountdownListener {

    /**
     * Message kinds set in onUpdateDownCountTime: END when the countdown reports -1, TICK for any
     * other value.
     */
    private static final int MSG_COUNTDOWN_END = 1;
    private static final int MSG_COUNTDOWN_TICK = 2;

    @Inject
    private Context mContext = this;

    @Inject
    private UserSessionStore userUtils;

    @Inject
    private RechargeHttpInterface httpCommonInterfance;

    @Inject
    private ActivityStackManager qmcActivityManager;

    @Inject
    private CommonService commonService;

    @Inject
    private CommonPopWindow commonPopWindow;

    @BindView(2131558896)
    protected Button btn_back;

    @BindView(2131558585)
    protected RelativeLayout container;

    @BindView(2131558899)
    protected EditText editTextCode;

    @BindView(2131558619)
    protected LinearLayout countdownLayout;

    @BindView(2131558620)
    protected TextView textCountDown;

    @BindView(2131558621)
    protected TextView textResend;

    @BindView(2131558618)
    protected Button btnYanZhengMa;

    @BindView(2131558623)
    protected Button confirmPay;

    @BindView(2131558904)
    protected TextView payTips;

    @BindView(2131558897)
    protected TextView textPhoneTips;

    /**
     * Server message that handlePayResult compares with result.getMessage(); on a match it shows a
     * "request again" toast instead of the failure popup.
     */
    private String failCode = "code_fail";
    /**
     * Set by handlePayResult; true only when the pay response carries "0000", and false on null or
     * any other code.
     */
    boolean paySuccess = false;
    /**
     * Trimmed code read on the UI thread in confirmPayment before ConfirmPayTask starts, so the
     * background request reads this field rather than the EditText.
     */
    private String verifyCode;
    /**
     * Set by both requestVerifyCode and confirmPayment; each task's post-execute step dismisses it
     * and sets it back to null.
     */
    private ProgressDialog progressDialog;
    /**
     * Only countdown callbacks carrying this tag are forwarded to the handler.
     */
    private String countdownTag = "BindPhoneVerifyCode";
    private UserBean user;
    /**
     * Defaults are replaced in loadIntentData; getStringExtra returns null when the extra is
     * absent.
     */
    private String bankPhone = "";
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before setupViews writes textPhoneTips, and loadIntentData must run
        // first because the masked text is built from bankPhone.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucf_quick_pay_confirm_layout);
        ButterKnife.bind(this);

        loadIntentData();
        setupViews();

        commonService.addListener(this);
        commonService.setRunning(true);
        // The countdown starts at once with 60 seconds.
        commonService.startCountdown(60L, countdownTag);
        qmcActivityManager.addActivity(this);
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        bankPhone = intent.getStringExtra("bankPhone");
        orderId = intent.getStringExtra("orderId");
        // Both tasks read user.getUserno() from this object on their background threads.
        user = userUtils.loadUser();
    }

    private void setupViews() {
        String maskedPhone = CommonUtils.maskString(bankPhone, 3, 4);
        textPhoneTips.setText("请您输入手机号" + maskedPhone + "收到的支付验证码，如长时间未收到请重新获取。");
        setClickListeners();
    }

    private void setClickListeners() {
        btn_back.setOnClickListener(this);
        countdownLayout.setOnClickListener(this);
        // Stays unclickable until a code request fails.
        countdownLayout.setClickable(false);
        confirmPay.setOnClickListener(this);
        payTips.setOnClickListener(this);
        btnYanZhengMa.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Maps view ids to actions; the binding attaches confirmPay to completeBinding and payTips
        // to text_tip_r.
        if (viewId == R.id.btn_back) {
            finish();
        } else if (viewId == R.id.completeBinding) {
            confirmPayment();
        } else if (viewId == R.id.text_tip_r) {
            openAgreement();
        } else if (viewId == R.id.btnYanZhengMa) {
            requestVerifyCode();
        }
    }

    private void requestVerifyCode() {
        // Blocks the countdown area during the request; handleCodeResult makes it clickable again
        // on failure.
        countdownLayout.setClickable(false);
        progressDialog = CommonUtils.showLoadingDialog(this);
        // The background methods do not read the string array passed here.
        new SendCodeTask().execute(new String[]{""});
    }

    private void confirmPayment() {
        verifyCode = editTextCode.getText().toString().trim();
        // Because of the trim, whitespace-only input counts as empty and no request is sent.
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToast(this, "请输入手机验证码！");
        } else {
            progressDialog = CommonUtils.showLoadingDialog(mContext);
            new ConfirmPayTask().execute(new String[]{""});
        }
    }

    private void openAgreement() {
        Intent intent = new Intent();
        // The target activity is named by a string and is given the HTML file and the title to
        // display.
        intent.setClassName(this, "com.briderel.activity.setting.PlayDescriptionActivity");
        intent.putExtra("fileName", "ucf_quick_pay_agreement.html");
        intent.putExtra("title", "先锋支付协议");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call from onCreate.
        qmcActivityManager.removeActivity(this);
    }

    @Override
    public void onUpdateDownCountTime(long millis, String tag) {
        if (countdownTag.equals(tag)) {
            // For example, millis 30000 with a matching tag sends TICK with obj 30000; -1 sends
            // END.
            Message message = handler.obtainMessage();
            message.obj = millis;
            if (millis == -1L) {
                message.what = MSG_COUNTDOWN_END;
            } else {
                message.what = MSG_COUNTDOWN_TICK;
            }
            message.sendToTarget();
        }
    }

    /**
     * Receives the messages built in onUpdateDownCountTime and is given this activity.
     */
    private Handler handler = new UcfCountDownHandler(this);

    class SendCodeTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            return requestCodeInBackground((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleCodeResult((ReturnBean) result);
        }

        protected ReturnBean requestCodeInBackground(String... params) {
            String response = httpCommonInterfance.requestSmsCode(user.getUserno(), orderId);
            // An empty response yields null. handleCodeResult treats a null result as a failed
            // request.
            return !TextUtils.isEmpty(response) ? JsonUtils.fromJson(response, ReturnBean.class) : null;
        }

        protected void handleCodeResult(ReturnBean result) {
            CommonUtils.dismissDialog(progressDialog);
            progressDialog = null;
            // A null result re-enables the countdown area and shows no message.
            if (result == null) {
                countdownLayout.setClickable(true);
                return;
            }

            // On success the code button is hidden, the countdown area is shown and a fresh
            // 60-second countdown starts under the same tag.
            if ("0000".equals(result.getErrorCode())) {
                countdownLayout.setVisibility(View.VISIBLE);
                textResend.setText("后重发");
                commonService.addListener(UcfQuickPayConfirmActivity.this);
                commonService.setRunning(true);
                commonService.startCountdown(60L, countdownTag);
                btnYanZhengMa.setVisibility(View.GONE);
            } else {
                ToastUtils.showToast(UcfQuickPayConfirmActivity.this, result.getMessage());
                countdownLayout.setClickable(true);
                countdownLayout.setOnClickListener(UcfQuickPayConfirmActivity.this);
            }
        }
    }

    class ConfirmPayTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            return requestPayInBackground((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            handlePayResult((ReturnBean) result);
        }

        protected ReturnBean requestPayInBackground(String... params) {
            // Reads the verifyCode field captured before execute() was called.
            String response = httpCommonInterfance.payByVerifyCode(user.getUserno(), orderId, verifyCode);
            return !TextUtils.isEmpty(response) ? JsonUtils.fromJson(response, ReturnBean.class) : null;
        }

        protected void handlePayResult(ReturnBean result) {
            CommonUtils.dismissDialog(progressDialog);
            progressDialog = null;
            // A missing response only clears paySuccess; the user sees no popup or toast.
            if (result == null) {
                paySuccess = false;
                return;
            }

            if ("0000".equals(result.getErrorCode())) {
                paySuccess = true;
                showPopWindow("提示", "付款成功！", "确定", false);
            } else {
                paySuccess = false;
                // A code failure gets a toast; every other failure gets a popup showing the
                // server's message.
                if (failCode.equals(result.getMessage())) {
                    ToastUtils.showToast(mContext, "验证码失败，重新获取！");
                } else {
                    showPopWindow("支付失败", result.getMessage(), "确定", false);
                }
            }
        }
    }

    private void showPopWindow(String title, String message, String buttonText, boolean cancelable) {
        commonPopWindow.setCancelable(cancelable);
        commonPopWindow.setTitleAndMessage(title, message);
        // The popup is anchored to container; the confirm text and the UcfQuickPayDialogCallback
        // listener are set after show().
        commonPopWindow.show(container);
        commonPopWindow.setConfirmText(buttonText);
        commonPopWindow.setListener(new UcfQuickPayDialogCallback(this));
    }
}
