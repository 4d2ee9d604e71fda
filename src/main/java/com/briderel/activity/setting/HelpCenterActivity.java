/*
 * Shows a help screen with two sliding pages: an expandable list of how-to-buy topics and a list
 * of lottery kinds, both filled from string-array resources. Tapping a kind opens
 * PlayDescriptionActivity. The tap passes an HTML file name built from the matching entry of
 * lotteryManager.lotnoCategories and the kind's title. The activity registers itself with the
 * activity stack manager on create and removes itself on destroy, and reports resume/pause to the
 * analytics agent.
 */
package com.briderel.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.HelpCenterBuyLotteryAdapter;
import com.briderel.adapter.HelpCenterLotteryKindAdapter;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.SlidingView;
import com.briderel.constants.LotteryManager;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import roboguice.inject.InjectView;

//帮助中心
public class HelpCenterActivity extends QmcBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageView;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectText;
	/**
	 * 中间布局
	 */
	@InjectView(R.id.settingHelpCenterMainLayout)
	private LinearLayout helpCenterLayout;
	/**
	 * 滑动控件
	 */
	private SlidingView slidingView;
	/**
	 * 彩种说明列表
	 */
	private ListView lotteryKindList;
	/**
	 * 彩种
	 */
	private String[] lotteryKinds;
	/**
	 * 怎么购买彩票
	 */
	private List<String> buyLotteryTitles, buyLotteryContents;
	/**
	 * 彩种列表
	 */
	private List<String> lotteryKindNames;
	@Inject
	private LotteryManager lotteryManager;
	@Inject
	private PublicMethod method;
	/**
	 * activity管理
	 */
	@Inject
	private ActivityStackManager qmcActivityManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_help_center);
		slidingView = new SlidingView(this);
		// loadData must run before initViews, because the adapters built there read the lists it
		// fills.
		loadData();
		initViews();
		qmcActivityManager.addActivity(this);
	}

	private void loadData() {
		buyLotteryTitles = Arrays.asList(this.getResources().getStringArray(
				R.array.setting_help_center_buy_lottery_title));
		buyLotteryContents = Arrays.asList(this.getResources().getStringArray(
				R.array.setting_help_center_buy_lottery_content));
		lotteryKinds = this.getResources().getStringArray(
				R.array.setting_help_center_lottery_kind);
		// lotteryKinds and lotteryKindNames hold the same order. A list position indexes both of
		// them and lotnoCategories, so the resource array and lotnoCategories must stay aligned
		// and lotnoCategories at least as long.
		lotteryKindNames = Arrays.asList(lotteryKinds);
	}

	private void initViews() {
		topImageView.setVisibility(View.GONE);
		topTitleText.setText("帮助中心");
		topSelectText.setText("客服");
		topSelectText.setVisibility(View.GONE);
		List<View> viewList = new ArrayList<View>();
		getLayoutInflater();
		LayoutInflater inflater = LayoutInflater.from(this);
		View buyLotteryView = inflater.inflate(
				R.layout.setting_help_center_buy_lottery, null);
		View lotteryKindView = inflater.inflate(
				R.layout.setting_help_center_lottery_kind, null);

		this.setupBuyLotteryList(buyLotteryView);
		this.setupLotteryKindList(lotteryKindView);

		viewList.add(buyLotteryView);
		viewList.add(lotteryKindView);
		String[] titles = { "购彩说明", "彩种说明" };
		slidingView.init(titles, viewList, helpCenterLayout, 16, this
				.getResources().getColor(R.color.sliding_title_color));
		slidingView.setTitleHeight(40f);
		slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
		// Half the screen width, matching the two page titles.
		slidingView.setCursor(method.getScreenWidth() / 2, 0,
				R.drawable.comm_corsor);
		slidingView.setCursorColor(R.color.gray);
		slidingView.setCurrentPage(0);
		// Must follow setupLotteryKindList, which assigns the lotteryKindList that bindListeners
		// attaches to.
		bindListeners();
	}

	private void setupBuyLotteryList(View root) {
		ExpandableListView buyLotteyList = (ExpandableListView) root
				.findViewById(R.id.buyLotteryList);
		HelpCenterBuyLotteryAdapter adapter = new HelpCenterBuyLotteryAdapter(
				this, buyLotteryTitles, buyLotteryContents);
		buyLotteyList.setAdapter(adapter);
	}

	private void setupLotteryKindList(View root) {
		lotteryKindList = (ListView) root.findViewById(R.id.lotteryKindList);
		HelpCenterLotteryKindAdapter adapter = new HelpCenterLotteryKindAdapter(this,
				lotteryKindNames);
		lotteryKindList.setAdapter(adapter);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		lotteryKindList.setOnItemClickListener(this);
	}

	public void back() {
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backFinishBtn:
			StatisticsUtil2.recordEvent(this, "help_center_return");
			back();
			break;
		}
	}

	/**
	 * Builds the file name from the category at the tapped position. For example, a category "X"
	 * at that position yields "setting_help_center_lottery_kind_X.html", and the title comes from
	 * lotteryKinds at the same position.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.setClass(this, PlayDescriptionActivity.class);
		String fileName = "setting_help_center_lottery_kind_"
				+ lotteryManager.lotnoCategories[position] + ".html";
		intent.putExtra("fileName", fileName);
		intent.putExtra("title", lotteryKinds[position]);
		this.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call so the analytics agent can track this screen's visible
		// time.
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
}
