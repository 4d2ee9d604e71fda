/*
 * Resets a forgotten password over the phone-number flow: the user enters a phone number, asks for
 * an image captcha, gets an SMS code and then submits the phone, code and new password.
 * sendVerifyCode starts FetchImageCodeTask, whose result fills the VerifyCodeDialog.
 * SendSmsCodeTask sends the phone number with captchaKey and imageCode, then starts a countdown in
 * CommonService that reports back through onUpdateDownCountTime and countdownHandler.
 * ResetPasswordTask sends phoneNumber, verifyCode and password, which are fields filled on the UI
 * thread before each task runs. On success it clears the stored user and opens the login screen.
 */
package com.briderel.activity.common.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lottery.callback.CountdownListener;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.VerifyCodeDialog;
import com.briderel.controller.service.CommonService;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.ValidateUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.NetworkUtil;
import com.briderel.util.CommonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionStore;
import com.umeng.analytics.MobclickAgent;
import http.HttpCommonInterface;
import http.ServerUrls;
import storage.ShellRW;
import toast.ToastUtils;

import roboguice.inject.InjectView;

/**
 * 找回密码acitivity
 *
 */
public class FindBackPasswordActivity extends QmcBaseActivity implements View.OnClickListener, CountdownListener {

    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;
    @InjectView(R.id.topCenterTitle)
    private TextView titleText;
    @InjectView(R.id.container_all_kind)
    private RelativeLayout containerAllKind;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;
    @InjectView(R.id.editPhone)
    EditText phoneEdit;
    @InjectView(R.id.btnNext)
    TextView nextButton;
    @InjectView(R.id.yanZhengMaLine)
    TextView sendCodeLine;
    @InjectView(R.id.container_topbar)
    private RelativeLayout topBarContainer;
    @InjectView(R.id.linear_phone)
    private LinearLayout phoneLayout;
    @InjectView(R.id.editVerifyCode)
    EditText verifyCodeEdit;
    @InjectView(R.id.editPwd)
    EditText passwordEdit;
    @InjectView(R.id.showPwdBtn)
    private ImageView showPasswordButton;
    @InjectView(R.id.btnYanZhengMa)
    TextView sendCodeButton;
    @InjectView(R.id.countdownLayout)
    LinearLayout countdownLayout;
    @InjectView(R.id.textCountDown)
    TextView countdownText;
    @InjectView(R.id.textResend)
    private TextView resendText;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.imageTopTexture)
    private ImageView topTextureImage;


    /**
     * Message codes for countdownHandler: onUpdateDownCountTime sends FINISHED when the remaining
     * time is -1 and TICK for any other value.
     */
    private static final int MSG_COUNTDOWN_FINISHED = 1;
    private static final int MSG_COUNTDOWN_TICK = 2;

    @Inject
    Context context;
    @Inject
    private CommonService commonService;
    @Inject
    private HttpCommonInterface httpCommonInterfance;
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private ActivityStackManager qmcActivityManager;
    @Inject
    private ShellRW shellRW;
    @Inject
    private UserBean userBean;
    @Inject
    private UserSessionStore userUtils;

    VerifyCodeDialog verifyCodeDialog;
    private ProgressDialog progressDialog;

    /**
     * Passed to startCountdown and compared in onUpdateDownCountTime, so countdown updates with
     * any other tag are ignored.
     */
    private String countdownTag = "BindPhoneVerifyCodeActivity";
    private String verifyCode; // 验证码
    private String phoneNumber = ""; // 手机号码
    private String password = ""; // 密码

    private boolean passwordHidden = true; // 密码是否隐藏
    boolean isFromShenHe = false;// 是否是从审核页面进入

    /**
     * Sent unchanged to getImageCode on every captcha fetch.
     */
    private String verifyCodeType = "2"; // 验证码类型
    /**
     * Overwritten from the "key" field of each image-code response, even when the error code is
     * not "0000". It is sent with the SMS request to pair it with the image the user solved.
     */
    private String captchaKey = ""; // 验证码的key
    private String resetType = "password"; // 重置类型
    String imageCode; // 验证码
    /**
     * When true, FetchImageCodeTask puts the new image into the dialog that is already open and
     * does not call showImageCodeDialog again. It is set after an SMS request fails.
     */
    boolean imageCodeRetry = false; // 是否是重新获取验证码

    /**
     * Receives the messages built in onUpdateDownCountTime, with the remaining time in obj.
     */
    private Handler countdownHandler = new FindBackPasswordCountdownHandler(FindBackPasswordActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_find_back_password);
        // isFromShenHe has to be read before applyShenHeTheme and bindListeners, because both
        // branch on it.
        isFromShenHe = getIntent().getBooleanExtra("isFromShenHeActivity", false);
        applyShenHeTheme();
        initViews();
        // The activity goes into both the regular and the flow lists. ResetPasswordTask finishes
        // the flow list after a successful reset, and onDestroy removes it only from the regular
        // list.
        qmcActivityManager.addActivity(this);
        qmcActivityManager.addFlowActivity(this);
    }

    /**
     * 如果从审核页面进入，修改主题
     */
    private void applyShenHeTheme() {
        if (isFromShenHe) {
            topBarContainer.setBackgroundColor(this.getResources().getColor(R.color.shenhe_title_bg));
            nextButton.setBackgroundColor(this.getResources().getColor(R.color.shenhe_title_bg));
            sendCodeLine.setBackgroundColor(this.getResources().getColor(R.color.shenhe_title_bg));
            sendCodeButton.setTextColor(this.getResources().getColor(R.color.shenhe_title_bg));
            // In the review theme the phone row is hidden, but isPhoneValid still reads phoneEdit.
            phoneLayout.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        topCenterLayout.setVisibility(View.VISIBLE);
        containerAllKind.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        topTextureImage.setVisibility(View.GONE);
        titleText.setText("重置密码");
        topSelectButton.setVisibility(View.GONE);
        bindListeners();
    }

    private void bindListeners() {
        backFinishButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        countdownLayout.setOnClickListener(this);
        showPasswordButton.setOnClickListener(this);
        // Only the normal theme gets the grey orange drawable. Setting a drawable here would
        // replace the review color that applyShenHeTheme just applied.
        if (!isFromShenHe) {
            nextButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
        }
        phoneEdit.addTextChangedListener(new FindBackPasswordPhoneWatcher(FindBackPasswordActivity.this));
        verifyCodeEdit.addTextChangedListener(new FindBackPasswordVerifyCodeWatcher(FindBackPasswordActivity.this));
        passwordEdit.addTextChangedListener(new FindBackPasswordPasswordWatcher(FindBackPasswordActivity.this));
    }

    public void back() {
        finish();
    }

    /**
     * 验证数据是否合法，若合法则重置密码
     */
    public void submitPasswordReset() {
        // Checks run in order, phone, then code, then password. The first failure shows its toast
        // and returns, so the progress dialog and the request start only when all three pass. The
        // code is not trimmed but the password is: "  abc123  " becomes "abc123", six characters.
        verifyCode = verifyCodeEdit.getText().toString();
        password = passwordEdit.getText().toString().trim();
        if (!isPhoneValid()) {
            ToastUtils.show(FindBackPasswordActivity.this, R.string.phone_number_invalid_warning);
            return;
        }
        if (verifyCode == null || "".equals(verifyCode)) {
            ToastUtils.show(this, R.string.null_vetify_code);
            return;
        }
        // The password must be 6 to 16 characters and meet ValidateUtils's mix rule.
        if (!ValidateUtils.isPasswordValid(password, 6, 16)) {
            ToastUtils.show(this, R.string.password_mix_invalid_warning);
            return;
        }
        // ResetPasswordTask.onPostExecute dismisses this dialog whether or not the reset succeeds.
        progressDialog = CommonUtils.showProgressDialog(context);
        new ResetPasswordTask().execute();
    }

    /**
     * 验证手机号是否合法
     *
     * @return 合法返回true，否则返回false
     */
    private boolean isPhoneValid() {
        // Besides validating, this stores the number in phoneNumber, which SendSmsCodeTask and
        // ResetPasswordTask read on their background threads.
        phoneNumber = phoneEdit.getText().toString();
        return ValidateUtils.isPhoneNumber(phoneNumber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn:
                back();
                break;
            case R.id.btnNext:
                submitPasswordReset();
                break;
            // The send button and the countdown layout both start a new captcha fetch. The
            // countdown layout is made unclickable while a request is pending.
            case R.id.btnYanZhengMa:
                sendVerifyCode();
                break;
            case R.id.countdownLayout:
                sendVerifyCode();
                break;
            case R.id.showPwdBtn:
                togglePasswordVisibility();
                break;
            default:
                break;
        }
    }

    /**
     * 切换密码明文/密文
     */
    private void togglePasswordVisibility() {
        // Switches between plain and masked display and swaps the eye icon to match.
        if (passwordHidden) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPasswordButton.setBackgroundResource(R.drawable.pass_word_visible);
            passwordHidden = false;
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPasswordButton.setBackgroundResource(R.drawable.pass_word_unvisible);
            passwordHidden = true;
        }
        // Moves the cursor back to the end of the text after the display method changes.
        Editable editable = passwordEdit.getText();
        Selection.setSelection(editable, editable.length());
    }

    /**
     * 短信验证码发送间隔定时更新
     */
    @Override
    public void onUpdateDownCountTime(long remainingTime, String tag) {
        // Example: a 60-second countdown sends ticks such as 60, 59 and so on, then -1, which
        // becomes MSG_COUNTDOWN_FINISHED.
        if (countdownTag.equals(tag)) {
            Message message = countdownHandler.obtainMessage();
            message.obj = remainingTime;
            if (remainingTime == -1) {
                message.what = MSG_COUNTDOWN_FINISHED;
            } else {
                message.what = MSG_COUNTDOWN_TICK;
            }
            message.sendToTarget();
        }
    }

    /**
     * 验证手机号正确性后，产生图片验证码
     */
    private void sendVerifyCode() {
        // With no network or an invalid phone number, a toast is shown and nothing else changes.
        if (!NetworkUtil.isNetworkConnected(this)) {
            ToastUtils.show(this, "网络未连接");
            return;
        }
        if (!isPhoneValid()) {
            ToastUtils.show(this, R.string.phone_number_invalid_warning);
            return;
        }
        // Stays unclickable until an SMS request fails and SendSmsCodeTask turns it back on.
        countdownLayout.setClickable(false);
        progressDialog = CommonUtils.showProgressDialog(context);
        // The empty argument is not read by doInBackground.
        new FetchImageCodeTask().execute("");
    }

    /**
     * 展示图形验证码对话框
     */
    private void showImageCodeDialog() {
        // One dialog is reused. If it exists it is dismissed and shown again, otherwise it is
        // created first.
        if (verifyCodeDialog != null) {
            verifyCodeDialog.dismiss();
        } else {
            verifyCodeDialog = new VerifyCodeDialog(this);
        }

        verifyCodeDialog.show();
        verifyCodeDialog.setCanceledOnTouchOutside(false);
        // A new callback and dismiss listener are attached on every show, replacing the previous
        // ones.
        verifyCodeDialog.setCallback(new FindBackPasswordVerifyCodeCallback(FindBackPasswordActivity.this));
        verifyCodeDialog.setOnDismissListener(new FindBackPasswordDismissListener(FindBackPasswordActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        qmcActivityManager.removeActivity(this);
    }

    /**
     * 获取图形验证码
     *
     */
    class FetchImageCodeTask extends AsyncTask<String, Void, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... params) {
            // Any exception from the request or the parse leaves null, and onPostExecute then only
            // hides the progress dialog.
            ReturnBean returnBean = null;
            try {
                String reslutStr = httpCommonInterfance.getImageCode(verifyCodeType);
                returnBean = JsonUtils.parseObject(reslutStr, ReturnBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnBean;
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            super.onPostExecute(result);
            CommonUtils.dismissProgressDialog(progressDialog);
            try {
                if (result != null) {
                    // The dialog opens only on the first fetch. A retry after a failed SMS send
                    // reuses the one already open.
                    if (!imageCodeRetry) {
                        showImageCodeDialog();
                    }
                    // Image and key are read before the error code is checked, so captchaKey
                    // tracks the latest response.
                    String imageStr = JsonUtils.getString("image", result.getResult());
                    captchaKey = JsonUtils.getString("key", result.getResult());
                    // "0000" is the success code here. Any other code shows the built-in error
                    // image in place of a captcha.
                    if ("0000".equals(result.getErrorCode())) {
                        verifyCodeDialog.setCodeImage(publicMethod.decodeImage(imageStr));
                    } else {
                        verifyCodeDialog.setCodeImage(publicMethod.loadImage(FindBackPasswordActivity.this, R.drawable.error_check_code_img));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failure while parsing or decoding also shows the error image.
                verifyCodeDialog.setCodeImage(publicMethod.loadImage(FindBackPasswordActivity.this, R.drawable.error_check_code_img));
            }
        }
    }

    /**
     * 发送短信验证码请求
     *
     */
    class SendSmsCodeTask extends AsyncTask<String, Void, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... params) {
            ReturnBean returnBean = null;
            // Runs off the UI thread using the phoneNumber, captchaKey and imageCode present when
            // the task runs.
            String resultJosn = httpCommonInterfance.sendSmsCode(ServerUrls.MODULE_SMS, ServerUrls.SEND_SMS_CODE, phoneNumber, captchaKey, imageCode);
            if (resultJosn != null && !"".equals(resultJosn)) {
                returnBean = JsonUtils.parseObject(resultJosn, ReturnBean.class);
            } else {
                // A null or empty body becomes a bare ReturnBean, which onPostExecute judges by
                // its error code like any other result.
                returnBean = new ReturnBean();
            }
            return returnBean;
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            if ("0000".equals(result.getErrorCode())) {
                // On success the send button is swapped for the countdown view and a 60-second
                // countdown starts under countdownTag. The captcha dialog then closes.
                countdownLayout.setVisibility(View.VISIBLE);
                sendCodeButton.setVisibility(View.GONE);
                sendCodeLine.setBackgroundColor(context.getResources().getColor(R.color.gray_little_color));
                countdownText.setVisibility(View.VISIBLE);
                resendText.setText("后重发");
                commonService.setCountdownListener(FindBackPasswordActivity.this);
                commonService.setCountdownRunning(true);
                commonService.startCountdown(60L, countdownTag);
                verifyCodeDialog.dismiss();
            } else {
                // On failure the server message is shown, the countdown layout is clickable again,
                // and a fresh captcha is loaded into the open dialog with imageCodeRetry set.
                ToastUtils.show(FindBackPasswordActivity.this, result.getMessage());
                countdownLayout.setClickable(true);
                imageCodeRetry = true;
                new FetchImageCodeTask().execute("");
            }
            // Runs on both branches, so the progress dialog never stays open after a response.
            CommonUtils.dismissProgressDialog(progressDialog);
        }
    }

    /**
     * 向服务器发送重置密码请求
     *
     */
    class ResetPasswordTask extends AsyncTask<String, Void, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... params) {
            // Sends the values that submitPasswordReset validated and stored just before this task
            // started.
            String resultJosn = httpCommonInterfance.resetPassword(phoneNumber, verifyCode, password);
            ReturnBean returnBean;
            if (resultJosn != null && !"".equals(resultJosn)) {
                returnBean = JsonUtils.parseObject(resultJosn, ReturnBean.class);
            } else {
                returnBean = new ReturnBean();
            }
            return returnBean;
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            if ("0000".equals(result.getErrorCode())) {
                // The injected user is replaced with an empty UserBean and saved, so no old
                // session is kept after the reset.
                userBean = new UserBean();
                userUtils.saveUser(userBean);
                shellRW.putString("addInfo", "password", ""); // 清除本地密码信息
                // Opens login and then finishes every flow activity, which includes this one
                // because onCreate added it.
                Intent intent = new Intent(context, UserLoginActivity.class);
                startActivity(intent);
                qmcActivityManager.finishFlowActivities();
            } else {
                // The fields and the screen stay as they were, so the user can correct the input
                // and submit again.
                ToastUtils.show(FindBackPasswordActivity.this, result.getMessage());
            }
            CommonUtils.dismissProgressDialog(progressDialog);
        }
    }
}
