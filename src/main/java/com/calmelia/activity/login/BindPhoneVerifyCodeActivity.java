/*
 * Screen where the user enters a verification code to bind the phone number passed in the
 * "phoneNumber" intent extra. On create it shows the number masked, requests marketing content
 * under its own key, starts a 60-second countdown on CommonService and registers with
 * QmcActivityManager. Resend and bind each run as an AsyncTask that calls HttpCommonInterface,
 * parses the JSON into a ReturnBean and treats error code "0000" as success. Countdown ticks
 * arrive through onCountDown and go to a Handler, which updates the countdown text or swaps it
 * back for the send button. onDestroy stops the countdown and removes this screen's countdown
 * listener and activity-manager registration.
 */
package com.calmelia.activity.login;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.MarketDisplayHelper;
import callback.ResponseCallback;

import listener.CountDownListener;
import listener.MarketDataListener;
import listener.NetworkCallback;

import http.HttpCommonInterface;

import util.CommonHelper;
import com.briderel.util.JsonUtils;
import toast.ToastUtils;
import util.UserUtils;

import storage.ShellRW;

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
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import roboguice.inject.InjectView;

@SuppressLint("HandlerLeak")
public class BindPhoneVerifyCodeActivity extends QmcBaseActivity implements View.OnClickListener, ResponseCallback, CountDownListener, NetworkCallback, MarketDataListener {

	@InjectView(R.id.btn_back)
	private Button backButton;
	@Inject
	private CommonService commonService;
	@Inject
	private Context context;
	@InjectView(R.id.textPhone)
	private TextView phoneText;
	@InjectView(R.id.textResend)
	private TextView resendText;
	@InjectView(R.id.countdownLayout)
	LinearLayout countdownLayout;
	@InjectView(R.id.textCountDown)
	TextView countDownText;
	@InjectView(R.id.editTextCode)
	private EditText codeEdit;
	@Inject
	private ShellRW shellRW;
	@InjectView(R.id.btnYanZhengMa)
	Button sendCodeButton;
	@InjectView(R.id.btnBindComplete)
	private Button bindButton;
	@Inject
	private UserBean userBean;
	@Inject
	private UserUtils userUtils;
	/**
	 * Set once by readPhoneExtra and sent by both tasks; maskPhone needs it to be at least 8
	 * characters long.
	 */
	private String phoneNumber;

	@Inject
	HttpCommonInterface httpCommonInterfance;
	private ProgressDialog progressDialog;
	@Inject
	private CommonHelper publicMethod;
	/**
	 * Written by submitCode on the UI thread just before BindPhoneTask starts, then read by that
	 * task's background request.
	 */
	private String verifyCode;
	/**
	 * Handler message codes: finished when the service reports -1, tick for any other value.
	 */
	private static final int MSG_COUNTDOWN_FINISHED = 1;
	private static final int MSG_COUNTDOWN_TICK = 2;
	/**
	 * Tags countdown ticks so that ticks with any other key are ignored; marketKey plays the same
	 * role for marketing replies.
	 */
	private String countdownKey = "BindPhoneVerifyCodeActivity";
	private String marketKey = "BindPhoneVerifyCodeActivity";

	@InjectView(R.id.marketImage)
	private ImageView marketImage;
	@InjectView(R.id.marketText)
	private TextView marketText;
	@Inject
	private MarketingService marketingService;
	protected MarketDisplayHelper listHelper = new MarketDisplayHelper(this);
	
	@Inject
	private QmcActivityManager qmcActivityManager;

	//手机绑定验证码输入界面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_register_bind_phone);
		// readPhoneExtra must run first because showMaskedPhone reads phoneNumber.
		readPhoneExtra();
		showMaskedPhone();
		loadMarketing();

		commonService.addCountDownListener(this);
		commonService.setRunning(true);
		// The countdown starts at once under countdownKey, and its ticks come back through
		// onCountDown.
		commonService.startCountdown(60L, countdownKey);
		qmcActivityManager.register(this);
	}

	private void loadMarketing(){
		marketingService.addListener(this);
		marketingService.requestMarketing(marketKey, "6");
	}

	private void showMaskedPhone(){
		if (phoneNumber != null && !"".equals(phoneNumber)) {
			phoneText.setText(maskPhone(phoneNumber));
		}
		// Loads the current user, whose userno goes into both requests; an empty string is sent
		// when the user is null.
		userBean = userUtils.getCurrentUser();
		bindListeners();
	}
	private void readPhoneExtra() {
		Intent intent = getIntent();
		phoneNumber = intent.getStringExtra("phoneNumber");
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		countdownLayout.setOnClickListener(this);
		// The countdown area starts unclickable and becomes clickable only after a failed resend.
		countdownLayout.setClickable(false);
		sendCodeButton.setOnClickListener(this);
	}

	/**
	 * 隐藏手机号中间几位后显示
	 */
	private String maskPhone(String phone) {
		String result;
		// Keeps everything before the last 8 characters, adds five stars, then the last 3
		// characters. For example, "13812345678" becomes "138" + "*****" + "678" = "138*****678",
		// the same length. A string shorter than 8 characters makes substring throw.
		result = phone.substring(0, phone.length() - 8);
		for (int i = 0; i < 5; i++) {
			result += "*";
		}
		result += phone.substring(phone.length() - 3);
		return result;
	}

	/**
	 * 返回按钮
	 *
	 */
	public void closeActivity() {
		this.finish();
	}

	/**
	 * 输入验证码完成
	 *
	 */
	public void submitCode() {
		verifyCode = codeEdit.getText().toString();
		if (verifyCode == null || "".equals(verifyCode)) {
			ToastUtils.showToast(this, R.string.null_vetify_code);
		} else {
			// The bind button stays disabled until a failed reply re-enables it; on success the
			// screen finishes instead.
			bindButton.setClickable(false);
			progressDialog = publicMethod.showLoading(context);
			new BindPhoneTask().execute("");
		}
	}

	/**
	 *重新请求验证码
	 *
	 */
	public void requestVerifyCode() {
			countdownLayout.setClickable(false);
			progressDialog = publicMethod.showLoading(context);
			new SendCodeTask().execute("");
	}

	@Override
	public void onClick(View source) {
		int source_id = source.getId();
		switch (source_id) {
			case R.id.btnYanZhengMa:
				requestVerifyCode();
				break;
			case R.id.btn_back:
				closeActivity();
				break;
			case R.id.btnBindComplete:
				submitCode();
				break;
			default:
				break;
		}
	}


	class SendCodeTask extends AsyncTask<String, Void, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			return fetchSecurityCode(params);
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
			onSendCodeResult(result);
		}

		protected ReturnBean fetchSecurityCode(String... params) {
			ReturnBean resultBean = null;
			String userno = (userBean != null) ? userBean.getUserno() : "";
			String result = httpCommonInterfance.requestSecurityCode(phoneNumber, userno, "securityCode");
			// A null or empty reply becomes a blank ReturnBean, so onPostExecute still receives an
			// object rather than null.
			if (result != null && !"".equals(result)) {
				resultBean = JsonUtils.fromJson(result, ReturnBean.class);
			} else {
				resultBean = new ReturnBean();
			}
			return resultBean;
		}

		protected void onSendCodeResult(ReturnBean result) {
			// On success the countdown restarts for 60 seconds and the send button stays hidden
			// until the Handler receives the finish message.
			if ("0000".equals(result.getErrorCode())) {
				countdownLayout.setVisibility(View.VISIBLE);
				resendText.setText("后重发");
				commonService.addCountDownListener(BindPhoneVerifyCodeActivity.this);
				commonService.setRunning(true);
				commonService.startCountdown(60L, countdownKey);
				sendCodeButton.setVisibility(View.GONE);
			} else {
				ToastUtils.showErrorToast(BindPhoneVerifyCodeActivity.this, result.getMessage());
				countdownLayout.setClickable(true);
				countdownLayout.setOnClickListener(BindPhoneVerifyCodeActivity.this);
			}
			// The loading dialog is dismissed on both branches.
			publicMethod.dismissLoading(progressDialog);
		}
	}

	class BindPhoneTask extends AsyncTask<String, Void, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			return bindPhoneInBackground(params);
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
			onBindResult(result);
		}

		protected ReturnBean bindPhoneInBackground(String... params) {
			ReturnBean resultBean = null;
			String userno = (userBean != null) ? userBean.getUserno() : "";
			String result = httpCommonInterfance.requestBindPhone(phoneNumber, userno, verifyCode, "bind");
			if (result != null && !"".equals(result)) {
				resultBean = JsonUtils.fromJson(result, ReturnBean.class);
			} else {
				resultBean = new ReturnBean();
			}
			return resultBean;
		}

		protected void onBindResult(ReturnBean result) {
			if ("0000".equals(result.getErrorCode())) {
				ToastUtils.showToast(BindPhoneVerifyCodeActivity.this, result.getMessage());
				if (userBean != null) {
					// Only the in-memory account bean gets the new mobile ID; nothing here saves
					// it through UserUtils.
					userBean.getUserAccountBean().setMobileId(phoneNumber);
				}
				finish();
			} else {
				ToastUtils.showErrorToast(BindPhoneVerifyCodeActivity.this, result.getMessage());
				bindButton.setClickable(true);
			}
			publicMethod.dismissLoading(progressDialog);
		}
	}

	@Override
	public void onCountDown(long time, String key) {
		// 方便判断是否是当前activity需要倒数
		if (countdownKey.equals(key)) {
			Message msg = handler.obtainMessage();
			msg.obj = time;
			// -1 marks the end of the countdown. Any other value is a remaining time in
			// milliseconds, which the Handler divides by 1000.
			if (time == -1) {
				msg.what = MSG_COUNTDOWN_FINISHED;
			} else {
				msg.what = MSG_COUNTDOWN_TICK;
			}
			msg.sendToTarget();
		}
	}

	/**
	 * Created on the main thread together with the activity, so the view updates run there
	 * whichever thread calls onCountDown.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			if (what == MSG_COUNTDOWN_FINISHED) {
				sendCodeButton.setVisibility(View.VISIBLE);
				countdownLayout.setVisibility(View.GONE);
			} else if (what == MSG_COUNTDOWN_TICK) {
				// Converts milliseconds to seconds: 45000 shows 45, and values above 60 seconds
				// are capped at 60.
				long time = (Long) msg.obj / 1000;
				if (time > 60) {
					time = 60;
				}
				String countdownText = context.getString(R.string.countdown, time + "");
				countDownText.setText(countdownText);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops this screen's countdown and drops its listener, so the service stops calling back
		// into the destroyed activity.
		commonService.stopCountdown(countdownKey);
		commonService.removeListener(this);
		qmcActivityManager.unregister(this);
	}

	@Override
	public void errorCallBack(String errorCode, String errorMessage, String interfaceUrl, String requestCode) {
	}

	@Override
	public void errorCode_SUCCESS(BaseBean modle, String requestCode) {
		
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> modle, String requestCode) {
		
	}

	@Override
	public void errorCode_ERROR(String requestCode) {
		
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause and resume are paired with the activity lifecycle.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onMarketData(List<MarketBean> result, String requestCode) {
		// Only marketing replies tagged with this screen's key are shown.
		if(marketKey.equals(requestCode)){
			listHelper.showMarket(result, "", "list");
		}
	}

	@Override
	public void onResult(ReturnBean modle, String requestCode) {
	}
}
