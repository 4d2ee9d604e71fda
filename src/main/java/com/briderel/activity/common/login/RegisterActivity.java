/*
 * Runs a username and password sign-up screen: the user enters a username, a password and a
 * captcha code, and RegisterTask sends them together with the captcha key that LoadCaptchaTask
 * last fetched. Each captcha load, whether at startup, on a manual refresh or after a failed
 * registration, fetches a new image and key and clears the code field. On success the returned
 * user is saved, login flags are written, LoadFreeSettingTask caches the free settings, and the
 * success screen opens before the registered flow activities are finished. Marketing lists that
 * arrive through the listener callbacks fill a middle and a bottom promo slot with either HTML
 * text or an image.
 */
package com.briderel.activity.common.login;

import android.app.AlertDialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.constants.AppConstants;
import http.HttpCommonInterface;
import app.lottery.callback.MarketListener;
import app.lottery.callback.ErrorListener;
import handler.MarketDisplayHelper;
import handler.QmcErrorHandler;
import handler.ResponseCallback;
import storage.ShellRW;
import com.briderel.util.PublicMethod;
import com.briderel.util.JsonUtils;
import com.briderel.util.ValidateUtils;
import com.briderel.util.UserSessionStore;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.ActivityStackManager;
import com.calmelia.classroom.R;
import com.briderel.controller.service.MarketingService;
import com.briderel.model.BaseBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import roboguice.inject.InjectView;

public class RegisterActivity extends QmcBaseActivity implements
		View.OnClickListener, ResponseCallback, ErrorListener, MarketListener {
	@InjectView(R.id.editPassword)
	EditText passwordEdit;
	@InjectView(R.id.editUsername)
	EditText usernameEdit;
	@InjectView(R.id.editPasswordConfirm)
	private EditText confirmPasswordEdit;
	@InjectView(R.id.showPwdBtn)
	private ImageView showPwdButton;
	@InjectView(R.id.btn_back)
	private Button backButton;
	@InjectView(R.id.phoneRegister)
	private TextView phoneRegisterText;
	@InjectView(R.id.btn_register)
	private TextView registerButton;
	@InjectView(R.id.text_tip_r)
	private TextView tipText;
	@InjectView(R.id.tipsText)
	TextView tipsText;
	@InjectView(R.id.marketTextMid)
	private TextView marketMidText;
	@InjectView(R.id.marketImageMid)
	private ImageView marketMidImage;
	
	@InjectView(R.id.marketTextbottom)
	private TextView marketBottomText;
	@InjectView(R.id.marketImagebottom)
	private ImageView marketBottomImage;
	
	@InjectView(R.id.imgClearUsername)
	ImageView clearUsernameButton;
	@InjectView(R.id.imgClearPassword)
	ImageView clearPasswordButton;
	@InjectView(R.id.check_code_btn)
	private ImageView checkCodeImage;

	
	@Inject
	private Context context;
	private ProgressDialog progressDialog = null;
	@Inject
	HttpCommonInterface httpCommonInterfance;
	@Inject
	protected QmcErrorHandler qmcErrorHandler;
	/**
	 * Built during field initialisation with this activity; onMarketList hands it the marketing
	 * lists whose tag matches.
	 */
	protected MarketDisplayHelper responseHandler = new MarketDisplayHelper(
			this);
	@Inject
	private UserSessionStore userUtils;
	@Inject
	private MarketingService marketingActivitiesService;
	@Inject
	private ActivityStackManager qmcActivityManager;
	@Inject
	private MarketingService marketingService;
	
	@Inject
	private ShellRW shelw;

	/**
	 * True makes the next togglePasswordVisibility call show the password as plain text; false
	 * makes it mask the password again.
	 */
	private boolean passwordVisible = true;
	private String username = "";
	private String password = "";
	private String confirmPassword = "";
	/**
	 * Compared with the tag passed to onMarketList, so only lists requested under this tag are
	 * displayed.
	 */
	private String tag = "RegisterActivity";
	@Inject
	private UserBean userBean;
	@Inject
	private PublicMethod publicMethod;
	
	/**
	 * Replaced by the value in the registered user and passed to RegisterSuccessActivity as the
	 * "bindPhoneType" extra.
	 */
	private String bindPhoneType = "1";
	
	/**
	 * Set by handleCaptchaResult from the captcha response and sent with the registration, so it
	 * must belong to the image the user typed the code from.
	 */
	private String captchaKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If any setup step throws, the exception is only printed, the remaining steps are skipped
		// and the activity stays open.
		try {
			setContentView(R.layout.login_register);
			
			initViews();
			// Registering as a flow activity lets finishFlowActivities close this screen after a
			// successful registration.
			qmcActivityManager.addFlowActivity(this);
			qmcActivityManager.addActivity(this);
			registerMarketingCallback();
			// Fetches the first captcha image and key, which a registration needs.
			loadCaptcha();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	private void registerMarketingCallback() {
		marketingService.addListener((MarketListener) this);
		
	}

	private void initViews() {
		bindListeners();
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		tipText.setOnClickListener(this);
		clearUsernameButton.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		checkCodeImage.setOnClickListener(this);
		showPwdButton.setOnClickListener(this);
		phoneRegisterText.setOnClickListener(this);
		
		usernameEdit.addTextChangedListener(new UsernameWatcher(this));
		passwordEdit.addTextChangedListener(new PasswordWatcher(this));
		usernameEdit.setOnFocusChangeListener(new UsernameFocusListener(this));
		passwordEdit
				.setOnFocusChangeListener(new PasswordFocusListener(this));
		confirmPasswordEdit.setOnFocusChangeListener(new ConfirmPasswordFocusListener(this));
	}

	@Override
	public void onClick(View view) {
		// Exceptions from any click action are printed and swallowed, so a failing action leaves
		// the screen as it was.
		try {
			switch (view.getId()) {
			case R.id.showPwdBtn:
				togglePasswordVisibility();
				break;
			case R.id.btn_back:
				finish();
				break;
			case R.id.imgClearUsername:
				usernameEdit.setText("");
				break;
			case R.id.imgClearPassword:
				passwordEdit.setText("");
				break;
			case R.id.check_code_btn:
				loadCaptcha();
				break;
			case R.id.btn_register:
				submitRegister();
				break;
			case R.id.text_tip_r:
				showServiceClause();
				break;
			case R.id.phoneRegister:
				startPhoneRegister();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Finishing this activity after starting phone registration keeps the user from returning here
	 * with Back.
	 */
	private void startPhoneRegister(){
		Intent intent = new Intent(RegisterActivity.this,
				RegisterActivityPhoneNumber.class);
		startActivity(intent);
		finish();
	}

	/**
	 * The progress dialog is dismissed by handleCaptchaResult. The code field is cleared because a
	 * code typed for the old image would not match the new key.
	 */
	private void loadCaptcha() {
		progressDialog = publicMethod.showProgressDialog(context);
		new LoadCaptchaTask().execute("");
		confirmPasswordEdit.setText("");
	}

	private void togglePasswordVisibility() {
		if (passwordVisible) {
			passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			showPwdButton.setBackgroundResource(R.drawable.pass_word_visible);
			passwordVisible = false;
		} else {
			passwordEdit.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			showPwdButton.setBackgroundResource(R.drawable.pass_word_unvisible);
			passwordVisible = true;
		}
		// Changing the transformation method can move the cursor, so the selection is put back at
		// the end of the text.
		Editable etext = passwordEdit.getText();
		Selection.setSelection(etext, etext.length());
	}

	/**
	 * The trimmed values go into fields that RegisterTask reads later on its background thread, so
	 * they must be set before the task starts.
	 */
	private void submitRegister() {

		username = usernameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		confirmPassword = confirmPasswordEdit.getText().toString().trim();

		if (validateInput()) {
			progressDialog = publicMethod.showProgressDialog(context);
			new RegisterTask().execute("");
		}
	}

	/**
	 * Checks run in a fixed order and the first failure shows its message and stops. For example,
	 * an empty username reports the empty warning and is never passed to isValidUsername with the
	 * bounds 4 and 10.
	 */
	private boolean validateInput() {
		if (TextUtils.isEmpty(username)) {
			showTip(getResources().getString(R.string.login_username_isempty_warning));
			return false;
		}

		if (!ValidateUtils.isValidUsername(username, 4, 10)) {
			showTip(getResources().getString(R.string.register_invalid_username_warning));
			return false;
		}

		if (TextUtils.isEmpty(password)) {
			showTip(getResources().getString(R.string.register_password_isempty_warning));
			return false;
		}

		if (!ValidateUtils.isValidPassword(password, 6, 16)) {
			showTip(getResources().getString(R.string.password_mix_invalid_warning));
			return false;
		}

		// Compares the trimmed values, so a password that matches the username only after trimming
		// is rejected too.
		if (password.equals(username)) {
			showTip(getResources().getString(R.string.password_same_as_username));
			return false;
		}
		
		// the confirm field holds the check code
		if (TextUtils.isEmpty(confirmPassword)) {
			showTip(getResources().getString(R.string.check_code_null));
			return false;
		}
		
		return true;
	}
	
	/**
	 * Once shown, the tip stays visible; each call only replaces its text.
	 */
	private void showTip(String content){
		tipsText.setVisibility(View.VISIBLE);
		tipsText.setText(content);
	}

	/**
	 * Shows the service agreement from a bundled HTML page inside a dialog.
	 */
	private void showServiceClause() {
		new AlertDialog.Builder(context)
				.setTitle("用户服务协议")
				.setView(createServiceClauseView())
				.setPositiveButton("取消", new ServiceClauseCancelListener(this))
				.setNegativeButton("确定", new ReturnBeanCreator(this)).create()
				.show();
	}

	public View createServiceClauseView() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.login_register_service_clause, null);
		WebView serviceClause = (WebView) view
				.findViewById(R.id.serviceClauseWebView);
		// Points the WebView at an HTML file packaged in the app's assets.
		String htmlPath = "file:///android_asset/" + "user_service_protocol.html";
		serviceClause.loadUrl(htmlPath);
		return view;
	}



	
	/**
	 * Skips the dismissal while the activity is finishing, because a task can complete after the
	 * user has left.
	 */
	private void dismissProgress() {
		if (!isFinishing()) {
			publicMethod.dismissProgressDialog(progressDialog);
		}
	}

	/**
	 * Fetches the free settings for a user number and stores them under the "freeSecret" group;
	 * started only after a successful registration.
	 */
	class LoadFreeSettingTask extends AsyncTask<String, String, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			return requestFreeSetting(params);
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
			super.onPostExecute(result);
			handleFreeSetting(result);
		}

		protected ReturnBean requestFreeSetting(String... params) {
			String resultStr;
			ReturnBean beans = null;
			// A network or parse failure leaves beans null, and handleFreeSetting then does
			// nothing.
			try {
				resultStr = httpCommonInterfance.getFreeSetting(params[0]);

				beans =  JsonUtils.fromJson(resultStr, ReturnBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return beans;
		}

		protected void handleFreeSetting(ReturnBean beans) {

			if (beans != null) {
				try {
					String errorcode = beans.getErrorCode();

					// Only error code "0000" counts as success; any other code leaves the stored
					// settings unchanged.
					if ("0000".equals(errorcode)) {
						String currentFreeSetting = JsonUtils.getValue(
								AppConstants.FREE_SETTING_KEY, beans.getResult());

						String currentGoldFreeSetting = JsonUtils.getValue(
								AppConstants.GOLD_FREE_SETTING_KEY, beans.getResult());

						if (!TextUtils.isEmpty(currentFreeSetting)) {
							// Integer division drops the remainder: "1500" is stored as "15" and
							// "150" as "1". A non-numeric value throws NumberFormatException,
							// which is caught below and also skips the gold setting.
							int freeSetting = Integer
									.valueOf(currentFreeSetting) / 100;
							shelw.putString("freeSecret", "currentFreeSetting",
									String.valueOf(freeSetting));
						}

						if (!TextUtils.isEmpty(currentGoldFreeSetting)) {
							// Stored without scaling; parsing only normalises the text, so "007"
							// is stored as "7".
							int goldFreeSetting = Integer
									.valueOf(currentGoldFreeSetting);
							shelw.putString("freeSecret", "currentGoldFreeSetting",
									String.valueOf(goldFreeSetting));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}
	
	
	/**
	 * Sends the registration on a background thread and handles the reply on the UI thread.
	 */
	class RegisterTask extends AsyncTask<String, String, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			return requestRegister(params);
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
			handleRegisterResult(result);
		}

		protected ReturnBean requestRegister(String... params) {
			ReturnBean beans;
			String resultStr = httpCommonInterfance.register(username,
					password, captchaKey, confirmPassword);

			// A null or empty response becomes a blank ReturnBean, so handleRegisterResult still
			// receives a non-null object.
			if (resultStr != null && !"".equals(resultStr)) {
				beans = JsonUtils.fromJson(resultStr, ReturnBean.class);
			} else {
				beans = new ReturnBean();
			}

			return beans;
		}

		protected void handleRegisterResult(ReturnBean result) {
			String errorcode = result.getErrorCode();

			if ("0000".equals(errorcode)) {

				// The server result supplies the token and user number; name and password are
				// overwritten with the values the user entered.
				userBean = JsonUtils
						.fromJson(result.getResult(), UserBean.class);
				userBean.setUserName(username);
				userBean.setPassword(password);
				// Publishes the token through a static field, so code that reads
				// AppConstants.accessToken sees the new user.
				AppConstants.accessToken = userBean.getAccessToken();

				// The new account is set to log in automatically without remembering the password.
				shelw.putBoolean("addInfo", "rememberPassword", false);
				shelw.putBoolean("addInfo", "auto_login", true);
				userUtils.saveUser(userBean);
				// Free settings are requested only when the server returned a user number.
				if(!TextUtils.isEmpty(userBean.getUserno())){
					new LoadFreeSettingTask().execute(userBean.getUserno());
				}
				shelw.putString("addInfo", "Account",
						username);
				bindPhoneType = userBean.getBindPhoneType();
				Intent intent = new Intent(context,
						RegisterSuccessActivity.class);
				intent.putExtra("bindPhoneType", bindPhoneType);
				startActivity(intent);
				// Starts the success screen first, then closes this and the other flow activities.
				qmcActivityManager.finishFlowActivities();
			} else {
				// A failed attempt reloads the captcha and clears the code field, so the next try
				// needs the new image.
				loadCaptcha();
				String errorMessage = result.getMessage();
				showTip(errorMessage);
			}
			dismissProgress();
		}
	}
	
	/**
	 * Fetches a captcha image and key in the background; handleCaptchaResult shows the image on
	 * the UI thread.
	 */
	class LoadCaptchaTask extends AsyncTask<String, String, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			return requestCaptcha(params);
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
			handleCaptchaResult(result);
		}

		protected ReturnBean requestCaptcha(String... params) {
			ReturnBean beans;
			try {
				String resultStr = httpCommonInterfance.getCheckCode();
				// Any failure yields null, and handleCaptchaResult then leaves the current image
				// in place.
				beans = (ReturnBean) JsonUtils.fromJson(
						resultStr, ReturnBean.class);
			} catch (Exception e) {
				beans = null;
				e.printStackTrace();
			}

			return beans;
		}

		protected void handleCaptchaResult(ReturnBean beans) {
			super.onPostExecute(beans);
			dismissProgress();

			if (beans != null) {
				try {
					String imageBase64String = JsonUtils
							.getValue("image", beans.getResult());
					// The key is stored before the error code is checked, so it is updated even
					// when the error image is shown.
					captchaKey = JsonUtils
							.getValue("key", beans.getResult());
					
					if ("0000".equals(beans.getErrorCode())) {
						checkCodeImage.setImageBitmap(publicMethod.bitmapFromString(imageBase64String));
					} else {
						// A non-"0000" code shows a bundled error image instead of the captcha.
						checkCodeImage.setImageBitmap(publicMethod.bitmapFromResource(RegisterActivity.this,
								R.drawable.error_check_code_img));
					}
				} catch (Exception e) {
					e.printStackTrace();
					checkCodeImage.setImageBitmap(publicMethod.bitmapFromResource(RegisterActivity.this,
							R.drawable.error_check_code_img));
				}
			}

		}
	}
	
	@Override
	public void onMarketResult(ReturnBean finalRet, String Tag) {
		
	}

	@Override
	public void errorCode_SUCCESS(BaseBean finalRes, String Tag) {

	}

	@Override
	public void errorCode_ERROR(String tag) {

	}

	/**
	 * The raw cast hands the list on as MarketBean items; an element of another type would throw
	 * inside the loop, and showMarketing catches and prints it.
	 */
	@Override
	public void errorCode_SUCCESS(List<BaseBean> list, String tag) {
		showMarketing((List) list);
	}
	
	/**
	 * Position "1" fills the middle slot and "2" the bottom slot; type "0" shows HTML text and
	 * type "1" loads an image from a non-empty URL. A later entry for the same slot overwrites an
	 * earlier one.
	 */
	private void showMarketing(List<MarketBean> marketBeans) {
		try {
			if (marketBeans != null) {

				for (MarketBean mar : marketBeans) {
					if (mar != null) {
						if ("1".equals(mar.getPosition())) {
							if ("0".equals(mar.getType())) {
								marketMidText.setVisibility(View.VISIBLE);
								marketMidText.setText(Html.fromHtml(mar
										.getContent()));
							} else if ("1".equals(mar.getType())
									&& !TextUtils.isEmpty(mar.getUrl())) {
								marketMidImage.setVisibility(View.VISIBLE);
								Picasso.with(this).load(mar.getUrl())
										.into(marketMidImage);
							}
						} else if ("2".equals(mar.getPosition())) {
							if ("0".equals(mar.getType())) {
								marketBottomText.setVisibility(View.VISIBLE);
								marketBottomText.setText(Html.fromHtml(mar
										.getContent()));
							} else if ("1".equals(mar.getType())
									&& !TextUtils.isEmpty(mar.getUrl())) {
								marketBottomImage.setVisibility(View.VISIBLE);
								Picasso.with(this).load(mar.getUrl())
										.into(marketBottomImage);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	/**
	 * The handler gets the current progress dialog and this activity as context, so it can dismiss
	 * the dialog and show errors on this screen.
	 */
	@Override
	public void errorCallBack(String errorId, String errorMessage,
			String route, String type) {
		qmcErrorHandler.setProgressDialog(progressDialog);
		qmcErrorHandler.setContext((Context) this);
		qmcErrorHandler.handleError(errorId, errorMessage, route, type);
	}

	@Override
	public Context getContext() {
		return this;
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
		// Removes this listener and releases the marketing service, then takes the activity off
		// the activity stack.
		super.onDestroy();
		marketingActivitiesService.removeListener(this);
		marketingActivitiesService.release();
		qmcActivityManager.removeActivity(this);
	}

	@Override
	public void onMarketList(List<MarketBean> list, String Tag) {
		if (tag.equals(Tag)) {
			responseHandler.handleResult(list, "", "list");
		}
	}
	
	/**
	 * After every edit, resets the watched field's hint text and hint color; the resource id
	 * chosen by the caller decides which hint is shown.
	 */
	class HintResetWatcher implements TextWatcher {
		private EditText editText;
		private int hintResId;

		public HintResetWatcher(EditText editText,
				int hintResId) {
			this.editText = editText;
			this.hintResId = hintResId;
		}

		@Override
		public void afterTextChanged(Editable arg0) {
			editText.setHint(hintResId);
			editText.setHintTextColor(context.getResources().getColor(
					R.color.user_name_hint_color));
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}
	}
}
