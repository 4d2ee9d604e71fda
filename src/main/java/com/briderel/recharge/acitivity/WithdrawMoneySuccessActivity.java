/*
 * Shows the result of a withdrawal. The amount, the balance and the withdrawable balance arrive as
 * string extras and are shown with a 元 suffix, and a rule text is requested from AppStartupService
 * under the tag in descriptionCode. The reply returns through onProgressResult, which passes
 * replies with that tag to presenter, and errorCode_SUCCESS writes the value field of the result
 * JSON into rechargeDescription. Both buttons only finish the screen.
 */
package com.briderel.recharge.acitivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.controller.service.AppStartupService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import app.lottery.callback.ProgressListener;
import com.calmelia.classroom.R;
import handler.ErrorCallback;
import handler.ResponseHandler;

/**
 * 提款成功页面
 *
 */
public class WithdrawMoneySuccessActivity extends QmcBaseActivity implements
        View.OnClickListener, ErrorCallback, ProgressListener {
	
	@BindView(R.id.backFinishBtn)
	protected Button backFinishBtn;
	@BindView(R.id.topImageViewUp)
	protected ImageView topImageViewUp;
	@BindView(R.id.topSelectBtn)
	protected TextView topSelectBtn;
	@BindView(R.id.topTitleText)
	protected TextView topTitleText;
	@BindView(R.id.topCenterLayout)
	protected RelativeLayout topCenterLayout;
	@BindView(R.id.topCenterTitle)
	protected TextView topCenterTitle;
	
	@BindView(R.id.rebackPersonalCenterBtn)
	protected TextView rebackPersonalCenterBtn;
	@BindView(R.id.textWithdrawalSuccessValue)
	protected TextView textWithdrawalSuccessValue;// 提现金额 ：
	@BindView(R.id.textBalanceSuccessValue)
	protected TextView textBalanceSuccessValue;// 余额
	@BindView(R.id.textDrawBalanceSuccessValue)
	protected TextView textDrawBalanceSuccessValue;// 可提款余额
	@BindView(R.id.rechargeDescription)
	protected TextView rechargeDescription;
	@Inject
	private ActivityStackManager qmcActivityManager;
	@Inject
	private AppStartupService qmcSystemService;
	/**
	 * Built during construction with this activity.
	 */
	private ResponseHandler presenter = new ResponseHandler(this);
	private String withdrawalMoney, balance, drawBalance;
	/**
	 * Tag for the success-page rule request; replies with any other tag are ignored.
	 */
	private String descriptionCode = "WITHDRAW_OK_DESCRIPTION_CODE";
	private String defaultText = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_withdrawal_success);
		ButterKnife.bind(this);
		// The extras must be read before fillViews formats them; a missing extra shows as "null元".
		readIntentExtras();
		fillViews();
		// The listener is set before the load, so the tagged reply reaches this activity.
		registerDescriptionListener();
		// Registered with the activity stack and removed again in onDestroy.
		qmcActivityManager.addActivity(this);
	}

	private void registerDescriptionListener() {
		qmcSystemService.setProgressListener((ProgressListener) this);
		qmcSystemService.loadUserInfo("withdrawOkDes", descriptionCode);
	}

	private void fillViews() {
		topImageViewUp.setVisibility(View.GONE);
		topSelectBtn.setVisibility(View.GONE);
		topTitleText.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topCenterTitle.setText("提款详情");
		backFinishBtn.setOnClickListener(this);
		backFinishBtn.setOnClickListener(this);
		rebackPersonalCenterBtn.setOnClickListener(this);
		textWithdrawalSuccessValue.setText(withdrawalMoney + "元");
		textBalanceSuccessValue.setText(balance + "元");
		textDrawBalanceSuccessValue.setText(drawBalance + "元");
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		// The values are shown as given, with no number formatting.
		withdrawalMoney = intent.getStringExtra("withdrawalMoney");
		balance = intent.getStringExtra("balance");
		drawBalance = intent.getStringExtra("drawBalance");
	}

	public void back() {
		this.finish();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Both buttons finish the screen; neither starts another activity.
		if (viewId == R.id.backFinishBtn) {// 返回
			back();
		} else if (viewId == R.id.rebackPersonalCenterBtn) {// 返回个人中心
			back();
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
		qmcActivityManager.removeActivity(this);
	}

	@Override
	public void errorCode_SUCCESS(BaseBean baseBean, String tag) {
        try{
			if (descriptionCode.equals(tag)) {
				// The JSON value field is used only when it is non-empty; a failed cast or parse
				// is printed and the old text is kept.
				String content = JsonUtils.getJsonValue("value", ((ReturnBean) baseBean).getResult());
				if (!TextUtils.isEmpty(content)) {
					rechargeDescription.setText(content);
					// The gravity task is queued with post, so it runs later on the UI thread,
					// after the new text is set.
					rechargeDescription.post(new SuccessDescriptionGravityTask(this));
				}
			}
		} catch(Exception e){
            e.printStackTrace();
        }
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> baseBeans, String tag) {

	}

	@Override
	public void errorCode_ERROR(String result, String resultCode,
			String tag, String titleInfo) {
	}
	@Override
	public Context getContext() {
		return null;
	}

	@Override
	public void onProgressHide() {
		
	}

	@Override
	public void onProgressResult(ReturnBean returnBean, String tag) {
		// Only the rule description reply goes to presenter, in "single" mode.
		if (descriptionCode.equals(tag)) {
			presenter.handleResult(returnBean, tag, "single");
		}		
	}
}
