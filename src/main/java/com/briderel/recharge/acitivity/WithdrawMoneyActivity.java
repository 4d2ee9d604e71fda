/*
 * Shows the withdrawal form: the withdrawable balance and the bound bank card are read from the
 * stored user session in initViews, the user types an amount, and submitWithdraw checks the card
 * and the amount before it opens a pay-password dialog. At start a withdrawal rule text is
 * requested through AppStartupService under the tag in descriptionCode. onProgressResult passes
 * the matching reply to resultPresenter, and errorCode_SUCCESS puts its value field into
 * rechargeDescription. Recharge service results and errors are not handled directly; they are
 * posted as messages to handler. The card can be changed in ChangeBankCardActivity, and its result
 * updates bankNo and bankName in onActivityResult.
 */
package com.briderel.recharge.acitivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.briderel.application.ActivityStackManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.controller.service.AppStartupService;
import com.briderel.model.BaseBean;
import com.briderel.model.BindCardBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.recharge.component.BankListPopup;
import com.briderel.recharge.component.PayPwdDialog;
import com.briderel.util.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;

import app.lottery.callback.ErrorListener;
import app.lottery.callback.ProgressListener;
import callback.RechargeCallback;
import com.calmelia.classroom.R;
import handler.ErrorCallback;
import handler.ResponseHandler;
import com.briderel.controller.service.RechargeService;
import toast.ToastUtils;

/**
 * 提款页面
 */
public class WithdrawMoneyActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, ProgressListener, ErrorListener, RechargeCallback {

    private static final int STATE_IDLE = 0;
    @BindView(R.id.container)
    protected LinearLayout container;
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
    @BindView(R.id.text_drawBalance_value)
    protected TextView text_drawBalance_value;
    @BindView(R.id.bindBankLayout)
    protected RelativeLayout bindBankLayout;
    @BindView(R.id.text_bank_value)
    protected TextView text_bank_value;
    @BindView(R.id.edit_withdrawal_num)
    protected EditText edit_withdrawal_num;
    @BindView(R.id.btn_confirm)
    protected TextView btn_confirm;
    @BindView(R.id.textExplain)
    protected TextView textExplain;
    @BindView(R.id.rechargeDescription)
    protected TextView rechargeDescription;
    @BindView(R.id.imgClearAmount)
    protected ImageView imgClearAmount;

    /**
     * Pay-password dialog, created anew by each showWithdrawConfirm call.
     */
    PayPwdDialog presenterDialog = null;
    ProgressDialog progressDialog = null;
    /**
     * Balance strings copied from the stored account in initViews; the amount limit in
     * submitWithdraw is read from text_drawBalance_value, not from drawBalance.
     */
    String balance, drawBalance;
    String withdrawalMoney;
    DecimalFormat decimalFormat;
    /**
     * Card in use: filled from the stored account, then replaced by any card returned from
     * ChangeBankCardActivity.
     */
    String bankNo, bankName;
    private boolean bindBankClicked;
    private BindCardBean bindCardBean;
    /**
     * Last four digits, stored as a side effect of maskBankNo.
     */
    private String bankNoTail;
    @Inject
    private AppStartupService qmcSystemService;
    @Inject
    CommonPopWindow commonPopWindow;
    @Inject
    private ActivityStackManager qmcActivityManager;
    @Inject
    com.briderel.util.UserSessionStore userUtils;
    @Inject
    private storage.ShellRW shellRW;
    @Inject
    UserBean userBean;
    @Inject
    RechargeService rechargeService;
    /**
     * Created during construction with this activity; onProgressResult routes the rule description
     * reply through it.
     */
    private ResponseHandler resultPresenter = new ResponseHandler(this);
    /**
     * Tag that marks the withdrawal rule request and its replies; onProgressResult and
     * errorCode_SUCCESS both ignore other tags.
     */
    private String descriptionCode = "WITHDRAW_DESCRIPTION_CODE";
    @Inject
    private BankListPopup bindBankPopWindow;
    /**
     * Set to true right before submitWithdraw rewrites the amount text itself.
     */
    boolean amountFormatted = false;
    private static final int STATE_ACTIVE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_withdrawal);
        ButterKnife.bind(this);
        // ButterKnife must bind the views before initViews and updateConfirmButton touch them.
        initViews();
        // Sets the confirm button look for the current amount, which is empty at start.
        updateConfirmButton();
        qmcActivityManager.addActivity(this);
        requestDrawDescription();
        // Registers for recharge results and errors; onDestroy later removes the listener and
        // releases the service.
        rechargeService.addRechargeCallback((RechargeCallback) this);
        rechargeService.addListener(this);
    }

    // 调用提款规则说明
    private void requestDrawDescription() {
        // The listener is set before the load, so the reply tagged with descriptionCode reaches
        // this activity's onProgressResult.
        qmcSystemService.setProgressListener((ProgressListener) this);
        qmcSystemService.loadUserInfo("withdrawDes", descriptionCode);
    }

    // 初始化数据
    private void initViews() {
        decimalFormat = new DecimalFormat("0.00");
        // Replaces the injected userBean with the copy held in the session store.
        userBean = userUtils.loadUser();
        // Any exception here is printed, and the rest of the setup is skipped, including the click
        // and text listeners.
        try {
            topImageViewUp.setVisibility(View.GONE);
            topSelectBtn.setVisibility(View.GONE);
            topSelectBtn.setText("奖金增值");
            topSelectBtn.setOnClickListener(this);
            topCenterLayout.setVisibility(View.VISIBLE);
            topCenterTitle.setVisibility(View.VISIBLE);
            topTitleText.setVisibility(View.GONE);
            topCenterTitle.setText("我要提款");

            // The balance and card fields stay null unless both the user and the account exist;
            // submitWithdraw then asks the user to pick a bank.
            if (userBean != null && userBean.getUserAccountBean() != null) {
                balance = userBean.getUserAccountBean().getBalance();
                drawBalance = userBean.getUserAccountBean().getDrawBalance();
                text_drawBalance_value.setText(drawBalance);
                bankNo = loadBankNo();
                bankName = userBean.getUserAccountBean().getBankName();
                // Shows the bank name followed by the masked number, e.g. a bank name plus
                // "(7890)".
                text_bank_value.setText(bankName + maskBankNo(bankNo));
            }

            setClickListeners();

            edit_withdrawal_num.addTextChangedListener(new WithdrawAmountTextWatcher(this));
            edit_withdrawal_num.setOnFocusChangeListener(new WithdrawAmountFocusListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only the background changes: orange when the amount field has text, grey otherwise. The
     * button stays clickable either way.
     */
    private void updateConfirmButton() {
        if (!TextUtils.isEmpty(edit_withdrawal_num.getText().toString())) {
            btn_confirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.comm_btn_orange));
        } else {
            btn_confirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
        }
    }

    // 设置点击事件的监听
    private void setClickListeners() {
        backFinishBtn.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        textExplain.setOnClickListener(this);
        bindBankLayout.setOnClickListener(this);
        imgClearAmount.setOnClickListener(this);
    }

    public void back(View v) {
        this.finish();
    }

    // 提款
    public void submitWithdraw() {
        // The checks run in order, and the first failure shows a toast and ends the chain. Only
        // when all of them pass is the confirm button made unclickable and the pay-password dialog
        // opened.
        com.briderel.util.CommonUtils.hideKeyboard(edit_withdrawal_num);
        withdrawalMoney = edit_withdrawal_num.getText().toString();
        // The pay-password flag is read from storage, and only the value "1" counts as bound.
        String payPwdFlag = shellRW.read("addInfo", "hasPayPwd", "");

        if(TextUtils.isEmpty(bankName)){
            ToastUtils.showToast(WithdrawMoneyActivity.this, "请选择银行");
        } else if (TextUtils.isEmpty(bankNo)) {
            ToastUtils.showToast(WithdrawMoneyActivity.this, R.string.bank_num_isempty_warning);
        } else if (bankNo.length() < 14 || bankNo.length() > 20) {
            ToastUtils.showToast(WithdrawMoneyActivity.this, "卡号有误");
        } else if (TextUtils.isEmpty(withdrawalMoney)) {
            ToastUtils.showToast(WithdrawMoneyActivity.this, R.string.null_withdrawal_money);
        } else if (Double.parseDouble(withdrawalMoney) <= 0) {
            ToastUtils.showToast(WithdrawMoneyActivity.this, R.string.withdrawal_money_less);
        } else if (Double.parseDouble(withdrawalMoney) > Double.parseDouble(text_drawBalance_value.getText().toString())) {

            ToastUtils.showToast(WithdrawMoneyActivity.this, R.string.over_balance);
        } else if (!"1".equals(payPwdFlag)) {// 未绑定支付密码时提示绑定
            showTipPopup("提示", "为保证您账户的安全性，请先绑定支付密码。");
        } else {
            btn_confirm.setClickable(false);
            showWithdrawConfirm();
        }
        // This runs whatever the checks decided: an amount of at most 13 characters is rewritten
        // with two decimals, e.g. "12.5" becomes "12.50".
        if (!(TextUtils.isEmpty(edit_withdrawal_num.getText().toString()))) {
            Double price = Double.parseDouble(edit_withdrawal_num.getText().toString());
            if (edit_withdrawal_num.getText().toString().length() <= 13) {
                amountFormatted = true;
                edit_withdrawal_num.setText(decimalFormat.format(price));
            }
        }
    }

    /**
     * Assumes that userBean and its account are non-null.
     */
    private String loadBankNo() {
        return userBean.getUserAccountBean().getBankNo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode first and then on requestCode. RESULT_OK from the bonus screen
        // (request 1001) closes this screen, and result code 1000 from the card screen (request
        // 1000) adopts the returned card. Any other pair is ignored.
        switch (resultCode) {
            case RESULT_OK: {
                switch (requestCode) {
                    case 1001:
                        finish();
                        break;
                    default:
                }
                break;
            }
            case 1000:
                switch (requestCode) {
                    case 1000:
                        if(data != null){
                            // The chosen card is kept only in bankNo and bankName; userBean keeps
                            // the old card, so openChangeBankCard still pre-fills the stored one.
                            bindCardBean = data.getParcelableExtra("bindCardBean");
                            if(bindCardBean != null){
                                bankNo = bindCardBean.getBankNo();
                                bankName = bindCardBean.getBankName();
                                text_bank_value.setText(bankName + maskBankNo(bankNo));
                            }
                        }
                        break;
                }
                break;
            default:
        }
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown by a branch, such as a bad number in submitWithdraw, is printed and
        // swallowed.
        try {

            int viewId = v.getId();

            if (viewId == R.id.backFinishBtn) {// 返回
                back(v);
            } else if (viewId == R.id.btn_confirm) {
                submitWithdraw();
                // The analytics event is recorded after submitWithdraw, whatever the validation
                // decided.
                com.briderel.util.StatisticsUtil2.onEvent(WithdrawMoneyActivity.this, "withdraw_confirm");
            } else if (viewId == R.id.bindBankLayout) {// 选择银行卡
                openChangeBankCard();
                bindBankClicked = false;
            } else if (viewId == R.id.textExplain) {

            } else if (viewId == R.id.topSelectBtn) {// 奖金增值
                Intent intent = new Intent();
                // Started by class name; request code 1001 lets onActivityResult close this screen
                // on RESULT_OK.
                intent.setClassName(WithdrawMoneyActivity.this,
                        "com.briderel.activity.usercenter.BonusIncreasedActivity");
                intent.putExtra("userNo", userBean.getUserno());
                startActivityForResult(intent, 1001);
            }else if(viewId == R.id.imgClearAmount){
                edit_withdrawal_num.setText("");
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDataReturned(ReturnBean returnBean) {
        // Forwards the result as message 0 with the bean in obj, so it is handled on the main
        // thread where handler was created.
        Message msg = handler.obtainMessage();
        msg.obj = returnBean;
        msg.what = 0;
        msg.sendToTarget();
    }

    @Override
    public void errorCallBack(String title, String message, String result, String resultCode) {
        // Posts message 1 with a Bundle that carries the result and message strings; title and
        // resultCode are not passed on.
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("message", result);
        bundle.putString("code", message);
        msg.setData(bundle);
        msg.what = 1;
        msg.sendToTarget();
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
        rechargeService.removeListener(this);
        rechargeService.release();
        qmcActivityManager.removeActivity(this);
    }

    // 回调的实现
    private Handler handler = new WithdrawMoneyHandler(this);

    @Override
    public void onTaggedSuccess(ReturnBean returnBean, String tag) {

    }

    @Override
    public void errorCode_SUCCESS(BaseBean bean, String tag) {
        try {
            if (descriptionCode.equals(tag)) {
                // Reads the value field from the JSON result. An empty value leaves the existing
                // text, and a cast or parse failure is printed.
                String content = JsonUtils.getJsonValue("value", ((ReturnBean) bean).getResult());
                if (!TextUtils.isEmpty(content)) {
                    rechargeDescription.setText(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> beans, String tag) {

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
        // Only the rule description reply goes to resultPresenter, in "single" mode.
        if (descriptionCode.equals(tag)) {
            resultPresenter.handleResult(returnBean, tag, "single");
        }
    }


    private void openChangeBankCard() {
        Intent openChangeBankCard = new Intent(this, ChangeBankCardActivity.class);

        // Pre-fills the card screen from the stored account, not from a bankNo or bankName chosen
        // earlier; request code 1000 matches onActivityResult.
        BindCardBean bindCardBean = new BindCardBean();
        bindCardBean.setName(userBean.getUserAccountBean().getName());
        bindCardBean.setBankNo(userBean.getUserAccountBean().getBankNo());
        bindCardBean.setBankName(userBean.getUserAccountBean().getBankName());
        openChangeBankCard.putExtra("bindCardBean", bindCardBean);
        startActivityForResult(openChangeBankCard, 1000);
    }

    /**
     * Returns the last four characters in brackets, e.g. "6222021234567890" gives "(7890)". A
     * string of four or fewer characters is bracketed whole, and null gives "(null)".
     */
    private String maskBankNo(String number) {
        try{
            if (!TextUtils.isEmpty(number) && number.length() > 4) {
                bankNoTail = number.substring(number.length() - 4, number.length());
                number = "(" + bankNoTail + ")";
            } else {
                number = "(" + number + ")";
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return number;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back dismisses the shared popup if it is showing and otherwise finishes. Every key
        // returns false, so the event is reported as not consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    if (commonPopWindow != null && commonPopWindow.isShowing()) {
                        commonPopWindow.dismiss();
                    } else {
                        this.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return false;
    }


    private void showCommonPopup(String title, String content, boolean showCancelButton, String defaultCloseText, String defaultOkText) {

        // The shared popup is dismissed first if it is showing; then its buttons, texts, parent
        // and WithdrawPopupCallback are set.
        if (commonPopWindow.isShowing()) {
            commonPopWindow.dismiss();
        }

        commonPopWindow.setCancelVisible(showCancelButton);
        commonPopWindow.setTitleAndContent(title, content);
        commonPopWindow.setParentView(container);
        commonPopWindow.setCloseText(defaultCloseText);
        commonPopWindow.setOkText(defaultOkText);
        commonPopWindow.updateButtons();
        commonPopWindow.setOnPopClickListener(new WithdrawPopupCallback(this));

    }

    private void showWithdrawConfirm() {
        // Throws, and so shows no dialog, when userBean or its account is null; the exception is
        // printed. The dialog is shown first, then filled with the amount plus 元 and given
        // WithdrawPayPwdCallback.
        try {
            userBean.getUserAccountBean().getBalance();
            presenterDialog = new PayPwdDialog(WithdrawMoneyActivity.this);
            presenterDialog.show();

            presenterDialog.setAmount(edit_withdrawal_num.getText().toString() + "元", "", "", "");
            presenterDialog.showDefaultTexts();
            presenterDialog.setTextRes(0);
            presenterDialog.setListener(new WithdrawPayPwdCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTipPopup(String title, String content) {
        // Sets both buttons visible and attaches WithdrawOkCallback on the shared popup, anchored
        // to container.
        commonPopWindow.setCancelVisible(true);
        commonPopWindow.setConfirmVisible(true);
        commonPopWindow.setTitleAndContent(title, content);
        commonPopWindow.setParentView(container);
        commonPopWindow.setOnPopClickListener(new WithdrawOkCallback(this));
    }

    final void openBindPayPwd() {
        // Reads a fresh user from the session store. A non-empty safe question leads to
        // BindPayPwdActivity with initFlag betBindPayPassword; otherwise it leads to
        // BindPayInfoActivity.
        String fields = userUtils.loadUser().getUserAccountBean().getSafeQuestion();
        if (!TextUtils.isEmpty(fields)) {
            Intent intent = new Intent(WithdrawMoneyActivity.this, BindPayPwdActivity.class);
            intent.putExtra("initFlag", "betBindPayPassword");
            startActivity(intent);
        } else {
            Intent intent = new Intent(WithdrawMoneyActivity.this, BindPayInfoActivity.class);
            startActivity(intent);
        }
    }
}
