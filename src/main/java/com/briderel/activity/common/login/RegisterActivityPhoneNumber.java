/*
 * Runs a phone-number registration screen: it checks the phone, password, SMS code and terms
 * checkbox, then registers on a background task, and on success stores the user and login flags,
 * starts a recharge-type query and finishes the pending activities. Getting an SMS code takes two
 * steps. CaptchaTask fetches a captcha image into a VerifyCodeDialog, and VerifyCodeTask sends the
 * SMS request with the returned captcha key. A successful send starts a 60-second CommonService
 * countdown whose ticks come back through onUpdateDownCountTime and are posted to a Handler. The
 * shared field phoneNumber is set only by isPhoneValid, so each task is started after that check.
 * Outside review mode, marketing entries are loaded and rendered into mid, bottom and top slots.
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
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.usercenter.diy.FormatSettingActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.VerifyCodeDialog;
import com.briderel.constants.AppConstants;
import com.briderel.constants.RechargeTypes;
import com.briderel.controller.service.CommonService;
import com.briderel.controller.service.MarketingService;
import com.briderel.model.BaseBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.LastUserStore;
import com.briderel.util.NetworkUtil;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionStore;
import com.briderel.util.ValidateUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import app.lottery.callback.CountdownListener;
import app.lottery.callback.ErrorListener;
import app.lottery.callback.MarketListener;
import handler.ErrorCallback;
import handler.ResponseHandler;
import toast.ToastUtils;
import http.HttpCommonInterface;
import http.ServerUrls;
import recharge.RechargeHttpInterface;
import storage.ShellRW;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * @Description 注册页面
 * <p/>
 */
public class RegisterActivityPhoneNumber extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, MarketListener,
        CountdownListener, ErrorListener {
    /**
     * Its text is copied into phoneNumber each time isPhoneValid runs; the tasks read that copy,
     * not this view.
     */
    @InjectView(R.id.editPhone)
    EditText phoneEdit;
    /**
     * A TextView used as the submit button: its background is swapped to show readiness, and a
     * top-position text banner replaces its label.
     */
    @InjectView(R.id.btnNext)
    TextView nextButton;
    /**
     * Used for progress dialogs, toasts and the agreement intent.
     */
    @Inject
    Context context;
    @InjectView(R.id.editVerifyCode)
    EditText verifyCodeEdit;
    /**
     * Snapshot of the SMS code field taken in submitRegister before validation, then read by
     * RegisterTask on its worker thread.
     */
    private String verifyCode;

    /**
     *验证码按钮
     **/
    @InjectView(R.id.btnYanZhengMa)
    TextView verifyCodeButton;

    /**
     *
     * 验证码line
     * **/
    @InjectView(R.id.yanZhengMaLine)
    TextView verifyCodeLine;

    /**
     * 验证码倒计时布局
     * **/
    @InjectView(R.id.countdownLayout)
    LinearLayout countdownLayout;

    /**
     * 网络回调分发
     * **/
    protected ResponseHandler presenter = new ResponseHandler(this);

    /**
     * 手机图标布局
     * **/
    @InjectView(R.id.image_phone)
    private LinearLayout imagePhoneLayout;

    /**
     *  请求验证码的 提示显示
     * */
    @InjectView(R.id.textCountDown)
    TextView countdownText;

    /**
     * 重发提示文字
     * */
    @InjectView(R.id.textResend)
    private TextView resendText;

    /**
     * 输入的密码
     * */
    @InjectView(R.id.editPwd)
    EditText passwordEdit;

    /**
     * 密码显示隐藏开关按钮
     * */
    @InjectView(R.id.showPwdBtn)
    private ImageView showPasswordButton;

    /**
     * 注册密码
     * */
    private String password = "";


    /**
     * 为true时点击切换为明文显示
     * */
    private boolean passwordVisible = true;


    /**
     * 用户服务条款
     * */
    @InjectView(R.id.tipsText)
    TextView tipsTextView;

    /**
     * 用户服务条款-服务条款
     * */
    @InjectView(R.id.text_tip_r)
    private TextView tipRText;

    /**
     * 用户服务条款-用户隐私协议
     * */
    @InjectView(R.id.text_tip_y)
    private TextView tipYText;

    /**
     * 弹出验证码提示框
     * */
    VerifyCodeDialog captchaDialog;

    /**
     * 验证码key
     * */
    String verifyKey;

    /**
     *  验证码倒计时服务
     * */
    @Inject
    private CommonService commonService;

    /**
     * Synchronous register, SMS-code and captcha-image calls that return the raw JSON string; here
     * they are called only from the tasks' doInBackground methods.
     */
    @Inject
    private HttpCommonInterface httpCommonInterfance;

    /**
     * After setMarketListener in onCreate, results come back through onMarketList tagged with
     * pageTag.
     */
    @Inject
    private MarketingService marketingService;

    /**
     * 请求的标识
     * */
    private String pageTag = "RegisterActivityPhoneNumber";

    /**
     * 服务条款同意checkBox
     * */
    @InjectView(R.id.btn_check_off)
    private CheckBox serviceCheckBox;

    /**
     * 上0,中1,底2,推广布局
     * */
    @InjectView(R.id.marketTextMid)
    private TextView marketMidText;
    /**
     * Shown only for a mid-position image entry with a non-empty URL.
     */
    @InjectView(R.id.marketImageMid)
    private ImageView marketMidImage;
    /**
     * Shown only for a bottom-position text entry, rendered as HTML.
     */
    @InjectView(R.id.marketTextbottom)
    private TextView marketBottomText;

    /**
     *  公共的方法
     * */
    @Inject
    private PublicMethod publicMethod;

    /**
     * 上0,中1,底2,推广布局
     * */
    @InjectView(R.id.marketImagebottom)
    private ImageView marketBottomImage;

    /**
     * onCreate adds this screen both to the stack and to the pending-finish set, a successful
     * registration calls finishPendingActivities, and onDestroy removes it from the stack.
     */
    @Inject
    private ActivityStackManager qmcActivityManager;

    /**
     * 返回箭头
     * */
    @InjectView(R.id.btn_back)
    private Button backButton;

    @Inject
    private RechargeHttpInterface rechargeHttpInterface;

    /**
     * Receives the raw recharge-type response string once RechargeTypeTask returns.
     */
    @Inject
    private RechargeTypes rechargeTypeManger;

    /**
     * Key/value store addressed by group and key; a successful registration writes several flags
     * under the "addInfo" group.
     */
    @Inject
    private ShellRW shelw;

    /**
     * 用户名账号注册入口
     * */
    @InjectView(R.id.userNameRegister)
    private TextView registerUserName;

    /**
     * 清空账号
     * */
    @InjectView(R.id.imgClearUsername)
    ImageView clearUsernameImage;

    /**
     * 清空密码
     * */
    @InjectView(R.id.imgClearPassword)
    ImageView clearPasswordImage;

    /**
     * The injected instance is replaced by the bean parsed from a successful registration response
     * before it is saved.
     */
    @Inject
    private UserBean userBean;

    @Inject
    private UserSessionStore userUtils;

    /**
     * 头部显示view布局
     * */
    @InjectView(R.id.topView)
    private RelativeLayout topLayout;

    /**
     * 底部服务条款
     * */
    @InjectView(R.id.relateive_service)
    private RelativeLayout serviceLayout;

    /**
     *  从审核页面取
     * */
    boolean fromShenHe = false;

    /**
     * 图形验证码类型
     * */
    private String captchaType="1";

    /**
     * 图形验证码返回的key
     * */
    private String captchaKey="";

    /**
     * 图形验证码是否为重新获取
     * */
    boolean captchaRetry = false;

    /** 获取验证码时的进度 */
    private ProgressDialog captchaProgressDialog;

    /**
     * Sets up views, applies review-flow styling, binds listeners, registers with the activity
     * stack and, outside review mode, loads marketing entries.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @InjectView fields are filled only once the content view is set, so every view
        // access in this method follows setContentView.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.login_register_phonenumber);
            // The flag defaults to false when the extra is absent; openRegister passes it on to
            // the username registration screen.
            fromShenHe = getIntent().getBooleanExtra("isFromShenHeActivity", false);

            // The review flow hides the terms layout and phone icon and recolors the title,
            // button, code line and code button. Because the terms are hidden, submitRegister also
            // skips the checkbox check in this flow.
            if (fromShenHe) {
                serviceLayout.setVisibility(View.GONE);
                topLayout.setBackgroundColor(getResources().getColor(R.color.shenhe_title_bg));
                nextButton.setBackgroundColor(getResources().getColor(R.color.shenhe_title_bg));
                verifyCodeLine.setBackgroundColor(getResources().getColor(R.color.shenhe_title_bg));
                verifyCodeButton.setTextColor(getResources().getColor(R.color.shenhe_title_bg));
                imagePhoneLayout.setVisibility(View.GONE);
            }


            // With every field still empty at this point, the normal flow starts with the
            // unclickable button style.
            updateNextButtonState();
            // Registering as pending-finish means a successful registration closes this screen
            // together with the others in that set.
            qmcActivityManager.addPendingFinish(this);
            qmcActivityManager.addActivity(this);

            // In review mode nothing is loaded, so the marketing views keep their layout defaults.
            if (!publicMethod.isReviewMode()) {
                marketingService.setMarketListener((MarketListener) this);
                // onMarketList accepts results only when their tag equals the pageTag passed here.
                marketingService.loadMarketList(pageTag, "10");

            }

        } catch (Exception e) {
            // Any setup exception is only printed; the activity is not finished.
            e.printStackTrace();
        }
    }


    /**
     * 根据输入框输入数据状态刷新下一步按钮
     */
    private void updateNextButtonState() {

        // Each call rebinds every click, text and focus listener before the background is
        // refreshed.
        bindListeners();

        // In the review flow the button keeps the color set in onCreate whatever the input.
        if(!fromShenHe){ //只有正常流程走下一步控制
            // Example: phone and password filled but code empty selects the unclickable drawable.
            // Only the look changes: a click still reaches submitRegister, which re-validates
            // everything.
            if (!TextUtils.isEmpty(phoneEdit.getText().toString()) && !TextUtils.isEmpty(passwordEdit.getText().toString()) && !TextUtils.isEmpty(verifyCodeEdit.getText().toString())) {
                nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.comm_btn_orange));
            } else {
                nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
            }
            }


    }


    /*
        *
        * 绑定监听事件
        * */
    private void bindListeners() {

        // Every click handler is this activity; onClick dispatches by view id.
        nextButton.setOnClickListener(this);

        verifyCodeButton.setOnClickListener(this);
        countdownLayout.setOnClickListener(this);

        backButton.setOnClickListener(this);

        registerUserName.setOnClickListener(this);

        clearUsernameImage.setOnClickListener(this);

        clearPasswordImage.setOnClickListener(this);

        showPasswordButton.setOnClickListener(this);

        tipRText.setOnClickListener(this);
        tipYText.setOnClickListener(this);

        // Text watchers and focus listeners are nested classes that receive this activity.
        phoneEdit.addTextChangedListener(new RegisterPhoneFirstWatcher(this));
        passwordEdit.addTextChangedListener(new RegisterPhoneSecondWatcher(this));
        phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        verifyCodeEdit.addTextChangedListener(new RegisterPhoneThirdWatcher(this));
        verifyCodeEdit.setOnFocusChangeListener(new VerifyCodeFocusListener(this));
    }

    /** 注册时进度显示 */
    private ProgressDialog progressDialog;


    /**
     * 判断输入框信息是否正确，进行网络请求，注册
     */
    public void submitRegister() {

        // Both values are captured before validation so RegisterTask sends exactly what was
        // checked.
        verifyCode = verifyCodeEdit.getText().toString();
        password = passwordEdit.getText().toString();

        // Checks run in order and only the first failure shows a toast. Example: password "abc"
        // passes the emptiness check but, if it fails isValidPassword with bounds 6 and 16, shows
        // the mixed-password warning. isPhoneValid also refreshes phoneNumber here.
        if (!isPhoneValid()) {
            showToast(getResources().getString(R.string.phone_number_invalid_warning));
        }else if (TextUtils.isEmpty(password)) {
            showToast(getResources().getString(R.string.register_password_isempty_warning));
        } else if (!ValidateUtils.isValidPassword(password, 6, 16)) {
            showToast(getResources().getString(R.string.password_mix_invalid_warning));
        }else if (verifyCode == null || "".equals(verifyCode)) {
            showToast(getResources().getString(R.string.null_vetify_code));
        } else {

            // 正常走逻辑需检查服务条款是否选中
            if (serviceCheckBox.isChecked() == false && !fromShenHe) {
                showToast(getResources().getString(R.string.check_service));
                return;
            }


        	// The dialog is stored in the field so onRegisterResult can dismiss it on both
        	// outcomes.
        	progressDialog = CommonUtils.showProgressDialog(context);
            RegisterTask register = new RegisterTask();
            // The "" argument is ignored; register() reads phoneNumber, verifyCode and password
            // from the activity.
            register.execute("");

        }
    }


    private void showToast(String msg) {
        ToastUtils.show(context, msg);
    }

    /**
     * 判断手机号是否正确
     *
     * @return 正确返回true 错误返回false
     */
    private boolean isPhoneValid() {

        // Side effect: phoneNumber is updated here, and both RegisterTask and VerifyCodeTask send
        // that value.
        phoneNumber = phoneEdit.getText().toString();

        return ValidateUtils.isMobileNumber(phoneNumber);
    }

    /**
     * Posts the registration on a worker thread and applies the outcome on the UI thread in
     * onPostExecute.
     */
    class RegisterTask extends AsyncTask<String, Void, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            return register(params);
        }

        protected ReturnBean register(String... paramsInfo) {
            // The three fields are written on the UI thread before execute and only read here.
            String httpRes = httpCommonInterfance.register(phoneNumber, verifyCode, password);
            ReturnBean returnBean = null;
            // A null or empty response is not parsed; a fresh ReturnBean is returned instead.
            if (httpRes != null && !"".equals(httpRes)) {
                returnBean = JsonUtils.parseObject(httpRes, ReturnBean.class);
            } else {
                returnBean = new ReturnBean();
            }
            return returnBean;
        }

        @Override
        protected void onPostExecute(ReturnBean returnBean) {
            onRegisterResult(returnBean);
        }

        protected void onRegisterResult(ReturnBean returnBean) {
            // Only the error code "0000" counts as success. Any other code shows the server
            // message when there is one and is otherwise silent.
            if ("0000".equals(returnBean.getErrorCode())) { // 注册成功
                // The parsed bean takes the phone number as its user name and the typed password
                // before it is saved.
                userBean = JsonUtils.parseObject(returnBean.getResult(), UserBean.class);
                // 配置userBean用户名密码
                userBean.setUserName(phoneNumber);
                userBean.setPassword(password);
                // The access token from the registration result is stored in
                // AppConstants.accessToken.
                AppConstants.accessToken = userBean.getAccessToken();
                // These "addInfo" flags are written before saveUser; "Account" stores the phone
                // number used as the user name.
                RegisterActivityPhoneNumber.this.shelw.putBoolean("addInfo", "rememberPassword", false);
                RegisterActivityPhoneNumber.this.shelw.putBoolean("addInfo", "auto_login", true);
                RegisterActivityPhoneNumber.this.shelw.putBoolean("addInfo", "fromThirdTodin", false);
                RegisterActivityPhoneNumber.this.shelw.putString("addInfo", "Account", phoneNumber);
                userUtils.saveUser(userBean);

                // Recharge types are fetched separately; their result is saved when it arrives,
                // whether or not this screen is still open.
                new RechargeTypeTask().execute("");


                // The user number is stored only when it is non-empty.
                if (!TextUtils.isEmpty(userBean.getUserno())) {
                    LastUserStore.saveUserNo(context, userBean.getUserno());
                }


                RegisterActivityPhoneNumber.this.shelw.putBoolean("addInfo", "registerGift", true);
                // This screen is finished too, since onCreate added it to the pending set.
                qmcActivityManager.finishPendingActivities();

            } else if (!TextUtils.isEmpty(returnBean.getMessage())) { // 注册失败
                showToast(returnBean.getMessage());
            }
            // Dismissed after both the success and failure branches.
            CommonUtils.dismissProgressDialog(progressDialog);
        }
    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Clicks are routed by view id; unknown ids fall to default and do nothing.
        switch (v.getId()) {

            // The code button and the countdown layout share one handler, so a click on the
            // countdown area after it ends requests a new code.
            case R.id.btnYanZhengMa:
            case R.id.countdownLayout:
                requestVerifyCode();

                break;
            case R.id.showPwdBtn:

                togglePasswordVisibility();

                break;
            case R.id.btnNext:

                submitRegister();

                break;
            case R.id.btn_back:

                finish();

                break;
            /**
             * 清空账号
             * */
            case R.id.imgClearUsername:
                phoneEdit.setText("");

                break;
            /**
             * 清空密码
             * */
            case R.id.imgClearPassword:
                passwordEdit.setText("");

                break;

            /**
             * 服务条款
             * */
            case R.id.text_tip_r:

                openAgreement("text_tip_r");

                break;

            /**
             * 隐私协议
             * */
            case R.id.text_tip_y:

                openAgreement("text_tip_y");

                break;


            /**
             * 用户名注册
             * */
            case R.id.userNameRegister:

                openRegister();

                break;

            default:
                break;

        }
    }

    /**
     * Reuses the existing dialog, dismissing and reshowing it, or creates one on first use; both
     * listeners are reattached on every call.
     */
    private void showCaptchaDialog(){
        if(captchaDialog!=null)
            captchaDialog.dismiss();
        else
            captchaDialog = new VerifyCodeDialog(this);
        captchaDialog.show();
        captchaDialog.setCanceledOnTouchOutside(false);
        captchaDialog.setCaptchaListener(new CaptchaDialogListener(this));
        captchaDialog.setOnDismissListener(new CaptchaDismissListener(this));
    }

    /**
     * Needs a network connection and a valid phone number, which also sets phoneNumber. It then
     * fetches the captcha image; the SMS request itself is sent later by VerifyCodeTask.
     */
    private void requestVerifyCode(){
        if (!NetworkUtil.isNetworkConnected(this)) {
            ToastUtils.showMessage(this, "网络未连接");
            return;
        }
        if (!isPhoneValid()) {
            showToast(getResources().getString(R.string.phone_number_invalid_warning));
            return;
        }
        captchaProgressDialog = CommonUtils.showProgressDialog(context);
        CaptchaTask captchaTask = new CaptchaTask();
        captchaTask.execute("");
    }

    /**
     * 打开服务条款或隐私协议页面
     */
    private void openAgreement(String tag) {
        // The tag picks which bundled HTML asset to open; any other tag starts the page without a
        // linkUrl extra.
        Intent intent = new Intent(context, ActionDetailActivity.class);
        if ("text_tip_r".equals(tag)) {
            intent.putExtra("linkUrl", "file:///android_asset/" + "service_clause.html");
        } else if ("text_tip_y".equals(tag)) {
            intent.putExtra("linkUrl", "file:///android_asset/" + "privacy_protocols.html");
        }
        intent.putExtra("isLoadLocalHtml", true);
        startActivity(intent);
    }

    /**
     * 获取本地服务条款协议view
     */
    public View createServiceClauseView() {
        // Inflated with no parent, so the caller decides where the returned view goes; the WebView
        // loads the bundled service-protocol page.
        LayoutInflater inflater = LayoutInflater.from(this);
        View vv = inflater.inflate(R.layout.login_register_service_clause, null);
        WebView serviceClauseWebView = (WebView) vv.findViewById(R.id.serviceClauseWebView);
        String url = "file:///android_asset/" + "user_service_protocol.html";
        serviceClauseWebView.loadUrl(url);
        return vv;
    }

    /**
     * 注册密码显示隐藏
     */
    private void togglePasswordVisibility() {
        // When passwordVisible is true, this tap shows plain text and flips the flag, so the next
        // tap masks it again.
        if (passwordVisible) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPasswordButton.setBackgroundResource(R.drawable.pass_word_visible);
            passwordVisible = false;
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPasswordButton.setBackgroundResource(R.drawable.pass_word_unvisible);
            passwordVisible = true;
        }

        // Keeps the cursor at the end after the transformation method changes.
        Editable edit = passwordEdit.getText();
        Selection.setSelection(edit, edit.length());
    }

    /**
     * 打开注册页--通过用户名进行注册
     */
    private void openRegister() {
        // The review flag is carried over, and this screen finishes so Back does not return to it.
        Intent intent = new Intent(RegisterActivityPhoneNumber.this, RegisterActivity.class);
        if (fromShenHe) {
            intent.putExtra("isFromShenHeActivity", true);
        }
        startActivity(intent);
        finish();
    }



    /**
     * 倒计时显示的tag标识
     */
    private String countdownTag = "BindPhoneVerifyCodeActivity";
    /**
     * 注册手机号码
     */
    private String phoneNumber = "";
    /**
     * Message codes for countdownHandler: END when the countdown reports -1, TICK for every other
     * value.
     */
    private final static int MSG_COUNTDOWN_END = 1;
    private final static int MSG_COUNTDOWN_TICK = 2;
    /**
     * 验证码倒计时回调
     *
     * @param type 倒计时标识
     */
    @Override
    public void onUpdateDownCountTime(long time, String type) {

        // Only events with this screen's countdownTag are handled. The remaining time goes in
        // msg.obj, so views are updated through countdownHandler rather than here.
        if (countdownTag.equals(type)) {
            Message msg = countdownHandler.obtainMessage();
            msg.obj = time;
            if (time == -1){ //倒计时结束
                msg.what = MSG_COUNTDOWN_END;
            }else {
                msg.what = MSG_COUNTDOWN_TICK;
            }
            msg.sendToTarget();
        }

    }

    /**
     * Handles the MSG_COUNTDOWN_END and MSG_COUNTDOWN_TICK messages posted by
     * onUpdateDownCountTime.
     */
    private Handler countdownHandler = new CountdownHandler(this);

    /**
     * Blocks countdown-layout clicks while the SMS request runs; VerifyCodeTask makes it clickable
     * again only on failure. It uses the same progressDialog field as registration.
     */
    final void resendVerifyCode(){
        countdownLayout.setClickable(false);
        progressDialog = CommonUtils.showProgressDialog(context);
        VerifyCodeTask verifyCodeTask = new VerifyCodeTask();
        verifyCodeTask.execute("");
    }

    @Override
    public Context getContext() {
        return null;
    }
    /**
     * 请求短信验证码
     *
     */
    class VerifyCodeTask extends AsyncTask<String, Void, ReturnBean>{

        @Override
        protected ReturnBean doInBackground(String... params) {
            return requestCode(params);
        }
        protected ReturnBean requestCode(String ... paramsInfo){
            // Sends phoneNumber with the captchaKey from the latest CaptchaTask result and
            // verifyKey.
            String httpRes = httpCommonInterfance.requestSmsCode(ServerUrls.SERVER_URL, ServerUrls.SMS_CODE_URL, phoneNumber, captchaKey, verifyKey);
            ReturnBean returnBean = null;
            if (httpRes != null && !"".equals(httpRes)) {
                returnBean = JsonUtils.parseObject(httpRes, ReturnBean.class);
            } else {
                returnBean = new ReturnBean();
            }
            return returnBean;
        }
        @Override
        protected void onPostExecute(ReturnBean returnBean){
            onVerifyCodeResult(returnBean);
        }
        protected void onVerifyCodeResult(ReturnBean returnBean){
            // On success the code button is replaced by the countdown view, a 60-second countdown
            // starts under countdownTag and the captcha dialog closes.
            if ("0000".equals(returnBean.getErrorCode())) {
                //倒计时显示
                countdownLayout.setVisibility(View.VISIBLE);
                verifyCodeButton.setVisibility(View.GONE);
                verifyCodeLine.setBackgroundColor(context.getResources().getColor(R.color.gray_little_color));
                countdownText.setVisibility(View.VISIBLE);
                resendText.setText("后重发");
                commonService.setCountdownListener(RegisterActivityPhoneNumber.this);
                commonService.setCountdownEnabled(true);
                // Ticks arrive through onUpdateDownCountTime because this activity was set as the
                // listener just above.
                commonService.startCountdown(60L, countdownTag);
                captchaDialog.dismiss();
            } else {
                ToastUtils.showMessage(RegisterActivityPhoneNumber.this, returnBean.getMessage());
                countdownLayout.setClickable(true);
                captchaRetry = true;
                CaptchaTask captchaTask = new CaptchaTask();
                captchaTask.execute("");
            }
            CommonUtils.dismissProgressDialog(progressDialog);
        }


    }

    /**
     * 请求图形验证码
     */
    class CaptchaTask extends AsyncTask<String,Void,ReturnBean>{

        @Override
        protected ReturnBean doInBackground(String... params) {
            return fetchCaptcha(params);
        }

        /**
         * Any exception from the request or the parsing yields null, which onCaptchaResult treats
         * as nothing to show.
         */
        protected ReturnBean fetchCaptcha(String ... params){
            ReturnBean bean = null;
            try {
                String rtnCode = RegisterActivityPhoneNumber.this.httpCommonInterfance.requestCaptchaImage(RegisterActivityPhoneNumber.this.captchaType);
                bean = JsonUtils.parseObject(rtnCode, ReturnBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bean;
        }

        @Override
        protected void onPostExecute(ReturnBean bean){
            onCaptchaResult(bean);
        }
        protected void onCaptchaResult(ReturnBean bean){
            super.onPostExecute(bean);
            // The progress dialog is dismissed before the null check, so a failed fetch still
            // clears it.
            CommonUtils.dismissProgressDialog(captchaProgressDialog);
            if(bean==null) return;
            try {
                // The first fetch opens the dialog; a retry keeps the current one.
                if(!captchaRetry)
                    showCaptchaDialog();
                String encodeString = JsonUtils.getString("image",bean.getResult());
                // captchaKey is updated even when the error code is not "0000".
                captchaKey = JsonUtils.getString("key",bean.getResult());
                // Success decodes the image string into the dialog; any other code, or an
                // exception below, shows the bundled error image.
                if ("0000".equals(bean.getErrorCode())) {
                    captchaDialog.setCaptchaImage(publicMethod.decodeImage(encodeString));
                } else {
                    captchaDialog.setCaptchaImage(publicMethod.loadResourceImage(RegisterActivityPhoneNumber.this, R.drawable.error_check_code_img));
                }

            } catch (Exception e) {
                e.printStackTrace();
                captchaDialog.setCaptchaImage(publicMethod.loadResourceImage(RegisterActivityPhoneNumber.this, R.drawable.error_check_code_img));
            }
        }

    }

    /**
     * 查询支付方式
     */
    private class RechargeTypeTask extends AsyncTask<String, RechargeTypes, String> {
        @Override
        protected String doInBackground(String... params) {
            return getRechargeTypes(params);
        }

        /**
         * Returns the raw response string unparsed; it is stored in onRechargeType.
         */
        protected String getRechargeTypes(String... b) {
            String rechargeTypeStr = rechargeHttpInterface.queryRechargeTypes(); //支付方式
            return rechargeTypeStr;

        }

        @Override
        protected void onPostExecute(String rechargeType) {
            onRechargeType(rechargeType);

        }

        protected void onRechargeType(String rechargeType) {
            rechargeTypeManger.saveRechargeTypes(rechargeType);
        }
    }

    /**
     * 格式化设置弹层，暂无用处
     */
    private void openFormatSettingIfNeeded() {
        // Opens FormatSettingActivity only when the "formatSetting" flag is stored as true; the
        // default is false.
        Boolean showFlag = shelw.getBoolean("formatSetting", "formatSettingShowFlag", false);
        if (showFlag) {
            Intent intent = new Intent();
            intent.setClass(context, FormatSettingActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void errorCallBack(String resultCode, String exceptionMessage, String exceptionCode, String httpApi) {

    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String httpApi) {
    }

    /**
     * List results are cast from BaseBean to MarketBean without a type check and rendered.
     */
    @Override
    public void errorCode_SUCCESS(List<BaseBean> list, String httpApi) {
        showMarketBanners((List) list);

    }

    @Override
    public void errorCode_ERROR(String resultCode, String exceptionMessage, String exceptionCode, String httpApi) {
    }

    /**
     * Only lists tagged with this screen's pageTag are passed on to presenter.
     */
    @Override
    public void onMarketList(List<MarketBean> list, String tag) {

        if (pageTag.equals(tag)) {
            presenter.handleList(list, "", "list");
        }
    }

    @Override
    public void onMarketResult(ReturnBean returnBean, String tag) {

    }
    /**
     * Each entry picks a slot by position ("1" mid, "2" bottom, "0" top) and a kind by type ("0"
     * HTML text, "1" image). Example: position "2", type "1" with an empty URL is skipped. Null
     * entries are skipped, later entries for the same slot overwrite earlier ones, and an
     * exception stops the remaining entries.
     */
    public void showMarketBanners(List<MarketBean> list) {
        if (list != null) {
            try {
                for (MarketBean marketBean : list) {
                    if (marketBean == null) continue;

                    // 布局位置
                    if ("1".equals(marketBean.getPosition())) {  //中部

                        if ("0".equals(marketBean.getType())) {  // 文字
                            marketMidText.setVisibility(View.VISIBLE);
                            marketMidText.setText(Html.fromHtml(marketBean.getContent()));

                        } else if ("1".equals(marketBean.getType()) && !TextUtils.isEmpty(marketBean.getUrl())) { // 图片
                            marketMidImage.setVisibility(View.VISIBLE);
                            Picasso.with(this).load(marketBean.getUrl()).into(marketMidImage);

                        }

                    } else if ("2".equals(marketBean.getPosition())) { //底部

                        if ("0".equals(marketBean.getType())) {  //文字
                            marketBottomText.setVisibility(View.VISIBLE);
                            marketBottomText.setText(Html.fromHtml(marketBean.getContent()));

                        } else if ("1".equals(marketBean.getType()) && !TextUtils.isEmpty(marketBean.getUrl())) { // 图片
                            marketBottomImage.setVisibility(View.VISIBLE);
                            Picasso.with(this).load(marketBean.getUrl()).into(marketBottomImage);

                        }


                    } else if ("0".equals(marketBean.getPosition())) {  // 顶部

                        // The top slot accepts only text, which replaces the next button's label.
                        if ("0".equals(marketBean.getType())) {  // 文字

                            nextButton.setText(Html.fromHtml(marketBean.getContent()));

                        }

                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result code 101 clears the SMS code field; every result is still passed to super.
        if (resultCode == 101) {
            verifyCodeEdit.setText("");
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause so the analytics library records this screen's sessions.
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
        // Undoes the addActivity registration made in onCreate.
        qmcActivityManager.removeActivity(this);

    }

}
