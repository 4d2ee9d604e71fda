/*
 * Completes setup for a user who arrives with a userNo and accessToken: the user picks a username
 * and binds a phone number by SMS code, then is logged in and sent to MainActivity. SendCodeTask
 * fetches a captcha into VerifyCodeDialog. VerifyCodeTask exchanges the number, the captcha key
 * and the typed captcha for an SMS code and starts a 60-second countdown. SubmitTask then sends
 * name, phone and code to setAccount. Errors go to an inline hint view, and countdown ticks are
 * handed to AccountSettingCountdownHandler.
 */
package com.briderel.activity.usercenter.account;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.home.MainActivity;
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
import storage.ShellRW;

/**
 * 账号设置：第三方登录后还没有绑定手机的用户，设置用户名并绑定手机号（凭短信验证码）后完成登录.
 * 从登录页带入 userNo、accessToken.
 */
public class PersonalCenterAccountSettingActivity extends QmcBaseActivity implements View.OnClickListener, CountdownListener {

    @InjectView(R.id.btn_back)
    private Button backButton;
    @InjectView(R.id.editUsername)
    EditText nameEdit;
    @InjectView(R.id.imgClearUsername)
    ImageView nameClearButton;
    @InjectView(R.id.editPhone)
    EditText numberEdit;
    @InjectView(R.id.imgClearPhone)
    ImageView numberClearButton;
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
    @InjectView(R.id.tipsText)
    TextView hintView;
    @InjectView(R.id.btnNext)
    TextView submitButton;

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
     * Preferences store, written after a successful submit with the account name and a login flag
     * under addInfo.
     */
    @Inject
    private ShellRW shelw;

    /** 审核流程：按钮不随输入变色 */
    boolean locked = false;
    VerifyCodeDialog verifyDialog;
    String verifyCode = "";
    boolean isResend = false;
    private String captchaKey = "";
    /**
     * Copied from the launching intent in onCreate. getStringExtra gives null when an extra is
     * missing, replacing these empty defaults.
     */
    private String userNo = "";
    private String accessToken = "";
    private ProgressDialog progressDialog;
    /**
     * Tag that filters countdown callbacks and cancels this screen's countdown in onDestroy.
     */
    private final String countdownTag = "PersonalCenterAccountSettingActivity";
    /**
     * Receives countdown ticks from onUpdateDownCountTime as message 1 or message 2.
     */
    private final Handler handler = new AccountSettingCountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center_account_setting);
        userNo = getIntent().getStringExtra("userNo");
        accessToken = getIntent().getStringExtra("accessToken");
        // Defaults to false when the extra is absent. When true, the submit button gets a flat
        // colour instead of the unclickable drawable.
        locked = getIntent().getBooleanExtra("isFromShenHeActivity", false);
        backButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        nameClearButton.setOnClickListener(this);
        numberClearButton.setOnClickListener(this);
        nameEdit.addTextChangedListener(new AccountSettingWatcher(this));
        numberEdit.addTextChangedListener(new AccountSettingSecondWatcher(this));
        codeEdit.addTextChangedListener(new AccountSettingSubmitWatcher(this));
        nameEdit.setOnFocusChangeListener(new AccountSettingFocusListener(this));
        numberEdit.setOnFocusChangeListener(new AccountSettingSecondFocusListener(this));
        codeEdit.setOnFocusChangeListener(new AccountSettingFocusClearListener(this));
        if (locked) {
            submitButton.setBackgroundColor(getResources().getColor(R.color.shenhe_title_bg));
        } else {
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.imgClearUsername:
                nameEdit.setText("");
                break;
            case R.id.imgClearPhone:
                numberEdit.setText("");
                break;
            case R.id.btnYanZhengMa:
                // The number is not stored here. VerifyCodeTask reads the field again when it
                // runs.
                if (!ValidateUtils.isMobileNumber(numberEdit.getText().toString().trim())) {
                    showHint(getString(R.string.phone_number_invalid_warning));
                    return;
                }
                isResend = false;
                new SendCodeTask().execute("");
                break;
            case R.id.btnNext:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Puts text into the tips view and makes it visible. All validation and server errors use it.
     */
    private void showHint(String text) {
        hintView.setText(text);
        hintView.setVisibility(View.VISIBLE);
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        String phone = numberEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // Checks run in order and stop at the first failure: a username of 4 to 16 per
        // isValidUsername, then a mobile number, then a non-empty code.
        if (!ValidateUtils.isValidUsername(name, 4, 16)) {
            showHint(getString(R.string.register_invalid_username_warning));
        } else if (!ValidateUtils.isMobileNumber(phone)) {
            showHint(getString(R.string.phone_number_invalid_warning));
        } else if (TextUtils.isEmpty(code)) {
            showHint(getString(R.string.null_vetify_code));
        } else {
            progressDialog = CommonUtils.showProgressDialog(context);
            // Arguments are passed as name, phone, code, which is the order SubmitTask reads them
            // by index.
            new SubmitTask().execute(name, phone, code);
        }
    }

    private void showVerifyDialog() {
        if (verifyDialog == null) {
            verifyDialog = new VerifyCodeDialog(this);
        }
        verifyDialog.show();
        verifyDialog.setCanceledOnTouchOutside(false);
        verifyDialog.setListener(new AccountSettingDialogCallback(this));
        // Listeners are set anew on each open, replacing those from the previous one.
        verifyDialog.setOnDismissListener(new AccountSettingDismissListener(this));
    }

    @Override
    public void onUpdateDownCountTime(long time, String tag) {
        if (countdownTag.equals(tag)) {
            // -1 becomes message 1, and any other time becomes message 2 carrying the time as obj.
            handler.obtainMessage(time == -1 ? 1 : 2, time).sendToTarget();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
            // No response, or a code other than 0000, shows the message or 网络异常 in the hint and
            // leaves the dialog as it was.
            if (bean == null || !"0000".equals(bean.getErrorCode())) {
                showHint(bean == null ? "网络异常" : bean.getMessage());
                return;
            }
            // Only a first request opens the dialog. A refresh after a failed SMS request just
            // replaces the image.
            if (!isResend) {
                showVerifyDialog();
            }
            captchaKey = JsonUtils.getValue("key", bean.getResult());
            verifyDialog.showCaptcha(publicMethod.decodeImage(JsonUtils.getValue("image", bean.getResult())));
        }
    }

    /** 凭图片验证码发短信验证码，成功后开始倒计时. */
    class VerifyCodeTask extends AsyncTask<String, Void, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... params) {
            // Reads the phone field when the task runs, along with userNo from the intent and the
            // stored captcha key and typed captcha.
            return JsonUtils.fromJson(httpCommonInterface.sendSecurityCode(numberEdit.getText().toString().trim(),
                    userNo, "bindPhone", captchaKey, verifyCode), ReturnBean.class);
        }

        @Override
        protected void onPostExecute(ReturnBean bean) {
            if (bean != null && "0000".equals(bean.getErrorCode())) {
                // On success the dialog closes, the resend button is swapped for the countdown
                // hint, and a 60-second countdown starts under this screen's tag.
                verifyDialog.dismiss();
                resendButton.setVisibility(View.GONE);
                countdownHint.setVisibility(View.VISIBLE);
                commonService.addCountdownListener(PersonalCenterAccountSettingActivity.this);
                commonService.setCountdownEnabled(true);
                commonService.startCountdown(60L, countdownTag);
            } else {
                showHint(bean == null ? "网络异常" : bean.getMessage());
                // On failure a fresh captcha is requested with isResend set, so the open dialog
                // refreshes for another try.
                isResend = true;
                new SendCodeTask().execute("");
            }
        }
    }

    /** 设置账号和手机，成功后以返回的用户登录并回到首页. */
    class SubmitTask extends AsyncTask<String, Void, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... params) {
            return JsonUtils.fromJson(httpCommonInterface.setAccount(userNo, accessToken, params[0], params[1], params[2]), ReturnBean.class);
        }

        @Override
        protected void onPostExecute(ReturnBean bean) {
            // Closed before the result is checked, so it never outlives the request.
            CommonUtils.dismissProgressDialog(progressDialog);
            if (bean != null && "0000".equals(bean.getErrorCode())) {
                // The result holds the full user, which becomes the saved session. Its user name
                // is also written to addInfo as Account.
                UserBean user = JsonUtils.parseObject(bean.getResult(), UserBean.class);
                userUtils.saveUser(user);
                shelw.putString("addInfo", "Account", user.getUserName());
                shelw.putBoolean("addInfo", "login_success", true);
                Intent intent = new Intent(PersonalCenterAccountSettingActivity.this, MainActivity.class);
                // MainActivity opens on tab index 0 with isTurnByHtml set, and this screen
                // finishes.
                intent.putExtra("isTurnByHtml", true);
                intent.putExtra("mainTabIndex", 0);
                startActivity(intent);
                finish();
            } else {
                // On failure the form keeps what was entered and the hint shows the reason.
                showHint(bean == null ? "网络异常" : bean.getMessage());
            }
        }
    }
}
