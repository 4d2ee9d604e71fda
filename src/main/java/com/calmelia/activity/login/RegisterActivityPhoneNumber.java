/*
 * Collects a phone number, password and SMS verification code to create an account. Sending the
 * code runs SendVerifyCodeTask. On success it starts a 60-second countdown in CommonService, whose
 * ticks return through onCountdownTick and go to handler as Messages. Submitting checks the fields
 * in a fixed order and runs RegisterTask. On success it saves the returned user and login
 * preferences, starts FetchFreeSettingTask to store free-setting values, and asks the activity
 * manager to finish the register activities. Marketing lists arriving through errorCode_SUCCESS
 * fill the middle and bottom banner views. The fields phoneNumber, password and verifyCode carry
 * input from the UI thread to the background requests.
 */
package com.calmelia.activity.login;

import android.app.AlertDialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import config.AppConstants;
import handler.MarketDisplayHelper;
import handler.ResponseCallback;
import http.HttpCommonInterface;
import listener.CountDownListener;
import listener.MarketDataListener;
import listener.NetworkCallback;
import storage.ShellRW;
import util.CommonHelper;
import com.briderel.util.JsonUtils;
import com.briderel.util.ValidateUtils;
import toast.ToastUtils;
import util.UserUtils;

import com.google.inject.Inject;
import com.calmelia.activity.QmcBaseActivity;
import com.calmelia.application.QmcActivityManager;
import com.calmelia.classroom.R;
import com.calmelia.controller.service.CommonService;
import com.calmelia.controller.service.MarketingService;
import com.calmelia.model.BaseBean;
import com.calmelia.model.MarketBean;
import com.calmelia.model.ReturnBean;
import com.calmelia.model.UserBean;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * 注册的第一个界面：输入手机号
 */

public class RegisterActivityPhoneNumber extends QmcBaseActivity implements
        View.OnClickListener, ResponseCallback,
        CountDownListener, NetworkCallback,
        MarketDataListener {

    @InjectView(R.id.editPhone)
    EditText phoneEdit;
    @InjectView(R.id.btnNext)
    private TextView nextButton;
    @Inject
    private CommonService commonService;
    @Inject
    private Context context;
    @InjectView(R.id.editVerifyCode)
    private EditText verifyCodeEdit;
    /**
     * Copied from verifyCodeEdit in submit and sent by RegisterTask.
     */
    private String verifyCode;
    @InjectView(R.id.btnYanZhengMa)
    TextView verifyCodeButton;

    /**
     * 发送短信倒计时布局
     */
    @InjectView(R.id.countdownLayout)
    LinearLayout countdownLayout;

    /**
     * 显示发送短信倒计时XX秒
     */
    @InjectView(R.id.textCountDown)
    TextView countdownText;
    @Inject
    private HttpCommonInterface httpCommonInterfance;
    /**
     * 重新发送短信
     */
    @InjectView(R.id.textResend)
    private TextView resendText;
    @InjectView(R.id.text_tip_r)
    private TextView serviceClauseLink;

    @InjectView(R.id.marketTextMid)
    private TextView marketMidText;
    @InjectView(R.id.marketImageMid)
    private ImageView marketMidImage;
    @InjectView(R.id.marketTextbottom)
    private TextView marketBottomText;
    @Inject
    private MarketingService marketingService;
    @InjectView(R.id.marketImagebottom)
    private ImageView marketBottomImage;

    @InjectView(R.id.btn_back)
    private Button backButton;

    @InjectView(R.id.userNameRegister)
    private TextView loginLink;

    @Inject
    private CommonHelper publicMethod;
    @InjectView(R.id.imgClearUsername)
    ImageView clearUsernameButton;

    @Inject
    private QmcActivityManager qmcActivityManager;
    @InjectView(R.id.imgClearPassword)
    ImageView clearPasswordButton;

    @InjectView(R.id.editPwd)
    EditText passwordEdit;
    /**
     * True while the password is masked. togglePasswordVisibility flips it together with the
     * transformation method and the icon.
     */
    private boolean passwordHidden = true;

    @Inject
    private ShellRW preferenceStore;

    @InjectView(R.id.showPwdBtn)
    private ImageView showPasswordButton;
    @InjectView(R.id.tipsText)
    TextView tipsView;

    @Inject
    private UserBean userBean;
    @Inject
    private UserUtils userUtils;

    /**
     * Message code for a countdown tick that reports -1 seconds.
     */
    private static final int WHAT_FAILURE = 1;
    /**
     * Message code for every other countdown tick.
     */
    private static final int WHAT_SUCCESS = 2;
    /**
     * Compared in onMarketLoaded; lists with any other tag are ignored.
     */
    private String marketTag = "RegisterActivityPhoneNumber";
    /**
     * 获取营销接口的帮助类
     */
    protected MarketDisplayHelper marketDisplay = new MarketDisplayHelper(this);
    /**
     * Passed to startCountdown and checked in onCountdownTick, so only this countdown's ticks
     * reach handler.
     */
    private String bindPhoneTag = "BindPhoneVerifyCodeActivity";
    private ProgressDialog progressDialog;

    /**
     * Set by isPhoneValid and read by both SendVerifyCodeTask and RegisterTask, including in
     * RegisterTask's result handling.
     */
    private String phoneNumber = "";
    /**
     * Set in submit and sent by RegisterTask. On success it is also stored on the saved UserBean.
     */
    private String password = "";
    /**
     * Receives the countdown ticks as Messages built in onCountdownTick.
     */
    private Handler handler = new CountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception during layout or setup is printed and swallowed, and the activity stays
        // open.
        try {
            setContentView(R.layout.login_register_phonenumber);
            initView();
            // Joins the register group, which finishRegisterActivities acts on after a successful
            // registration, and the general list, whose entry onDestroy removes.
            qmcActivityManager.addRegisterActivity(this);
            qmcActivityManager.addActivity(this);
            registerMarketingListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerMarketingListener() {

        // This only adds the listener; onMarketLoaded then filters replies by marketTag.
        marketingService.addMarketListener((MarketDataListener) this);
    }

    private void initView() {
        setListeners();
    }

    private void setListeners() {
        nextButton.setOnClickListener(this);
        verifyCodeButton.setOnClickListener(this);
        countdownLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        loginLink.setOnClickListener(this);
        clearUsernameButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        showPasswordButton.setOnClickListener(this);
        serviceClauseLink.setOnClickListener(this);

        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
        phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        verifyCodeEdit.setOnFocusChangeListener(new VerifyCodeFocusListener(
                this));
    }

    public void submit() {
        // Both fields are read before validation, so RegisterTask sends exactly the values that
        // were checked.
        verifyCode = verifyCodeEdit.getText().toString();
        password = passwordEdit.getText().toString();

        // The checks run in order and stop at the first failure, which is shown in tipsView. The
        // order is: invalid phone, empty password, password rejected by isValidPassword with
        // bounds 6 and 16, then empty code. For example, a valid phone with an empty password
        // shows only the empty-password warning.
        if (!isPhoneValid()) {
            showTip(getResources().getString(
                    R.string.phone_number_invalid_warning));
        } else if (TextUtils.isEmpty(password)) {
            showTip(getResources().getString(
                    R.string.register_password_isempty_warning));
        } else if (!ValidateUtils.isValidPassword(password, 6, 16)) {
            showTip(getResources().getString(
                    R.string.password_mix_invalid_warning));
        } else if (verifyCode == null || "".equals(verifyCode)) {
            showTip(getResources().getString(R.string.null_vetify_code));
        } else {
            // The dialog appears and RegisterTask starts only when every check passes; the task's
            // string argument is unused.
            progressDialog = publicMethod.showProgressDialog(context);
            new RegisterTask().execute("");
        }
    }

    private void showTip(String msg) {
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setText(msg);
    }

    private boolean isPhoneValid() {
        // Stores the untrimmed text in phoneNumber as a side effect that both tasks rely on.
        phoneNumber = phoneEdit.getText().toString();
        return ValidateUtils.isPhoneNumber(phoneNumber);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The send button and the countdown layout both trigger sendVerifyCode. The layout is
            // made unclickable while a send is pending.
            case R.id.btnYanZhengMa:
                sendVerifyCode();
                break;
            case R.id.countdownLayout:
                sendVerifyCode();
                break;
            case R.id.showPwdBtn:
                togglePasswordVisibility();
                break;
            case R.id.btnNext:
                submit();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.imgClearUsername:
                phoneEdit.setText("");
                break;
            case R.id.imgClearPassword:
                passwordEdit.setText("");
                break;
            case R.id.text_tip_r:
                showServiceClause();
                break;
            case R.id.userNameRegister:
                // Opens RegisterActivity and finishes this screen.
                goToRegister();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出用户服务协议弹窗
     */
    private void showServiceClause() {
        // Each button's listener object is given this activity. The dialog body is the agreement
        // view built below.
        new AlertDialog.Builder(context).setTitle("用户服务协议")
                .setView(createServiceClauseView())
                .setPositiveButton("取消", new CancelClickListener(this))
                .setNegativeButton("确定", new ConfirmClickListener(this))
                .create().show();
    }

    /**
     * 用户服务协议界面layout
     */
    public View createServiceClauseView() {
        View detailView = LayoutInflater.from(this).inflate(
                R.layout.login_register_service_clause, null);
        WebView web = (WebView) detailView
                .findViewById(R.id.serviceClauseWebView);
        // Loads the agreement HTML bundled in the app's assets folder.
        web.loadUrl("file:///android_asset/" + "user_service_protocol" + ".html");
        return detailView;
    }

    private void togglePasswordVisibility() {
        if (passwordHidden) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            showPasswordButton
                    .setBackgroundResource(R.drawable.pass_word_visible);
            passwordHidden = false;
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPasswordButton
                    .setBackgroundResource(R.drawable.pass_word_unvisible);
            passwordHidden = true;
        }
        // 切换后将EditView光标置于末尾
        Editable text = passwordEdit.getText();
        // Moving the cursor to the end keeps it there after the transformation change.
        Selection.setSelection(text, text.length());
    }

    private void goToRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onCountdownTick(long leftSeconds, String tag) {
        // Ticks for other tags are dropped. The seconds travel in msg.obj as a boxed Long. For
        // example, a tick of 59 sends WHAT_SUCCESS with obj 59, while -1 sends WHAT_FAILURE.
        if (bindPhoneTag.equals(tag)) {
            Message msg = handler.obtainMessage();
            msg.obj = leftSeconds;
            if (leftSeconds == -1L) {
                msg.what = WHAT_FAILURE;
            } else {
                msg.what = WHAT_SUCCESS;
            }
            // Queues the message on handler, so view changes happen in the handler's message
            // processing rather than in this callback.
            msg.sendToTarget();
        }
    }

    /**
     * 用来控制发送短信的唯一的一个task
     */
    class SendVerifyCodeTask extends AsyncTask<String, Void, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... userno) {
            return request(userno);
        }

        @Override
        protected void onPostExecute(ReturnBean returnBean) {
            handleResult(returnBean);
        }

        protected ReturnBean request(String... params) {
            // Uses the phoneNumber captured by the isPhoneValid call in sendVerifyCode.
            String result = httpCommonInterfance
                    .sendRegisterVerifyCode(phoneNumber);
            ReturnBean returnBean;
            // A null or empty reply becomes a fresh ReturnBean rather than null.
            if (result == null || "".equals(result)) {
                returnBean = new ReturnBean();
            } else {
                returnBean = JsonUtils.parse(result, ReturnBean.class);
            }
            return returnBean;
        }

        protected void handleResult(ReturnBean returnBean) {
            // On "0000" the countdown views appear and this activity becomes the countdown
            // listener. A 60-second countdown then starts under bindPhoneTag, and the send button
            // is hidden.
            if ("0000".equals(returnBean.getErrorCode())) {
                // 发送成功了
                countdownLayout.setVisibility(View.VISIBLE);
                countdownText.setVisibility(View.VISIBLE);
                resendText.setText("后重发");
                commonService.setCountdownListener(RegisterActivityPhoneNumber.this);
                commonService.setCountingDown(true);
                commonService.startCountdown(60L, bindPhoneTag);
                verifyCodeButton.setVisibility(View.GONE);
            } else {
                // 发送失败
                ToastUtils.showText(RegisterActivityPhoneNumber.this, returnBean.getMessage());
                // Makes the countdown layout clickable again after sendVerifyCode disabled it, so
                // the user can retry.
                countdownLayout.setClickable(true);
            }
            publicMethod.dismissProgressDialog(progressDialog);
        }

    }

    private void sendVerifyCode() {
        if (!isPhoneValid()) {
            String tips = context.getResources().getString(
                    R.string.phone_number_invalid_warning)
                    .toString();
            showTip(tips);
        } else {
            // Disabled before the request so repeated taps cannot start a second send. In this
            // class only the failure branch of SendVerifyCodeTask re-enables it.
            countdownLayout.setClickable(false);
            progressDialog = publicMethod.showProgressDialog(context);
            new SendVerifyCodeTask().execute("");
        }
    }

    @Override
    public void errorCallBack(String errorCode, String errorMessage,
                              String errorTag, String errorSubTag) {

    }

    @Override
    public void onMarketLoaded(List<MarketBean> marketList, String tag) {
        if (marketTag.equals(tag)) {
            marketDisplay
                    .showMarket(marketList, "", "list");
        }
    }

    @Override
    public void onResultReceived(ReturnBean returnBean, String tag) {
    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String tag) {
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> beanList, String tag) {
        // The raw cast passes the BaseBean list on as a MarketBean list. An entry that is not a
        // MarketBean throws ClassCastException inside the loop.
        showMarketBanners((List) beanList);
    }

    @Override
    public void errorCode_ERROR(String tag) {
    }

    @Override
    public Context getContext() {
        return null;
    }

    public void showMarketBanners(List<MarketBean> beanList) {
        try {
            // Null lists and null entries are skipped. Position "1" fills the middle views and "2"
            // the bottom ones. Type "0" shows the content as HTML text, and type "1" loads the url
            // with Picasso if it is not empty. For example, position "2" with type "1" and an
            // empty url changes nothing.
            if (beanList != null) {
                for (MarketBean data : beanList) {
                    if (data != null) {
                        if ("1".equals(data.getPosition())) {
                            if ("0".equals(data.getType())) {
                                marketMidText.setVisibility(View.VISIBLE);
                                marketMidText.setText(Html
                                        .fromHtml(data.getContent()));
                            } else if ("1".equals(data.getType())) {
                                if (!TextUtils.isEmpty(data.getUrl())) {
                                    marketMidImage.setVisibility(View.VISIBLE);
                                    Picasso.with(this).load(data.getUrl())
                                            .into(marketMidImage);
                                }
                            }
                        } else if ("2".equals(data.getPosition())) {
                            if ("0".equals(data.getType())) {
                                marketBottomText.setVisibility(View.VISIBLE);
                                marketBottomText.setText(Html
                                        .fromHtml(data.getContent()));
                            } else if ("1".equals(data.getType())) {
                                if (!TextUtils.isEmpty(data.getUrl())) {
                                    marketBottomImage
                                            .setVisibility(View.VISIBLE);
                                    Picasso.with(this).load(data.getUrl())
                                            .into(marketBottomImage);
                                }
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed and stops the remaining entries. This includes a cast
            // failure.
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 101 clears the entered verification code; any other result code leaves it.
        if (resultCode == 101) {
            verifyCodeEdit.setText("");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取当前免密设置并保存到本地
     */
    class FetchFreeSettingTask extends AsyncTask<String, Void, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... userno) {
            return request(userno);
        }

        @Override
        protected void onPostExecute(ReturnBean returnBean) {
            handleResult(returnBean);
        }

        protected ReturnBean request(String... params) {
            String result;
            ReturnBean returnBean = null;
            try {
                // params[0] is the user number passed by RegisterTask. An exception in the request
                // or in parsing leaves returnBean null.
                result = httpCommonInterfance.getFreeSetting(params[0]);
                returnBean = JsonUtils.parse(result, ReturnBean.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnBean;

        }

        protected void handleResult(ReturnBean returnBean) {
            super.onPostExecute(returnBean);
            // A null result stores nothing.
            if (returnBean != null) {
                try {
                    if ("0000".equals(returnBean.getErrorCode())) {
                        String result = returnBean.getResult();
                        String scale = JsonUtils.getValue(AppConstants.KEY_FREE_SETTING,
                                result);
                        if (!TextUtils.isEmpty(scale)) {
                            // The free setting is integer-divided by 100 before storing, so "250"
                            // is saved as "2". The gold value below is saved as parsed, so "250"
                            // stays "250". A non-integer value throws, which skips any writes
                            // after it.
                            preferenceStore.putString("freeSecret", "currentFreeSetting",
                                    String.valueOf(Integer.valueOf(scale) / 100));
                        }
                        String goldScale = JsonUtils.getValue(AppConstants.KEY_GOLD_FREE_SETTING,
                                result);
                        if (!TextUtils.isEmpty(goldScale)) {
                            preferenceStore
                                    .putString("freeSecret",
                                            "currentGoldFreeSetting",
                                            String.valueOf(Integer
                                                    .valueOf(goldScale)));
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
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

    /**
     * Sends the phone number, verification code and password captured in submit. On success it
     * sets up the session for the new user.
     */
    class RegisterTask extends AsyncTask<String, Void, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... userno) {
            return request(userno);
        }

        @Override
        protected void onPostExecute(ReturnBean returnBean) {
            handleResult(returnBean);
        }

        protected ReturnBean request(String... params) {
            // The three fields were set on the UI thread before execute was called.
            String result = httpCommonInterfance.registerByPhone(phoneNumber, verifyCode, password);
            ReturnBean returnBean;
            // A null or empty reply becomes a fresh ReturnBean rather than null.
            if (result == null || "".equals(result)) {
                returnBean = new ReturnBean();
            } else {
                returnBean = JsonUtils.parse(result, ReturnBean.class);
            }
            return returnBean;
        }

        protected void handleResult(ReturnBean returnBean) {
            if ("0000".equals(returnBean.getErrorCode())) {
                // The result JSON becomes the new userBean. The typed phone number and password
                // are added to it before it is saved.
                userBean = JsonUtils.parse(returnBean.getResult(),
                        UserBean.class);
                userBean.setUserName(phoneNumber);
                userBean.setPassword(password);
                // The access token goes into the shared static field on AppConstants.
                AppConstants.accessToken = userBean.getAccessToken();
                // Login preferences under "addInfo": remember-password off, auto login on, and the
                // account set to the phone number.
                preferenceStore.putBoolean(
                        "addInfo",
                        "rememberPassword",
                        false);
                preferenceStore.putBoolean(
                        "addInfo",
                        "auto_login",
                        true);
                preferenceStore.putString(
                        "addInfo",
                        "Account",
                        phoneNumber);
                userUtils.saveUser(userBean);
                String userno = userBean.getUserno();
                // Free settings are fetched only when the server returned a user number. That task
                // writes only preferences, not views.
                if (!TextUtils.isEmpty(userno)) {
                    new FetchFreeSettingTask().execute(userBean
                            .getUserno());
                }
                // Uses the register group this activity joined through addRegisterActivity in
                // onCreate.
                qmcActivityManager.finishRegisterActivities();
            } else {
                // A failure with an empty message shows no tip.
                if (!TextUtils.isEmpty(returnBean.getMessage())) {
                    showTip(returnBean.getMessage());
                }
            }
            // Runs on both branches.
            publicMethod.dismissProgressDialog(progressDialog);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the addActivity entry made in onCreate.
        qmcActivityManager.removeActivity(this);
    }

}
