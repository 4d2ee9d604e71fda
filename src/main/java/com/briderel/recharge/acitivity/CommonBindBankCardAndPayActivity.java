/*
 * Collects a bank card, mobile number and, for credit cards, expiry and security code, checks
 * them, and submits an "ecoQuickPay" bind-and-pay request through the direction-pay service or the
 * recharge service, chosen by an intent flag. onCreate registers the activity as callback and
 * listener on both services, reads the intent extras, wires clicks and text watchers, and prefills
 * name and ID from the stored user. A successful "bindEcoQuickPay" reply yields a payment request
 * JSON and a transaction id, which are handed to UpPayRequester. The progress dialog field doubles
 * as an in-flight guard, and a countdown drives the verification-code button through a Handler.
 */
package com.briderel.recharge.acitivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.briderel.application.SessionState;
import com.briderel.constants.RechargeTypes;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.EcoQuickPayResultBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.model.recharge.RechargeDataBean;
import com.briderel.recharge.component.BankListPopup;
import com.briderel.recharge.component.DateSelectPopup;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.LogUtil;
import com.briderel.util.UserSessionStore;
import com.briderel.util.ValidateUtils;
import com.umeng.analytics.MobclickAgent;

import callback.DirectionPayCallback;
import callback.RechargeCallback;
import toast.ToastUtils;
import handler.ErrorCallback;
import handler.QmcErrorHandler;
import handler.ResponseHandler;
import app.lottery.callback.CountdownListener;
import app.lottery.callback.ErrorListener;
import app.payment.UpPayRequester;
import com.calmelia.classroom.R;
import com.briderel.controller.service.DirectionPayService;
import com.briderel.controller.service.RechargeService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener, error callback, countdown listener and result callback for both
 * services, so every response path ends in one of the overrides below.
 */
public class CommonBindBankCardAndPayActivity extends QmcBaseActivity implements View.OnClickListener,ErrorCallback, CountdownListener, ErrorListener, DirectionPayCallback, RechargeCallback {
	
	@Inject
	private BankListPopup bindBankPopWindow;
	@Inject
	private DateSelectPopup selectCardDateWiindow;
	@BindView(R.id.backFinishBtn)
	protected Button backFinishBtn;
	@BindView(R.id.topTitleText)
	protected TextView topTitleText;
	@BindView(R.id.topSelectBtn)
	protected TextView topSelectBtn;
	@BindView(R.id.topImageViewUp)
	protected ImageView topImageViewUp;


	@BindView(R.id.personIdCardEdit)
	protected EditText personIdCardEdit;

	@BindView(R.id.cardTypeList)
	protected RelativeLayout cardTypeList;
	
	@BindView(R.id.chuXuCard)
	protected TextView chuXuCard;
	
	@BindView(R.id.creditCard)
	protected TextView creditCard;
	@BindView(R.id.selectMonth)
	protected LinearLayout selectMonth;
	@BindView(R.id.selectYear)
	protected LinearLayout selectYear;
	
	@BindView(R.id.monthText)
	protected TextView monthText;
	@BindView(R.id.yearText)
	protected TextView yearText;
	@BindView(R.id.bankName)
	protected RelativeLayout bankName;
	
	@BindView(R.id.bankCardIdEdit)
	protected EditText bankCardIdEdit;
	
	@BindView(R.id.userMobileId)
	protected EditText userMobileId;
	
	@BindView(R.id.verificationCode)
	protected EditText verificationCode;

	@BindView(R.id.btnYanZhengMa)
	protected TextView btnYanZhengMa;
	
	@BindView(R.id.bankNameText)
	protected TextView bankNameText;
	
	@BindView(R.id.safetyCodeText)
	protected EditText safetyCodeText;
	
	@BindView(R.id.completeBinding)
	protected Button completeBinding;
	
	@BindView(R.id.imgClearPhoneNo)
	protected ImageView imgClearPhoneNo;
	
	@BindView(R.id.imgClearBankNo)
	protected ImageView imgClearBankNo;
	
	@BindView(R.id.verificationCodeLayout)
	protected RelativeLayout verificationCodeLayout;
	
	@BindView(R.id.safetyCodeLayout)
	protected RelativeLayout safetyCodeLayout;

	@BindView(R.id.cardValidityLayout)
	protected LinearLayout cardValidityLayout;
	
	@BindView(R.id.verificationCodeLine)
	protected ImageView verificationCodeLine;
	@BindView(R.id.safetyCodeLine)
	protected ImageView safetyCodeLine;
	@BindView(R.id.cardValidityLine)
	protected ImageView cardValidityLine;

	@BindView(R.id.yanZhengMaLine)
	protected TextView yanZhengMaLine;
	
	@BindView(R.id.realNameText)
	protected TextView realNameText;
	@BindView(R.id.container)
	protected LinearLayout container;
	@BindView(R.id.line_two)
	protected ImageView line_two;
	
	@Inject
	private RechargeService rechargeService;
	/**
	 * Amount sent as a string in buildRechargeData; 0 when the caller passes no "chargeAmount"
	 * extra.
	 */
	private int chargeAmount ; // 充值金额
	/**
	 * Filled from the success reply and sent back to the caller by returnResult together with
	 * orderId.
	 */
	private String transactionId = "";
	private String orderId = "";
	/**
	 * Only countdown updates carrying this tag reach the handler.
	 */
	private String countDownTag = "countDowm";
	/**
	 * errorCode_ERROR resets the code button only for failures reported under this tag.
	 */
	private String codeRequestTag = "codeRequestNo";
	private String bindAndPayTag = "bindAndPayNo";
	/**
	 * Non-null while a bind request is outstanding; the submit branch of onClick sends nothing
	 * until a success or error callback sets it back to null.
	 */
	private ProgressDialog progressDialog = null;
	@Inject
	private Context mContext=this;
	private UserBean userBean;
	/**
	 * onPayResult, onChargeResult and onRequestResult all delegate here with the mode "single".
	 */
	protected ResponseHandler payResultHelper = new ResponseHandler(this);
	// Set by the card-number and mobile watchers once the field has been edited; until then the
	// first change does not show the clear icon.
	boolean bankCardIdChanged = false;
	boolean mobileIdChanged = false;
	@Inject
	protected QmcErrorHandler qmcErrorHandler;
	@Inject
	private UserSessionStore userUtils;
	/**
	 * Switched between "01" and "02" by the two card-type tabs in onClick.
	 */
	private String cardType = "01"; //卡类型(01-储蓄卡；02-信用卡)
	/**
	 * Selects directionPayService over rechargeService in requestBind and decides whether the bet
	 * basket is read at start-up.
	 */
	private boolean isDirectionPay = false;
	@Inject
	private DirectionPayService directionPayService;
	private BetAndGiftPojo betAndGiftPojo;
	@Inject
	private RechargeTypes rechargeTypeManger;
	@Inject
	private SessionState numberBasket;
	private boolean isNameCheck = false;
	private boolean isRevise = true;
	boolean chuXuCardFlag = false;
	boolean creditCardFlag = false;
	private boolean isGoldLottery = false;// 判断是否彩金转换
	/**
	 * Sent both as the gold charge amount and as the direction charge amount.
	 */
	private String goldExchangeAmount = "";// 金币转换需要用的金币数

	private static final int REQUEST_CODE_RESULT = 1;
	private static final int REQUEST_CODE_SECOND = 2;
	private String couponId = "";// 优惠券id
	private String rechargeChannel = "";// 渠道标识

	/**
	 * Runs on the thread that built the activity, so countdown updates touch views there. what 1
	 * restores the clickable code button; what 2 disables it and shows msg.obj, a Long boxed from
	 * the countdown value, as seconds remaining.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				btnYanZhengMa.setTextColor(getResources().getColor(R.color.common_btn_shot_def));
				yanZhengMaLine.setTextColor(getResources().getColor(R.color.common_btn_shot_def));
				btnYanZhengMa.setText("获取验证码");
				btnYanZhengMa.setClickable(true);
				break;
			case 2:
				btnYanZhengMa.setTextColor(getResources().getColor(R.color.text_gray));
				btnYanZhengMa.setClickable(false);
				yanZhengMaLine.setTextColor(getResources().getColor(R.color.orange));
				btnYanZhengMa.setText((Long)msg.obj + " s");
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All set-up shares one try block, so an exception in any step skips every step after it.
		try {
			setContentView(R.layout.bind_bank_card_and_pay_layout);
			ButterKnife.bind(this);
			// Registration must happen before any submit so replies and errors reach this
			// activity; onDestroy undoes it in the same pairs.
			rechargeService.setRechargeCallback((RechargeCallback)this);
			rechargeService.addListener(this);
			directionPayService.setDirectionPayCallback((DirectionPayCallback) this);
			directionPayService.addListener(this);
			// userBean must be loaded before fillUserInfo and before any request, since
			// buildRechargeData reads the user number, name and ID from it.
			userBean = userUtils.loadUser();
			loadIntentExtras();
			bindListeners();
			fillUserInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadIntentExtras() {
		try {
			// Absent extras fall back to the defaults given; absent string extras leave the fields
			// null.
			chargeAmount = getIntent().getIntExtra("chargeAmount", 0 );
			isDirectionPay = getIntent().getBooleanExtra("isDirectionPay",false);
			isGoldLottery = getIntent().getBooleanExtra("goldLottery",false);
			goldExchangeAmount = getIntent().getStringExtra("goldExchangeAmount");
			isNameCheck = getIntent().getBooleanExtra("isNameCheck",false);
			isRevise = getIntent().getBooleanExtra("isRevise",true);
			couponId = getIntent().getStringExtra("couponId");
			rechargeChannel = getIntent().getStringExtra("rechargeChannel");
			// The basket is only needed when requestBind goes through directionPayService.
			if(isDirectionPay){
				betAndGiftPojo = numberBasket.getBetAndGift();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindListeners() {
		completeBinding.setOnClickListener(this);
		bankName.setOnClickListener(this);
		btnYanZhengMa.setOnClickListener(this);
		selectYear.setOnClickListener(this);
		selectMonth.setOnClickListener(this);
		backFinishBtn.setOnClickListener(this);
		imgClearBankNo.setOnClickListener(this);
		imgClearPhoneNo.setOnClickListener(this);

		// 默认选中储蓄卡
		chuXuCard.setBackgroundResource(R.drawable.change_type_left);
		chuXuCard.setOnClickListener(this);
		creditCard.setOnClickListener(this);
		
		topTitleText.setText("添加银行卡");
		topSelectBtn.setVisibility(View.GONE);
		topImageViewUp.setVisibility(View.GONE);
		
		// Starts in the debit-card layout: the code row and the card-type tabs are hidden, and the
		// expiry and security-code rows stay as the layout defines them until a tab is tapped.
		verificationCodeLayout.setVisibility(View.GONE);
		verificationCodeLine.setVisibility(View.GONE);
		cardTypeList.setVisibility(View.GONE);
		line_two.setVisibility(View.GONE);
		
        // Watchers and focus listeners get this activity so they can toggle the clear icons next
        // to the card and phone fields.
        bankCardIdEdit.addTextChangedListener(new BindBankCardIdTextWatcher(this));
        bankCardIdEdit.setOnFocusChangeListener(new BindBankCardIdFocusListener(this));
        userMobileId.addTextChangedListener(new BindPhoneTextWatcher(this));
        userMobileId.setOnFocusChangeListener(new BindPhoneFocusListener(this));
	}
	
	private void fillUserInfo(){
		realNameText.setText(userBean.getUserAccountBean().getName());
		personIdCardEdit.setText(userBean.getUserAccountBean().getCertId());
		// The ID number comes from the stored account and cannot be edited here.
		personIdCardEdit.setEnabled(false);
		// When the account's name-check value is "1" the bank fields start empty; otherwise the
		// stored bank name and card number are prefilled.
		if("1".equals(userBean.getUserAccountBean().getIsNameCheck())){
			
			bankCardIdEdit.setText("");
			bankNameText.setText("");
		}else {
			bankNameText.setText(userBean.getUserAccountBean().getBankName());
			bankCardIdEdit.setText(userBean.getUserAccountBean().getBankNo());
		}
		
	}

	@Override
	public void onClick(View v) {

		if (R.id.backFinishBtn == v.getId()) {
			finish();

		} else if (R.id.chuXuCard == v.getId()) {//储蓄卡
			// Changing card type wipes card number, bank, mobile and code, so entries typed for
			// one type are never sent as the other.
			clearInputs();
			cardType = "01";
			// Hiding the expiry and security-code rows also tells checkFormComplete to skip those
			// fields.
			cardValidityLine.setVisibility(View.GONE);
			cardValidityLayout.setVisibility(View.GONE);
			safetyCodeLine.setVisibility(View.GONE);
			safetyCodeLayout.setVisibility(View.GONE);
			chuXuCard.setBackgroundResource(R.drawable.change_type_left);
			chuXuCard.setTextColor(getResources().getColor(R.color.white));
			creditCard.setTextColor(getResources().getColor(R.color.text_gray));
			creditCard.setBackgroundResource(R.drawable.change_type_right_off);
		} else if (R.id.creditCard == v.getId()) {//信用卡
			clearInputs();
			cardType = "02";
			// Showing these rows makes checkFormComplete require month, year and security code.
			cardValidityLine.setVisibility(View.VISIBLE);
			cardValidityLayout.setVisibility(View.VISIBLE);
			safetyCodeLine.setVisibility(View.VISIBLE);
			safetyCodeLayout.setVisibility(View.VISIBLE);
			chuXuCard.setBackgroundResource(R.drawable.change_type_left_off);
			creditCard.setBackgroundResource(R.drawable.change_type_right);
			chuXuCard.setTextColor(getResources().getColor(R.color.text_gray));
			creditCard.setTextColor(getResources().getColor(R.color.white));
		} else if (R.id.selectMonth == v.getId()) {
			showCardDatePicker("月");
		} else if (R.id.selectYear == v.getId()) {
			showCardDatePicker("年");
		} else if (R.id.bankName == v.getId()) {// 银行卡
			CommonUtils.hideKeyboard(v);
			showBankPopup(bankNameText, container);
		} else if (R.id.completeBinding == v.getId()) {// 添加并绑定
			String personIdCard = personIdCardEdit.getText().toString().trim();
			String bankCardId = bankCardIdEdit.getText().toString().trim();
			String bankName = bankNameText.getText().toString().trim();
			String phoneNo = userMobileId.getText().toString().trim();
			String verificationCd = verificationCode.getText().toString().trim();
			String cardMonth = monthText.getText().toString().trim();
			String cardYear = yearText.getText().toString().trim();
			String safetyCode = safetyCodeText.getText().toString().trim();

			// An uppercase check letter is lowered before validation, e.g. an ID ending in "X" is
			// checked ending in "x".
			if(personIdCard.contains("X")){
				personIdCard = personIdCard.replace("X","x");
			}

			if (checkFormComplete(personIdCard, bankCardId, bankName,
					phoneNo, cardMonth, cardYear, safetyCode)) {
				if (checkCardInfo(personIdCard, bankCardId, phoneNo)) {
					// Creating the dialog before sending marks the request as in flight, so a
					// second tap while waiting does nothing.
					if (progressDialog == null) {
						progressDialog = CommonUtils.showLoadingDialog(mContext);
						requestBind(bankCardId, bankName, phoneNo);
					}
				}
			}
		} else if (R.id.imgClearPhoneNo == v.getId()){
			userMobileId.setText("");
		} else if (R.id.imgClearBankNo == v.getId()){
			bankCardIdEdit.setText("");
		}
		
	}
	
	private void clearInputs(){
		 bankCardIdEdit.setText("");
		 bankNameText.setText("");
		 userMobileId.setText("");
		 verificationCode.setText("");
	}
	
	/**
	 * Both paths use the method tag "bindEcoQuickPay", which errorCode_SUCCESS matches to start
	 * the payment step.
	 */
	private void requestBind(String bankCardId, String bankName, String phoneNo){
		if(isDirectionPay){
			directionPayService.submitDirectionPay(betAndGiftPojo, rechargeTypeManger, buildRechargeData(chargeAmount,phoneNo,bankCardId,bankName), "bindEcoQuickPay");
		}else{
			rechargeService.submitRecharge(rechargeTypeManger, buildRechargeData(chargeAmount,phoneNo,bankCardId,bankName), "bindEcoQuickPay");
		}
	}
	
	/**
	 * Name and ID come from the stored account, not from the form; month, year, security code and
	 * card type are not put into the bean.
	 */
	private RechargeDataBean buildRechargeData(int chargeAmount, String phoneNo, String bankCardId, String bankName){
		RechargeDataBean rechargeDataBean = new RechargeDataBean();
		rechargeDataBean.setRechargeType("ecoQuickPay");
		rechargeDataBean.setUserNo(userBean.getUserno());
		// The int is sent as text, e.g. 100 becomes "100".
		rechargeDataBean.setAmount(chargeAmount + "");
		rechargeDataBean.setIsGoldLottery(isGoldLottery);
		rechargeDataBean.setGoldChargeAmt(goldExchangeAmount);
		rechargeDataBean.setName(userBean.getUserAccountBean().getName());
		rechargeDataBean.setCertId(userBean.getUserAccountBean().getCertId());
		rechargeDataBean.setMobileId(phoneNo);
		rechargeDataBean.setCardNo(bankCardId);
		rechargeDataBean.setBankName(bankName);
		rechargeDataBean.setDirectionChargeAmount(goldExchangeAmount);
		rechargeDataBean.setCouponId(couponId);
		rechargeDataBean.setRechargeChannel(rechargeChannel);
		return rechargeDataBean;
	}

	/**
	 * Key "年" writes the year text and "月" the month text, matching what showCardDatePicker
	 * passes; any other key only closes the picker.
	 */
	public void setCardDate(String date, String digitData) {
		if ("年".equals(date)) {
			yearText.setText(digitData);
		} else if ("月".equals(date)) {
			monthText.setText(digitData);
		}
		selectCardDateWiindow.dismissPopup();
	}

	private void showCardDatePicker(String cardMonthAndYear) {
		// Skips the call while the picker is open, so repeated taps do not stack popups.
		if (!selectCardDateWiindow.isShowing()) {
			selectCardDateWiindow.showPopup(container, mContext, cardMonthAndYear);
		}
	}
	
	private boolean checkFormComplete(String personIdCard, String bankCardId, String bankName, String phoneNo,
			String cardMonth, String cardYear, String safetyCode) {
		// Card type is read from whether the expiry row is visible: debit needs four fields,
		// credit needs seven. A failure shows the message and stops the submit.
		if(cardValidityLayout.getVisibility() == View.GONE){
				if(TextUtils.isEmpty(personIdCard) || TextUtils.isEmpty(bankCardId) || TextUtils.isEmpty(bankName) || TextUtils.isEmpty(phoneNo)){ 
					 CommonUtils.launchPage(CommonBindBankCardAndPayActivity.this, "请完善您的所有信息");
					return false;
				}
				
		}else {
			if(TextUtils.isEmpty(personIdCard) || TextUtils.isEmpty(bankCardId) || TextUtils.isEmpty(bankName) || TextUtils.isEmpty(phoneNo)
					|| TextUtils.isEmpty(cardMonth) || TextUtils.isEmpty(cardYear) || TextUtils.isEmpty(safetyCode)){ 
					CommonUtils.launchPage(CommonBindBankCardAndPayActivity.this, "请完善您的所有信息");
					return false;
			}
			
		}
		return true;
	}

	/**
	 * Checks run in order and stop at the first failure: ID present, ID exactly 18 characters,
	 * ValidateUtils.checkIdCard returning "YES", card number 14 to 20 characters, then mobile
	 * number.
	 */
	private boolean checkCardInfo(String personIdCard, String bankCardId, String phoneNo) {
		if (TextUtils.isEmpty(personIdCard)) {
			ToastUtils.showToast(mContext, R.string.person_idcard_isempty_warning);
			return false;

		} else {
			if (personIdCard.length() != 18) {
				ToastUtils.showToast(mContext, R.string.person_idcard_illegal_length);
				return false;

			} else {
				String result = "YES";
				result = ValidateUtils.checkIdCard(personIdCard);
				if(!"YES".equals(result)){
					// The text returned by checkIdCard is itself the message shown to the user.
					ToastUtils.showMessage(mContext, result);
					return false;

				}
				// Bounds are inclusive: a 13-character number is rejected, 14 and 20 pass, 21 is
				// rejected.
				if (bankCardId.length() < 14 || bankCardId.length() > 20) {
					ToastUtils.showMessage(mContext, "卡号有误");
					return false;

				}
			}
		}

		if (!ValidateUtils.isMobileNumber(phoneNo)) {
			ToastUtils.showMessage(mContext, "手机号码不合法");
			return false;
		}
		return true;
	}
	
	
	private void showBankPopup(final TextView bankNameText, View rootView){

		try{
			// Gives the popup the current bank name and, only when it opens, a callback tied to
			// this label so a pick can be written back.
			if (!bindBankPopWindow.isShowing()) {
				String bankName = bankNameText.getText().toString();
				bindBankPopWindow.showPopup(rootView, bankName);
				bindBankPopWindow.setCallback(new BindBankCardTextCallback(CommonBindBankCardAndPayActivity.this, bankNameText));
			}
		}catch(Exception e){
			e.printStackTrace();
		}

	}
	
	/**
	 * Ends the screen with RESULT_OK and the transaction and order ids from the last successful
	 * bind reply.
	 */
	private void returnResult(){
		Intent intent = new Intent();
		intent.putExtra("transactionId", transactionId);
		intent.putExtra("orderId", orderId);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode){
			case RESULT_OK:
				// 1001 is the request code used by openResultPage; an OK result from that page
				// closes this screen with the ids.
				if(requestCode == 1001){
					returnResult();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onUpdateDownCountTime(long countTime, String updateTag) {
		if(countDownTag.equals(updateTag)){
			Message mes = handler.obtainMessage();
			mes.obj = countTime;
			// A count of -1 marks the end of the countdown and restores the button; any other
			// value shows the remaining seconds.
			if(countTime == -1){
				mes.what = 1;
			}else {
				mes.what = 2;
			}
			mes.sendToTarget();
		}
	}

	@Override
	public void errorCallBack(String errorType, String errorCode, String version, String methodTag) {
		// The shared error handler gets the current dialog, this callback and context before
		// handling; clearing the field afterwards lets the next tap submit again.
		qmcErrorHandler.setProgressDialog(progressDialog);
		qmcErrorHandler.setErrorCallback((ErrorCallback)this);
		qmcErrorHandler.setContext((Context) this);
		qmcErrorHandler.handleError(errorType, errorCode, version, methodTag);
		progressDialog = null;
	}

	@Override
	public void errorCode_SUCCESS(BaseBean baseBean, String methodTag) {
		// The dialog is cleared before branching so a new submit is possible whatever the tag.
		CommonUtils.dismissDialog(progressDialog);
		progressDialog = null;
		if("bindEcoQuickPay".equals(methodTag)){
			if(baseBean instanceof ReturnBean){
				String resultString = ((ReturnBean) baseBean).getResult();
				// The result string is JSON: "resJson" holds the payment request and
				// "transactionId" the id kept for returnResult; orderId comes from the bean
				// itself.
				String upPayReqJsonStr = JsonUtils.getValue("resJson",resultString);
				transactionId = JsonUtils.getValue("transactionId",resultString);
				orderId = ((ReturnBean) baseBean).getOrderId();
				LogUtil.log("TGA","transactionId:"+transactionId+"; orderId:"+orderId);
				submitUpPay(upPayReqJsonStr);
			}
		}else if("bindAndNowPay".equals(methodTag)){
			// Shows the reply's message and then returns the stored ids to the caller.
			CommonUtils.launchPage(this,((ReturnBean)baseBean).getMessage());
			returnResult();
		}
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> baseBeans, String methodTag) {
		
	}

	@Override
	public void errorCode_ERROR(String errorType, String errorCode, String version, String methodTag) {
		// Puts the code button back in its idle state, as the handler does for what 1, only for
		// failures tagged as code requests.
		if(codeRequestTag.equals(methodTag)){
			btnYanZhengMa.setTextColor(getResources().getColor(R.color.common_btn_shot_def));
			yanZhengMaLine.setTextColor(getResources().getColor(R.color.common_btn_shot_def));
			btnYanZhengMa.setText("获取验证码");
			btnYanZhengMa.setClickable(true);
		}
	}

	@Override
	public Context getContext() {
		return mContext;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases and unregisters both services, mirroring the registration in onCreate.
		rechargeService.release();
		rechargeService.removeListener(this);
		directionPayService.release();
		directionPayService.removeListener(this);
	}
	@Override
	public void onPayResult(ReturnBean returnBean, String methodTag) {
		// Pay, charge and request results all go to the same helper with the mode "single".
		payResultHelper.handle(returnBean, methodTag, "single");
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
	public void onChargeResult(ReturnBean returnBean, String methodTag) {
		payResultHelper.handle(returnBean, methodTag, "single");
	}

	/**
	 * Builds the parameter map from the request JSON and this app's package name and starts
	 * payment with a callback bound to this activity.
	 */
	public void submitUpPay(String upPayReq) {
		Map<String, Object> params = new HashMap<>();
		params.put("Environment", "01");
		params.put("upPay.Req", upPayReq);
		params.put("thePackageName", getPackageName());
		UpPayRequester.startPay(this, params, new BindBankCardQuickPayCallback(this));
	}

	/**
	 * Opens the result page with amount, pay time and merchant order id under request code 1001,
	 * which onActivityResult watches for.
	 */
	void openResultPage(EcoQuickPayResultBean resultBean) {
		Intent intent = new Intent(this, EcoQuickPayResultActivity.class);
		intent.putExtra("amount", resultBean.getAmount());
		intent.putExtra("payTime", resultBean.getPayTime());
		intent.putExtra("orderId", resultBean.getMerchOrderId());
		startActivityForResult(intent, 1001);
	}

	@Override
	public void onResult(ReturnBean returnBean) {

	}

	@Override
	public void onRequestResult(ReturnBean returnBean, String methodTag) {
		payResultHelper.handle(returnBean, methodTag, "single");
	}
	
}
