/*
 * Runs phone binding in three network steps, each an AsyncTask whose result is handled on the UI
 * thread. The resend button validates the number and runs SendCodeTask, which opens
 * VerifyCodeDialog with a captcha image and keeps the captcha's key. VerifyCodeTask then sends the
 * number, that key and the typed captcha to get an SMS code, and starts a 60-second countdown. The
 * bind button runs BindTask with the SMS code. phoneNumber, captchaKey, verifyCode and isResend
 * are shared between these steps.
 */
package com.briderel.activity.usercenter.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.QmcBaseActivity;
import com.briderel.component.VerifyCodeDialog;
import com.briderel.controller.service.CommonService;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionStore;
import com.briderel.util.ValidateUtils;
import com.calmelia.classroom.R;
import com.google.inject.Inject;

import app.lottery.callback.CountdownListener;
import http.HttpCommonInterface;
import roboguice.inject.InjectView;
import toast.ToastUtils;

/**
 * 绑定手机：输入手机号，过图片验证码后发短信验证码，凭验证码绑定（下单、充值前要求绑定时打开）.
 */
public class BindingPhoneActivity extends QmcBaseActivity implements View.OnClickListener, CountdownListener {

    @InjectView(R.id.btn_back)
    private Button backButton;
    @InjectView(R.id.editPhone)
    EditText phoneEdit;
    @InjectView(R.id.imgClearUsername)
    ImageView phoneClearButton;
    @InjectView(R.id.editVerifyCode)
    EditText codeEdit;
    @InjectView(R.id.btnYanZhengMa)
    TextView resendButton;
    @InjectView(R.id.yanZhengMaLine)
    TextView resendBackground;
    @InjectView(R.id.countdownLayout)
    LinearLayout countdownHint;
    @InjectView(R.id.textCountDown)
    TextView countdownText;
    @InjectView(R.id.btnBindComplete)
    Button submitButton;

    @Inject
    Context context;
    @Inject
    private HttpCommonInterface httpCommonInterface;
    @Inject
    private CommonService commonService;
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private UserSessionStore userUtils;

    /**
     * Created once on first use and reused for every later captcha, so a refresh can target the
     * dialog that is already open.
     */
    VerifyCodeDialog verifyDialog;
    /** 图片验证码对话框里输入的验证码 */
    String verifyCode = "";
    /** 为true时只刷新已打开对话框里的图片 */
    boolean isResend = false;
    /**
     * Key returned with the latest captcha image. It is replaced on every successful SendCodeTask
     * and sent with the typed captcha in VerifyCodeTask.
     */
    private String captchaKey = "";
    /**
     * Set from the field on resend and again on submit. The SMS and bind requests read it from
     * their background threads.
     */
    private String phoneNumber = "";
    private ProgressDialog progressDialog;
    /**
     * Countdown callbacks carry a tag. Only ticks with this tag are handled, and the same tag
     * cancels the countdown in onDestroy.
     */
    private final String countdownTag = "BindingPhoneActivity";
    private final Handler handler = new BindingPhoneCountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_success_register_bind_phone);
        backButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        phoneClearButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new BindingPhoneWatcher(this));
        phoneEdit.setOnFocusChangeListener(new BindingPhoneFocusListener(this));
        submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.imgClearUsername:
                phoneEdit.setText("");
                break;
            case R.id.btnYanZhengMa:
                phoneNumber = phoneEdit.getText().toString().trim();
                if (!ValidateUtils.isMobileNumber(phoneNumber)) {
                    ToastUtils.show(this, R.string.phone_number_invalid_warning);
                    return;
                }
                // A first send opens the dialog. isResend is set to true only when a failed SMS
                // request fetches a new image.
                isResend = false;
                new SendCodeTask().execute("");
                break;
            case R.id.btnBindComplete:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        phoneNumber = phoneEdit.getText().toString().trim();
        if (!ValidateUtils.isMobileNumber(phoneNumber)) {
            ToastUtils.show(this, R.string.phone_number_invalid_warning);
        } else if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            ToastUtils.show(this, R.string.null_vetify_code);
        } else {
            // The progress dialog stays up until BindTask's onPostExecute dismisses it, whether
            // the request succeeds or fails.
            progressDialog = CommonUtils.showProgressDialog(context);
            new BindTask().execute(codeEdit.getText().toString().trim());
        }
    }

    private void showVerifyDialog() {
        if (verifyDialog == null) {
            verifyDialog = new VerifyCodeDialog(this);
        }
        verifyDialog.show();
        verifyDialog.setCanceledOnTouchOutside(false);
        verifyDialog.setListener(new BindingPhoneDialogCallback(this));
        verifyDialog.setOnDismissListener(new BindingPhoneDismissListener(this));
    }

    private String userno() {
        UserBean user = userUtils.loadUser();
        // With no saved user, an empty user number is sent.
        return user == null ? "" : user.getUserno();
    }

    @Override
    public void onUpdateDownCountTime(long time, String tag) {
        if (countdownTag.equals(tag)) {
            // A time of -1 becomes message 1, and any other value becomes message 2 with the time
            // as obj. For example, 42 seconds left gives what 2, obj 42.
            Message msg = handler.obtainMessage(time == -1 ? 1 : 2, time);
            msg.sendToTarget();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this screen's countdown and stops listening, so ticks no longer arrive after
        // destruction.
        commonService.cancelCountdown(countdownTag);
        commonService.removeCountdownListener(this);
    }

    /** 取图片验证码，第一次时打开对话框. */
    class SendCodeTask extends AsyncTask<String, Void, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... params) {
            return JsonUtils.fromJson(httpCommonInterface.getCaptcha("bindPhone"), ReturnBean.class);
        }

        @Override
        protected void onPostExecute(ReturnBean bean) {
            // A null bean or any error code other than 0000 shows the server message, or 网络异常, and
            // leaves the dialog state unchanged.
            if (bean == null || !"0000".equals(bean.getErrorCode())) {
                ToastUtils.show(BindingPhoneActivity.this, bean == null ? "网络异常" : bean.getMessage());
                return;
            }
            if (!isResend) {
                showVerifyDialog();
            }
            // The key and the image both come from the result JSON. The decoded image goes into
            // the dialog, which showVerifyDialog has created on the first send.
            captchaKey = JsonUtils.getValue("key", bean.getResult());
            verifyDialog.showCaptcha(publicMethod.decodeImage(JsonUtils.getValue("image", bean.getResult())));
        }
    }

    /** 凭图片验证码发短信验证码，成功后开始倒计时. */
    class VerifyCodeTask extends AsyncTask<String, Void, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... params) {
            return JsonUtils.fromJson(httpCommonInterface.sendSecurityCode(phoneNumber, userno(), "bindPhone", captchaKey, verifyCode), ReturnBean.class);
        }

        @Override
        protected void onPostExecute(ReturnBean bean) {
            if (bean != null && "0000".equals(bean.getErrorCode())) {
                // On success the dialog closes, the resend button is replaced by the countdown
                // hint, and a 60-second countdown starts under this screen's tag.
                verifyDialog.dismiss();
                resendButton.setVisibility(View.GONE);
                countdownHint.setVisibility(View.VISIBLE);
                commonService.addCountdownListener(BindingPhoneActivity.this);
                commonService.setCountdownEnabled(true);
                commonService.startCountdown(60L, countdownTag);
            } else {
                ToastUtils.show(BindingPhoneActivity.this, bean == null ? "网络异常" : bean.getMessage());
                // A failed SMS request fetches a new captcha with isResend set, so the open dialog
                // just shows the new image for another try.
                isResend = true;
                new SendCodeTask().execute("");
            }
        }
    }

    /** 绑定，成功后保存手机号并关闭. */
    class BindTask extends AsyncTask<String, Void, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... params) {
            return JsonUtils.fromJson(httpCommonInterface.bindPhone(phoneNumber, userno(), params[0], "bind"), ReturnBean.class);
        }

        @Override
        protected void onPostExecute(ReturnBean bean) {
            // Dismissed before the result is examined, so it closes on both outcomes.
            CommonUtils.dismissProgressDialog(progressDialog);
            if (bean != null && "0000".equals(bean.getErrorCode())) {
                // The stored user is updated with the bound number, so later reads of the saved
                // user see it. RESULT_OK tells the caller that binding succeeded.
                UserBean user = userUtils.loadUser();
                if (user != null) {
                    user.setMobileId(phoneNumber);
                    userUtils.saveUser(user);
                }
                ToastUtils.show(BindingPhoneActivity.this, bean.getMessage());
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.show(BindingPhoneActivity.this, bean == null ? "网络异常" : bean.getMessage());
            }
        }
    }
}
