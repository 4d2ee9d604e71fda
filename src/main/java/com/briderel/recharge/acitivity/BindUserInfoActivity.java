/*
 * Collects a real name, ID number, bank and card number, checks them on the device, and sends them
 * to the server through HttpCommonInterface.bindUserInfo. The intent extra "isWithdraw" chooses
 * the title and what happens after error code "0000": it either opens WithdrawMoneyActivity or
 * returns the values to the caller with setResult. The fields are prefilled from the stored
 * account, and the confirm button's drawable reflects whether all four inputs are filled.
 * submitBindInfo copies the inputs into fields, which BindInfoTask sends and then writes into the
 * cached user.
 */
package com.briderel.recharge.acitivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.recharge.component.BankListPopup;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.UserSessionStore;
import com.briderel.util.ValidateUtils;
import com.umeng.analytics.MobclickAgent;

import toast.ToastUtils;
import http.HttpCommonInterface;
import com.calmelia.classroom.R;

/**
 * 绑定用户信息包括实名认证信息和银行卡信息
 *
 */
public class BindUserInfoActivity extends QmcBaseActivity implements
		OnClickListener {

	@BindView(R.id.backFinishBtn)
	protected Button backFinishBtn;
	@BindView(R.id.topTitleText)
	protected TextView topTitleText;
	@BindView(R.id.topCenterLayout)
	protected RelativeLayout topCenterLayout;
	@BindView(R.id.topCenterTitle)
	protected TextView topCenterTitle;
	@BindView(R.id.topSelectBtn)
	protected TextView topSelectBtn;
	@BindView(R.id.topImageViewUp)
	protected ImageView topImageViewUp;
	@BindView(R.id.editRealName)
	protected EditText editRealName;
	@BindView(R.id.editCertId)
	protected EditText editCertId;
	@BindView(R.id.editBankNum)
	protected EditText editBankNum;
	@BindView(R.id.btnConfirm)
	protected TextView btnConfirm;
	@BindView(R.id.bindBankLayout)
	protected RelativeLayout bindBankLayout;
	@BindView(R.id.bindBankText)
	protected TextView bindBankText;
	@BindView(R.id.imgClearRealName)
	protected ImageView imgClearRealName;
	@BindView(R.id.imgClearCertId)
	protected ImageView imgClearCertId;
	@BindView(R.id.imgClearBankNum)
	protected ImageView imgClearBankNum;
	@BindView(R.id.container)
	protected LinearLayout container;

	/**
	 * Read from the intent before initView, which needs it for the title.
	 */
	private boolean isWithdraw;
	private boolean bankPopShown;
	@Inject
	private HttpCommonInterface httpCommonInterfance;
	@Inject
	private BankListPopup bindBankPopWindow;// 银行列表窗口
	@Inject
	private UserBean userBean;
	@Inject
	private UserSessionStore userUtils;

	/**
	 * Written by submitBindInfo before the task starts and read by both BindInfoTask methods.
	 */
	private String realName;
	private String certId;
	private String bankName;
	private String bankNum;
	private ProgressDialog progressDialog;
	@Inject
	private ActivityStackManager qmcActivityManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_personal_info_userinfo);
		ButterKnife.bind(this);
		// Must precede initView, which branches on isWithdraw.
		readIntentExtras();
		initView();
		qmcActivityManager.addActivity(this);
	}

	private void initView() {

		topImageViewUp.setVisibility(View.GONE);
		topSelectBtn.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topTitleText.setVisibility(View.GONE);
		if (isWithdraw) {

			topCenterTitle.setText("提现信息");
		} else {

			topCenterTitle.setText("实名认证");
		}
		// initView needs loadUser to return a user whose account bean is non-null, since both are
		// dereferenced without a check.
		userBean = userUtils.loadUser();
		// Name and ID number are prefilled together only when a name is stored; bank name and card
		// number only when a bank name is stored.
		if (!TextUtils.isEmpty(userBean.getUserAccountBean().getName())) {
			editRealName.setText(userBean.getUserAccountBean().getName());
			// A failed cursor move is only printed, and the prefill goes on.
			try {

				editRealName.setSelection(userBean.getUserAccountBean().getName()
						.length());// 将光标移至文字末尾
			} catch (Exception e) {

				e.printStackTrace();
			}
			editCertId
					.setText(userBean.getUserAccountBean().getCertId());
		}

		if (!TextUtils.isEmpty(userBean.getUserAccountBean().getBankName())) {

			bindBankText
					.setText(userBean.getUserAccountBean().getBankName());
			editBankNum
					.setText(userBean.getUserAccountBean().getBankNo());
		}
		// Example: with name and ID filled but no bank chosen, the button gets the unclick
		// drawable. This only changes the look: the click listener is attached anyway, and
		// validateInput does the real check.
		if (TextUtils.isEmpty(editRealName.getText().toString())
				|| TextUtils.isEmpty(editCertId.getText().toString())
				|| TextUtils.isEmpty(bindBankText.getText().toString())
				|| TextUtils.isEmpty(editBankNum.getText().toString())) {

			btnConfirm.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.comm_btn_orange_unclick));
		}else{

			btnConfirm.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.comm_btn_orange));
		}
		bindListeners();
	}

	private void readIntentExtras() {
		isWithdraw = getIntent().getBooleanExtra("isWithdraw", false);
	}

	private void bindListeners() {
		backFinishBtn.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
		bindBankLayout.setOnClickListener(this);
		imgClearRealName.setOnClickListener(this);
		imgClearCertId.setOnClickListener(this);
		imgClearBankNum.setOnClickListener(this);

		// Each input gets a text watcher and a focus listener that receive this activity. The bank
		// label gets a watcher too, because it changes through the popup and not by typing.
		editRealName.addTextChangedListener(new RealNameTextWatcher(this));
		editRealName.setOnFocusChangeListener(new LogoutConfirmListener(this));
		editCertId.addTextChangedListener(new CertIdTextWatcher(this));
		editCertId.setOnFocusChangeListener(new CertIdFocusListener(this));
		editBankNum.addTextChangedListener(new BankNumTextWatcher(this));
		editBankNum.setOnFocusChangeListener(new BankNumFocusListener(this));
		bindBankText.addTextChangedListener(new BindUserInfoFormWatcher(this));
	}

	private void back() {
		this.finish();
	}

	private void submitBindInfo() {
		realName = editRealName.getText().toString();
		certId = editCertId.getText().toString();
		bankNum = editBankNum.getText().toString();
		bankName = bindBankText.getText().toString();

		// An uppercase X becomes lowercase before validation, sending and the result extras, e.g.
		// "11010119900101123X" becomes "11010119900101123x".
		if (certId.contains("X")) {
			certId = certId.replace("X", "x");
		}
		if (validateInput()) {
			progressDialog = CommonUtils.showLoadingDialog(this);
			new BindInfoTask().execute("");
		}

	}

	/**
	 * Checks run in order, and only the first failure is shown. Example: a 17-character ID number
	 * stops at the length check. Card numbers of 14 to 20 characters pass, so 13 fails and 20
	 * passes. The bank name is not checked here.
	 */
	private boolean validateInput() {
		boolean bool = true;

		if (TextUtils.isEmpty(realName)) {

			ToastUtils.showWarning(BindUserInfoActivity.this,
					R.string.person_realname_isempty_warning);
			bool = false;
		} else if (!ValidateUtils.isValidRealName(realName)) {

			ToastUtils.showWarning(BindUserInfoActivity.this,
					R.string.person_realname_isnoright_warning);
			bool = false;
		} else if (TextUtils.isEmpty(certId)) {

			ToastUtils.showWarning(BindUserInfoActivity.this,
					R.string.person_idcard_isempty_warning);
			bool = false;
		} else if (certId.length() != 18) {

			ToastUtils.showWarning(BindUserInfoActivity.this,
					R.string.person_idcard_illegal_length);

			bool = false;
		} else if (!"YES".equals(ValidateUtils.checkIdCard(certId))) {

			ToastUtils.showWarning(BindUserInfoActivity.this, ValidateUtils.checkIdCard(certId));
			bool = false;

		} else if (TextUtils.isEmpty(bankNum)) {
			ToastUtils.showWarning(BindUserInfoActivity.this,
					R.string.bank_num_isempty_warning);
			bool = false;
		} else if (bankNum.length() < 14 || bankNum.length() > 20) {

			ToastUtils.showWarning(BindUserInfoActivity.this, "卡号有误");
			bool = false;
		}
		return bool;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.backFinishBtn) {
			CommonUtils.hideKeyboard(v);
			back();
		} else if (viewId == R.id.bindBankLayout) {
			// Opens the bank picker anchored to the container and resets bankPopShown.
			showBankPopup(bindBankText, container);
			bankPopShown = false;

		} else if (viewId == R.id.btnConfirm) {
			CommonUtils.hideKeyboard(v);
			submitBindInfo();
		} else if (viewId == R.id.imgClearRealName) {
			editRealName.setText("");
		} else if (viewId == R.id.imgClearCertId) {
			editCertId.setText("");
		} else if (viewId == R.id.imgClearBankNum) {
			editBankNum.setText("");
		}
	}
	
	private void showBankPopup(TextView target, View parentView) {
		// The keyboard is hidden before the picker opens. A tap while the picker is already
		// showing does nothing.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
				0);
		if (!bindBankPopWindow.isShowing()) {//popup未显示时才弹出
			String bankName = target.getText().toString();
			bindBankPopWindow.showPopup(parentView, bankName);
			// The listener gets the bank label, so a pick updates the text that the bank-label
			// watcher observes.
			bindBankPopWindow.setCallback(new BankPickListener(this, target));
		}
	}

	class BindInfoTask extends AsyncTask<String, String, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {

			// With no loaded user the request is sent with an empty user number.
			String userNo = "";
			if (userBean != null) {
				userNo = userBean.getUserno();
			}
			String result = httpCommonInterfance.bindUserInfo(userNo, bankName,
					bankNum, realName, certId);
			// A null or empty response is not parsed; a new ReturnBean is passed on instead.
			if (result != null && !"".equals(result)) {
				return JsonUtils.parseObject(result, ReturnBean.class);
			} else {
				return new ReturnBean();
			}
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
            // On "0000" the cached account gets the name, ID number, bank name and card number,
            // and the real name is also stored as the bank account holder name before saving.
            if ("0000".equals(result.getErrorCode())) {

				ToastUtils.showMessage(BindUserInfoActivity.this,
						result.getMessage());
				if (userBean != null) {

					userBean.getUserAccountBean().setName(BindUserInfoActivity.this.realName);
					userBean.getUserAccountBean().setCertId(
                            BindUserInfoActivity.this.certId);
					userBean.getUserAccountBean().setBankName(
                            BindUserInfoActivity.this.bankName);
					userBean.getUserAccountBean().setBankNo(
                            BindUserInfoActivity.this.bankNum);
					userBean.getUserAccountBean().setBankUserName(
                            BindUserInfoActivity.this.realName);
					userUtils.saveUser(userBean);
				}
				// Withdraw mode goes on to WithdrawMoneyActivity. Otherwise the caller gets bank,
				// bankNum, realName and certId with RESULT_OK.
				if (isWithdraw) {

					Intent intent = new Intent(
							BindUserInfoActivity.this, WithdrawMoneyActivity.class);
					startActivity(intent);
					BindUserInfoActivity.this.finish();
				} else {

					Intent intent = new Intent();
					intent.putExtra("bank", bankName);
					intent.putExtra("bankNum", bankNum);
					intent.putExtra("realName", realName);
					intent.putExtra("certId", certId);
					BindUserInfoActivity.this.setResult(RESULT_OK, intent);
					BindUserInfoActivity.this.finish();
				}
			} else if (!CommonUtils.handleSpecialPayCode(BindUserInfoActivity.this, result.getErrorCode(), result.getMessage())){
				ToastUtils.showWarning(BindUserInfoActivity.this, result.getMessage());
			}
			// Runs in every branch, after finish() when the result is "0000".
			CommonUtils.dismissDialog(progressDialog);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		//友盟统计时长开始
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		//友盟统计时长结束
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the addActivity call made in onCreate.
		qmcActivityManager.removeActivity(this);
	}
}
