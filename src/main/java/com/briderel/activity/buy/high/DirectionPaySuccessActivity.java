/*
 * Shows the outcome of a direct recharge from the "status" intent extra: "1" or "2" is pending,
 * "4" is success, and anything else, including a missing extra, is failure. A pending view starts
 * a CountdownThread that posts one tick per second to handler, and the last tick enables the
 * re-query button. Recharge replies (onPayOrderResult), lottery errors (errorCallBack) and order
 * results (onPrizeResult) are all posted to handler, so views change on its thread. Order and bet
 * details come from the BetAndGiftPojo held in SessionState, and the callbacks registered in
 * onCreate are removed in unregisterCallbacks.
 */
package com.briderel.activity.buy.high;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.buy.zixuan.AddView;
import com.briderel.activity.lottery.join.JoinDetailActivity;
import com.briderel.activity.usercenter.MoneyDetailCommonActivity;
import com.briderel.activity.usercenter.ZhuihaoQueryActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.application.SessionState;
import com.briderel.constants.LotteryManager;
import com.briderel.controller.service.JdAnalysisService;
import com.briderel.controller.service.LotteryService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.LogUtil;
import com.briderel.util.LotteryTypeUtils;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;

import app.lottery.callback.ErrorListener;
import app.lottery.callback.PrizeInfoListener;
import toast.ToastUtils;
import http.HttpCommonInterface;
import http.ServerUrls;
import callback.RechargeCallback;
import com.briderel.controller.service.RechargeService;
import storage.ShellRW;

import java.util.List;

import roboguice.inject.InjectView;

public class DirectionPaySuccessActivity extends QmcBaseActivity implements View.OnClickListener, ErrorListener, PrizeInfoListener, RechargeCallback {

	@InjectView(R.id.topSelectBtn)
	private TextView topSelectBtn;
	@InjectView(R.id.container_all_kind)
	private RelativeLayout containerAllKind;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.imageTopTexture)
	private ImageView imageTopTexture;
	
	@InjectView(R.id.rechargeStateIcon)
	private ImageView rechargeStateIcon;
	
	@InjectView(R.id.continueBetBtn)
	private Button continueBetBtn;
	@Inject
	private HttpCommonInterface httpCommonInterface;

	@InjectView(R.id.checkOrderBtn)
	private Button checkOrderBtn;

	/**
	 * Its tag picks the click action: "1" re-queries the recharge, "2" dials the service line.
	 */
	@InjectView(R.id.faileBtn)
	Button faileBtn;
	@Inject
	private JdAnalysisService jdAnalysisService;

	@InjectView(R.id.faileBtnLayout)
	private LinearLayout faileBtnLayout;

	@InjectView(R.id.successShowLayout)
	private LinearLayout successShowLayout;

	@Inject
	private LotteryManager lotteryManager;

	@Inject
	private LotteryService lotteryService;
	
	@InjectView(R.id.serviceLineLayout)
	private LinearLayout serviceLineLayout;
	
	@InjectView(R.id.stateDescription)
	TextView stateDescription;
	
	/**
	 * Session holder whose BetAndGiftPojo supplies lotNo, batch count, amount and bet data, and
	 * whose coupon and channel fields this screen resets.
	 */
	@Inject
	private SessionState numberBasket;

	@InjectView(R.id.betMessageTitle)
	private TextView betMessageTitle;

	@InjectView(R.id.serviceLine)
	private TextView serviceLine;

	@Inject
	private PublicMethod publicMethod;

	@InjectView(R.id.jianDanItem)
	private RelativeLayout jianDanItem;
	
	@Inject
	private ActivityStackManager qmcActivityManager;
	
	@InjectView(R.id.jianDantext)
	private TextView jianDanText;
	
	@Inject
	RechargeService rechargeService;
	
	@InjectView(R.id.click_btn_icon)
	private TextView clickBtnIcon;

	@Inject
	private ShellRW shellRW;
	
	@InjectView(R.id.rechargeTips)
	private TextView rechargeTips;
	
	// 订单id
	private String orderId = "";

	/**
	 * Countdown length in seconds before the re-query button is enabled; it is also filled into
	 * the waiting text.
	 */
	private final int retrySeconds = 3;

	/**
	 * stateNone, stateFirst and stateSecond also serve as handler message codes: countdown tick,
	 * recharge query reply and error reply.
	 */
	private final int stateNone = 0;

	private final int stateFirst = 1;

	private final int stateSecond = 2;

	private String lotNo = "";

	private String batchCode = "";

	/**
	 * Raw status from the intent; handler raises it to "4" once a query reply reports payment.
	 */
	String status = "";

	/**
	 * Sent as both the transaction id and the request code when re-querying.
	 */
	String transactionId = "";
	
	/**
	 * "JoinActivity" routes the check-order button to the join detail screen instead of a result
	 * query.
	 */
	private String turnDirection = "";

	private boolean goldLottery = false;

	private boolean machineSelection = false;

	private boolean continueBuy = false;

	private String servicePhone = "400-000-0000";
	
	/**
	 * Set to "jczq" or "jclq" from lotNo and otherwise left empty; sent with the recommendation
	 * request.
	 */
	private String lotteryType = "";
	
	private BetAndGiftPojo betAndGiftPojo;
	private boolean lotteryMoneyBuy;

	private final String successState = "DIRECTIONPAY_STATE_SUCCESS";

	/**
	 * Read from local storage in onCreate and used by the re-query request.
	 */
	String userNo =  "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.direction_pay_success_layout);
			// Views are set up and intent data is read before updateStateView, because that call
			// needs both the bound views and status.
			initViews();
			readIntentData();
			// Passing true marks a fresh pending view, so the countdown starts here.
			updateStateView(status, true);
			clearCouponInfo();
			clearChannel();
			setServicePhone();
			userNo = shellRW.read("addInfo", "userno", "");
			// Registering here lets service replies reach this screen; unregisterCallbacks removes
			// both listeners.
			rechargeService.addCallback((RechargeCallback)this);
			rechargeService.setContext(this);
			lotteryService.addListener((ErrorListener)this);
			qmcActivityManager.addActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showRecommendEntry(){
		try {
			// The entry needs a success status and a stored "1" flag for the matching type:
			// newBetLocation for a Jczq lotNo, newBetLocationLq for a Jclq lotNo. A missing key
			// reads as "0" and keeps the entry hidden.
			if ("4".equals(status) && (
					(LotteryTypeUtils.isJczq(lotNo) && "1".equals(shellRW.read("recommendLottery", "newBetLocation", "0")))
							|| (LotteryTypeUtils.isJclq(lotNo) && "1".equals(shellRW.read("recommendLottery", "newBetLocationLq", "0")))
			)) {
				betAndGiftPojo = numberBasket.getBetAndGift();
				// Even then it stays hidden for pojos flagged isFromJd, prize optimize type "1",
				// lottery-money or gold purchases, and lotNo "3014".
				if(!betAndGiftPojo.isFromJd() && !"1".equals(betAndGiftPojo.getPrizeOptimizeType())
						&& !betAndGiftPojo.isLotteryMoneyBuy() && !betAndGiftPojo.isGoldLottery()
						&& !"3014".equals(lotNo)) {
					jianDanItem.setVisibility(View.VISIBLE);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Lays out one of three views from state and sets the button listener in every branch; a null
	 * state falls through to the failure view.
	 */
	private void updateStateView(String state, boolean flag) {
		try {
			if ("2".equals(state) || "1".equals(state)) {
				rechargeStateIcon.setBackgroundResource(R.drawable.direction_paying_icon);
				betMessageTitle.setText("充值结果查询中");
				faileBtnLayout.setVisibility(View.VISIBLE);
				successShowLayout.setVisibility(View.GONE);
				faileBtn.setText("再次查询");
				faileBtn.setTag("1");

				// true starts a new countdown and greys out the button. false comes from the last
				// tick or from a reply, and it enables the button with the retry text.
				if (flag) {
					startCountdown(retrySeconds);
					String waitText = String.format(getResources().getString(R.string.direction_paying_text), retrySeconds);
					stateDescription.setText(waitText);
					faileBtn.setEnabled(false);
					faileBtn.setTextColor(getResources().getColor(R.color.common_edit_text_gray_color));
					faileBtn.setBackgroundResource(R.color.new_qiu_gray);
				} else {
					faileBtn.setEnabled(true);
					faileBtn.setTextColor(getResources().getColor(R.color.white));
					faileBtn.setBackgroundResource(R.color.format_setting_confirm_btn_color);
					stateDescription.setText(R.string.direction_pay_retext);
				}
				serviceLineLayout.setVisibility(View.VISIBLE);
			} else if ("4".equals(state)) {
				rechargeStateIcon.setBackgroundResource(R.drawable.buy_sucess_icon);
				betMessageTitle.setText("充值成功");
				stateDescription.setText(R.string.direction_pay_success_text);
				faileBtnLayout.setVisibility(View.GONE);
				successShowLayout.setVisibility(View.VISIBLE);
				serviceLineLayout.setVisibility(View.GONE);
				// Success also reveals the recommendation entry, reports the recharge and decides
				// whether the tips line shows.
				showRecommendEntry();
				reportJdAnalysis();
				// Reads betAndGiftPojo, which reportJdAnalysis has just reloaded from
				// SessionState.
				showRechargeTips();
			} else { // 失败
				rechargeStateIcon.setBackgroundResource(R.drawable.direction_pay_failure_icon);
				betMessageTitle.setText("充值失败");
				stateDescription.setText(R.string.direction_pay_faile_text);
				faileBtnLayout.setVisibility(View.VISIBLE);
				successShowLayout.setVisibility(View.GONE);
				faileBtn.setText("拨打客服电话");
				faileBtn.setTag("2");
				serviceLineLayout.setVisibility(View.GONE);
			}
			faileBtn.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showRechargeTips() {
		// The tips line is hidden for lottery-money or gold purchases and shown otherwise.
		if(betAndGiftPojo.isLotteryMoneyBuy() || betAndGiftPojo.isGoldLottery()
				|| betAndGiftPojo.isGoldLottery()) {
			rechargeTips.setVisibility(View.GONE);
		} else {
			rechargeTips.setVisibility(View.VISIBLE);
		}
	}

	// 京东数据分析
	private void reportJdAnalysis() {
		betAndGiftPojo = numberBasket.getBetAndGift();
		if(betAndGiftPojo.isFromJd()) {
			try {
				// The flag is cleared before reporting, so a later success view on the same pojo
				// does not report again.
				betAndGiftPojo.setIsFromJd(false);
				// Integer division by 100: an amount of "1250" reports 12. A non-numeric amount
				// throws, and the report is skipped.
				int amount = Integer.valueOf(betAndGiftPojo.getAmount()) / 100;
				jdAnalysisService.reportRecharge(betAndGiftPojo.getUserno(),amount + "", orderId, "jczq");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void startCountdown(int retrySeconds) {
		try {
			// Each call starts its own thread, seeded with the given number of seconds.
			CountdownThread thread = new CountdownThread();
			thread.setRemaining(retrySeconds);
			thread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setServicePhone() {
		try {
			// An empty number falls back to the default before it is displayed and dialed.
			if (TextUtils.isEmpty(servicePhone)) {
				serviceLine.setText("400-000-0000");
				servicePhone = "400-000-0000";
			} else {
				serviceLine.setText(servicePhone);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 清空红包信息
	 */
	private void clearCouponInfo() {
		try {
			// If SessionState has no pojo, the exception is printed and no coupon field changes.
			BetAndGiftPojo betGift = numberBasket.getBetAndGift();
			betGift.setCouponId("");
			betGift.setCouponMessage("");
			betGift.setArgument(0.0);
			betGift.setMaxLimited(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void clearChannel() {
		BetAndGiftPojo betGift = numberBasket.getBetAndGift();
		// A missing pojo is skipped here rather than caught.
		if(betGift != null) {
			betGift.setChannelStr("");
		}
	}

	private void readIntentData() {
		try {
			// Pojo fields are read inside the try, so a missing pojo still lets the intent extras
			// below be read.
			betAndGiftPojo = numberBasket.getBetAndGift();
			lotNo = betAndGiftPojo.getLotno();
			batchCode = betAndGiftPojo.getBatchcode();
			if(LotteryTypeUtils.isJczq(lotNo)){
				lotteryType = "jczq";
			}else if(LotteryTypeUtils.isJclq(lotNo)){
				lotteryType = "jclq";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = getIntent();
		// A missing "status" extra leaves null, which updateStateView treats as failure.
		status = intent.getStringExtra("status");
		machineSelection = intent.getBooleanExtra("isMachineSelection", false);
		continueBuy = intent.getBooleanExtra("isContinueBuy", false);
		lotteryMoneyBuy = intent.getBooleanExtra("isLotteryMoneyBuy", false);
		orderId = intent.getStringExtra("orderId");
		transactionId = intent.getStringExtra("transactionId");
		turnDirection = intent.getStringExtra("turnDirection");
		goldLottery = getIntent().getBooleanExtra("goldLottery", false);
	}



	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the listeners stops late service replies from reaching a destroyed screen.
		unregisterCallbacks();
		qmcActivityManager.removeActivity(this);
	}

	private void initViews() {
		containerAllKind.setVisibility(View.GONE);
		topSelectBtn.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setText("彩票付款");
		imageTopTexture.setVisibility(View.GONE);
		backFinishBtn.setOnClickListener(this);

		continueBetBtn.setOnClickListener(this);
		checkOrderBtn.setOnClickListener(this);
		jianDanItem.setOnClickListener(this);
		serviceLine.setOnClickListener(this);
	}
	/**
	 * 分页信息视图回收
	 */
	private void recycleAddView(){
		try{
			AddView addview=numberBasket.getAddView();
			// A null view is skipped; otherwise it is recycled and stored back in the session.
			if(addview!=null){
				addview.recycle();
				numberBasket.setAddView(addview);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.jianDanItem:
				recommendOrder();
				break;
			case R.id.continueBetBtn:
				// The lottery screen reopens only for machine selection or continue-buy; either
				// way this screen closes and returns its status.
				if (machineSelection || continueBuy) {
					openLotteryActivity();
				}
				finishWithStatus();
				break;
			case R.id.checkOrderBtn:
				// More than one batch opens the ZhuihaoQueryActivity list. A single order goes to
				// join detail for "JoinActivity"; otherwise it queries the result, and the reply
				// arrives through onPrizeResult.
				if (hasMultipleBatches()) {
					Intent intent = new Intent(this, ZhuihaoQueryActivity.class);
					intent.putExtra("goldLottery", goldLottery);
					startActivity(intent);
					setResult(Activity.RESULT_OK);
					recycleAddView();
					finish();
				} else {
					if ("JoinActivity".equals(turnDirection)) {
						openJoinDetail();
					} else {
						// orderId is also passed as the query id, which onPrizeResult compares so
						// that it accepts only this order's reply.
						lotteryService.queryLotteryResult(orderId, goldLottery, lotteryMoneyBuy, orderId);
					}
				}
				break;
			case R.id.backFinishBtn:
				finishWithStatus();
				break;
			case R.id.faileBtn:
				String tag = (String) v.getTag();
				if ("1".equals(tag)) { // 再次查询
					// The reply arrives through onPayOrderResult. The button stays disabled until
					// a reply or the countdown's final tick enables it.
					rechargeService.queryRechargeResult(ServerUrls.QUERY_RECHARGE_STATUS, userNo, transactionId, transactionId);
					startCountdown(retrySeconds);
					faileBtn.setEnabled(false);
					faileBtn.setTextColor(getResources().getColor(R.color.common_edit_text_gray_color));
					faileBtn.setBackgroundResource(R.color.new_qiu_gray);
					String waitText = String.format(getResources().getString(R.string.direction_paying_text), retrySeconds);
					stateDescription.setText(waitText);
				} else if ("2".equals(tag)) { // 拨打客服电话
					callServiceLine();
				}
				break;
			case R.id.serviceLine:
				callServiceLine();
				break;
			default:
				break;
		}
	}

	private void finishWithStatus() {
		// Hands the current status back to the caller; the back key, the back button and
		// continue-bet all leave through here.
		Intent i2 = new Intent();
		i2.putExtra("status", status);
		setResult(Activity.RESULT_OK, i2);
		finish();
	}

	private boolean hasMultipleBatches() {
		try {
			// A batchnum of "5" gives true; "1", null or non-numeric text gives false.
			return Integer.valueOf(betAndGiftPojo.getBatchnum()) > 1;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Counts down once per second and posts each remaining value as a stateNone message.
	 */
	private class CountdownThread extends Thread {
		/**
		 * Starts at stateNone (0), so without setRemaining the loop posts nothing.
		 */
		private int remaining = stateNone;

		public void setRemaining(int remaining) {
			this.remaining = remaining;
		}

		@Override
		public void run() {
			try {
				// Starting from 3, ticks 2, 1 and 0 are posted about one, two and three seconds
				// later; the 0 tick enables the button.
				while (remaining > 0) {
					remaining--;
					try {
						Thread.sleep(1000);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Message msg = handler.obtainMessage();
					msg.arg1 = remaining;
					msg.what = stateNone;
					handler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	//拨打客服电话
	private void callServiceLine() {
		// ACTION_DIAL only opens the dialer with the number filled in; the user places the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * 自动推单
	 */
	private void recommendOrder() {
		try {
			// Reloads the pojo that the task reads, then disables the entry so it cannot be sent
			// again; only a failed reply enables it again.
			betAndGiftPojo = numberBasket.getBetAndGift();
			new RecommendTask().execute(new String[]{""});
			jianDanItem.setEnabled(false);
			LogUtil.debug("betAndGiftPojo", "tBet_code =" + betAndGiftPojo.getBet_code());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onPayOrderResult(ReturnBean result, String requestCode) {
		try {
			// Posted to handler so the views are updated on the handler's thread rather than the
			// caller's.
			Message msg = handler.obtainMessage();
			msg.what = stateFirst;
			msg.obj = result;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onError(ReturnBean tReturnBean) {
	}

	/**
	 * 继续投注
	 */
	private void openLotteryActivity() {
		try {
			numberBasket.getAddView().recycle();
			numberBasket.setAddView(numberBasket.getAddView());
			Intent in3 = new Intent();
			// The target screen is looked up by lotNo in classNameMap.
			in3.setClassName(this, lotteryManager.classNameMap.get(lotNo));
			startActivity(in3);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void unregisterCallbacks() {
		lotteryService.removeListener(this);
		rechargeService.removeCallback(this);
	}

	/**
	 * Forwards the result and order context to MoneyDetailCommonActivity, then closes this screen
	 * and removes the listeners so no later reply reaches it.
	 */
	final void openMoneyDetail(ReturnBean result) {
		Intent intent = new Intent();
		intent.setClass(this, MoneyDetailCommonActivity.class);
		intent.putExtra("ReturnBean", (java.io.Serializable) result);
		intent.putExtra("orderId", orderId);
		intent.putExtra("lotNo", lotNo);
		intent.putExtra("Batchcode", batchCode);
		intent.putExtra("turnDirection", turnDirection);
		intent.putExtra("goldLottery", goldLottery);
		intent.putExtra("isMachineSelection", machineSelection);
		intent.putExtra("isLotteryMoneyBuy", lotteryMoneyBuy);
		startActivity(intent);
		recycleAddView();
		setResult(Activity.RESULT_OK);
		finish();
		unregisterCallbacks();
	}


	private void openJoinDetail(){
		Intent intentSuccess = new Intent(this, JoinDetailActivity.class);
		intentSuccess.putExtra("lotno", lotNo);
		intentSuccess.putExtra("turnDirection", "MoneyDetailActivity");
		intentSuccess.putExtra("hemaiid", orderId);
		// FLAG_ACTIVITY_CLEAR_TOP closes any screens above an existing JoinDetailActivity in the
		// task instead of stacking a new one on top.
		intentSuccess.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intentSuccess);
		setResult(Activity.RESULT_OK);
		finish();
	}


	@Override
	public void onPrizeQueryDetail(String queryId, ReturnBean result, String batchCode) {
	}
	
	@Override
	public void onPrizeQuery(String queryId, ReturnBean result) {
	}

	@Override
	public void onPrizeList(List<PrizeInfoBean> prizeList, String status, String message) {}

	@Override
	public void onBatchCodeWithIndex(CurrentBatchCodeBean result, int position, String code) {
		
	}

	@Override
	public void onBatchCode(CurrentBatchCodeBean result, String code) {
		
	}

	@Override
	public void onPrizeResult(ReturnBean result, String id) {
		// Replies for any other id, or with an empty id, are ignored.
		if (!TextUtils.isEmpty(id) && id.equals(orderId)) {
			Message msg = handler.obtainMessage();
			msg.obj = result;
			msg.what = 3;
			handler.sendMessage(msg);
		}
	}

	//荐单
	class RecommendTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object[] params) {
			return doRecommend((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleRecommendResult((ReturnBean) result);
		}

		protected ReturnBean doRecommend(String... params) {
			ReturnBean recommendResult = null;
			try {
				String jsonData = httpCommonInterface.recommendBet(betAndGiftPojo.getUserno(), betAndGiftPojo.getLotno(),
						betAndGiftPojo.getBet_code(), betAndGiftPojo.getLotmulti(), betAndGiftPojo.getAmount(), betAndGiftPojo.getOneBeiMoney(),
						betAndGiftPojo.getPredictMoney(),orderId,lotteryType);
				recommendResult = JsonUtils.fromJson(jsonData, ReturnBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This is null when the request or JSON parsing fails; handleRecommendResult then does
			// nothing and the entry stays disabled.
			return recommendResult;
		}

		protected void handleRecommendResult(ReturnBean bean){
			if (bean != null) {
				try{
					// "0000" marks success and leaves the entry disabled.
					if ("0000".equals(bean.getErrorCode())) {
						jianDanText.setText("您已经成功荐单！");
						clickBtnIcon.setVisibility(View.GONE);
						ToastUtils.showToast(DirectionPaySuccessActivity.this, bean.getMessage());
					} else {
						jianDanItem.setEnabled(true);
						// The failure prefix is added only when the message lacks it, so "timeout"
						// becomes "荐单失败:timeout".
						if (!TextUtils.isEmpty(bean.getMessage()) && bean.getMessage().contains("荐单失败")) {
							ToastUtils.showToast(DirectionPaySuccessActivity.this, bean.getMessage());
						} else {
							ToastUtils.showToast(DirectionPaySuccessActivity.this, "荐单失败:" + bean.getMessage());
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns the status as the back button does, and the key is still passed on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithStatus();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void errorCallBack(String id, String code, String msg, String requrestType) {
		try {
			Message message = handler.obtainMessage();
			// The message and code go into a Bundle; handler reads only the message and leaves
			// status as it was.
			message.what = stateSecond;
			Bundle bundle = new Bundle();
			bundle.putString("message", msg);
			bundle.putString("code", code);
			bundle.putString("requestCode", requrestType);
			message.setData(bundle);
			handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 处理倒计时、查询结果和错误回调
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				ReturnBean result;
				switch (msg.what) {
					case stateNone:
						// A positive arg1 refreshes the waiting text with the seconds left; 0 ends
						// the wait and enables the button.
						if (msg.arg1 > 0) {
							String waitText = String.format(getResources().getString(R.string.direction_paying_text), msg.arg1);
							stateDescription.setText(waitText);
						} else {
							updateStateView(status, false);
						}
						break;
					case stateFirst:
						result = (ReturnBean) msg.obj;
						// Only a reply whose status is "4" (paid) turns the page into success; any
						// other result keeps the current status.
						if (result != null && "4".equals(JsonUtils.getValue("status", result.getResult()))) {
							status = "4";
						}
						updateStateView(status, false);
						break;
					case stateSecond:
						Bundle bundle = msg.getData();
						String errorMsg = bundle.getString("message");
						// An error keeps the current status, enables the button and shows the
						// server message.
						updateStateView(status, false);
						ToastUtils.showToast(DirectionPaySuccessActivity.this, errorMsg);
						break;
					// Sent by onPrizeResult for this order only.
					case 3:
						result = (ReturnBean) msg.obj;
						openMoneyDetail(result);
						break;
					default:
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
}
