/*
 * Drives the login screen: it restores the saved account and password from the "addInfo" section
 * of ShellRW, checks the typed input, and runs LoginTask on a background thread. When the server
 * answers "0000" it stores the parsed user, starts follow-up requests for account data, free
 * settings and alert messages, and then finishes. Other answers can bring up the check-code row
 * and the forgot-password popup. Marketing and user-center services report back through the
 * listener methods, which fill the top and bottom banners and save account data. Listeners are
 * registered in onCreate and removed in onPause and onDestroy.
 */
package com.calmelia.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import handler.MarketDisplayHelper;
import handler.QmcErrorHandler;
import handler.ResponseCallback;
import popwindow.CommonPopWindow;
import constants.AppConstants;
import listener.MarketDataListener;
import listener.NetworkCallback;
import listener.UserCenterListener;
import http.HttpCommonInterface;
import http.LoginKeys;
import util.CommonHelper;
import com.briderel.util.JsonUtils;
import image.PopWindowImgManager;
import com.briderel.util.ValidateUtils;
import toast.ToastUtils;
import util.UserUtils;
import storage.ShellRW;

import com.google.inject.Inject;
import com.calmelia.activity.EngineeringEntranceActivity;
import com.calmelia.activity.QmcBaseActivity;
import com.briderel.activity.setting.SettingActivity;
import com.calmelia.application.QmcActivityManager;
import com.calmelia.classroom.R;
import com.calmelia.controller.service.LotteryBetSitesService;
import com.calmelia.controller.service.MarketingService;
import com.calmelia.controller.service.UserCenterService;
import com.calmelia.model.AlertMsgBean;
import com.calmelia.model.BaseBean;
import com.calmelia.model.ErrorInfoCollectBean;
import com.calmelia.model.ErrorTypes;
import com.calmelia.model.MarketBean;
import com.calmelia.model.ReturnBean;
import com.calmelia.model.UserAccountBean;
import com.calmelia.model.UserBean;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * Service callbacks arrive here under two overloads of errorCode_SUCCESS. The list form fills the
 * marketing banners. The single-bean form saves account data, but only when the tag equals
 * userInfoTag.
 */
public class UserLoginActivity extends QmcBaseActivity implements View.OnClickListener, ResponseCallback,
    NetworkCallback, MarketDataListener, UserCenterListener {

    @InjectView(R.id.btn_back)
    private Button backButton;
    @InjectView(R.id.editUsername)
    EditText usernameEdit;
    @InjectView(R.id.editPassword)
    EditText passwordEdit;
    @Inject
    private CommonPopWindow commonPopWindow;

    @InjectView(R.id.imgClearUsername)
    ImageView clearUsernameImage;
    @InjectView(R.id.imgClearPassword)
    ImageView clearPasswordImage;

    @InjectView(R.id.rememberPasswordLayout)
    private RelativeLayout rememberPasswordLayout;

    @InjectView(R.id.btn_check_off)
    CheckBox autoLoginCheckBox;

    @InjectView(R.id.textFindBackPssword)
    private TextView findPasswordText;

    @Inject
    HttpCommonInterface httpCommonInterfance;

    @InjectView(R.id.btn_register)
    private TextView registerText;

    @InjectView(R.id.btn_login)
    private TextView loginText;

    @InjectView(R.id.textMarketingActivitiestop)
    private TextView marketingTopText;

    @InjectView(R.id.imgMarketingActivitiestop)
    private ImageView marketingTopImage;

    @Inject
    private LotteryBetSitesService lotteryBetSitesService;

    @InjectView(R.id.textMarketingActivitiesbottom)
    private TextView marketingBottomText;

    @Inject
    private MarketingService marketingService;

    @InjectView(R.id.imgMarketingActivitiesbottom)
    private ImageView marketingBottomImage;

    @InjectView(R.id.settingFunctionBtn)
    private ImageView settingButton;

    @InjectView(R.id.checkCodeLayout)
    private LinearLayout checkCodeLayout;

    @Inject
    private PopWindowImgManager popWindowImgManager;

    @Inject
    private CommonHelper publicMethod;

    @InjectView(R.id.editCheckCode)
    private EditText checkCodeEdit;

    @Inject
    private QmcActivityManager qmcActivityManager;

    @Inject
    protected QmcErrorHandler qmcErrorHandler;

    @InjectView(R.id.showPwdBtn)
    private ImageView showPasswordImage;

    @InjectView(R.id.check_code_btn)
    private ImageView checkCodeImage;

    @Inject
    ShellRW shelw;

    @InjectView(R.id.container)
    private RelativeLayout containerLayout;

    @Inject
    private UserBean userBean;

    @Inject
    private UserCenterService userCenterService;

    @Inject
    private UserUtils userUtils;

    /**
     * Shared by attemptLogin and refreshCheckCode; each call replaces the reference, so a later
     * dismiss acts on whichever dialog was shown most recently. errorCallBack also hands it to the
     * error handler.
     */
    private ProgressDialog progressDialog;

    /**
     * username, password and checkCode are captured by attemptLogin before LoginTask starts, and
     * the task reads them from its background thread. After a successful login the password is
     * copied onto the user bean.
     */
    private String username = "";
    private String password = "";
    private String checkCode = "";

    private MarketDisplayHelper resultDispatcher = new MarketDisplayHelper(this);
    /**
     * Compared with the tag passed to onMarketListLoaded, so lists requested for other screens are
     * ignored.
     */
    private String marketTag = "UserLoginActivity";

    /**
     * Holds the current mask state; togglePasswordVisibility flips it on each tap of showPwdBtn.
     */
    private boolean passwordHidden = true;

    /**
     * Passed to queryUserAccount after login and matched in errorCode_SUCCESS(BaseBean), which
     * routes that reply to saveUserInfo.
     */
    private String userInfoTag = "UserLoginActivityUserInfo";

    /**
     * Filled from the "key" field of each check-code reply and sent with the next login request
     * together with the typed code.
     */
    private String checkCodeKey = "";

    /**
     * Read from the "isLoginErrorFlag" intent extra; when true, a successful login also opens
     * EngineeringEntranceActivity.
     */
    private boolean loginErrorFlag = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and swallowed, and the steps after the failing one
        // are skipped. For example, if initViews throws, no service listeners are registered.
        try {
            setContentView(R.layout.login_login);
            initViews();
            loadMarketing();
            loginErrorFlag = getIntent().getBooleanExtra("isLoginErrorFlag", false);
            // Registers for user-center callbacks; onDestroy unregisters and releases the service.
            userCenterService.addUserCenterListener((UserCenterListener) this);
            userCenterService.register(this);
            qmcActivityManager.onActivityCreated(this);
            qmcActivityManager.addActivity(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only subscribes to marketing updates; the list arrives later through onMarketListLoaded or
     * errorCode_SUCCESS.
     */
    private void loadMarketing() {
        marketingService.addMarketDataListener((MarketDataListener) this);
    }

    private void initViews() {
        restoreSavedLogin();
        bindListeners();

    }

    private void restoreSavedLogin() {

        // Because && binds tighter than ||, this reads as (shelw non-null and a non-empty
        // "username") or a non-empty "Account". A stored "Account" alone is therefore enough to
        // prefill the name.
        if (shelw != null && shelw.getString("addInfo", "username", "") != null
            && !"".equals(shelw.getString("addInfo", "username", ""))
            || !"".equals(
                shelw.getString("addInfo", "Account", ""))) {
            // "Account", which LoginTask writes after a successful login, takes priority over the
            // older "username" entry.
            if ("".equals(shelw.getString("addInfo", "Account", ""))) {
                usernameEdit.setText(shelw.getString("addInfo", "username", ""));
            } else {
                usernameEdit.setText(shelw.getString("addInfo", "Account", ""));
            }
            // With the name already filled in, focus and the clear button move to the password
            // field.
            passwordEdit.requestFocus();
            clearPasswordImage.setVisibility(View.VISIBLE);
        } else {
            usernameEdit.requestFocus();
        }
        // A missing "auto_login" entry reads as true, and the value is written back, so a first
        // run starts with the box ticked.
        if (shelw.getBoolean("addInfo", "auto_login", true)) {
            shelw.putBoolean("addInfo", "auto_login", true);
            autoLoginCheckBox.setChecked(true);
            final String passWord = shelw.getString("addInfo", "password", "");

            // The stored password is restored only on this auto-login branch, with the cursor
            // placed after its last character.
            if (shelw != null && passWord != null && !"".equals(passWord)) {
                passwordEdit.setText(passWord);
                passwordEdit.setSelection(passWord.length());
            }
        } else {
            autoLoginCheckBox.setChecked(false);
        }
    }

    /**
     * Every click target is sent to onClick, which switches on the view id. Text changes, focus
     * changes and the checkbox are handled by separate listener classes that receive this
     * activity.
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);
        rememberPasswordLayout.setOnClickListener(this);
        findPasswordText.setOnClickListener(this);
        clearUsernameImage.setOnClickListener(this);
        clearPasswordImage.setOnClickListener(this);
        registerText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        showPasswordImage.setOnClickListener(this);
        checkCodeImage.setOnClickListener(this);

        usernameEdit.addTextChangedListener(new UsernameTextWatcher(this));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));

        usernameEdit.setOnFocusChangeListener(new UsernameFocusListener(this));
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        checkCodeEdit.setOnFocusChangeListener(new CheckCodeFocusListener(this));
        autoLoginCheckBox.setOnCheckedChangeListener(new AutoLoginCheckListener(this));
    }

    public void closeActivity() {
        finish();
    }

    /**
     * The checks run in order and only the first failure shows a toast. Values are trimmed first,
     * so "  abc " becomes "abc", which then meets the 4 to 16 length check.
     */
    private void attemptLogin() {

        username = usernameEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        checkCode = checkCodeEdit.getText().toString().trim();

        if (TextUtils.isEmpty(username)) {

            ToastUtils.showToast(UserLoginActivity.this, R.string.login_phonenumber_isempty_warning);
        } else if (!ValidateUtils.isValidLength(username, 4, 16)) {

            ToastUtils.showToast(UserLoginActivity.this, R.string.login_invalid_id_warning);
        } else if (TextUtils.isEmpty(password)) {

            ToastUtils.showToast(UserLoginActivity.this, R.string.login_password_isempty_warning);
        } else {
            // The check code is required only while its row is visible; the row appears after a
            // "1011" reply or after more than two failed attempts.
            if (TextUtils.isEmpty(checkCode) && checkCodeLayout.getVisibility() == View.VISIBLE) {
                ToastUtils.showToast(UserLoginActivity.this, R.string.check_code_null);
            } else {
                // The dialog opened here is dismissed in LoginTask.handleResult. The string
                // argument is not read by the task, which works from the fields instead.
                progressDialog = publicMethod.showProgressDialog(UserLoginActivity.this);
                new LoginTask().execute("");
            }

        }
    }

    public void openRegister() {
        startActivity(new Intent(UserLoginActivity.this, RegisterActivityPhoneNumber.class));
    }

    public void openFindPassword() {
        startActivity(new Intent(UserLoginActivity.this, FindBackPasswordActivity.class));
    }

    /**
     * Exceptions thrown by any action are printed and swallowed, so a failing click leaves the
     * screen open.
     */
    @Override
    public void onClick(final View view) {
        try {
            switch (view.getId()) {
                case R.id.showPwdBtn:
                    togglePasswordVisibility();
                    break;
                case R.id.btn_back:
                    closeActivity();
                    break;
                case R.id.settingFunctionBtn:
                    // Request code 1000 is matched in onActivityResult: a RESULT_OK return from
                    // settings closes this screen as well.
                    startActivityForResult(new Intent(this, SettingActivity.class), 1000);
                    break;
                case R.id.imgClearUsername:
                    usernameEdit.setText("");
                    break;
                case R.id.imgClearPassword:
                    passwordEdit.setText("");
                    break;
                case R.id.check_code_btn:
                    refreshCheckCode();
                    break;
                case R.id.textFindBackPssword:
                    openFindPassword();
                    break;
                case R.id.btn_login:
                    attemptLogin();
                    // isHandLogin is set after attemptLogin returns, whether or not validation
                    // passed and before the background task ends. LoginTask may set it back to
                    // false on success.
                    CommonHelper.hideSoftInput(loginText);
                    shelw.putBoolean("addInfo", "isHandLogin", true);
                    break;
                case R.id.btn_register:
                    openRegister();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps between the plain and masked transformation and switches the eye icon to match.
     * Setting a transformation moves the cursor, so the last two lines put it back after the last
     * character.
     */
    private void togglePasswordVisibility() {

        if (passwordHidden) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
                .getInstance());
            showPasswordImage
                .setBackgroundResource(R.drawable.pass_word_visible);
            passwordHidden = false;
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
            showPasswordImage
                .setBackgroundResource(R.drawable.pass_word_unvisible);
            passwordHidden = true;
        }
        final Editable etable = passwordEdit.getText();
        Selection.setSelection(etable, etable.length());
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the settings screen started with code 1000 can close this screen this way; other
        // results are ignored.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            finish();
        }
    }

    @Override
    public void onMarketListLoaded(final List<MarketBean> marketBean, final String tag) {
        if (this.marketTag.equals(tag)) {
            // The list is passed on with an empty string and the "list" label. The banners
            // themselves are filled by showMarketing through errorCode_SUCCESS.
            resultDispatcher.dispatchList(marketBean, "", "list");
        }
    }

    @Override
    public void updatePersonalInfo(final ReturnBean returnBean, final String rb) {
        resultDispatcher.dispatchSingle(returnBean, rb, "single");
    }

    @Override
    public void errorCode_SUCCESS(final List<BaseBean> baseBeans, final String tag) {
        // 展示营销信息
        showMarketing(baseBeans);
        return;
    }

    @Override
    public void onResult(final ReturnBean returnBean, final String rb) {
    }

    /**
     * The handler receives the current progress dialog and this activity before handling the
     * error, so it can close the dialog and show messages. A failure of "getUserFormatTable" also
     * sets formatSettingFirstShowFlag.
     */
    @Override
    public void errorCallBack(final String str, final String errorCode, final String errorMessage,
        final String method) {
        qmcErrorHandler.setProgressDialog(progressDialog);

        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(str, errorCode, errorMessage, method);
        if ("getUserFormatTable".equals(method)) {
            this.shelw.putBoolean("formatSetting", "formatSettingFirstShowFlag", true);
        }
    }

    @Override
    public void errorCode_SUCCESS(final BaseBean returnBean, final String tag) {
        // 保存个人信息
        if (userInfoTag.equals(tag)) {
            saveUserInfo((ReturnBean) returnBean);
            return;
        }
    }

    @Override
    public void errorCode_ERROR(final String tag) {
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Called just after finish() on the success path. finish() only schedules the close, so this
     * start still runs. NEW_TASK and the two extras are sent only when loginErrorFlag was set.
     */
    private void openEngineeringEntrance() {
        if (loginErrorFlag) {
            Intent intent = new Intent(UserLoginActivity.this, EngineeringEntranceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("isTurnByHtml", true);
            intent.putExtra("mainTabIndex", 0);
            startActivity(intent);
        }
    }

    /**
     * Runs the report in a background task without waiting for it; a failure to start is printed
     * and ignored.
     */
    private void reportError(final ErrorInfoCollectBean errorInfo) {
        try {
            new ErrorReportTask().execute(errorInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the first bean passed to execute. Network errors are swallowed, and the returned
     * empty string is not used.
     */
    class ErrorReportTask extends
        AsyncTask<ErrorInfoCollectBean, Object, String> {

        @Override
        protected String doInBackground(final ErrorInfoCollectBean... erroInfo) {
            try {
                httpCommonInterfance.collectErrorInfo(UserLoginActivity.this, erroInfo[0]);

            } catch (Exception e) {
            }

            return "";
        }
    }

    /**
     * 用户信息 访问task
     * 
     */
    class UserInfoFetchTask extends AsyncTask<String, Object, ReturnBean> {
        /**
         * Queries the free setting for the logged-in user number. If the request or parsing fails
         * it returns null, which handleResult ignores.
         */
        @Override
        protected ReturnBean doInBackground(final String... params) {

            ReturnBean returnBean = null;

            try {
                final String json = httpCommonInterfance.queryFreeSetting(userBean.getUserno());

                returnBean = JsonUtils.parseObject(json, ReturnBean.class);
            } catch (Exception e) {
                e.printStackTrace();

            }
            return returnBean;
        }

        @Override
        protected void onPostExecute(final ReturnBean result) {
            handleResult(result);
        }

        protected void handleResult(final ReturnBean returnBean) {
            super.onPostExecute(returnBean);

            if (returnBean != null) {
                try {
                    if ("0000".equals(returnBean.getErrorCode())) {

                        // freeSetting is divided by 100 with integer division before it is stored.
                        // For example "1500" becomes "15" and "150" becomes "1". A non-numeric
                        // value throws NumberFormatException, which is caught below.
                        String freeSetting =
                            JsonUtils.getValue(AppConstants.FREE_SETTING_KEY,
                                returnBean.getResult());
                        if (!TextUtils.isEmpty(freeSetting)) {
                            shelw.putString("freeSecret", "currentFreeSetting", String
                                .valueOf(Integer.valueOf(freeSetting) / 100));
                        }

                        // The gold value is stored without scaling, only normalised through
                        // Integer, so "007" becomes "7".
                        freeSetting = JsonUtils.getValue(AppConstants.GOLD_FREE_SETTING_KEY,
                            returnBean.getResult());
                        if (!TextUtils.isEmpty(freeSetting)) {
                            shelw.putString("freeSecret", "currentGoldFreeSetting",
                                String.valueOf(Integer.valueOf(freeSetting)));
                        }
                    } else {
                        ToastUtils.showToastText(UserLoginActivity.this, returnBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 弹窗信息 访问task
     * 
     */
    class PopInfoFetchTask extends AsyncTask<String, Object, ReturnBean> {
        /**
         * Fetches pop-up alert messages for the logged-in user; it returns null on failure.
         */
        @Override
        protected ReturnBean doInBackground(final String... params) {

            ReturnBean returnBean = null;

            try {
                final String json = httpCommonInterfance.queryAlertMessages(userBean.getUserno());

                returnBean = JsonUtils.parseObject(json, ReturnBean.class);
            } catch (Exception e) {
                e.printStackTrace();

            }
            return returnBean;
        }

        @Override
        protected void onPostExecute(final ReturnBean returnBean) {
            handleResult(returnBean);
        }

        protected void handleResult(final ReturnBean returnBean) {
            super.onPostExecute(returnBean);

            // The whole popInfoState section is cleared before the reply is checked. Even a failed
            // or non-"0000" reply therefore removes the previous user's pop-up states.
            shelw.clear("popInfoState");

            if (returnBean != null) {
                if ("0000".equals(returnBean.getErrorCode())) {
                    final String result = returnBean.getResult();
                    if (!TextUtils.isEmpty(result)) {
                        handleAlertMessages(result);
                    }
                }
            }
        }
    }

    /**
     * 登录 访问task
     * 
     */
    class LoginTask extends AsyncTask<String, Object, ReturnBean> {
        /**
         * Runs the login request. The auto-login value sent to the server is "1" when the box is
         * ticked and "0" otherwise.
         */
        @Override
        protected ReturnBean doInBackground(final String... obj) {

            ReturnBean returnBean = null;

            String auto_login = "";
            if (autoLoginCheckBox.isChecked()) {
                shelw.putBoolean("addInfo", LoginKeys.AUTO_LOGIN_KEY,
                    false);
                auto_login = "1";
            } else {
                shelw.putBoolean("addInfo", LoginKeys.AUTO_LOGIN_KEY,
                    true);
                auto_login = "0";
            }

            final String json = httpCommonInterfance.login(username, password, auto_login,
                checkCodeKey, checkCode);
            // A null or empty body becomes an empty ReturnBean rather than null, so handleResult
            // has an object whose error code it can test.
            if (json == null || "".equals(json)) {
                returnBean = new ReturnBean();
            } else {
                try {
                    returnBean = JsonUtils.parseObject(json, ReturnBean.class);
                } catch (Exception e) {
                    // On a parse failure returnBean stays null. The raw body and the stack trace
                    // are reported as a client error.
                    ErrorInfoCollectBean errorInfo = new ErrorInfoCollectBean();
                    errorInfo.setBody(json);
                    errorInfo.setType(ErrorTypes.CLIENT_ERROR);
                    errorInfo.setErrorInfo(CommonHelper.exceptionToString(e));
                    reportError(errorInfo);
                }
            }

            return returnBean;
        }

        @Override
        protected void onPostExecute(final ReturnBean result) {
            handleResult(result);
        }

        /**
         * Chooses the outcome by error code: "0000" is success, "1011" brings up the check code,
         * "0" is reported, and any other code checks the error count.
         */
        protected void handleResult(final ReturnBean returnBean) {

            try {
                // The dialog is dismissed only while the activity is not finishing.
                if (!isFinishing()) {
                    publicMethod.dismissProgressDialog(progressDialog);
                }
                if ("0000".equals(returnBean.getErrorCode())) {
                    // Replaces the injected userBean field with the server's user, so
                    // clearStaleUserCache, saveUser and saveUserInfo all work on the new user.
                    userBean =
                        JsonUtils.parseObject(returnBean.getResult(), UserBean.class);
                    userBean.setPassword(password);
                    // Must run after userBean is replaced, since it compares the new user number
                    // with the stored lastuserNo.
                    clearStaleUserCache();

                    userUtils.saveUser(userBean);

                    shelw.putString("addInfo", "Account", username);
                    shelw.putBoolean("addInfo", "fromHandLogin", true);
                    // Stores the token in a static field for later requests made anywhere in the
                    // app.
                    AppConstants.accessToken = userBean.getAccessToken();
                    // These three requests reply after finish(). The account reply comes back
                    // through errorCode_SUCCESS with userInfoTag, and saveUserInfo then saves
                    // userBean a second time with the account data attached.
                    userCenterService.queryUserAccount(userBean.getUserno(), userInfoTag);
                    new UserInfoFetchTask().execute(new String[] {""});
                    new PopInfoFetchTask().execute(new String[] {""});

                    if (AppConstants.lotteryEnabled) {
                        lotteryBetSitesService.loadBetSites("lotteryBetSitesList", "1", "", true);
                    }

                    // When the stored auto_login flag is true, the isHandLogin value written in
                    // onClick is reset to false.
                    if (shelw.getBoolean("addInfo", "auto_login", false)) {
                        shelw.putBoolean("addInfo", "isHandLogin", false);
                    }
                    // The result is set before finish() so the calling activity receives
                    // RESULT_OK.
                    UserLoginActivity.this.setResult(RESULT_OK);
                    finish();
                    openEngineeringEntrance();
                } else if ("1011".equals(returnBean.getErrorCode())) {
                    if (checkCodeLayout.getVisibility() == View.GONE) {
                        refreshCheckCode();
                        showCheckCodeField();
                    } else {
                        refreshCheckCode();
                        ToastUtils.showToastText(UserLoginActivity.this, returnBean.getMessage());
                    }
                } else if ("0".equals(returnBean.getErrorCode())) {
                    ErrorInfoCollectBean errorInfo = new ErrorInfoCollectBean();
                    errorInfo.setType(ErrorTypes.CLIENT_ERROR);
                    errorInfo.setErrorInfo(returnBean.getErrorInfo());
                    reportError(errorInfo);
                    ToastUtils.showToastText(UserLoginActivity.this, returnBean.getMessage());
                } else {

                    // Any other code may carry an errorCount in its result, which
                    // showForgotPasswordHint checks before the message toast appears.
                    showForgotPasswordHint(returnBean.getResult());

                    ToastUtils.showToastText(UserLoginActivity.this, returnBean.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * lastuserNo is only read here. If it differs from the new user number, three cached display
     * entries are blanked; a missing entry reads as the default and so also counts as different.
     */
    private void clearStaleUserCache() {
        final String lastUserNo = shelw.getString("addInfo", "lastuserNo", "");
        if (userBean != null && !TextUtils.isEmpty(userBean.getUserno())) {
            // 登录的用户与上一次不同时清空缓存标记位
            if (!lastUserNo.equals(userBean.getUserno())) {
                shelw.putString("addInfo", "imageTypethird1", "");

                shelw.putString("addInfo", "homeImageTypefifth1", "");

                shelw.putString("addInfo", "lastNickName", "");

            }
        }
    }

    /**
     * Parses errorCount from the result JSON. For example "3" passes the greater-than-two check,
     * so a new code is fetched, the popup is set up and the check-code row shown, while "2" does
     * nothing. A non-numeric count is caught and printed.
     */
    private void showForgotPasswordHint(final String result) {
        try {
            if (!TextUtils.isEmpty(result)) {
                String errorCount =
                    JsonUtils.getValue("errorCount", result);
                if (!TextUtils.isEmpty(errorCount)) {
                    final int errorCountFlg =
                        Integer.valueOf(errorCount).intValue();
                    if (errorCountFlg > 2) {
                        // 刷新验证码
                        refreshCheckCode();
                        // 提示用户找回密码
                        showForgotPasswordPopup("温馨提示", "您是否忘记密码，请尝试密码找回？");
                        // 弹出验证码输入输入框
                        showCheckCodeField();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示验证码输入框
     */
    private void showCheckCodeField() {
        // Only changes GONE to VISIBLE. Once shown, the row stays visible for the life of this
        // screen, and attemptLogin then requires a code.
        if (checkCodeLayout.getVisibility() == View.GONE) {
            checkCodeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新验证码
     */
    private void refreshCheckCode() {
        // Opens a new progress dialog, replacing the stored reference, and clears the old input at
        // once before the new image arrives.
        progressDialog = publicMethod.showProgressDialog(UserLoginActivity.this);
        new CheckCodeFetchTask().execute("");
        checkCodeEdit.setText("");
    }

    /**
     * 验证码 访问task
     * 
     */
    class CheckCodeFetchTask extends AsyncTask<String, Object, ReturnBean> {
        /**
         * Requests a new check-code image and key; it returns null if the request or parsing
         * fails.
         */
        @Override
        protected ReturnBean doInBackground(final String... obj) {

            ReturnBean returnBean = null;

            try {
                final String json = httpCommonInterfance.getCheckCode();
                returnBean = JsonUtils.parseObject(json,
                    ReturnBean.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnBean;
        }

        @Override
        protected void onPostExecute(final ReturnBean result) {
            handleResult(result);
        }

        /**
         * The dialog is dismissed first. A null reply leaves the image and key unchanged.
         */
        protected void handleResult(final ReturnBean returnBean) {
            super.onPostExecute(returnBean);
            dismissProgress();

            if (returnBean != null) {
                try {
                    String checkImage =
                        JsonUtils.getValue("image", returnBean.getResult());
                    // The key is read before the error code is checked, so even a failed reply
                    // overwrites checkCodeKey with whatever its "key" field holds.
                    checkCodeKey =
                        JsonUtils.getValue("key", returnBean.getResult());

                    // On "0000" the "image" string is turned into a bitmap. Any other code, or an
                    // exception while decoding, shows the bundled error image instead.
                    if ("0000".equals(returnBean.getErrorCode())) {
                        // 刷新验证码图片
                        Bitmap checkCodeBitmap = publicMethod
                            .stringToBitmap(checkImage);
                        checkCodeImage.setImageBitmap(checkCodeBitmap);
                    } else {
                        checkCodeImage.setImageBitmap(publicMethod.resourceToBitmap(UserLoginActivity.this,
                            R.drawable.error_check_code_img));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    checkCodeImage.setImageBitmap(publicMethod.resourceToBitmap(UserLoginActivity.this,
                        R.drawable.error_check_code_img));
                }
            }
        }
    }

    /**
     * Guarded like the dialog in LoginTask, so the dialog is not touched while the activity is
     * finishing.
     */
    private void dismissProgress() {
        if (!isFinishing()) {
            publicMethod.dismissProgressDialog(progressDialog);
        }
    }

    /**
     * 处理弹窗提示 以及 弹窗图片
     * 
     * @param result
     */
    private void handleAlertMessages(final String result) {
        // The raw result is stored before parsing, so it is kept even when parsing fails.
        shelw.putString("popInfoState", "alertPopMsg", result);
        try {
            final List<AlertMsgBean> alertMsgBeans = JsonUtils.parseList(result,
                AlertMsgBean.class);
            // 保存图片活动Url
            final List<String> listUrls = new ArrayList<String>();
            for (AlertMsgBean bean : alertMsgBeans) {
                // 缓存弹层状态
                if (!TextUtils.isEmpty(bean.getLocation())
                    && !TextUtils.isEmpty(bean.getHasread())) {
                    // Each entry's read state is stored under its location plus "MsgState"; for
                    // example location "home" gives the key "homeMsgState". Entries missing either
                    // value are not stored.
                    shelw
                        .putString("popInfoState", bean.getLocation()
                            + "MsgState", bean.getHasread());
                }
                // 无图片或类型为0时跳过
                if (TextUtils.isEmpty(bean.getPictureUrl())
                    || "0".equals(bean.getType())) {
                    // Entries with no picture URL, or of type "0", are not added to the image
                    // list.
                    continue;
                }

                listUrls.add(bean.getPictureUrl());
            }
            if (listUrls.size() != 0) {
                // Picture URLs are handed to popWindowImgManager in one batch, and only when at
                // least one entry qualified.
                popWindowImgManager.loadImages(listUrls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard, then sets up the shared popup with the title, text, both buttons
     * labelled for password recovery and retry, the anchor container, and a click listener bound
     * to this activity.
     */
    private void showForgotPasswordPopup(final String title, final String tips) {
        // 隐藏输入法
        CommonHelper.hideSoftInput(usernameEdit);
        commonPopWindow.setLeftButtonVisible(true);
        commonPopWindow.setRightButtonVisible(true);
        commonPopWindow.setContent(title, tips);
        commonPopWindow.setAnchorView(containerLayout);
        commonPopWindow.setLeftButtonText("找回密码");
        commonPopWindow.setRightButtonText("再试一次");
        commonPopWindow.setOnPopClickListener(new ForgotPasswordClickListener(this));

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restores the saved name and password again when the user returns, for example from the
        // register or find-password screens.
        restoreSavedLogin();

    }

    @Override
    protected void onResume() {

        super.onResume();
        // 友盟统计
        MobclickAgent.onResume(UserLoginActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the marketing listener on both pause and destroy; the analytics agent pause call
        // is paired with the resume call in onResume.
        marketingService.removeListener(this);
        MobclickAgent.onPause(UserLoginActivity.this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, releases the service, and drops this activity
        // from the activity manager.
        userCenterService.unregister(this);
        userCenterService.release();
        marketingService.removeListener(this);
        qmcActivityManager.removeActivity(this);
    }

    private void showMarketing(final List<BaseBean> baseBeans) {
        if (baseBeans != null) {
            // The double cast treats the list as MarketBean items; an element of another type
            // would throw ClassCastException here. Position "0" fills the top banner, and position
            // "2" fills the bottom one below, while other positions are skipped. For type "0" only
            // the HTML text is shown, for "1" only the image, and for "2" both. Images are shown
            // only when the URL is non-empty.
            for (MarketBean marketBean : (List<MarketBean>) (Object) baseBeans) {
                if (marketBean != null) {
                    if ("0".equals(marketBean.getPosition())) {
                        if ("0".equals(marketBean.getType())) {
                            marketingTopText
                                .setText(Html.fromHtml(marketBean
                                    .getContent()));
                            marketingTopText.setVisibility(View.VISIBLE);
                        } else if ("1".equals(marketBean.getType())) {
                            if (!TextUtils.isEmpty(marketBean.getUrl())) {
                                Picasso.with(this).load(marketBean.getUrl()).into(marketingTopImage);
                                marketingTopImage.setVisibility(View.VISIBLE);
                            }

                        } else if ("2".equals(marketBean.getType())) {
                            marketingTopText
                                .setText(Html.fromHtml(marketBean
                                    .getContent()));
                            if (!TextUtils.isEmpty(marketBean.getUrl())) {
                                Picasso.with(this).load(marketBean.getUrl()).into(marketingTopImage);
                                marketingTopImage.setVisibility(View.VISIBLE);
                            }
                            marketingTopText.setVisibility(View.VISIBLE);
                        }
                    } else if ("2".equals(marketBean.getPosition())) {
                        // Same rules as the top banner, applied to the bottom text and image
                        // views.
                        if ("0".equals(marketBean.getType())) {
                            marketingBottomText.setText(Html.fromHtml(marketBean
                                .getContent()));
                            marketingBottomText.setVisibility(View.VISIBLE);
                        } else if ("1".equals(marketBean.getType())) {
                            if (!TextUtils.isEmpty(marketBean.getUrl())) {
                                Picasso.with(this).load(marketBean.getUrl()).into(marketingBottomImage);
                                marketingBottomImage.setVisibility(View.VISIBLE);
                            }

                        } else if ("2".equals(marketBean.getType())) {
                            marketingBottomText.setText(Html.fromHtml(marketBean
                                .getContent()));
                            if (!TextUtils.isEmpty(marketBean.getUrl())) {
                                Picasso.with(this).load(marketBean.getUrl()).into(marketingBottomImage);
                                marketingBottomImage.setVisibility(View.VISIBLE);
                            }
                            marketingBottomText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

    }

    /**
     * 个人信息持久保存
     * 
     * @param returnBean
     */
    private void saveUserInfo(final ReturnBean returnBean) {
        // Attaches the parsed account data to the userBean field set by LoginTask and saves it, so
        // it must run after a successful login has replaced that field.
        UserAccountBean userAccountBean =
            JsonUtils.parseObject(returnBean.getResult(),
                UserAccountBean.class);
        userBean.setUserAccountBean(userAccountBean);
        userUtils.saveUser(userBean);
    }

}
