/*
 * Binds a mobile number to the logged-in user in two network steps: first an image captcha is
 * fetched and shown in a VerifyCodeDialog, then an SMS code is sent using the captcha key and
 * answer, which also starts a 60-second countdown through CommonService. The code the user types
 * is finally posted with the phone number to the bind endpoint. Each request runs in an AsyncTask
 * that reads fields set beforehand on the UI thread (phoneNumber, verifyCode, captchaKey,
 * captchaCode), so those fields must be filled before a task is executed. Marketing content is
 * loaded alongside and rendered through the MarketListener and ErrorCallback methods.
 */
package com.briderel.activity.common.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.usercenter.diy.FormatSettingActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.VerifyCodeDialog;
import com.briderel.controller.service.CommonService;
import com.briderel.controller.service.MarketingService;
import com.briderel.model.BaseBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.NetworkUtil;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionStore;
import com.briderel.util.ValidateUtils;
import com.umeng.analytics.MobclickAgent;

import http.HttpCommonInterface;
import app.lottery.callback.CountdownListener;
import app.lottery.callback.ErrorListener;
import app.lottery.callback.MarketListener;
import handler.ErrorCallback;
import handler.ResponseHandler;
import storage.ShellRW;
import toast.ToastUtils;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * 登录成功之后的手机绑定界面
 */
public class BindPhoneVerifyCodeActivity extends QmcBaseActivity implements OnClickListener, ErrorCallback, MarketListener, CountdownListener, ErrorListener {

	@InjectView(R.id.btn_back)
	private Button backButton;

	@InjectView(R.id.editPhone)
	EditText phoneEdit;

	@InjectView(R.id.editVerifyCode)
	EditText verifyCodeEdit;

	@InjectView(R.id.imgClearUsername)
	ImageView clearPhoneImage;

	@InjectView(R.id.tipsText)
	TextView tipsText;

	@InjectView(R.id.btnBindComplete)
	Button completeButton;

	@InjectView(R.id.btnYanZhengMa)
	TextView getVerifyCodeButton;

	@InjectView(R.id.countdownLayout)
	LinearLayout countdownLayout;

	@InjectView(R.id.textCountDown)
	TextView countDownText;

	@InjectView(R.id.yanZhengMaLine)
	TextView verifyCodeLine;

	@InjectView(R.id.textResend)
	private TextView resendText;
	
	@InjectView(R.id.marketImage)
	private ImageView marketImageView;

	@Inject
	Context context;

	@Inject
	private CommonService commonService;

	@Inject
	HttpCommonInterface httpCommonInterfance;

	/**
	 * Countdown ticks from CommonService are accepted only when they carry this tag; the same tag
	 * is used to stop the countdown in onDestroy.
	 */
	private String countDownTag = "BindPhoneVerifyCodeActivity";

	private static final int MSG_COUNTDOWN_END = 1;

	private static final int MSG_COUNTDOWN_TICK = 2;

	@Inject
	private ShellRW shellRW;

	@Inject
	private PublicMethod publicMethod;

	/**
	 * Typed answer to the image captcha; SendVerifyCodeTask sends it together with captchaKey.
	 */
	String captchaCode;

	private ProgressDialog progressDialog;

	private String phoneNumber;

	private String verifyCode;

	@Inject
	private UserBean userBean;

	@Inject
	private UserSessionStore userUtils;

	@Inject
	private ActivityStackManager qmcActivityManager;
	@Inject
	private MarketingService marketingService;
	
	@InjectView(R.id.marketText)
	private TextView marketTextView;
	VerifyCodeDialog captchaDialog;
	private String marketingTag = "BindPhoneVerifyCodeActivity";
	protected ResponseHandler marketDataHandler = new ResponseHandler(this);
	private String captchaType = "3";
	/**
	 * Key returned with the captcha image; it pairs the typed answer with that image when the SMS
	 * code is requested, and is replaced on every captcha load.
	 */
	private String captchaKey = "";
	private String bindType = "bindPhone";
	/**
	 * Once true, later captcha loads only swap the image inside the existing dialog instead of
	 * showing it again.
	 */
	boolean captchaRetry = false;
	
	private Handler handler = new LotteryManager(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_success_register_bind_phone);

		refreshState();
		// 添加营销接口
		loadMarketing();

		// Registered with the stack manager here and removed in onDestroy, so the two calls must
		// stay paired.
		qmcActivityManager.addActivity(this);
	}

	/**
	 * 请求营销数据
	 */
	private void loadMarketing() {
		// The request is tagged with marketingTag so that onMarketList can ignore results meant
		// for other screens.
		if (!publicMethod.isMarketingDisabled()) {
			marketingService.setMarketListener(this);
			marketingService.requestMarketing(marketingTag, "6");
		}
	}

	private void refreshState() {

		// The complete button looks disabled while either field is empty, but its click listener
		// is still attached; submitBind does the real validation.
		if (TextUtils.isEmpty(phoneEdit.getText().toString()) || TextUtils.isEmpty(verifyCodeEdit.getText().toString())) {
			completeButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
		} else {
			completeButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.comm_btn_orange));
		}

		userBean = userUtils.loadUser();
		setListeners();

	}

	private void setListeners() {
		completeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		countdownLayout.setOnClickListener(this);
		// The countdown area starts non-clickable and becomes clickable only after a failed SMS
		// send.
		countdownLayout.setClickable(false);
		getVerifyCodeButton.setOnClickListener(this);
		clearPhoneImage.setOnClickListener(this);

		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));

		verifyCodeEdit.addTextChangedListener(new BindPhoneInputWatcher(this));
		verifyCodeEdit.setOnFocusChangeListener(new VerifyCodeFocusListener(this));
	}

	/**
	 * Has a side effect: it stores the field text in phoneNumber, which the background tasks read,
	 * so every request path calls it before starting a task.
	 */
	private boolean isPhoneValid() {
		phoneNumber = phoneEdit.getText().toString();
		return ValidateUtils.isMobileNumber(phoneNumber);
	}

	public void back() {
		finish();
	}

	public void submitBind() {
		verifyCode = verifyCodeEdit.getText().toString();

		if (!isPhoneValid()) {
			showTips(this.getResources().getString(R.string.phone_number_invalid_warning));
		} else if (verifyCode == null || "".equals(verifyCode)) {
			showTips(this.getResources().getString(R.string.null_vetify_code));
		} else {
			// Blocks repeat taps while the bind request runs; onBindResult re-enables the button
			// only on failure, because success finishes the activity.
			completeButton.setClickable(false);
			progressDialog = CommonUtils.showProgressDialog(context);
			new BindPhoneTask().execute(new String[]{""});
		}

	}

	private void showTips(String msg) {
		tipsText.setVisibility(View.VISIBLE);
		tipsText.setText(msg);
	}

	public void requestVerifyCode() {
		// Checks run in order (network, then phone format), so only the first failing check is
		// reported.
		if (!NetworkUtil.isNetworkConnected(this)) {
			ToastUtils.showError(this,"网络未连接");
		} else if (!isPhoneValid()) {
			showTips(context.getResources().getString(R.string.phone_number_invalid_warning).toString());
		} else {
			// Disabled so the countdown area cannot start a second request while the captcha is
			// loading.
			countdownLayout.setClickable(false);
			progressDialog = CommonUtils.showProgressDialog(context);
			new LoadCaptchaTask().execute(new String[]{""});
		}
	}

	class LoadCaptchaTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return loadCaptchaInBackground((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onCaptchaLoaded((ReturnBean) result);
		}

		protected ReturnBean loadCaptchaInBackground(String... params) {
			
			ReturnBean returnBean = null;
			
			try {
				// Any network or parse exception leaves returnBean null, and onCaptchaLoaded then
				// does nothing except dismiss the progress dialog.
				String content = httpCommonInterfance.getCaptcha(captchaType);
				returnBean = JsonUtils.parseObject(content, ReturnBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return returnBean;
		}

		protected void onCaptchaLoaded(ReturnBean returnBean) {
			super.onPostExecute(returnBean);

			CommonUtils.dismissProgressDialog(progressDialog);

			if (null != returnBean) {

				try {
					// The dialog is shown before the image is set, so it is created and visible
					// even when the server returns an error code.
					if (!captchaRetry){
						showCaptchaDialog();
					}
					String iamgeData = JsonUtils.getString("image", returnBean.getResult());
					captchaKey = JsonUtils.getString("key", returnBean.getResult());

					// Only "0000" counts as success; any other code, or an exception while reading
					// the result, shows the built-in error image so the user can still see the
					// dialog failed.
					if ("0000".equals(returnBean.getErrorCode())) {
						captchaDialog.setCaptchaImage(publicMethod.decodeImage(iamgeData));
					} else {
						captchaDialog.setCaptchaImage(publicMethod.decodeResource(BindPhoneVerifyCodeActivity.this, R.drawable.error_check_code_img));
					}
				} catch (Exception e) {
					e.printStackTrace();
					captchaDialog.setCaptchaImage(publicMethod.decodeResource(BindPhoneVerifyCodeActivity.this, R.drawable.error_check_code_img));
				}

			}

		}
	}

	class BindPhoneTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return bindInBackground((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onBindResult((ReturnBean) result);
		}

		protected ReturnBean bindInBackground(String... params) {

			String userno = userBean != null ? userBean.getUserno() : "";
			String content = httpCommonInterfance.bindPhone(phoneNumber, userno, verifyCode, "bind");
			ReturnBean bean = null;

			// An empty or null response becomes an empty ReturnBean, so onBindResult always
			// receives a non-null bean and takes its error branch.
			if (content == null || "".equals(content)) {
				bean = new ReturnBean();
			} else {
				bean = (ReturnBean) JsonUtils.parseObject(content, ReturnBean.class);
			}

			return bean;

		}

		protected void onBindResult(ReturnBean bean) {

			if ("0000".equals(bean.getErrorCode())) {

				// After a successful bind, a persistent flag is stored and the cached user's
				// mobile id is updated before the screen closes.
				shellRW.putBoolean("addInfo", "registerGift", true);
				ToastUtils.showSuccess(BindPhoneVerifyCodeActivity.this, bean.getMessage());
				if (null != userBean) {
					userBean.getUserAccountBean().setMobileId(phoneNumber);
				}
				finish();
			} else {
				ToastUtils.showError(BindPhoneVerifyCodeActivity.this, bean.getMessage());
				completeButton.setClickable(true);
			}
			// Dismissed in both branches after finish() or the error toast.
			CommonUtils.dismissProgressDialog(progressDialog);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBindComplete:
			submitBind();
			break;
		case R.id.btnYanZhengMa:
			requestVerifyCode();
			break;
		case R.id.btn_back:
			back();
			break;
		case R.id.imgClearUsername:
			phoneEdit.setText("");
			break;
		default:
			break;
		}

	}

	private void showCaptchaDialog() {
		// Reuses one dialog instance: an existing one is dismissed and shown again, otherwise a
		// new one is created. The callback and dismiss listener are reattached each time.
		if (captchaDialog != null) {
			captchaDialog.dismiss();
		} else {
			captchaDialog = new VerifyCodeDialog(this);
		}
		captchaDialog.show();

		captchaDialog.setCanceledOnTouchOutside(false);
		
		captchaDialog.setCallback(new BindPhoneVerifyCodeCallback(this));

		captchaDialog.setOnDismissListener(new CaptchaDismissListener(this));
	}

	class SendVerifyCodeTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return sendCodeInBackground((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onSendCodeResult((ReturnBean) result);
		}

		protected ReturnBean sendCodeInBackground(String... params) {
			String userno = userBean != null ? userBean.getUserno() : "";
			// Sends the phone number, the user number (empty when no user is loaded), the captcha
			// key and the typed captcha answer in one request.
			String content = httpCommonInterfance.sendSecurityCode(phoneNumber, userno, "securityCode2", captchaKey, captchaCode);
			ReturnBean bean = null;

			if (content == null || "".equals(content)) {
				bean = new ReturnBean();
			} else {
				bean = (ReturnBean) JsonUtils.parseObject(content, ReturnBean.class);
			}

			return bean;

		}

		protected void onSendCodeResult(ReturnBean bean) {

			if ("0000".equals(bean.getErrorCode())) {
				countdownLayout.setVisibility(View.VISIBLE);
				getVerifyCodeButton.setVisibility(View.GONE);
				verifyCodeLine.setBackgroundColor(context.getResources().getColor(R.color.gray_little_color));
				resendText.setText("后重发");
				// The listener is added and counting is enabled before startCountDown, so the
				// first tick already reaches onUpdateDownCountTime; 60 is the countdown length
				// passed to the service.
				commonService.addCountDownListener(BindPhoneVerifyCodeActivity.this); // 注册倒计时监听器
				commonService.setCountDownEnabled(true);
				commonService.startCountDown(60L, countDownTag);

				captchaDialog.dismiss();

			} else {
				ToastUtils.showError(BindPhoneVerifyCodeActivity.this, bean.getMessage());
				// On failure the countdown area becomes clickable again and a fresh captcha is
				// fetched. Because captchaRetry is now true, the new image goes into the dialog
				// that is already open.
				countdownLayout.setClickable(true);
				countdownLayout.setOnClickListener(BindPhoneVerifyCodeActivity.this);
				
				captchaRetry = true;
				//请求图形验证码
				new LoadCaptchaTask().execute(new String[]{""});

			}

			CommonUtils.dismissProgressDialog(progressDialog);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is reported as unhandled without calling the base class, so the activity's
		// default back handling is skipped and the screen is left through the on-screen back
		// button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A result code of 101 from a launched activity clears the typed verification code; other
		// results leave it as is.
		if (resultCode == 101) {
			verifyCodeEdit.setText("");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onUpdateDownCountTime(long downCountTime, String tag) {

		// The service may report countdowns for several tags, so only this screen's tag is
		// forwarded. A value of -1 marks the end, and every other value is a remaining-time tick,
		// e.g. 42 posts MSG_COUNTDOWN_TICK with obj 42.
		if (countDownTag.equals(tag)) {
			Message message = handler.obtainMessage();
			message.obj = downCountTime;

			if (downCountTime == -1) {
				message.what = MSG_COUNTDOWN_END;
			} else {
				message.what = MSG_COUNTDOWN_TICK;
			}
			// The message is sent to a Handler, so UI changes from the service callback are moved
			// onto that handler's thread.
			message.sendToTarget();
		}

	}

	private void openFormatSettingIfFlagged() {
		// The flag defaults to false when never stored, so the settings screen opens only after
		// something has explicitly set it.
		boolean formatSettingShowFlag = shellRW.getBoolean("formatSetting", "formatSettingShowFlag", false);
		if (formatSettingShowFlag) {
			Intent intent = new Intent();
			intent.setClass(context, FormatSettingActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the countdown and removing the listener keeps the service from calling back
		// into a destroyed activity.
		commonService.stopCountDown(countDownTag);
		commonService.removeCountDownListener(BindPhoneVerifyCodeActivity.this);
		qmcActivityManager.removeActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking; each onResume call is paired with onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> reponpones, String tag) {
		// Renders the marketing beans into the text and image views reserved in the layout.
		CommonUtils.showMarketing(this, reponpones, marketTextView, marketImageView);
	}


	@Override
	public void errorCode_ERROR(String errorCode, String messages, String erroTitle, String tag) {

	}

	@Override
	public void errorCode_SUCCESS(BaseBean response, String tag) {}


	@Override
	public void errorCallBack(String errorCode, String messages, String erroTitle, String tag) {}


	@Override
	public void onMarketList(List<MarketBean> list, String tag) {
		if (marketingTag.equals(tag)) {
			// Results are handed to marketDataHandler, which was built with this activity as its
			// callback.
			marketDataHandler.handleResult(list, "", "list");
		}
	}

	@Override
	public void onMarketResult(ReturnBean returnBean, String tag) {
	}
	
	@Override
	public Context getContext() {
		// Returns the activity itself so callers get an Activity context rather than the injected
		// context field.
		return this;
	}

}
