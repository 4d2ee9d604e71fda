/*
 * Shows the enabled lotteries from LotteryManager in a grid using an injected add/delete adapter.
 * Confirm writes each lottery state the adapter reports into shared preferences under
 * "caizhongNewSetting", keyed by lottery number. It then returns RESULT_OK and finishes. Back
 * finishes without saving, leaving the default cancelled result. On destroy the adapter's
 * selections are cleared and the activity leaves the stack manager.
 */
package com.briderel.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.LotteryAddDelAdapter;
import com.briderel.application.ActivityStackManager;
import com.briderel.constants.LotteryManager;
import com.briderel.util.StatisticsUtil2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import storage.ShellRW;
import roboguice.inject.InjectView;

public class LotterySettingActivity extends QmcBaseActivity implements
		View.OnClickListener {

	@InjectView(R.id.lotteryOk)
	private Button lotteryOkButton;
	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;
	/**
	 * 彩种设置
	 */
	@InjectView(R.id.lotteryGridView)
	private GridView lotteryGridView;

	/**
	 * 彩种设置
	 */
	@Inject
	private LotteryManager lotteryManager;
	@Inject
	private LotteryAddDelAdapter lotterySettingAdapter;
	private List<Map<String, String>> lotterySettings = new ArrayList<Map<String, String>>();
	/**
	 * 共享参数
	 */
	@Inject
	private ShellRW shellRW;
	@Inject
	private ActivityStackManager qmcActivityManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_settings);
		initViews();
		qmcActivityManager.addActivity(this);
	}

	private void initViews() {
		// 适配器
		lotterySettings = lotteryManager.getAllEnabledLotteries();
		lotterySettingAdapter.setItems(lotterySettings);
		lotteryGridView.setAdapter(lotterySettingAdapter);
		// 设置点击事件的监听
		lotteryOkButton.setOnClickListener(this);
		backFinishBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any exception in a handler is printed and swallowed. If saveSettings throws, the result
		// is not set and the activity stays open.
		try {
			switch (v.getId()) {
			case R.id.backFinishBtn:
				StatisticsUtil2.recordEvent(this, "add_cancel");
				this.finish();
				break;
			case R.id.lotteryOk:
				saveSettings();
				// 设置Activity的返回状态
				setResult(RESULT_OK);
				StatisticsUtil2.recordEvent(this, "add_confirm");
				this.finish();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes only the entries present in the adapter's state map; lotteries missing from it keep
	 * their stored value.
	 */
	private void saveSettings() {
		Map<String, String> lotteryStates = lotterySettingAdapter
				.getLotteryStates();
		for (String lotNo : lotteryStates.keySet()) {
			shellRW.putString("caizhongNewSetting", lotNo,
					lotteryStates.get(lotNo));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (lotterySettingAdapter != null) {
			// Clears the adapter's selections when the screen is destroyed, whether or not they
			// were saved.
			lotterySettingAdapter.clearSelections();
		}
		qmcActivityManager.removeActivity(this);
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
}
