/*
 * Lets the user set a per-payment limit that needs no payment password, on two sliding pages: page
 * 0 for cash in 元 and page 1 for 金豆. Every per-page view and value lives in two-slot arrays
 * indexed by selectedIndex, which follows the visible page. A preset button or the custom input
 * fills selectedAmounts for that page. Confirm scales the amount to a shared range, checks whether
 * a payment password is bound, then opens the password dialog. Its confirm runs SetFreeSecretTask,
 * which sends the amount and password and, on success, stores the new limit in shared preferences
 * and shows it on the page.
 */
package com.briderel.activity.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.CommonPopWindowListener;
import com.briderel.component.OnViewPageListener;
import com.briderel.component.SlidingView;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.recharge.acitivity.BindPayInfoActivity;
import com.briderel.recharge.acitivity.BindPayPwdActivity;
import com.briderel.recharge.component.PayPwdDialog;
import com.briderel.recharge.component.PayPwdDialogListener;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionStore;

import java.util.ArrayList;
import java.util.List;

import http.HttpCommonInterface;
import storage.ShellRW;
import roboguice.inject.InjectView;
import toast.ToastUtils;

//小额免密设置
public class FreeSecretSettingActivity extends QmcBaseActivity implements
		View.OnClickListener{
	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectText;
	
	/**
	 * Reassigned by each bindPage call, so after setup it refers to the second page's confirm
	 * view; each page's confirm view still got this activity as click listener when it was bound.
	 */
	private TextView confirmText;
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageView;
	@InjectView(R.id.container_all_kind)
	private RelativeLayout containerAllKind;
	/**
	 * 顶部容器
	 */
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle; 
	
	/**
	 * 网络接口
	 */
	@Inject
	private HttpCommonInterface httpCommonInterfance;
	
	@Inject
	private UserSessionStore userUtils;
	@Inject
	private UserBean userBean;
	/**
	 * 是否已绑定支付密码，为“1”则已绑定
	 */
	private String payPwdFlag = "";
	/**
	 * 共享参数操作
	 */
	@Inject
	private ShellRW rwSharedPreferences;
    protected ProgressDialog progressDialog;
	@Inject
	private PublicMethod publicMethod;
	/**
	 * 支付密码输入框
	 */
	PayPwdDialog confirmDialog = null;
	/**
	 * pop类型
	 */
	private String popTag = "popSetting";
	@InjectView(R.id.parentLayout)
	private RelativeLayout parentLayout;
	/**
	 * 弹出框
	 */
	@Inject
	private CommonPopWindow commonPopWindow;
	
	/**
	 * Chosen limit per page, as a string in that page's unit (e.g. "200" 元 or "20000" 金豆); null or
	 * empty means nothing valid is chosen yet, and TextUtils.isEmpty treats both alike.
	 */
	String[] selectedAmounts=new String[2];
	private SlidingView slidingView = new SlidingView(this);
	@InjectView(R.id.settingMainLayout)
	private LinearLayout settingMainLayout;
	private TextView[] currentSetTexts = new TextView[2];
	private Button[] oneButtons = new Button[2];
	private Button[] twoButtons = new Button[2];
	private Button[] threeButtons= new Button[2];
	private Button[] fourButtons= new Button[2];
	private TextView[] oneTexts= new TextView[2];
	private TextView[] twoTexts= new TextView[2];
	private TextView[] threeTexts= new TextView[2];
	private TextView[] fourTexts= new TextView[2];
	private Button[] freedomButtons= new Button[2];
	EditText[] amountEdits=new EditText[2];
	/**
	 * Index of the visible page; every click handler, the custom-amount watcher and the request
	 * task read it to pick which slot of the arrays to use.
	 */
	int selectedIndex=0;
	private TextView[] unitTexts= new TextView[2];
	/**
	 * Shared unit label, overwritten by bindPage, updateAmountTexts, onConfirm and showPayConfirm;
	 * handleResult appends whatever value it holds last.
	 */
	private String unit="元";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.samll_free_secret_layout);
		// initViews must come first: it inflates both pages and fills the view arrays that later
		// clicks rely on.
		initViews();
		loadUserBean();
	}
	private void initViews(){
		setupSlidingView();
		confirmDialog = new PayPwdDialog(this);
		
		topSelectText.setVisibility(View.GONE);
		topImageView.setVisibility(View.GONE);
		containerAllKind.setVisibility(View.GONE);
		
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setText("小额免密设置");
		
		confirmDialog.setTitleText("提示", "保存设置");
	}
	private void loadUserBean(){
		// Replaces the injected bean with the stored user; bingPhone later reads its safe status.
		userBean = userUtils.loadUser();
		bindClickListeners();
	}
	/**
	 * 配置滑动控件
	 */
	private void setupSlidingView() {
		List<View> viewList = new ArrayList<View>();
		LayoutInflater layout = LayoutInflater.from(this);
		// The same layout is inflated twice; bindPage keeps each copy's views in slot 0 or 1 of
		// the arrays, so the pages differ only in the values set there.
		View cashView = layout.inflate(R.layout.setting_detail_layout, null);
		View goldView = layout.inflate(R.layout.setting_detail_layout, null);
		bindPage(cashView,0);
		bindPage(goldView,1);
        viewList.add(cashView);
        viewList.add(goldView);
        String[] titles = {"现金设置", "金豆设置"};
        slidingView.init(titles, viewList, settingMainLayout, 15,new int[]{this.getResources().getColor(
				R.color.jc_xi_data_text),this.getResources().getColor(
						R.color.slidingView_title_color)});
		slidingView.setTitleHeight(40f);
        // Cursor width is the screen width divided by the two titles, so it spans exactly one tab.
        slidingView.setCursor(publicMethod.getScreenWidth() / titles.length, 0, R.drawable.comm_corsor);
        slidingView.setCursorColor(R.color.gray);
        slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
        slidingView.setCurrentPage(0);
        setupPageListener();
	}

	/**
	 * Binds one page's views into slot index, sets the input hint and length limit, and shows the
	 * stored current limit. Page 1 uses a factor of 100, giving a hint of "5000~100000".
	 */
	private void bindPage(View rootView,int index) {
		currentSetTexts[index]=(TextView) rootView.findViewById(R.id.show_current_set);
		oneButtons[index]=(Button) rootView.findViewById(R.id.btn_one);
		twoButtons[index]=(Button) rootView.findViewById(R.id.btn_two);
		threeButtons[index]=(Button) rootView.findViewById(R.id.btn_three);
		fourButtons[index]=(Button) rootView.findViewById(R.id.btn_four);
		oneTexts[index]=(TextView) rootView.findViewById(R.id.text_one);
		twoTexts[index]=(TextView) rootView.findViewById(R.id.text_two);
		threeTexts[index]=(TextView) rootView.findViewById(R.id.text_three);
		fourTexts[index]=(TextView) rootView.findViewById(R.id.text_four);
		freedomButtons[index]=(Button) rootView.findViewById(R.id.btn_freedom_setting);
		amountEdits[index]=(EditText) rootView.findViewById(R.id.input_money);
		confirmText=(TextView) rootView.findViewById(R.id.confirm);
		unitTexts[index]=(TextView) rootView.findViewById(R.id.unitText);
		
		oneButtons[index].setOnClickListener(this);
		twoButtons[index].setOnClickListener(this);
		threeButtons[index].setOnClickListener(this);
		fourButtons[index].setOnClickListener(this);
		freedomButtons[index].setOnClickListener(this);
		confirmText.setOnClickListener(this);
		
		amountEdits[index].setHint(""+50*(index==0?1:100)+"~"+1000*(index==0?1:100)+"范围内的整数");
		String curSet="";
		// The cash page reads "currentFreeSetting" (default "50") and allows 4 digits, enough for
		// 1000. The gold page reads "currentGoldFreeSetting" (default "5000") and allows 6 digits,
		// enough for 100000.
		if(index==0){
			curSet = rwSharedPreferences.getString("freeSecret", "currentFreeSetting" ,"50");
			amountEdits[index].setFilters(new InputFilter[] { new InputFilter.LengthFilter(4)});
		}else{
			amountEdits[index].setFilters(new InputFilter[] { new InputFilter.LengthFilter(6)});
			curSet = rwSharedPreferences.getString("freeSecret", "currentGoldFreeSetting" ,"5000");
		}
		unitTexts[index].setText(index==0?"元":"金豆");
		unit=index==0?"元":"金豆";
		currentSetTexts[index].setText(curSet+unit);
		
		updateAmountTexts(index);
	}

	/**
	 * Labels the four presets 50, 200, 600 and 1000, times 100 on the gold page. Gold labels put
	 * the unit on a second line, e.g. "60000\n金豆"; cash labels stay on one line, e.g. "600元".
	 */
	private void updateAmountTexts(int page) {
		unit=(page==0?"元":"金豆");
		oneTexts[page].setText(""+50*(page==0?1:100)+(page==0?"":"\n")+unit);
		twoTexts[page].setText(""+200*(page==0?1:100)+(page==0?"":"\n")+unit);
		threeTexts[page].setText(""+600*(page==0?1:100)+(page==0?"":"\n")+unit);
		fourTexts[page].setText(""+1000*(page==0?1:100)+(page==0?"":"\n")+unit);
	}

	private void setupPageListener() {
        slidingView.setOnPageChangeListener(new OnViewPageListener() {
			@Override
			public void onPageSelected(int position) {
				selectPage(position);
			}
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	/**
	 * Called on page change so that later clicks and labels act on the newly shown page.
	 */
	final void selectPage(int tabIndex){
		selectedIndex=tabIndex;
		updateAmountTexts(selectedIndex);
	}
	/**
	 * 所有点击事件绑定
	 */
	private void bindClickListeners() {
		backFinishBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each preset stores its amount in the current page's unit before highlighting. For
		// example, btn_three on page 1 stores "60000". The custom button clears the slot so that
		// only the watcher can fill it.
		switch (v.getId()) {
		case R.id.confirm:
			onConfirm();
			break;
		case R.id.backFinishBtn:
			this.finish();
			break;
		case R.id.btn_one:
			selectedAmounts[selectedIndex]=""+50*(selectedIndex==0?1:100);
			selectAmountButton(1);
			break;
		case R.id.btn_two:
			selectedAmounts[selectedIndex]=""+200*(selectedIndex==0?1:100);
			selectAmountButton(2);
			break;
		case R.id.btn_three:
			selectedAmounts[selectedIndex]=""+600*(selectedIndex==0?1:100);
			selectAmountButton(3);
			break;
		case R.id.btn_four:
			selectedAmounts[selectedIndex]=""+1000*(selectedIndex==0?1:100);
			selectAmountButton(4);
			break;
		case R.id.btn_freedom_setting:
			selectedAmounts[selectedIndex]="";
			selectAmountButton(5);
			break;
		default:
			break;
		}
	}

	/**
	 * Highlights choice i (1–4 presets, 5 custom) on the current page only. Presets clear and
	 * disable the input so a stale custom value can't override them. Custom enables the input and
	 * attaches a text watcher; each tap on it attaches another one.
	 */
	private void selectAmountButton(int i) {
		switch (i) {
		case 1:
   			oneButtons[selectedIndex].setBackgroundResource(R.drawable.free_select_on);
			twoButtons[selectedIndex].setBackgroundResource(R.drawable.free_select_off);
			threeButtons[selectedIndex].setBackgroundResource(R.drawable.free_select_off);
			fourButtons[selectedIndex].setBackgroundResource(R.drawable.free_select_off);
			freedomButtons[selectedIndex].setBackgroundResource(R.drawable.free_set_off);
			amountEdits[selectedIndex].setText("");
			amountEdits[selectedIndex].setEnabled(false);
			break;
		case 2:
			oneButtons[selectedIndex].setBackgroundResource(R.drawable.free_select_off);
			twoButtons[selectedIndex].setBackgroundResource(R.drawable.free_select_on);
			threeButtons[selectedIndex].setBackgroundResource(R.drawable.free_select_off);
			fourButtons[selectedIndex].setBackgroundResource(R.drawable.free_select_off);
			freedomButtons[selectedIndex].setBackgroundResource(R.drawable.free_set_off);
			amountEdits[selectedIndex].setText("");
			amountEdits[selectedIndex].setEnabled(false);
			break;
		case 3:
			oneButtons[selectedIndex].setBackgroundResource(R.drawable.free_select_off);
			twoButtons[selectedIndex].setBackgroundResource(R.drawable.free_select_off);
			threeButtons[selectedIndex].setBackgroundResource(R.drawable.free_select_on);
			fourButtons[selectedIndex].setBackgroundResource(R.drawable.free_select_off);
			freedomButtons[selectedIndex].setBackgroundResource(R.drawable.free_set_off);
			amountEdits[selectedIndex].setText("");
			amountEdits[selectedIndex].setEnabled(false);
			break;
		case 4:
			oneButtons[selectedIndex].setBackgroundResource(R.drawable.free_select_off);
			twoButtons[selectedIndex].setBackgroundResource(R.drawable.free_select_off);
			threeButtons[selectedIndex].setBackgroundResource(R.drawable.free_select_off);
			fourButtons[selectedIndex].setBackgroundResource(R.drawable.free_select_on);
			freedomButtons[selectedIndex].setBackgroundResource(R.drawable.free_set_off);
			amountEdits[selectedIndex].setText("");
			amountEdits[selectedIndex].setEnabled(false);
			break;
		case 5:
			oneButtons[selectedIndex].setBackgroundResource(R.drawable.free_select_off);
			twoButtons[selectedIndex].setBackgroundResource(R.drawable.free_select_off);
			threeButtons[selectedIndex].setBackgroundResource(R.drawable.free_select_off);
			fourButtons[selectedIndex].setBackgroundResource(R.drawable.free_select_off);
			freedomButtons[selectedIndex].setBackgroundResource(R.drawable.free_set_on);
			amountEdits[selectedIndex].setEnabled(true);
			addAmountWatcher();
			break;
		default:
				break;
		}
	}
	private void addAmountWatcher() {
		try {
			amountEdits[selectedIndex].addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					if(!TextUtils.isEmpty(s.toString())){
						// The typed number is in the page's unit and is checked against 50..1000
						// times the page factor. Values above the range clear the field, which
						// fires this watcher again with empty text; values below it are kept while
						// typing but not taken; a value in range becomes the custom amount that
						// confirm submits.
						int inputValue=Integer.valueOf(s.toString());
						if(inputValue<(50*(selectedIndex==0?1:100))){
							selectedAmounts[selectedIndex]="";
						} else if(inputValue>(1000*(selectedIndex==0?1:100))){
							ToastUtils.showToast(FreeSecretSettingActivity.this, "自定义免密金额范围为"+50*(selectedIndex==0?1:100)+"-"+1000*(selectedIndex==0?1:100)+(selectedIndex==0?"元":"金豆"));
							amountEdits[selectedIndex].setText("");
						} else {
							selectedAmounts[selectedIndex]=s.toString();
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Converts the chosen amount to a common scale, cash times 100 and gold times 1, so both pages
	 * share the bounds 5000..100000. For example, cash 200 becomes 20000 and passes, cash 30
	 * becomes 3000 and fails, and gold 60000 passes. An empty slot leaves 0 and fails with the
	 * range toast.
	 */
	private void onConfirm() {
		 payPwdFlag = userUtils.loadUser().getUserAccountBean()
					.getHasPayPwd();
		 unit=selectedIndex==0?"元":"金豆";
		 int selectedValue=0;
		 if (!TextUtils.isEmpty(selectedAmounts[selectedIndex])) {
			 selectedValue =Integer.valueOf(selectedAmounts[selectedIndex])*(selectedIndex==0?100:1);
		 }
		 if(selectedValue<5000||selectedValue>100000){
			 ToastUtils.showToast(FreeSecretSettingActivity.this, "自定义免密金额范围为"+50*(selectedIndex==0?1:100)+"-"+1000*(selectedIndex==0?1:100)+unit);
			 return;
		 }
		// Only a flag equal to "1" counts as having a payment password. Any other value, including
		// empty, shows a prompt whose confirm leads to gotoBindPay.
		if (!"1".equals(payPwdFlag)){
			String messageText="为保证您账户的安全性，请先绑定支付密码。";
			showPopWindow("提示", messageText, "bindPayPwd", "确认", true);
		}else {
			showPayConfirm(selectedValue);
		}

	}
	/**
	 * Shows the chosen amount with its page unit in the password dialog; inputAmount is not read,
	 * and the dialog text uses the unscaled string from selectedAmounts.
	 */
	private void showPayConfirm(int inputAmount) {
		unit=selectedIndex==0?"元":"金豆";
		confirmDialog.setAmount(selectedAmounts[selectedIndex]+unit, "", "", "");
		confirmDialog.show();
		confirmDialog.showNoPwdAmount(popTag);
		
		// 监听器
		confirmDialog.setListener(new PayPwdDialogListener() {

			@Override
			public void forgetPayPwd() {
				Intent intentAlterPayPasswordActivity = new Intent(
						FreeSecretSettingActivity.this,AlterPayPwdActivity.class);
				startActivity(intentAlterPayPasswordActivity);
			}

			@Override
			public void confirmPay() {// 确定按钮
				// The two execute arguments become params[0] (amount) and params[1] (password) in
				// requestSetFreeSecret.
				String payPassword = confirmDialog.getPayPassword();
					// 请求服务器设置免密金额
					if(!TextUtils.isEmpty(selectedAmounts[selectedIndex])){
						new SetFreeSecretTask()
								.execute(selectedAmounts[selectedIndex],payPassword);
					}else{
						new SetFreeSecretTask()
						.execute((amountEdits[selectedIndex].getText()).toString(),payPassword);
					}

			}

			@Override
			public void cancelPay() {
				confirmDialog.cancel();
			}

			@Override
			public void bingPhone() {
				// Reacts only when the dialog carries this activity's tag. The message depends on
				// whether the user bean's safe status is "1".
				if (popTag.equals(confirmDialog.getTag())) {
					String messageText = "";
						if ("1".equals(userBean.getBdSafeStatus())) {
							messageText = "为保证您账户的安全性，请先实名认证。";
						} else {
							messageText = "为保证您账户的安全性，请先绑定您的手机。";
						}
						// Shown with tag "bindPhone", for which the pop window's confirm handler
						// does nothing.
						showPopWindow("提示", messageText, "bindPhone",
								"暂不", true);
				}
			}
		});
	}
	
	/**
	 * 弹出框
	 */
	private void showPopWindow(final String title, String content,final String popTag, String confirmText,boolean cancelOutside) {
		// The popTag parameter hides the field of the same name. The confirm handler acts only
		// when this parameter is "bindPayPwd".
		commonPopWindow.setCancelable(cancelOutside);
		commonPopWindow.setTitleAndContent(title, content);
		commonPopWindow.showAtParent(parentLayout);
		commonPopWindow.setConfirmText(confirmText);
		commonPopWindow.setConfirmListener(new CommonPopWindowListener() {
			
			@Override
			public void confirmButtonClick() {
				if("bindPayPwd".equals(popTag)){
					gotoBindPay();
				}
				
			}
		});
	}
	final void gotoBindPay() {
		// A non-empty safe question sends the user to set the payment password with the
		// "betBindPayPassword" flag; otherwise the user is sent to the identity-binding screen
		// first.
		if (!TextUtils.isEmpty(userUtils.loadUser().getUserAccountBean()
				.getSafeQuestion())) {// 去绑定
			Intent bindPayActivity = new Intent(FreeSecretSettingActivity.this,
					BindPayPwdActivity.class);
			bindPayActivity.putExtra("initFlag",
					"betBindPayPassword");
			startActivity(bindPayActivity);
		} else {
			// 去实名认证
			startActivity(new Intent(FreeSecretSettingActivity.this,
					BindPayInfoActivity.class));
		}
	}

	
	/**
	 * doInBackground runs the network call off the UI thread, and onPostExecute hands the result
	 * back on the UI thread. selectedIndex is read in both places, so a page switch mid-request
	 * changes which page's key and amount are used.
	 */
	class SetFreeSecretTask extends AsyncTask<String, Void, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			return requestSetFreeSecret(params);
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
			handleResult(result);
		}

		protected ReturnBean requestSetFreeSecret(String... params) {
			// The operation name sent depends on the page: "setFreePwdAmt" for cash and
			// "setFreePwdAmtGold" for gold.
			String requireReturn = httpCommonInterfance.setFreeSecret(userUtils.loadUser()
							.getUserno(),params[0],params[1],selectedIndex==0?"setFreePwdAmt":"setFreePwdAmtGold");
			ReturnBean jb = new ReturnBean();
			// A null or empty response is not parsed, so a freshly constructed ReturnBean is
			// returned and judged by its own error code.
			if (requireReturn != null && !"".equals(requireReturn)) {
				jb = JsonUtils.fromJson(requireReturn, ReturnBean.class);
			}
			return jb;
		}

		protected void handleResult(ReturnBean returnbean) {
			super.onPostExecute(returnbean);
			// Only "0000" counts as success. It persists the page's amount under the same key
			// bindPage reads and updates the shown limit. The server message is toasted unless
			// handleSpecialPayCode consumes the code.
			if ("0000".equals(returnbean.getErrorCode())) {
				if(selectedIndex==0){
					rwSharedPreferences.putString("freeSecret", "currentFreeSetting", selectedAmounts[selectedIndex]);
				}else{
					rwSharedPreferences.putString("freeSecret", "currentGoldFreeSetting", selectedAmounts[selectedIndex]);
				}
				currentSetTexts[selectedIndex].setText(selectedAmounts[selectedIndex]+unit);
				if (!CommonUtils.handleSpecialPayCode(FreeSecretSettingActivity.this ,returnbean.getErrorCode(), returnbean.getMessage())) {
					ToastUtils.showToast(FreeSecretSettingActivity.this, returnbean.getMessage());
				}
				confirmDialog.dismiss();
			} else {
				if (!CommonUtils.handleSpecialPayCode(FreeSecretSettingActivity.this ,returnbean.getErrorCode(), returnbean.getMessage())) {
					ToastUtils.showToast(FreeSecretSettingActivity.this, returnbean.getMessage());
				}
			}
			// Runs for success and failure alike, so the password input is always cleared and the
			// user must re-enter it to retry.
			CommonUtils.dismissDialog(progressDialog);
			confirmDialog.clearInput();
		}
		
	}
}
