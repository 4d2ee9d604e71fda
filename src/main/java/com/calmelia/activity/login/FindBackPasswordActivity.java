/*
 * Resets a password by phone: SendVerifyCodeTask requests a verification code and, on success,
 * starts a 60-second countdown on CommonService. Countdown ticks arrive in onTimerResult and are
 * posted as messages to PasswordResetHandler. submitReset checks the phone, code and password,
 * then SubmitResetTask sends them; on success the stored user is replaced with an empty UserBean,
 * the saved password is cleared, the login screen opens and the flow activities are closed. The
 * phone field is set by isPhoneValid, which both actions call before their tasks read it.
 */
package com.calmelia.activity.login;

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

import http.HttpCommonInterface;
import listener.CountDownListener;
import storage.ShellRW;
import utils.CommonHelper;
import com.briderel.util.JsonUtils;
import com.briderel.util.ValidateUtils;
import toast.ToastUtils;
import utils.UserUtils;

import com.google.inject.Inject;
import com.calmelia.activity.QmcBaseActivity;
import com.calmelia.application.QmcActivityManager;
import com.calmelia.classroom.R;
import com.calmelia.controller.service.CommonService;
import com.calmelia.model.ReturnBean;
import com.calmelia.model.UserBean;
import com.umeng.analytics.MobclickAgent;

import roboguice.inject.InjectView;

public class FindBackPasswordActivity extends QmcBaseActivity implements View.OnClickListener, CountDownListener {
	
	/**
	 * Message codes for PasswordResetHandler: RESET marks the end of the countdown, SEND marks a
	 * tick that still has time left.
	 */
	private static final int MIN_FLAG_RESET = 1;
	private static final int MIN_FLAG_SEND = 2;
	
	@InjectView(R.id.backFinishBtn)
	private Button backButton;

	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topLayout;

	@InjectView(R.id.container_all_kind)
	private RelativeLayout containerLayout;

	@InjectView(R.id.topCenterTitle)
	private TextView titleText;

	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;

	@InjectView(R.id.imageTopTexture)
	private ImageView topTextureImage;

	@InjectView(R.id.editPhone)
	private EditText phoneEdit;

	@InjectView(R.id.btnNext)
	private TextView nextButton;

	@InjectView(R.id.editVerifyCode)
	private EditText verifyCodeEdit;

	@InjectView(R.id.btnYanZhengMa)
	TextView sendCodeButton;

	@InjectView(R.id.countdownLayout)
	LinearLayout countdownLayout;
	
	@InjectView(R.id.textCountDown)
	TextView countDownText;

	@InjectView(R.id.textResend)
	private TextView resendText;

	@InjectView(R.id.editPwd)
	private EditText passwordEdit;

	@InjectView(R.id.showPwdBtn)
	private ImageView showPwdButton;

	private ProgressDialog progressDialog;
	private boolean passwordVisible = true;
	/**
	 * Countdown ticks carrying any other tag are ignored.
	 */
	private String countDownTag = "BindPhoneVerifyCodeActivity";
	private String phone = "";
	private String password = "";
	private String verifyCode;

	@Inject
	private UserBean userBean;
	
	@Inject
	private CommonService commonService;

	@Inject
	private Context context;

	@Inject
	private HttpCommonInterface httpCommonInterfance;

	@Inject
	private ShellRW shellRW;

	@Inject
	private UserUtils userUtils;

	@Inject
	private QmcActivityManager qmcActivityManager;

	@Inject
	private CommonHelper publicMethod;
	
	/**
	 * Created with this activity so that countdown messages are handled on the thread that owns
	 * the handler.
	 */
	private Handler handler = new PasswordResetHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_find_back_password);
		initViews();
		// Registering as a flow activity lets finishFlowActivities close this screen after a
		// successful reset.
		qmcActivityManager.addActivity(this);
		qmcActivityManager.addFlowActivity(this);
	}

	private void initViews() {
		// Sets up the shared top bar to show only the title.
		topLayout.setVisibility(View.VISIBLE);
		containerLayout.setVisibility(View.GONE);
		titleText.setVisibility(View.VISIBLE);
		topTextureImage.setVisibility(View.GONE);
		titleText.setText("重置密码");
		topSelectButton.setVisibility(View.GONE);
		bindListeners();
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		countdownLayout.setOnClickListener(this);
		showPwdButton.setOnClickListener(this);
	}

	public void closeActivity() {
		finish();
	}

	public void submitReset() {

		// Only the password is trimmed; the code is taken as typed.
		verifyCode = verifyCodeEdit.getText().toString();
		password = passwordEdit.getText().toString().trim();

		if (!isPhoneValid()) {
			ToastUtils.showResMessage(this, R.string.phone_number_invalid_warning);
			return;
		}

		if (verifyCode == null || "".equals(verifyCode)) {
			ToastUtils.showResMessage(this, R.string.null_vetify_code);
			return;
		}
		// The bounds 6 and 16 are passed to ValidateUtils.isValidPassword, the same ones the
		// registration screen uses.
		boolean password_valid = ValidateUtils.isValidPassword(password, 6, 16);

		if (!password_valid) {
			ToastUtils.showResMessage(this, R.string.password_mix_invalid_warning);
		} else {

			progressDialog = publicMethod.showProgressDialog(context);
			new SubmitResetTask().execute();
		}
	}

	/**
	 * Also sets the phone field, which the background tasks send.
	 */
	private boolean isPhoneValid() {
		phone = phoneEdit.getText().toString();
		return ValidateUtils.isValidPhone(phone);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backFinishBtn:
			closeActivity();
			break;
		case R.id.btnYanZhengMa:
			sendVerifyCode();
			break;
		case R.id.countdownLayout:
			// Tapping the countdown area sends a new code; it is clickable again only after a
			// failed request.
			sendVerifyCode();
			break;
		case R.id.showPwdBtn:
			togglePasswordVisibility();
			break;
		case R.id.btnNext:
			submitReset();
			break;
		}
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
		Editable etext = passwordEdit.getText();
		Selection.setSelection(etext, etext.length());
	}

	@Override
	public void onTimerResult(long timeLeft, String Tag) {
		if (countDownTag.equals(Tag)) {
			// -1 marks the end of the countdown
			Message message = handler.obtainMessage();
			message.obj = timeLeft;
			if (timeLeft == -1l) {
				message.what = MIN_FLAG_RESET;
			} else {
				message.what = MIN_FLAG_SEND;
			}
			message.sendToTarget();
		}
	}

	/**
	 * The countdown area is made unclickable while the request runs, so it cannot start a second
	 * request.
	 */
	private void sendVerifyCode() {
		if (!isPhoneValid()) {
			ToastUtils.showResMessage(this, R.string.phone_number_invalid_warning);
		} else {
			countdownLayout.setClickable(false);
			progressDialog = publicMethod.showProgressDialog(context);
			new SendVerifyCodeTask().execute("");
		}

	}
	
	class SubmitResetTask extends AsyncTask<String, String, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			return requestReset(params);
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
			handleResetResult(result);
		}
		
		/**
		 * A null or empty response becomes a blank ReturnBean, so handleResetResult still receives
		 * a non-null object.
		 */
		protected ReturnBean requestReset(String... params) {
			String resultStr = httpCommonInterfance.resetPassword(phone, verifyCode,
					password);

			ReturnBean beans = null;
			if (resultStr != null && !"".equals(resultStr)) {
				beans = JsonUtils.fromJson(resultStr, ReturnBean.class);
			} else {
				beans = new ReturnBean();
			}

			return beans;
		}
		
		protected void handleResetResult(ReturnBean result) {
			String errorCode = result.getErrorCode();
			if ("0000".equals(errorCode)) {
				// Saving an empty UserBean replaces the stored user, so the user must log in again
				// with the new password.
				userBean = new UserBean();
				userUtils.saveUser(userBean);
				shellRW.putString("addInfo", "password", "");
				Intent intent = new Intent(context, UserLoginActivity.class);
				startActivity(intent);
				qmcActivityManager.finishFlowActivities();
			}else{
				ToastUtils.showToast(FindBackPasswordActivity.this,result.getMessage());
			}
			// The progress dialog is dismissed after either branch.
			publicMethod.dismissProgressDialog(progressDialog);
		}
	}
	
	class SendVerifyCodeTask extends AsyncTask<String, String, ReturnBean>{

		@Override
		protected ReturnBean doInBackground(String... params) {
			return requestVerifyCode(params);
		}
		
		@Override
		protected void onPostExecute(ReturnBean result) {
			handleVerifyCodeResult(result);
		}
		
		protected ReturnBean requestVerifyCode(String...params) {
			String resultStr = httpCommonInterfance
					.getResetVerifyCode(phone);

			ReturnBean beans = null;

			if (resultStr != null && !"".equals(resultStr)) {
				beans = JsonUtils.fromJson(resultStr, ReturnBean.class);
			} else {
				beans = new ReturnBean();
			}

			return beans;
		}
		
		protected void handleVerifyCodeResult(ReturnBean result) {
			String errorcode = result.getErrorCode();

			// Only "0000" shows the countdown, starts the 60-second timer under countDownTag and
			// hides the send button.
			if ("0000".equals(errorcode)) {
				countdownLayout.setVisibility(View.VISIBLE);
				countDownText.setVisibility(View.VISIBLE);
				resendText.setText("后重发");
				commonService.setCountDownListener(FindBackPasswordActivity.this);
				commonService.setCountDownEnabled(true);
				commonService.startCountDown(60L ,countDownTag);
				sendCodeButton.setVisibility(View.GONE);
			} else {
				ToastUtils.showMessage(FindBackPasswordActivity.this, result.getMessage());
				// On failure the server message is shown and the countdown area is made clickable
				// again for another attempt.
				countdownLayout.setClickable(true);
			}
			publicMethod.dismissProgressDialog(progressDialog);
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this activity from the activity stack it joined in onCreate.
		qmcActivityManager.removeActivity(this);
	}
}
