/*
 * Shows the result screen after a paid bet or a recommendation order, with texts chosen from
 * intent extras and buttons that either close with RESULT_OK or open a recommendation web page for
 * the order. onCreate runs in a fixed order: layout, managers, view binding, intent reading, then
 * UI setup. readIntent already writes into bound views, and setupUi reads the fields readIntent
 * filled. The activity also registers itself with the BatchCodeManager singleton and as
 * DataPresenter callback, and onDestroy undoes both.
 */
package com.velrevel.activity.lottery.orders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrevel.activity.ReBaseActivity;
import com.velrevel.activity.RecommendMainActivity;
import com.velrevel.model.JdCurrentBatchCodeBean;
import com.velrevel.model.JdPrizeInfoBean;
import com.velrevel.model.JdReturnBean;
import com.velrevel.model.RecommendConfigManager;

import constant.AppGlobals;

import fg.LotteryNameResolver;

import fh.DataCallback;

import fi.DataPresenter;

import util.BatchCodeManager;
import util.CommonUtil;
import date.DateUtils;
import util.ResourceHelper;
import util.UserSessionManager;

import storage.ShellRW;

import java.util.List;

public class JdBetSuccessActivity extends ReBaseActivity implements View.OnClickListener, DataCallback {

	private RelativeLayout containerAllKind;

	private Button topSelectButton;
	private RelativeLayout topCenterLayout;
	private Button backFinishButton;
	private TextView topCenterTitleView;
	private ImageView topTextureImage;

	private Button continueBetButton;
	private Button checkOrderButton;

	private TextView batchCodeTextView;
	private TextView lotteryNameTextView;
	private TextView openDrawTextView;
	private TextView prizeTextView;

	private TextView betMessageTitleView;
	private TextView betTipsView;

	private DataPresenter dataPresenter;

	private String orderId = "";
	private String lotNo = "";
	private String batchCode = "";
	private boolean isRecommendOk;

	private String trackingTag = "";
	private String turnDirection = "";

	private boolean turnZhuiHao = false;

	private String recommendTag;

	private LotteryNameResolver lotteryNameResolver = new LotteryNameResolver();

	private boolean goldLottery = false;
	private boolean machineSelection = false;
	private boolean continueBuy = false;

	private Context context = this;

	private String lottName = "";
	private String orderMessage;
	/**
	 * Both flags default to -1 when the extra is absent; only daShenFlag 1 together with
	 * showDialogFlag 0 switches the check button to the write-reason label.
	 */
	private int daShenFlag = -1;
	private int showDialogFlag = -1;

	private BatchCodeManager batchCodeManager;

	private ShellRW betManager;

	private RecommendConfigManager recommendConfigManager;

	private UserSessionManager userSessionManager;

	private static final int MAX_COUNT = 3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If any step throws, the exception is printed and every later step is skipped, including
		// callback setup and registration.
		try {
			setContentView(ResourceHelper.getInstance(this).getLayout("recommend_activity_bet_success_layout"));
			initManagers();
			initViews();
			// readIntent must run after initViews because it sets text on batchCodeTextView and
			// visibility on betTipsView.
			readIntent();
			setupUi();
			dataPresenter.setCallback(this);

			// Paired with unregister in onDestroy.
			batchCodeManager.register(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initManagers() {
		batchCodeManager = BatchCodeManager.getInstance();
		betManager = ShellRW.getInstance().init(context);
		recommendConfigManager = RecommendConfigManager.getInstance();
		dataPresenter = new DataPresenter();
		dataPresenter.init(context);
		userSessionManager = UserSessionManager.getInstance();
		userSessionManager.init(context);
	}

	private void initViews() {
		topSelectButton = (Button) findViewById(ResourceHelper.getInstance(this).getId("topSelectBtn"));
		containerAllKind = (RelativeLayout) findViewById(ResourceHelper.getInstance(this).getId("container_all_kind"));
		topCenterLayout = (RelativeLayout) findViewById(ResourceHelper.getInstance(this).getId("topCenterLayout"));
		backFinishButton = (Button) findViewById(ResourceHelper.getInstance(this).getId("backFinishBtn"));
		topCenterTitleView = (TextView) findViewById(ResourceHelper.getInstance(this).getId("topCenterTitle"));
		topTextureImage = (ImageView) findViewById(ResourceHelper.getInstance(this).getId("imageTopTexture"));

		continueBetButton = (Button) findViewById(ResourceHelper.getInstance(this).getId("continueBetBtn"));
		checkOrderButton = (Button) findViewById(ResourceHelper.getInstance(this).getId("checkOrderBtn"));

		batchCodeTextView = (TextView) findViewById(ResourceHelper.getInstance(this).getId("batchCodeText"));
		lotteryNameTextView = (TextView) findViewById(ResourceHelper.getInstance(this).getId("LotteryNameText"));
		openDrawTextView = (TextView) findViewById(ResourceHelper.getInstance(this).getId("kaiJiangText"));
		prizeTextView = (TextView) findViewById(ResourceHelper.getInstance(this).getId("paiJiangText"));

		betMessageTitleView = (TextView) findViewById(ResourceHelper.getInstance(this).getId("betMessageTitle"));
		betTipsView = (TextView) findViewById(ResourceHelper.getInstance(this).getId("betTips"));
	}

	private void readIntent() {
		Intent intent = getIntent();
		// String extras are null when absent; recommendTag is later compared as "0".equals or
		// "1".equals, so a null tag matches neither.
		lotNo = intent.getStringExtra("Lotno");
		lottName = intent.getStringExtra("lottName");
		goldLottery = intent.getBooleanExtra("goldLottery", false);
		turnZhuiHao = intent.getBooleanExtra("isTurnZhuiHao", false);
		machineSelection = intent.getBooleanExtra("isMachineSelection", false);
		continueBuy = intent.getBooleanExtra("isContinueBuy", false);
		recommendTag = intent.getStringExtra("recommendTag");
		orderMessage = intent.getStringExtra("orderMessage");
		daShenFlag = intent.getIntExtra("isDaShen", -1);
		showDialogFlag = intent.getIntExtra("showdialog", -1);
		// TextUtils.isEmpty treats null and "" alike, so the toast appears only for a real
		// message.
		if (!TextUtils.isEmpty(orderMessage)) {
			CommonUtil.showMessage(this, orderMessage);
		}
		//按当天日期填写批次信息
		if(CommonUtil.isDateBatchLottery(lotNo) ||CommonUtil.isDateBatchLotteryAlt(lotNo)){
			// For date-batch lotteries the batch code is today's formatted date with every dash
			// removed; for other lotteries batchCode stays "" and the text view keeps its layout
			// value.
			batchCode = DateUtils.formatDate(System.currentTimeMillis()).replace("-", "");
			batchCodeTextView.setText(batchCode);
		}

		orderId = intent.getStringExtra("orderId");
		isRecommendOk = intent.getBooleanExtra("isRecommendOk", false);

		turnDirection = intent.getStringExtra("turnDirection");
		
		// Only tag "1" shows the tips; any other tag leaves the visibility set by the layout.
		if("1".equals(recommendTag)){
			betTipsView.setVisibility(View.VISIBLE);
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePresenter();
		batchCodeManager.unregister(this);
	}

	/**
	 * Tag "0" means a recommendation alone. Any other tag, including null, means a purchase, and
	 * isRecommendOk then separates payment only (continue button hidden, check button labelled to
	 * continue recommending) from payment plus recommendation.
	 */
	private void setupUi() {
		containerAllKind.setVisibility(View.GONE);
		topSelectButton.setVisibility(View.GONE);

		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitleView.setText("星河彩讯");
		topTextureImage.setVisibility(View.GONE);
		//荐单
		if("0".equals(recommendTag)){
			betMessageTitleView.setText("荐单成功");
			
			lotteryNameTextView.setText(lotteryNameResolver.getLotteryName(lotNo) + "荐单成功");
			// Example: daShenFlag 1 and showDialogFlag 0 give the write-reason label; daShenFlag 1
			// with showDialogFlag -1 gives the view-recommendation label.
			if(1 == daShenFlag&&showDialogFlag == 0){
				checkOrderButton.setText("编写荐单理由");
			}else{
				checkOrderButton.setText("查看荐单");
			}
			
		}else{
			if(!isRecommendOk ){
				betMessageTitleView.setText("付款成功");
				checkOrderButton.setText("继续荐单");

				continueBetButton.setVisibility(View.GONE);
			}else{
				if(1 == daShenFlag&&showDialogFlag == 0){
					checkOrderButton.setText("编写荐单理由");
				}else{
					checkOrderButton.setText("查看荐单");
				}
				betMessageTitleView.setText("付款并荐单成功");
			}
			
			lotteryNameTextView.setText(lotteryNameResolver.getLotteryName(lotNo) + "购买成功");
		}
		
		backFinishButton.setOnClickListener(this);
		continueBetButton.setOnClickListener(this);
		checkOrderButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// The back and continue buttons behave identically: set RESULT_OK and finish.
		if (v.getId() == ResourceHelper.getInstance(this).getId("backFinishBtn")) {
			setResult(Activity.RESULT_OK);
			finish();
		} else if (v.getId() == ResourceHelper.getInstance(this).getId("continueBetBtn")) {
			setResult(Activity.RESULT_OK);
			finish();
		} 
		
		else if (v.getId() == ResourceHelper.getInstance(this).getId("checkOrderBtn")) {
			
			// Only tag "1" without isRecommendOk closes the screen here; every other combination,
			// including a null tag, opens the recommendation page.
			if("1".equals(recommendTag)){
				if(!isRecommendOk){
					setResult(Activity.RESULT_OK);
					finish();
				}else{
					jumpToRecommend();
					
				}
			}else{
				jumpToRecommend();
			}
		}
		
	}

	private void jumpToRecommend() {
		try {
			// The session singleton is fetched and initialised again before the user number is
			// read. If anything in this block throws, it is printed, and because finish is inside
			// the try, the screen stays open.
			userSessionManager = UserSessionManager.getInstance();
			userSessionManager.init(context);
			String userno = userSessionManager.getUserInfo().getUserno();
			Intent it = new Intent(this, RecommendMainActivity.class);
			// Values are concatenated as they are onto RECOMMEND_URL; for example orderId A1
			// yields jdOrderId=A1 in the link, and a null orderId or lottName appears as the text
			// null.
			it.putExtra("linkUrl", AppGlobals.RECOMMEND_URL + "jdFrom=app&jdOrderId=" + orderId + "&jdUserNo=" + userno  + "&cur_jdType_zqlq="+lottName);
			startActivity(it);
			setResult(Activity.RESULT_OK);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
			
		
	}

	private void releasePresenter() {
		dataPresenter.removeCallback(this);
	}


	/**
	 * Every DataCallback method in this class has an empty body, so anything the presenter
	 * delivers while registered is ignored.
	 */
	@Override
	public void onBatchCodeWithIndex(JdCurrentBatchCodeBean batchCodeBean, int lotoIndex, String Position) {

	}

	@Override
	public void onReturnWithMessage(String isStop, JdReturnBean returnBean, String Position) {

	}

	@Override
	public void onBatchCodeReceived(JdCurrentBatchCodeBean batchCodeBean, String propertity) {

	}

	@Override
	public void onReturnBeanReceived(JdReturnBean returnBean, String position) {
	}

	@Override
	public void onReturnMessageReceived(String isStop, JdReturnBean returnBean) {
	}



	@Override
	public void onReturnError(String isStop, JdReturnBean returnBean, String Position) {

	}

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets RESULT_OK and finishes; the event is still passed to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onPrizeInfoLoaded(List<JdPrizeInfoBean> dataList, String status, String tag) {
		
	}
}
