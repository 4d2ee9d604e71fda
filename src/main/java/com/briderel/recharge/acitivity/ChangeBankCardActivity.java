/*
 * Lets the user replace a bank card and hands the result back to the screen that started it.
 * onCreate sets the layout, binds the views, reads an optional "bindCardBean" extra and then sets
 * up the header and listeners. Tapping the bank row opens a bank list popup whose callback updates
 * the bank name text. The confirm button checks the bank name and card number and, if both pass,
 * returns the bean under the same extra key with result code 1000.
 */
package com.briderel.recharge.acitivity;

import android.content.Intent;
import android.os.Bundle;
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
import com.briderel.model.BindCardBean;
import com.briderel.recharge.component.BankListPopup;
import com.briderel.util.CommonUtils;

import com.calmelia.classroom.R;
import toast.ToastUtils;

public class ChangeBankCardActivity extends QmcBaseActivity implements View.OnClickListener{
	@BindView(2131558585)
	protected LinearLayout container;
	@BindView(2131558552)
	protected Button backFinishBtn;

	@BindView(2131558554)
	protected TextView topTitleText;

	@BindView(2131558559)
	protected RelativeLayout topCenterLayout;
	@BindView(2131558560)
	protected TextView topCenterTitle;
	@BindView(2131558555)
	protected ImageView topImageViewUp;
	@BindView(2131558556)
	protected TextView topSelectBtn;

	@BindView(2131558631)
	protected TextView userName;
	@BindView(2131558632)
	protected LinearLayout bindCard;
	@BindView(2131558633)
	protected TextView cardName;
	@BindView(2131558634)
	protected EditText cardNum;
	@BindView(2131558635)
	protected ImageView imgClearPassBanknum;
	@BindView(2131558636)
	protected TextView btn_confirm;

	/**
	 * Stays empty unless an incoming bean supplies a name, so the name row is blank when the
	 * activity is started without an extra.
	 */
	private String userRealName = "";
	@Inject
	private BankListPopup bindBankPopWindow;


	private String bankName;
	private String bankNo;
	private BindCardBean bindCardBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_bankcard);
		// Binding has to follow setContentView, because the fields are looked up in the inflated
		// layout.
		ButterKnife.bind(this);
		// Must run before initViews, which writes userRealName into the name view.
		loadBindCardBean();
		initViews();
	}

	private void loadBindCardBean() {
		// Null when the caller passed no extra. The fields then keep their defaults, and
		// submitBankCard creates a new bean instead.
		bindCardBean = getIntent().getParcelableExtra("bindCardBean");
		if (bindCardBean != null) {
			userRealName = bindCardBean.getName();
			bankName = bindCardBean.getBankName();
			bankNo = bindCardBean.getBankNo();
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. Only the four views registered in initViews reach
		// this method, and any other id is ignored.
		int id = v.getId();
		if (id == R.id.backFinishBtn) {
			finish();
		} else if (id == R.id.bindCard) {
			// The keyboard is hidden first, so the bank list does not open behind the soft input.
			CommonUtils.hideKeyboard(v);
			showBankPopWindow(cardName, container);
		} else if (id == R.id.imgClearPassBanknum) {
			cardNum.setText("");
		} else if (id == R.id.btn_confirm) {
			submitBankCard();
		}
	}

	private void showBankPopWindow(TextView textView, View view) {
		// Skipping the call while the popup is already showing stops a second tap from reopening
		// it or replacing its callback.
		if (!bindBankPopWindow.isShowing()) {
			String bandBankText = cardName.getText().toString();
			bindBankPopWindow.showPopup(view, bandBankText);
			// The callback is given the target TextView, here cardName, so a bank chosen in the
			// popup becomes the name that submitBankCard reads.
			bindBankPopWindow.setCallback(new ChangeBankCardTextCallback(this, textView));
		}
	}

	private void initViews(){
		// Switches the shared top bar to centred-title mode and hides its other elements.
		topCenterLayout.setVisibility(View.VISIBLE);
		topImageViewUp.setVisibility(View.GONE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topTitleText.setVisibility(View.GONE);
		topSelectBtn.setVisibility(View.GONE);

		topCenterTitle.setText("更换银行卡");

		userName.setText(userRealName);

		bindCard.setOnClickListener(this);
		imgClearPassBanknum.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
		backFinishBtn.setOnClickListener(this);
		// Both the watcher and the focus listener receive the activity itself, so they can reach
		// its views.
		cardNum.addTextChangedListener(new CardNumTextWatcher(this));
		cardNum.setOnFocusChangeListener(new CardNumFocusListener(this));
	}

	/**
	 * Checks run in order and show only the first failure: no bank chosen, then an empty number,
	 * then a length outside 14 to 20 inclusive. For example, 16 characters pass, while 13 or 21
	 * fail. Only the length is checked, not the characters.
	 */
	private void submitBankCard(){
		try{
			String cardNumStr = cardNum.getText().toString();
			String name = cardName.getText().toString();
			if(TextUtils.isEmpty(name)){
				ToastUtils.showToast(this, "请选择银行");
			}else if(TextUtils.isEmpty(cardNumStr)){
				ToastUtils.showToast(this, R.string.bank_num_isempty_warning);
			}else if(  !(cardNumStr.length() >=14 &&cardNumStr.length() <= 20)){
				ToastUtils.showToast(this, "卡号有误");
			}else{
				// The incoming bean is reused when there is one, so fields such as the name carry
				// over. Only the bank name and number are overwritten.
				if (null == bindCardBean) {
					bindCardBean = new BindCardBean();
				}
				bindCardBean.setBankName(name);
				bindCardBean.setBankNo(cardNumStr);
				Intent intent = new Intent();
				intent.putExtra("bindCardBean", bindCardBean);
				// The caller has to check for result code 1000 and read the "bindCardBean" extra
				// to get the new card.
				setResult(1000, intent);
				finish();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

}
