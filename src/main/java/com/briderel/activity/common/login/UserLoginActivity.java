/*
 * Drives the account-and-password login screen and the third-party social sign-in buttons.
 * onCreate inflates the layout, refills a saved account from the ShellRW "addInfo" group, binds
 * every click, text and focus listener to this activity, and registers it with the user center,
 * third-party login, marketing and format-setting services. Tapping login checks the input and
 * runs LoginTask off the UI thread. On success it saves the user, starts the account,
 * recharge-type, alert-message and format-table requests, then finishes; on failure it may show
 * the check-code row or a retrieve-password popup. Service results come back through
 * resultHandler, are routed by tag in errorCode_SUCCESS, and are unregistered in onDestroy.
 */
package com.briderel.activity.common.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.home.MainActivity;
import com.briderel.activity.setting.SettingActivity;
import com.briderel.activity.usercenter.account.PersonalCenterAccountSettingActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.constants.AppConstants;
import com.briderel.constants.ErrorType;
import com.briderel.constants.RechargeTypes;
import com.briderel.contansts.FormatSettingManager;
import com.briderel.controller.service.FormatSettingService;
import com.briderel.controller.service.LotteryBetSitesService;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.controller.service.UserThirdLoginService;
import com.briderel.model.AlertMsgBean;
import com.briderel.model.BaseBean;
import com.briderel.model.ErrorInfoCollectBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtil2;
import com.briderel.util.UserSessionStore;
import com.briderel.util.ValidateUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.lottery.callback.ErrorListener;
import app.lottery.callback.FollowListener;
import app.lottery.callback.MarketListener;
import app.lottery.callback.PersonalInfoListener;
import app.lottery.callback.TrackListener;

import handler.ErrorCallback;
import handler.QmcErrorHandler;
import handler.ResponseHandler;

import toast.ToastUtils;
import http.HttpCommonInterface;
import http.PreferenceKeys;
import recharge.RechargeHttpInterface;
import storage.ShellRW;
import image.PopWindowImgManager;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 
 * 登录页
 * 
 */
public class UserLoginActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, MarketListener, PersonalInfoListener, FollowListener,
		TrackListener, ErrorListener {

	@InjectView(R.id.editUsername)
	EditText usernameEdit;
	@InjectView(R.id.editPassword)
	EditText passwordEdit;
	@Inject
	private CommonPopWindow commonPopWindow;
	@InjectView(R.id.imgClearUsername)
	ImageView clearUsernameImg;

	@InjectView(R.id.imgClearPassword)
	ImageView clearPasswordImg;
	@InjectView(R.id.rememberPasswordLayout)
	private RelativeLayout rememberPasswordLayout;
	@Inject
	private FormatSettingManager formatSettingManager;
	@Inject
	private FormatSettingService formatSettingService;
	@InjectView(R.id.btn_check_off)
	CheckBox autoLoginCheckBox;

	@InjectView(R.id.textFindBackPssword)
	private TextView findPasswordText;


	@Inject
	HttpCommonInterface httpCommonInterfance;

	@InjectView(R.id.btn_register)
	private TextView registerText;

	@InjectView(R.id.btn_login)
	TextView loginButton;
	@InjectView(R.id.titleLayout)
	private RelativeLayout titleLayout;
	@InjectView(R.id.image_phone)
	private LinearLayout phoneImageLayout;



	@Inject
	private LotteryBetSitesService lotteryBetSitesService;

// 顶部营销活动链接
	@InjectView(R.id.textMarketingActivitiestop)
	private TextView topMarketingText;

	@Inject
	private MarketingService marketingService;
	// 顶部营销活动图标
	@InjectView(R.id.imgMarketingActivitiestop)
	private ImageView topMarketingImg;

	// 底部营销活动链接
	@InjectView(R.id.textMarketingActivitiesbottom)
	private TextView bottomMarketingText;

	@InjectView(R.id.imgMarketingActivitiesbottom)
	private ImageView bottomMarketingImg;

	@Inject
	private PopWindowImgManager popWindowImgManager;

	@Inject
	private PublicMethod publicMethod;

	@InjectView(R.id.settingFunctionBtn)
	private ImageView settingButton;

	@Inject
	private ActivityStackManager qmcActivityManager;
	@Inject
	protected QmcErrorHandler qmcErrorHandler;

	@InjectView(R.id.btn_back)
	private Button backButton;

	@InjectView(R.id.checkCodeLayout)
	private LinearLayout checkCodeLayout;

	@Inject
	RechargeHttpInterface rechargeHttpInterface;

	@Inject
	private RechargeTypes rechargeTypeManger;

	@InjectView(R.id.editCheckCode)
	private EditText checkCodeEdit;

	@Inject
	ShellRW shelw;
	@InjectView(R.id.showPwdBtn)
	private ImageView showPasswordButton;

	@InjectView(R.id.check_code_btn)
	private ImageView checkCodeImg;
	/**
	 * attemptLogin copies the trimmed field text into these three fields before LoginTask starts,
	 * and performLogin and handleLoginResult read these copies rather than the edit boxes.
	 */
	private String username = "";
	private String password = "";
	private String checkCode = "";
	@Inject
	private UserBean userBean;
	@Inject
	private UserCenterService userCenterService;
	@Inject
	UserThirdLoginService userThirdLoginService;
	@Inject
	private UserSessionStore userUtils;
	@InjectView(R.id.container)
	private RelativeLayout container;
	@InjectView(R.id.image_login_qq)
	private ImageView qqLoginImg;
	@InjectView(R.id.image_login_weibo)
	private ImageView weiboLoginImg;
	@InjectView(R.id.image_login_weixin)
	private ImageView weixinLoginImg;

	/**
	 * Each call to attemptLogin or refreshCheckCode replaces this with a new dialog, so only the
	 * most recent dialog can be dismissed or handed to the error handler.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Built with this activity as its ErrorCallback. updatePersonalInfo, onFollowResult,
	 * onTrackUpdate and onMarketList forward their results to it with a tag, and errorCode_SUCCESS
	 * matches on those same tags.
	 */
	private ResponseHandler resultHandler = new ResponseHandler(this);
	/**
	 * The marketing list request is sent with this tag, and onMarketList ignores any list that
	 * carries a different tag.
	 */
	private String loginTag = "UserLoginActivity";

	private boolean passwordHidden = true; // 登录密码隐藏

	/**
	 * getUserAccount is sent with this tag after login, so errorCode_SUCCESS can tell the account
	 * result apart and pass it to saveAccountInfo.
	 */
	private String userInfoTag = "UserLoginActivityUserInfo";


	/**
	 * errorCode_SUCCESS sends results that carry this tag to handleThirdLoginResult.
	 */
	String thirdLoginTag = "UserLoginActivityUserThirdLogin";


	/**
	 * CheckCodeLoadTask fills this from the "key" field of its response. Every login request sends
	 * it next to the typed code, and it stays empty until a check code has been loaded.
	 */
	private String checkCodeKey = "";

	/**
	 * Read from the launching intent. When it is true, a successful login also calls
	 * openMainIfNeeded, which starts MainActivity on its first tab.
	 */
	private boolean isLoginErrorFlag = false;
	/**
	 * Set from the "isTurnNext" intent extra. When true, it recolours the title and buttons, hides
	 * the phone layout, stops the login button background from toggling, and is passed on as
	 * "isFromShenHeActivity" to the register, find-password and account-setting screens.
	 */
	boolean isFromReview = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The whole setup runs inside one try. An exception is only printed, so the activity stays
		// open with whatever setup finished before the failure.
		try{
			setContentView(R.layout.login_login);

			// The flag must be read before applyReviewStyle and initUi, because both of them
			// branch on it.
			isFromReview = getIntent().getBooleanExtra("isTurnNext", false);
			applyReviewStyle();
			initUi();

			loadMarketing();
			loadFormatSetting();

			isLoginErrorFlag = getIntent().getBooleanExtra("isLoginErrorFlag", false);

			// 注册用户中心服务回调
			userCenterService.registerPersonalInfoListener((PersonalInfoListener) this);
			userCenterService.registerListener(this);


			// 第三方登录服务
			userThirdLoginService.registerFollowListener((FollowListener) this);
			userThirdLoginService.registerListener(this);

			qmcActivityManager.finishPrevious(this);
			qmcActivityManager.addActivity(this);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * applyReviewStyle：在审核模式下，调整按钮、标题栏、注册按钮的样式和背景色。
	 */
	private void applyReviewStyle() {
		if(isFromReview){
			loginButton.setBackgroundColor(getResources().getColor(R.color.shenhe_title_bg));
			titleLayout.setBackgroundColor(getResources().getColor(R.color.shenhe_title_bg));
			registerText.setBackgroundResource(R.drawable.denglu_shenhe);
			registerText.setTextColor(getResources().getColor(R.color.shenhe_title_bg));
			phoneImageLayout.setVisibility(View.GONE);
		}
	}


	/**
	 * loadMarketing：加载营销活动数据。
	 */
	private void loadMarketing() {
		if(!publicMethod.isMarketingHidden()){
			marketingService.registerMarketListener((MarketListener) this);
			marketingService.getMarketList(loginTag, "0");
		}
	}


	/**
	 * loadFormatSetting：注册格式化设置回调。
	 */
	private void loadFormatSetting() {
		formatSettingService.registerTrackListener((TrackListener) this);
	}


	/**
	 * initUi：初始化登录界面的 UI 组件。
	 */
	private void initUi() {
		// restoreLoginInfo fills the fields before the listeners exist, so its setText calls do
		// not fire the text watchers. updateLoginButtonState therefore sets the first background
		// instead.
		restoreLoginInfo();
		updateLoginButtonState();
		bindListeners();
	}


	/**
	 * updateLoginButtonState：根据输入框是否有内容，更新登录按钮的背景样式。
	 */
	private void updateLoginButtonState() {
		if(!isFromReview){
			// The active orange background needs both the username and the password to be
			// non-empty.
			if(!TextUtils.isEmpty(usernameEdit.getText().toString()) && !TextUtils.isEmpty(passwordEdit.getText().toString())){
				loginButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.comm_btn_orange));
			} else {
				loginButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
			}
		}
	}


	/**
	 * restoreLoginInfo：恢复之前保存的登录信息。
	 */
	private void restoreLoginInfo() {
		// 如果不是从第三方登录跳转过来
		if (!shelw.getBoolean("addInfo", "fromThirdTodin", false)) {
			// Skipped while "fromThirdTodin" is true. onLoginSuccess sets that flag after a
			// third-party login, and a password login clears it. onRestart also runs this path.
			fillSavedAccount();
		}
	}


	/**
	 * fillSavedAccount：填充保存的账号和密码到输入框，并处理自动登录选项。
	 */
	private void fillSavedAccount() {
		// 从shellRW中获取username信息
		if (shelw != null && shelw.getString("addInfo", "username", "") != null && !"".equals(shelw.getString("addInfo", "username", ""))
				|| !"".equals(shelw.getString("addInfo", "Account", ""))) {
			if ("".equals(shelw.getString("addInfo", "Account", ""))) {
				usernameEdit.setText(shelw.getString("addInfo", "username", ""));
			} else {
				usernameEdit.setText(shelw.getString("addInfo", "Account", ""));
			}
			// 当显示默认帐号时，自动对将焦点聚集到密码框。
			passwordEdit.requestFocus();
			// The password field gets focus here, yet its focus listener also shows the clear
			// icon, so it is made visible directly as well.
			clearPasswordImg.setVisibility(View.VISIBLE);
		} else {
			usernameEdit.requestFocus();
		}

		// auto_login defaults to true when it was never stored, and it is written back as true. On
		// a first launch the box is therefore checked, and a saved password is only refilled in
		// this branch.
		if (shelw.getBoolean("addInfo", "auto_login", true)) {

			shelw.putBoolean("addInfo", "auto_login", true);
			autoLoginCheckBox.setChecked(true);
			String password = shelw.getString("addInfo", "password", "");

			if (shelw != null && password != null && !"".equals(password)) {
				passwordEdit.setText(password);
				// Moves the cursor to the end of the refilled password.
				passwordEdit.setSelection(password.length());
			}
		} else {
			autoLoginCheckBox.setChecked(false);
		}
	}


	/**
	 * bindListeners：绑定界面上所有组件的点击、焦点变化等事件监听器。
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		rememberPasswordLayout.setOnClickListener(this);
		findPasswordText.setOnClickListener(this);
		clearUsernameImg.setOnClickListener(this);
		clearPasswordImg.setOnClickListener(this);
		registerText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		showPasswordButton.setOnClickListener(this);
		checkCodeImg.setOnClickListener(this);
		qqLoginImg.setOnClickListener(this);
		weiboLoginImg.setOnClickListener(this);
		weixinLoginImg.setOnClickListener(this);

		usernameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// An empty username hides its clear icon and shows the inactive background. Text
				// that is set while the field is unfocused, for example by restore or clear, does
				// not show the icon.
				if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
					clearUsernameImg.setVisibility(View.INVISIBLE);
					if(!isFromReview){
						loginButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
					}
				} else {
					if (usernameEdit.isFocused()) {
						clearUsernameImg.setVisibility(View.VISIBLE);
					}
					if(!isFromReview){
						loginButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.comm_btn_orange));
					}
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});

		passwordEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Mirrors the username watcher for the password field. Each watcher checks only
				// its own field when it picks the button background.
				if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
					clearPasswordImg.setVisibility(View.INVISIBLE);
					if(!isFromReview){
						loginButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
					}
				} else {
					if (passwordEdit.isFocused()) {
						clearPasswordImg.setVisibility(View.VISIBLE);
					}
					if(!isFromReview){
						loginButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.comm_btn_orange));
					}
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});

		usernameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				// The clear icon is shown on focus even when the field is empty, and hidden
				// whenever focus leaves.
				if(b){
					clearUsernameImg.setVisibility(View.VISIBLE);
				}else{
					clearUsernameImg.setVisibility(View.INVISIBLE);
				}
			}
		});
		passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if(b){
					clearPasswordImg.setVisibility(View.VISIBLE);
				}else{
					clearPasswordImg.setVisibility(View.INVISIBLE);
				}
			}
		});
		checkCodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if(b){
					if (!TextUtils.isEmpty(checkCodeEdit.getText().toString())) {
						clearUsernameImg.setVisibility(View.VISIBLE);
					}
				}else{
					clearUsernameImg.setVisibility(View.INVISIBLE);
				}
			}
		});
		autoLoginCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				autoLoginCheckBox.setVisibility(View.VISIBLE);
			}
		});
	}


	/**
	 * 头部点击方法
	 */
	public void back() {
		finish();
	}

	/**
	 * 登陆请求验证
	 */
	private void attemptLogin() {

		// Values are trimmed, so a password typed with leading or trailing spaces is sent without
		// them.
		username = usernameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		checkCode = checkCodeEdit.getText().toString().trim();

		// 号码为空
		if (TextUtils.isEmpty(username)) {
			ToastUtils.showMessageRes(UserLoginActivity.this, R.string.login_phonenumber_isempty_warning);
			return;
		} else if (!ValidateUtils.isValidAccount(username,4,16)) {
			ToastUtils.showMessageRes(UserLoginActivity.this, R.string.login_invalid_id_warning);
			return;
		} else if (TextUtils.isEmpty(password)) { // 密码为空
			ToastUtils.showMessageRes(UserLoginActivity.this, R.string.login_password_isempty_warning);
			return;
		} else if (TextUtils.isEmpty(checkCode) && checkCodeLayout.getVisibility() == View.VISIBLE) {
			ToastUtils.showMessageRes(UserLoginActivity.this, R.string.check_code_null);
			return;
		}
		// The dialog is shown before the task starts, and handleLoginResult dismisses it unless
		// the activity is finishing.
		progressDialog = CommonUtils.showProgress(UserLoginActivity.this);
		new LoginTask().execute("");
	}

	/**
	 * 注册
	 */
	public void openRegister() {
		Intent intent = new Intent(this, RegisterActivityPhoneNumber.class);
		if(isFromReview){
			intent.putExtra("isFromShenHeActivity", true);
		}
		startActivity(intent);
	}

	/**
	 * 找回密码
	 */
	public void openFindBackPassword() {
		Intent intent = new Intent(this, FindBackPasswordActivity.class);
		if(isFromReview){
			intent.putExtra("isFromShenHeActivity", true);
		}
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		UMShareAPI api = UMShareAPI.get(this);
		try{
			switch (view.getId()) {
			case R.id.check_code_btn: // 点击验证码重新刷新
				refreshCheckCode();
				break;
			case R.id.settingFunctionBtn: // 点击设置按钮
				Intent intent = new Intent();
				intent.setClass(this, SettingActivity.class);
				// Request code 1000 is matched in onActivityResult, which finishes this screen
				// when SettingActivity returns RESULT_OK.
				startActivityForResult(intent, 1000);
				break;
			case R.id.btn_register: // 点击免费注册按钮
				openRegister();
				StatisticsUtil2.onEvent(UserLoginActivity.this, "registration_quick");
				break;
			case R.id.btn_login: // 点击登录按钮
				// attemptLogin only starts the task and returns, so the lines after it run before
				// any response arrives. isHandLogin is stored as true on every tap, even when
				// validation stops the login.
				attemptLogin();
				CommonUtils.hideSoftInput(loginButton);
				shelw.putBoolean("addInfo", "isHandLogin", true);
				// 统计登录事件

				StatisticsUtil2.onEvent(UserLoginActivity.this, "launch_quick_now");
				break;
			case R.id.textFindBackPssword: // 点击找回密码按钮
				openFindBackPassword();

				break;
			case R.id.showPwdBtn: // 切换密码显示
				togglePasswordVisibility();
				break;
			case R.id.btn_back:
				back();
				break;
			case R.id.imgClearUsername:
				usernameEdit.setText("");
				break;
			case R.id.imgClearPassword:
				passwordEdit.setText("");
				break;
			case R.id.image_login_qq:
				// QQ and WeChat sign-in need their client to be installed, and a toast asks the
				// user to install it otherwise. Weibo starts with no such check.
				if (api.isInstall(this, SHARE_MEDIA.QQ)) {
					thirdPartyOauth(SHARE_MEDIA.QQ);
				} else {
					ToastUtils.showText(this, "请安装QQ客户端");
				}
				break;
			case R.id.image_login_weibo:
				thirdPartyOauth(SHARE_MEDIA.SINA);
				break;
			case R.id.image_login_weixin:
				if(PublicMethod.isWeixinInstalled(this)){
					thirdPartyOauth(SHARE_MEDIA.WEIXIN);
				} else {
					ToastUtils.showText(this, "请安装微信客户端");
				}

				break;
			default:
				break;
		}
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * thirdPartyOauth：发起第三方登录授权请求。
	 * @param platform 社交平台类型（QQ、微信、微博）
	 */
	private void thirdPartyOauth(SHARE_MEDIA platform) {
		try{
			// The result of the platform authorisation goes to a ThirdLoginAuthListener built with
			// this activity. Any exception thrown while starting it is only printed.
			UMShareAPI.get(UserLoginActivity.this).doOauthVerify(UserLoginActivity.this, platform, new ThirdLoginAuthListener(UserLoginActivity.this));
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * showThirdLoginToast：显示第三方登录结果的提示。
	 * @param platform 社交平台类型
	 * @param result 登录结果信息
	 */
	void showThirdLoginToast(SHARE_MEDIA platform, String result) {
		// The platform is picked by its SHARE_MEDIA name. An unknown platform leaves media empty,
		// so with result "成功" the toast reads "来自登录成功".
		String media = "";
		if(platform.toString().equals("WEIXIN")){
			media = "微信";
		} else if (platform.toString().equals("QQ")){
			media = "QQ";
		} else if (platform.toString().equals("SINA")){
			media = "微博";
		}
		ToastUtils.showText(this, "来自" + media + "登录" + result);
	}


	/**
	 * togglePasswordVisibility：切换密码明文显示与隐藏。
	 */
	private void togglePasswordVisibility() {
		// passwordHidden holds the current state. The first tap shows plain text and the visible
		// icon, and the next tap masks it again.
		if(passwordHidden){
			passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			showPasswordButton.setBackgroundResource(R.drawable.pass_word_visible);
			passwordHidden = false;
		} else {
			passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			showPasswordButton.setBackgroundResource(R.drawable.pass_word_unvisible);
			passwordHidden = true;
		}
		// Changing the transformation method can move the cursor, so it is put back at the end of
		// the text.
		Editable content = passwordEdit.getText();
		Selection.setSelection(content, content.length());
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result is forwarded to UMShareAPI first, so the share SDK receives its OAuth
		// result whatever the request code is.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK && requestCode == 1000){
			finish();
		}
	}

	@Override
	public void updatePersonalInfo(ReturnBean returnBean, String tag) {
		resultHandler.dispatch(returnBean, tag, "single");
	}

	@Override
	public void onFollowResult(ReturnBean returnBean, String msg) {
		resultHandler.dispatch(returnBean, msg, "single");
	}

	@Override
	public void errorCallBack(String errorCode, String title, String errorMsg, String tag) {
		// The handler is given the latest progress dialog and this context before it handles the
		// error.
		qmcErrorHandler.setProgressDialog(progressDialog);
		qmcErrorHandler.setContext((Context) this);
		qmcErrorHandler.handleError(errorCode, title, errorMsg, tag);
		// Only a failure tagged "getUserFormatTable" sets formatSettingFirstShowFlag. The login
		// flow requests the table under "loginGetUserFormatTable", so its failures do not set it.
		if ("getUserFormatTable".equals(tag)) {
			shelw.putBoolean("formatSetting",
					"formatSettingFirstShowFlag", true);
		}
	}

	@Override
	public void onTrackResult(ReturnBean returnBean, String tag) {

	}

	@Override
	public void onTrackError(ReturnBean returnBean, String tag) {
	}

	@Override
	public void onTrackUpdate(ReturnBean returnBean, String tag) {
		resultHandler.dispatch(returnBean, tag, "single");
	}


	/**
	 * openMainIfNeeded：如果标记为需要跳转主页，跳转到主页并设置选中的 TAB 索引 0。
	 */
	private void openMainIfNeeded() {
		// Called right after finish(). finish only schedules the close, so MainActivity can still
		// be started from here.
		if (isLoginErrorFlag) {
			Intent intent = new Intent(UserLoginActivity.this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("isTurnByHtml", true);
			intent.putExtra("mainTabIndex", 0);
			startActivity(intent);
		}
	}


	/**
	 * reportError：将错误信息封装为 ErrorInfoCollectBean 后异步上报到服务器。
	 * @param errorBean 错误信息收集 Bean
	 */
	private void reportError(ErrorInfoCollectBean errorBean) {
		try {
			// ErrorReportTask uploads the bean on a background thread. Failures are swallowed both
			// here and inside the task.
			new ErrorReportTask().execute(errorBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * clearStaleUserInfo：当登录账号与上次不同时，清除上个账号保存的首页图片类型和昵称。
	 */
	private void clearStaleUserInfo() {
		// Compares the new userno with the stored "lastuserNo". With last "100" and new "200", the
		// three keys are reset to "". An equal or empty new userno leaves them alone.
		String lastUserNo = shelw.getString("addInfo", "lastuserNo", "");
		if (userBean != null && !TextUtils.isEmpty(userBean.getUserno()) && !lastUserNo.equals(userBean.getUserno())) {
			shelw.putString("addInfo", "imageTypethird1", "");
			shelw.putString("addInfo", "homeImageTypefifth1", "");
			shelw.putString("addInfo", "lastNickName", "");
		}
	}


	/**
	 * 请求错误次数
	 *
	 * @param userAccountJson
	 */
	private void checkErrorCount(String userAccountJson) {
		try {
			if (!TextUtils.isEmpty(userAccountJson)) {
				// errorCount is read from the result JSON. "3" or more refreshes the code, shows
				// the retrieve-password popup and reveals the check-code row, while "2" does
				// nothing. Text that is not a number throws, and the exception is only printed.
				String errorCount = JsonUtils.getValue("errorCount", userAccountJson);
				if (!TextUtils.isEmpty(errorCount) && Integer.valueOf(errorCount) > 2) {
					refreshCheckCode();
					showRetrievePasswordPopup("温馨提示", "您是否忘记密码，请尝试密码找回？");
					showCheckCodeLayout();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * showCheckCodeLayout：显示验证码输入框布局（若之前隐藏）。
	 */
	private void showCheckCodeLayout() {
		// Only GONE is changed to VISIBLE, so a row that is INVISIBLE stays hidden.
		if (checkCodeLayout.getVisibility() == View.GONE) {
			checkCodeLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * refreshCheckCode：显示进度对话框并启动异步任务从服务器刷新验证码。
	 */
	private void refreshCheckCode() {
		// Each refresh opens its own progress dialog, which CheckCodeLoadTask closes through
		// dismissProgress when it finishes.
		progressDialog = CommonUtils.showProgress(UserLoginActivity.this);
		new CheckCodeLoadTask().execute("");
		// Clears the typed code, because it was entered for the image that is being replaced.
		checkCodeEdit.setText("");
	}


	/**
	 * dismissProgress：如果 Activity 未结束，则关闭进度对话框。
	 */
	private void dismissProgress() {
		// Skipped while the activity is finishing, so no dialog is dismissed on a closing window.
		if (!isFinishing()) {
			CommonUtils.dismissDialog(progressDialog);
		}
	}


	/**
	 * handleAlertMsgs：解析弹窗消息 JSON 列表，保存到本地并展示弹窗图片。
	 * @param result 服务器返回的弹窗消息 JSON 字符串
	 */
	private void handleAlertMsgs(String result) { // 弹窗信息列表
		// The raw JSON is stored before parsing, so it is saved even when parsing later throws.
		shelw.putString("popInfoState", "alertPopMsg", result);
		try {
			// 消息列表
			List<AlertMsgBean> beans = JsonUtils.parseList(result, AlertMsgBean.class,
					AppConstants.alertMsgListKey);
			List<String> imgUrl = new ArrayList<String>();
			for (AlertMsgBean bean : beans) {

				// Each message's read state is stored under its location plus "MsgState". Location
				// "home" with hasread "1" stores "1" under "homeMsgState".
				if (!TextUtils.isEmpty(bean.getLocation()) && !TextUtils.isEmpty(bean.getHasread())) {
					shelw.putString("popInfoState",
							bean.getLocation() + "MsgState", bean.getHasread());
				}

				// Only beans whose type is not "0" and that have a picture URL add images to
				// preload.
				if (!TextUtils.isEmpty(bean.getPictureUrl()) && !"0".equals(bean.getType())) {
					imgUrl.add(bean.getPictureUrl());
				}

			}
			if (imgUrl.size() != 0) {
				popWindowImgManager.preloadImages(imgUrl);
			}
			// publicMethod receives the raw JSON, not the parsed beans.
			publicMethod.processAlertMsg(result);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * showRetrievePasswordPopup：显示密码找回提示弹窗，密码错误次数超过 2 次时触发。
	 * @param title 弹窗标题
	 * @param message 弹窗提示内容
	 */
	private void showRetrievePasswordPopup(String title, String message) {
		CommonUtils.hideSoftInput(usernameEdit);
		commonPopWindow.setCancelVisible(true);
		commonPopWindow.setConfirmVisible(true);
		commonPopWindow.setContent(title, message);
		// The popup is shown before its button texts and confirm listener are set. Confirm opens
		// the find-password screen.
		commonPopWindow.showAt(container);
		commonPopWindow.setConfirmText("找回密码");
		commonPopWindow.setCancelText("再试一次");
		commonPopWindow.setConfirmListener(new CommonPopWindow.CommonPopUpWindowConfirmListener() {

			@Override
			public void onConfirmClick(String value) {
				openFindBackPassword();
			}
		});
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refills the saved account when the user comes back, for example from registration or
		// password recovery.
		restoreLoginInfo();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Stops marketing callbacks while the screen is paused. onResume does not register them
		// again.
		marketingService.removeListener(this);
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Every service this activity registered with in onCreate is unregistered here, and the
		// user center and third-party services are released.
		userCenterService.removeListener(this);
		userCenterService.release();
		userThirdLoginService.removeListener(this);
		userThirdLoginService.release();
		marketingService.removeListener(this);
		formatSettingService.removeListener(this);

		qmcActivityManager.removeActivity(this);
	}

	/**
	 * Position "0" targets the top views, "2" the bottom views, and "1" replaces the register
	 * text, but only for type "0". Type "0" shows HTML text, "1" loads an image when a URL exists,
	 * and "2" does both. So position "2" with type "1" and a URL loads into bottomMarketingImg.
	 */
	private void showMarketing(List<MarketBean> marketBeanList) {
		if(marketBeanList != null){
			for(MarketBean bean : marketBeanList){
				if(bean != null){
					if("0".equals(bean.getPosition())){
						if("0".equals(bean.getType())){
							topMarketingText.setText(Html.fromHtml(bean.getContent()));
							topMarketingText.setVisibility(View.VISIBLE);
						} else if ("1".equals(bean.getType())){
							if(!TextUtils.isEmpty(bean.getUrl())){
								Picasso.with(UserLoginActivity.this).load(bean.getUrl()).into(topMarketingImg);
								topMarketingImg.setVisibility(View.VISIBLE);
							}
						} else if ("2".equals(bean.getType())){
							topMarketingText.setText(Html.fromHtml(bean.getContent()));
							if(!TextUtils.isEmpty(bean.getUrl())){
								Picasso.with(UserLoginActivity.this).load(bean.getUrl()).into(topMarketingImg);
								topMarketingImg.setVisibility(View.VISIBLE);
							}
							topMarketingText.setVisibility(View.VISIBLE);
						}
					} else if ("2".equals(bean.getPosition())){
						if("0".equals(bean.getType())){
							bottomMarketingText.setText(Html.fromHtml(bean.getContent()));
							bottomMarketingText.setVisibility(View.VISIBLE);
						} else if ("1".equals(bean.getType())){
							if(!TextUtils.isEmpty(bean.getUrl())){
								Picasso.with(UserLoginActivity.this).load(bean.getUrl()).into(bottomMarketingImg);
								bottomMarketingImg.setVisibility(View.VISIBLE);
							}
						} else if ("2".equals(bean.getType())){
							bottomMarketingText.setText(Html.fromHtml(bean.getContent()));
							if(!TextUtils.isEmpty(bean.getUrl())){
								Picasso.with(UserLoginActivity.this).load(bean.getUrl()).into(bottomMarketingImg);
								bottomMarketingImg.setVisibility(View.VISIBLE);
							}
							bottomMarketingText.setVisibility(View.VISIBLE);
						}
					} else if ("1".equals(bean.getPosition())){
						if("0".equals(bean.getType())){
							registerText.setText(Html.fromHtml(bean.getContent()));
						}
					}
				}
			}
		}
	}

	private void saveAccountInfo(ReturnBean returnBean) {
		// The account JSON is parsed into a UserAccountBean, attached to the shared userBean, and
		// the whole user is saved again.
		UserAccountBean userAccountBean = JsonUtils.parseObject(returnBean.getResult(), UserAccountBean.class);
		userBean.setUserAccountBean(userAccountBean);
		userUtils.saveUser(userBean);
	}


	/**
	 * onLoginSuccess：第三方登录成功后的处理逻辑。
	 * <p>
	 * 解析 userBean、清除旧账号残留、保存用户信息、发起用户账户/充值方式/弹窗消息/格式化设置等请求、
	 * 绑定统计用户标识、返回调用界面结果并跳转主页。
	 * </p>
	 * @param returnBean 登录接口返回的 ReturnBean 对象
	 */
	private void onLoginSuccess(ReturnBean returnBean) {
		// Reached only from handleThirdLoginResult. auto_login is written as true here, before the
		// later check of it that resets isHandLogin.
		shelw.putBoolean("addInfo", "auto_login", true);
		userBean = JsonUtils.parseObject(returnBean.getResult(), UserBean.class);
		// The password is blanked because the sign-in went through a social platform. A password
		// login keeps the typed password instead.
		userBean.setPassword("");
		// 若登录的账号和上次登录的帐号不一样，需清空上个账号保存的信息
		clearStaleUserInfo();

		userUtils.saveUser(userBean);
		// fromThirdTodin true makes restoreLoginInfo skip refilling the fields the next time the
		// screen opens.
		shelw.putBoolean("addInfo", "fromThirdTodin", true);
		shelw.putString("addInfo", "Account", username);
		shelw.putBoolean("addInfo", "fromHandLogin", true);
		// The token is stored globally before the account, recharge and alert requests that
		// follow. Unlike handleLoginResult, this path does not write login_success.
		AppConstants.accessToken = userBean.getAccessToken();
		userCenterService.getUserAccount(userBean.getUserno(), userInfoTag);




		// 获取充值方式信息
		new RechargeTypeTask().execute(new String[]{""});

		// 获取弹窗消息
		new AlertMsgLoadTask().execute("");

		// 获取彩站信息
		if (AppConstants.testFlag) {
			lotteryBetSitesService.getLotteryBetSites("lotteryBetSitesList", "1", "", true);
		}

		// 若是自动登录成功，需将对应的手动登录参数置为false——“false”表示登录的方式不再是手动登录
		if (shelw.getBoolean("addInfo", "auto_login",
				false)) {
			shelw.putBoolean("addInfo", "isHandLogin", false);
		}
		formatSettingService.getUserFormatTable("loginGetUserFormatTable");
		// 若登录成功，友盟统计时，需要绑定当前用户唯一标识
		StatisticsUtil.setUserId(UserLoginActivity.this, userBean.getUserno());
		// 返回调用界面结果
		setResult(RESULT_OK);
		finish();

		openMainIfNeeded();
	}


	@Override
	public void errorCode_SUCCESS(BaseBean baseBean, String msg) {

		// Results are routed by tag: the account data is saved, the format table is stored as icon
		// settings, and the third-party result goes to handleThirdLoginResult. Other tags are
		// ignored.
		if (userInfoTag.equals(msg)) {
			saveAccountInfo((ReturnBean) baseBean);
		} else if ("loginGetUserFormatTable".equals(msg)) {
			formatSettingManager.saveIconSetting(UserLoginActivity.this, (ReturnBean) baseBean);
		} else if (thirdLoginTag.equals(msg)) {
			handleThirdLoginResult((ReturnBean) baseBean);
		}
	}


	/**
	 * handleThirdLoginResult：处理第三方登录返回结果。
	 * <p>
	 * 解析 userBean，若未绑定手机号则跳转到账号设置页引导绑定，否则走登录成功流程。
	 * </p>
	 * @param returnBean 第三方登录接口返回的 ReturnBean 对象
	 */
	private void handleThirdLoginResult(ReturnBean returnBean) {
		try {
			userBean = JsonUtils.parseObject(returnBean.getResult(), UserBean.class); //返回当前用户信息


			if(userBean != null){
				String bindPhone = userBean.getBindPhone(); //返回是否绑定手机号
				String tmpUserNo = userBean.getUserno(); //返回用户号
				String tmpAccessToken = userBean.getAccessToken(); //返回Token

				// A bindPhone of "0" sends the user to account settings with the user number,
				// token and raw result, then closes this screen. Any other value, null included,
				// completes the login. A null userBean does nothing.
				if("0".equals(bindPhone)){ //如果没有绑定手机号，则跳转到账号设置页面
					Intent intent = new Intent(this, PersonalCenterAccountSettingActivity.class);
					intent.putExtra("userNo", tmpUserNo);
					intent.putExtra("accessToken", tmpAccessToken);
					intent.putExtra("resultBeanStr", returnBean.getResult());
					if(isFromReview){
						intent.putExtra("isFromShenHeActivity", true);
					}
					startActivity(intent);
					finish();
				} else {
					onLoginSuccess(returnBean);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> beans, String t) {
		// Every list result is treated as marketing data, because onMarketList is the only place
		// that dispatches lists.
		showMarketing((List<MarketBean>)(List<?>) beans);
	}

	@Override
	public void errorCode_ERROR(String errorCode, String title, String errorMsg, String tag) {

	}

	@Override
	public Context getContext() {
		return null;
	}

	@Override
	public void onMarketList(List<MarketBean>  marketBeanList, String msg) {
		// Lists with any other tag are dropped. Accepted lists are dispatched with an empty tag as
		// "list".
		if (loginTag.equals(msg)) {
			resultHandler.dispatchList(marketBeanList, "", "list");
		}
	}


	/**
	 * MarketListener.onMarketResult：营销活动单条结果回调（空实现）。
	 */
	@Override
	public void onMarketResult(ReturnBean returnBean, String msg) {

	}


	/**
	 * LoginTask：登录异步任务。
	 * <p>
	 * 在后台线程中发起账号密码登录请求，并在 UI 线程处理登录结果，
	 * 包括成功后的用户信息保存、弹窗消息/格式化设置请求、错误处理等。
	 * </p>
	 */
	class LoginTask extends AsyncTask<String, String, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			return performLogin(params);
		}

		@Override
		protected void onPostExecute(ReturnBean returnBean) {
			handleLoginResult(returnBean);
		}

		protected ReturnBean performLogin(String... arg0) {
			String httpMsg;
			// A checked box sends autoLogin "1" and stores NOT_AUTO_LOGIN as false. An unchecked
			// box sends "0" and stores it as true.
			String autoLogin = "0";
			ReturnBean returnBean = null;
			if (autoLoginCheckBox.isChecked()) {
				shelw.putBoolean("addInfo", PreferenceKeys.NOT_AUTO_LOGIN,
						false);
				autoLogin = "1";
			} else {
				shelw.putBoolean("addInfo", PreferenceKeys.NOT_AUTO_LOGIN,
						true);
				autoLogin = "0";
			}
			httpMsg = httpCommonInterfance.login(username, password, autoLogin, checkCodeKey,
					checkCode);
			// A null or empty response gives a fresh ReturnBean. A response that cannot be parsed
			// is reported with its body and stack trace, and null is returned.
			if (httpMsg != null && !"".equals(httpMsg)) {
				try {
					returnBean = JsonUtils.parseObject(httpMsg, ReturnBean.class);
				} catch (Exception e) {
					ErrorInfoCollectBean errorBean = new ErrorInfoCollectBean();
					errorBean.setBody(httpMsg);
					errorBean.setType(ErrorType.LOGIN);
					errorBean.setErrorInfo(CommonUtils.getStackTrace(e));
					reportError(errorBean);
				}
			} else {
				returnBean = new ReturnBean();
			}

			return returnBean;
		}

		protected void handleLoginResult(ReturnBean returnBean) {

			try{
				if (!isFinishing()) {
					CommonUtils.dismissDialog(progressDialog);
				}
				// "0000" means success, "1011" asks for a check code, "0" reports the server's
				// error info, and any other code checks errorCount. Every failure branch stores
				// login_success as false.
				if ("0000".equals(returnBean.getErrorCode())) {
					userBean = JsonUtils.parseObject(returnBean.getResult(), UserBean.class);
					// The typed password is kept in the saved user for a password login.
					userBean.setPassword(password);

					// 若登录的账号和上次登录的帐号不一样，需清空上个账号保存的信息
					clearStaleUserInfo();

					userUtils.saveUser(userBean);

					shelw.putString("addInfo", "Account", username);

					shelw.putBoolean("addInfo", "fromHandLogin", true);
					// fromThirdTodin false lets the saved account be refilled the next time the
					// screen opens.
					shelw.putBoolean("addInfo", "fromThirdTodin", false);

					AppConstants.accessToken = userBean.getAccessToken();
					userCenterService.getUserAccount(userBean.getUserno(), userInfoTag);
					// 获取充值方式信息
					new RechargeTypeTask().execute(new String[]{""});

					// 获取弹窗消息
					new AlertMsgLoadTask().execute("");

					// 获取彩站信息
					if (AppConstants.testFlag) {
						lotteryBetSitesService.getLotteryBetSites("lotteryBetSitesList", "1", "", true);
					}

					// 若是自动登录成功，需将对应的手动登录参数置为false——“false”表示登录的方式不再是手动登录
					if (shelw.getBoolean("addInfo", "auto_login",
							false)) {
						shelw.putBoolean("addInfo", "isHandLogin", false);
					}
					formatSettingService.getUserFormatTable("loginGetUserFormatTable");
					// 若登录成功，友盟统计时，需要绑定当前用户唯一标识
					StatisticsUtil.setUserId(UserLoginActivity.this, userBean.getUserno());
					shelw.putBoolean("addInfo", "login_success", true);
					// 返回调用界面结果
					setResult(RESULT_OK);
					finish();
					openMainIfNeeded();
				} else if ("1011".equals(returnBean.getErrorCode())) {
					// The first "1011" loads an image and reveals the row without a toast. Later
					// ones reload the image and show the server message.
					if (checkCodeLayout.getVisibility() == View.GONE) {
						refreshCheckCode();
						showCheckCodeLayout();
					} else {
						refreshCheckCode();
						ToastUtils.showMessage(UserLoginActivity.this, returnBean.getMessage());
					}
					shelw.putBoolean("addInfo", "login_success", false);
				} else if ("0".equals(returnBean.getErrorCode())) {
					ErrorInfoCollectBean errorBean = new ErrorInfoCollectBean();
					errorBean.setType(ErrorType.LOGIN);
					errorBean.setErrorInfo(returnBean.getErrorInfo());
					reportError(errorBean);
					shelw.putBoolean("addInfo", "login_success", false);
					ToastUtils.showMessage(UserLoginActivity.this, returnBean.getMessage());
				} else {
					checkErrorCount(returnBean.getResult());
					shelw.putBoolean("addInfo", "login_success", false);
					ToastUtils.showMessage(UserLoginActivity.this, returnBean.getMessage());
				}
			}catch (Exception e){
				e.printStackTrace();
			}


		}

	}


	/**
	 * ErrorReportTask：错误信息上报异步任务。
	 * <p>
	 * 将登录过程中的异常信息收集为 ErrorInfoCollectBean 后上传到服务器。
	 * </p>
	 */
	class ErrorReportTask extends AsyncTask<ErrorInfoCollectBean, Integer, String> {
		@Override
		protected String doInBackground(ErrorInfoCollectBean... params) {
			try {
				// The upload result is ignored, and any exception is swallowed.
				httpCommonInterfance.collectErrorInfo(UserLoginActivity.this, params[0]);
			} catch (Exception e) {
			}
			return "";
		}
	}


	/**
	 * AlertMsgLoadTask：弹窗消息异步加载任务。
	 * <p>
	 * 在后台线程中从服务器获取弹窗消息列表，并在 UI 线程中解析并展示弹窗图片。
	 * </p>
	 */
	class AlertMsgLoadTask extends AsyncTask<String, Integer, ReturnBean> {
		@Override
		protected ReturnBean doInBackground(String... params) {
			// 获取弹窗消息列表
			ReturnBean returnBean = null;
			try {
				// Uses the userBean that was set just before this task started.
				String result = httpCommonInterfance.getAlertMsgList(userBean.getUserno());
				returnBean = JsonUtils.parseObject(result, ReturnBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return returnBean;
		}

		@Override
		protected void onPostExecute(ReturnBean returnBean) {
			super.onPostExecute(returnBean);
			// The whole popInfoState group is cleared on every completion, even a failed one,
			// before new data is written.
			shelw.clear("popInfoState");
			if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
				String result = returnBean.getResult();
				if (!TextUtils.isEmpty(result)) {
					// 解析弹窗列表
					handleAlertMsgs(result);
				}
			}
		}
	}


	private class RechargeTypeTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... objects) {

			// execute(new String[]{""}) passes that array itself as the varargs, so the cast to
			// String[] holds.
			return fetchRechargeType((String[]) objects);
		}

		@Override
		protected void onPostExecute(Object object) {
			// The raw response string is handed to saveRechargeTypes without being parsed here.
			saveRechargeType((String) object);
		}

		protected String fetchRechargeType(String... arg0) {
			return rechargeHttpInterface.getRechargeTypes();
		}

		protected void saveRechargeType(String httpReturnMsg) {
			rechargeTypeManger.saveRechargeTypes(httpReturnMsg);
		}
	}


	/**
	 * CheckCodeLoadTask：从服务器获取验证码图片及其 key 并显示。
	 */
	class CheckCodeLoadTask extends AsyncTask<String, Integer, ReturnBean> {
		@Override
		protected ReturnBean doInBackground(String... params) {
			return fetchCheckCode(params);
		}

		@Override
		protected void onPostExecute(ReturnBean returnBean) {
			showCheckCodeImage(returnBean);

		}

		protected ReturnBean fetchCheckCode(String... arg0) {
			ReturnBean returnBean = null;
			try {
				String result = httpCommonInterfance.getCheckCode();
				returnBean = JsonUtils.parseObject(result, ReturnBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return returnBean;
		}

		protected void showCheckCodeImage(ReturnBean returnBean) {
			super.onPostExecute(returnBean);
			// The dialog from refreshCheckCode is closed first. A null response then leaves the
			// current image as it is.
			dismissProgress();
			if (returnBean != null) {
				try {
					String result = returnBean.getResult();
					// The image and key are read before the error code is checked, so checkCodeKey
					// is updated even when the error image is shown.
					String checkCode = JsonUtils.getValue("image", result);
					checkCodeKey = JsonUtils.getValue("key", result);
					// "0000" decodes the "image" value into the bitmap. Any other code, or an
					// exception, shows the error check-code drawable.
					if ("0000".equals(returnBean.getErrorCode())) {
						checkCodeImg.setImageBitmap(publicMethod.decodeBitmap(
								checkCode));
					} else {
						checkCodeImg.setImageBitmap(publicMethod.readBitmap(UserLoginActivity.this,
								R.drawable.error_check_code_img));
					}
				} catch (Exception e) {
					e.printStackTrace();
					checkCodeImg.setImageBitmap(publicMethod.readBitmap(UserLoginActivity.this,
							R.drawable.error_check_code_img));
				}
			}
		}
	}
}
