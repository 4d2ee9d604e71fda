/*
 * Runs a screen that binds, changes or recovers a payment password, with the mode taken from the
 * "initFlag" intent extra read once in onCreate. That mode decides which title and labels
 * initViews shows, whether the old-password row is hidden, and which of three AsyncTasks
 * submitPayPassword starts once its local checks pass. The tasks read the shared fields
 * payPassword and oldPassword, which submitPayPassword sets before starting them, and call the
 * injected HTTP interface off the main thread. Back on the main thread they either finish the
 * screen or toast the server message, then dismiss the loading dialog opened at submit.
 */
package com.briderel.recharge.acitivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.ValidateUtils;
import com.umeng.analytics.MobclickAgent;

import toast.ToastUtils;
import http.HttpCommonInterface;
import com.calmelia.classroom.R;

/**
 * 绑定、修改、找回支付密码界面
 */

public class BindPayPwdActivity extends QmcBaseActivity implements View.OnClickListener {

	@BindView(R.id.backFinishBtn)
	protected Button backFinishBtn;//返回按钮
	@BindView(R.id.topTitleText)
	protected TextView topTitleText;
	@BindView(R.id.topCenterLayout)
	protected RelativeLayout topCenterLayout;
	@BindView(R.id.topCenterTitle)
	protected TextView topCenterTitle;//大标题
	@BindView(R.id.topImageViewUp)
	protected ImageView topImageViewUp;
	@BindView(R.id.topSelectBtn)
	protected TextView topSelectBtn;//选择按钮

	@BindView(R.id.btn_confirm)
	protected TextView btn_confirm;//确认按钮
	@BindView(R.id.container)
	protected LinearLayout container;

	@BindView(R.id.oldPayPasswordLayout)
	protected RelativeLayout oldPayPasswordLayout;
	@BindView(R.id.oldPayPasswordLine)
	protected View oldPayPasswordLine;
	@BindView(R.id.editOldPayPassword)
	protected EditText editOldPayPassword;
	@BindView(R.id.textPayPassword)
	protected TextView textPayPassword;
	@BindView(R.id.editPayPassword)
	protected EditText editPayPassword;
	@BindView(R.id.textPayPasswordConfirm)
	protected TextView textPayPasswordConfirm;
	@BindView(R.id.editPayPasswordConfirm)
	protected EditText editPayPasswordConfirm;
	@BindView(R.id.imgClearOldPayPassWord)
	protected ImageView imgClearOldPayPassWord;
	@BindView(R.id.imgClearPayPassWord)
	protected ImageView imgClearPayPassWord;
	@BindView(R.id.imgClearPayPasswordConfirm)
	protected ImageView imgClearPayPasswordConfirm;

	@Inject
	private HttpCommonInterface httpCommonInterfance;
	@Inject
	com.briderel.util.UserSessionStore userUtils;
	@Inject
	UserBean userBean;
	@Inject
	private ActivityStackManager qmcActivityManager;
	@Inject
	private CommonPopWindow commonPopWindow;

	/**
	 * Filled by submitPayPassword from the edit fields just before a task starts, and the tasks
	 * read these instead of the views, so they must be set first. oldPassword is set only in
	 * update mode.
	 */
	private String payPassword,payPasswordConfirm,oldPassword;
	/**
	 * Null when the extra is absent. Then no branch in initViews matches, so the default bind
	 * title stays, and submitPayPassword starts no task.
	 */
	private String initFlag;
	/**
	 * Opened in submitPayPassword and dismissed by the running task in both its success and
	 * failure branches.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_personal_info_paypw);
		// Must follow setContentView so the annotated fields resolve against this layout; every
		// later step uses them.
		ButterKnife.bind(this);

		// Read before initViews, which branches on it.
		readInitFlag();
		initViews();
		// Added to the shared activity stack; onDestroy removes it again.
		qmcActivityManager.addActivity(this);
	}


	private void readInitFlag() {
		initFlag = getIntent().getStringExtra("initFlag");
	}

	private void initViews() {
		topImageViewUp.setVisibility(View.GONE);
		topSelectBtn.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topTitleText.setVisibility(View.GONE);

		// Default title, overwritten by the branches below and kept for an unknown or missing
		// flag.
		topCenterTitle.setText("绑定支付密码");

		// Both bind modes share one layout with the old-password row and its divider hidden.
		if("bindPayPassword".equals(initFlag) || "betBindPayPassword".equals(initFlag)){
			topCenterTitle.setText("绑定支付密码");
			oldPayPasswordLayout.setVisibility(View.GONE);
			oldPayPasswordLine.setVisibility(View.GONE);
			textPayPassword.setText("支付密码");
			textPayPasswordConfirm.setText("确定支付密码");
		}else {
			// Only update mode leaves the old-password row visible, matching the fact that only
			// UpdatePayPasswordTask sends an old password.
			if ("updatePayPassword".equals(initFlag)) {
				topCenterTitle.setText("修改支付密码");
				textPayPassword.setText("新密码");
				textPayPasswordConfirm.setText("确定密码");
			} else if("forgetPayPassword".equals(initFlag)){
				topCenterTitle.setText("找回支付密码");
				oldPayPasswordLayout.setVisibility(View.GONE);
				oldPayPasswordLine.setVisibility(View.GONE);
				textPayPassword.setText("新密码");
				textPayPasswordConfirm.setText("确定密码");
			}
		}

		// Replaces the injected user with the stored one. The tasks take the user number from it
		// and send an empty string when it is null.
		userBean = userUtils.loadUser();
		// Sets the button look before anything is typed; with all fields empty this picks the
		// unclickable drawable.
		updateConfirmButton();

		setListeners();
	}

	/**
	 * Only swaps the background drawable: the click listener stays attached either way, and
	 * submitPayPassword does its own validation. The active look needs all three fields non-empty,
	 * the old-password field included.
	 */
	private void updateConfirmButton(){
		if(TextUtils.isEmpty(editPayPassword.getText().toString())
				|| TextUtils.isEmpty(editPayPasswordConfirm.getText().toString())
				|| TextUtils.isEmpty(editOldPayPassword.getText().toString())){
			btn_confirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
		}else{
			btn_confirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.comm_btn_orange));
		}
	}

	private void setListeners() {
		backFinishBtn.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
		imgClearOldPayPassWord.setOnClickListener(this);
		imgClearPayPassWord.setOnClickListener(this);
		imgClearPayPasswordConfirm.setOnClickListener(this);

		// Each of the three fields gets a text watcher and a focus listener, each built with this
		// activity.
		editOldPayPassword.addTextChangedListener(new OldPayPasswordTextWatcher(this));
		editOldPayPassword.setOnFocusChangeListener(new OldPayPasswordFocusListener(this));

		editPayPassword.addTextChangedListener(new NewPayPasswordTextWatcher(this));
		editPayPassword.setOnFocusChangeListener(new NewPayPasswordFocusListener(this));

		editPayPasswordConfirm.addTextChangedListener(new ConfirmPayPasswordTextWatcher(this));
		editPayPasswordConfirm.setOnFocusChangeListener(new ConfirmPayPasswordFocusListener(this));
	}
	public void back() {
		finish();
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, showing one toast. The order is:
	 * old password 6 to 16 long (update mode only), new password passing the mixed check with
	 * length 6 to 16, not equal to the login password, confirmation non-empty, confirmation
	 * matching, and not equal to the account's hasPayPwd value. Only when all of them pass does it
	 * open the loading dialog and start the task for the current mode.
	 */
	public void submitPayPassword(){
		payPassword = editPayPassword.getText().toString();

		if("updatePayPassword".equals(initFlag)){
			oldPassword = editOldPayPassword.getText().toString();
			if(!ValidateUtils.isLengthValid(oldPassword, 6, 16)){
				ToastUtils.showToast(this, R.string.pay_password_invalid_warning);
				return;
			}
		}

		if(!ValidateUtils.isMixedPasswordValid(payPassword,6, 16)){
			ToastUtils.showToast(this, R.string.password_mix_invalid_warning);
		}else if(userBean != null && payPassword.equals(userBean.getPassword())){
			ToastUtils.showToast(this,R.string.pay_password_same_as_password);
		}else if("".equals(editPayPasswordConfirm.getText().toString())){
			ToastUtils.showToast(this,R.string.confirm_password_null);
		}else if(!payPasswordsMatch()){
			ToastUtils.showToast(this, R.string.password_diff_warning);
		}else if(payPasswordsMatch() && userBean != null && payPassword.equals(userBean.getUserAccountBean().getHasPayPwd())){
			ToastUtils.showToast(this, R.string.password_same_as_oldPassword);
		}else{
			// The dialog opens before the task starts; the task's result handler closes it.
			progressDialog = com.briderel.util.CommonUtils.showLoadingDialog(this);
			if("bindPayPassword".equals(initFlag) || "betBindPayPassword".equals(initFlag)){
				// The argument is ignored; the task reads the password from the fields set above.
				new BindPayPasswordTask().execute("");
			}else if("updatePayPassword".equals(initFlag)){
				new UpdatePayPasswordTask().execute("");
			}else if("forgetPayPassword".equals(initFlag)) {
				new ForgetPayPasswordTask().execute("");
			}
		}
	}
	/**
	 * Compares trimmed texts. Example: "abc123 " and "abc123" match, yet payPassword, which is
	 * sent to the server, keeps the trailing space.
	 */
	private boolean payPasswordsMatch() {
		String password = editPayPassword.getText().toString().trim();
		String passwordConfirm = editPayPasswordConfirm.getText().toString().trim();
		return password.equals(passwordConfirm);
	}

	/**
	 * Dispatches by view id for the five views registered in setListeners, hiding the keyboard
	 * before leaving or submitting. A clear icon empties its field, which also fires that field's
	 * text watcher.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.backFinishBtn) {
			com.briderel.util.CommonUtils.hideKeyboard(view);
			back();
		} else if (id == R.id.btn_confirm) {
			com.briderel.util.CommonUtils.hideKeyboard(view);
			submitPayPassword();
		} else if (id == R.id.imgClearOldPayPassWord) {
			editOldPayPassword.setText("");
		} else if (id == R.id.imgClearPayPassWord) {
			editPayPassword.setText("");
		} else if (id == R.id.imgClearPayPasswordConfirm) {
			editPayPasswordConfirm.setText("");
		}
	}

	/**
	 * Shows the shared popup anchored on container, with an empty title and the success text. The
	 * callback gets this activity and is attached after showOn.
	 */
	public void showBindSuccessPopWindow() {
		commonPopWindow.setFocusable(true);
		commonPopWindow.setOutsideTouchable(true);
		commonPopWindow.setTitleAndContent("", "绑定成功");
		commonPopWindow.showOn(container);
		commonPopWindow.setListener(new PayPwdDialogCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with MobclickAgent.onPause in onPause for Umeng session statistics.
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
	 * Sends the bind request on a background thread and handles the reply on the main thread. A
	 * null or empty response string becomes a new ReturnBean instead of being parsed.
	 */
	class BindPayPasswordTask extends AsyncTask<String, Void, ReturnBean> {
		@Override
		protected ReturnBean doInBackground(String... params) {
			return requestBindPassword(params);
		}

		protected void onPostExecute(ReturnBean result) {
			handleBindResult(result);
		}

		protected ReturnBean requestBindPassword(String... params) {
			String userNo = userBean != null ? userBean.getUserno() : "";
			String resultString = httpCommonInterfance.bindPayPassword(userNo, payPassword);
			ReturnBean resultBean = null;
			if (resultString != null && !"".equals(resultString)) {
				resultBean = com.briderel.util.JsonUtils.fromJson(resultString, ReturnBean.class);
			} else {
				resultBean = new ReturnBean();
			}
			return resultBean;
		}

		/**
		 * Only error code "0000" counts as success. On success the cached user is marked as having
		 * a payment password and saved, and the caller gets RESULT_OK with extra hasPayPwd "1"
		 * before the screen finishes. Otherwise the server message is toasted and the screen stays
		 * open.
		 */
		protected void handleBindResult(ReturnBean result) {
			if ("0000".equals(result.getErrorCode())) {
				userBean.getUserAccountBean().setHasPayPwd("1");
				userUtils.saveUser(userBean);
				Intent intent = new Intent();
				intent.putExtra("hasPayPwd", "1");
				setResult(RESULT_OK, intent);
				finish();
			} else {
				ToastUtils.showToast(BindPayPwdActivity.this,result.getMessage());
			}
			com.briderel.util.CommonUtils.dismissDialog(progressDialog);
		}
	}

	/**
	 * Same flow as the bind task, but it also sends oldPassword. On success it shows the server
	 * message as a success toast and finishes without setting a result or touching the stored
	 * user.
	 */
	class UpdatePayPasswordTask extends AsyncTask<String, Void, ReturnBean> {
		@Override
		protected ReturnBean doInBackground(String... params) {
			return requestUpdatePassword(params);
		}
		protected void onPostExecute(ReturnBean result) {
			handleUpdateResult(result);
		}

		protected ReturnBean requestUpdatePassword(String... params) {
			String userNo = userBean != null ? userBean.getUserno() : "";
			String resultString = httpCommonInterfance.updatePayPassword(userNo, oldPassword, payPassword);
			ReturnBean resultBean = null;
			if (resultString != null && !"".equals(resultString)) {
				resultBean = com.briderel.util.JsonUtils.fromJson(resultString, ReturnBean.class);
			} else {
				resultBean = new ReturnBean();
			}
			return resultBean;
		}

		protected void handleUpdateResult(ReturnBean result) {
			if ("0000".equals(result.getErrorCode())) {
				ToastUtils.showSuccessToast(BindPayPwdActivity.this, result.getMessage());
				finish();
			} else {
				ToastUtils.showToast(BindPayPwdActivity.this,result.getMessage());
			}
			com.briderel.util.CommonUtils.dismissDialog(progressDialog);
		}
	}

	/**
	 * Same flow again with no old password. On success it shows the server message as a short
	 * toast and finishes, with no result set and no change to the stored user.
	 */
	class ForgetPayPasswordTask extends AsyncTask<String, Void, ReturnBean> {
		@Override
		protected ReturnBean doInBackground(String... params) {
			return requestForgetPassword(params);
		}

		protected void onPostExecute(ReturnBean result) {
			handleForgetResult(result);
		}

		protected ReturnBean requestForgetPassword(String... params) {
			String userNo = userBean != null ? userBean.getUserno() : "";
			String resultString = httpCommonInterfance.forgetPayPassword(userNo, payPassword);
			ReturnBean resultBean = null;
			if (resultString != null && !"".equals(resultString)) {
				resultBean = com.briderel.util.JsonUtils.fromJson(resultString, ReturnBean.class);
			} else {
				resultBean = new ReturnBean();
			}
			return resultBean;
		}

		protected void handleForgetResult(ReturnBean result) {
			if ("0000".equals(result.getErrorCode())) {
				ToastUtils.showToast(BindPayPwdActivity.this, result.getMessage(), Toast.LENGTH_SHORT);
				finish();
			} else {
				ToastUtils.showToast(BindPayPwdActivity.this,result.getMessage());
			}
			com.briderel.util.CommonUtils.dismissDialog(progressDialog);
		}
	}
}
