/*
 * Shows the bonus-growth screen, where a logged-in user moves part of their cash balance into
 * growing bonus money. On creation it registers itself as listener on the marketing and bonus
 * services and requests marketing text under bonusCenterTag. Once a user is logged in, it also
 * requests the current balance under moneyRequestTag. Both replies arrive in the listener methods,
 * go through the ResponseHandler and are dispatched by tag to fill the message view or the bonus
 * and cash figures. Submitting checks the typed amount against 100 and the displayed cash, then
 * runs an AsyncTask that posts user number, amount and bonusRate; a success code opens the success
 * screen with request code 101. progressDialog is shared by the balance load, the transform and
 * the error handler.
 */
package com.briderel.activity.usercenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.usercenter.account.TransformDetailActivity;
import com.briderel.activity.usercenter.account.TransformSuccessActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.ScrollTextViewLayout;
import com.briderel.controller.service.BonusIncreasedService;
import com.briderel.controller.service.MarketingService;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentMoneyBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.CommonUtils;
import com.briderel.util.NetworkUtil;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil2;
import com.briderel.util.UserSessionStore;
import com.umeng.analytics.MobclickAgent;

import handler.ErrorCallback;
import handler.QmcErrorHandler;
import handler.ResponseHandler;
import toast.ToastUtils;
import http.HttpCommonInterface;
import app.lottery.callback.ChaseListener;
import app.lottery.callback.ErrorListener;
import app.lottery.callback.MarketListener;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * 奖金增值页面介绍
 *
 */
public class BonusIncreasedActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback , MarketListener, ChaseListener, ErrorListener {

    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageUp;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectBtn;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @InjectView(R.id.messageShowText)
    private ScrollTextViewLayout messageShowText;
    @InjectView(R.id.btn_transform)
    private TextView transformBtn;
    @InjectView(R.id.text_right)
    private TextView rightText;
    @InjectView(R.id.holdBonusShow)
    private TextView holdBonusShow;   //展示收益
    @InjectView(R.id.holdCashShow)
    private TextView holdCashShow;    // 显示账户现金
    @InjectView(R.id.bonusMessageShow)
    TextView bonusMessageShow;
    @InjectView(R.id.investment)
    EditText investmentInput; //用户转入收益金额
    @InjectView(R.id.imgClearBonusIncreaseAmount)
    ImageView clearAmountImage;// 清除金额图标
    /**
     * Reassigned by each loading call, so only the most recent dialog is the one dismissed or
     * handed to the error handler.
     */
    protected ProgressDialog progressDialog;  // 进度条
    @Inject
    HttpCommonInterface httpCommonInterfance;
    @Inject
    private BonusIncreasedService bonusIncreasedService;
    @Inject
    private MarketingService marketingService;

    /**
     * Filled from the session in requestCurrentMoney and read later by the transform task and the
     * detail screen; it stays null until a logged-in balance request has run.
     */
    private String userNo;
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private UserSessionStore userUtils;
    @Inject
    private ActivityStackManager qmcActivityManager;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;  // 错误处理
    private BaseBean baseBean;
    private CurrentMoneyBean currentMoneyBean;

    /**
     * Built with this activity so it can report back through the callback methods this class
     * implements.
     */
    private ResponseHandler responseHandler = new ResponseHandler(this);
    /**
     * Both services deliver results together with a tag, and these two strings are how replies are
     * told apart in the callbacks below.
     */
    private String bonusCenterTag = "bonusIncreasedCenter";
    private String moneyRequestTag = "moneyRequest";
    private String emptyText = "";
    /**
     * Read once from the Intent and only forwarded to the success screen.
     */
    private boolean actionTurn;   // 传入的 actionTurn 标志
    /**
     * Formatted result of calculateBonus, sent with every transform; it stays empty until
     * calculateBonus has run.
     */
    String bonusRate="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bonus_increased_activity_layout);
        qmcActivityManager.addActivity(this);
        // Listeners must be set before requestMarketing and checkLogin below, or the replies would
        // have no receiver here.
        marketingService.setMarketListener((MarketListener) this);
        bonusIncreasedService.setChaseListener((ChaseListener) this);
        bonusIncreasedService.setErrorListener(this);

        loadActionTurn();
        // Views are initialised before any request starts because the result handlers write into
        // them.
        initViews();
        requestMarketing();
        checkLogin();

    }

    //从 Intent 读取 actionTurn 标志
    private void loadActionTurn(){
        actionTurn = getIntent().getBooleanExtra("actionTurn",false);
    }

    private void checkLogin(){
        // A logged-out user is sent to login with request code 1001, and the balance is then
        // loaded from onActivityResult instead.
        if (!userUtils.isLoggedIn()) {
            Intent itent = new Intent(this, UserLoginActivity.class);
            startActivityForResult(itent, 1001);
        } else {
            requestCurrentMoney();
        }
    }

    /*
    获取当前用户现金资产
     */
    private void requestCurrentMoney(){
        // Assumes a logged-in user; callers reach this only after checkLogin or a successful login
        // or return result.
        userNo = userUtils.loadUser().getUserno();
        progressDialog = CommonUtils.showLoadingDialog(this);
        bonusIncreasedService.queryCurrentMoney(moneyRequestTag, userNo);
    }

    /*
    请求营销信息
     */
    private void requestMarketing() {
        marketingService.requestMarketInfo(bonusCenterTag, "5");
    }
    /*
    初始化布局
     */
    private void initViews() {
        topImageUp.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topTitleText.setVisibility(View.GONE);
        topCenterTitle.setText("奖金增值");
        topSelectBtn.setText("明细");
        bindListeners();
    }
    //注册监听
    private void bindListeners(){
        backFinishBtn.setOnClickListener(this);
        transformBtn.setOnClickListener(this);
        topSelectBtn.setOnClickListener(this);
        clearAmountImage.setOnClickListener(this);
         //输入金额变化时，通过文本框变化监听获取用户操作
        investmentInput.addTextChangedListener(new BonusAmountWatcher(this));
    }

    /*
      根据用户输入金额计算奖金增值比例
       */
    void calculateBonus(int str){
        double bonusRate =0;
        if(str>=100 && str<=999){
            // Tiered factor, then truncated to cents below: 5000 gives 5000*100.5 = 502500.0, cast
            // to int 502500, divided by 100.0 gives 5025.0. Any amount under 100 leaves the value
            // at 0.
            bonusRate =str*100.3;
        }else  if(str>=1000 && str<=4999){
            bonusRate = str*100.4;
        }else if(str>=5000){
            bonusRate = str*100.5;
        }
        // The int cast applies before the division, so fractions below one hundredth are dropped,
        // not rounded.
        this.bonusRate = PublicMethod.formatMoney((int)bonusRate/100.0);
    }

    @Override
    public void onClick(View view) {
           switch (view.getId()){
               case R.id.backFinishBtn:
                   finish();
                   break;
               case R.id.topSelectBtn:
                   openTransformDetail();
                   break;
               case R.id.imgClearBonusIncreaseAmount:
                   //清空文本
                   investmentInput.setText("");
                   bonusMessageShow.setText("每一笔增值就离梦想更近一步");
                   break;
               case R.id.btn_transform:   //将输入奖金转入账户
                   submitTransform();
               default:
                   break;
           }
    }

    /**
     * Checks run in order and stop at the first failure: empty input, amount under 100 parsed as
     * an int, amount above the cash text parsed as a double, then network; only when all pass is
     * the dialog shown and the task started.
     */
    private void submitTransform() {
        // 输入金额不能为空，且不少于100
        if (TextUtils.isEmpty(investmentInput.getText().toString())){
            ToastUtils.showShortToast(this, "请输入金额！");
        } else  if (Integer.valueOf(investmentInput.getText().toString())< 100 ){
            ToastUtils.showShortToast(this, "输入金额不得少于100元！");
        } else  if (Double.valueOf(investmentInput.getText().toString()) > Double.valueOf(holdCashShow.getText().toString())){
            ToastUtils.showShortToast(this, "现金余额不足！");
        } else {
      if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtils.showShortToast(this, "网络不可用");
            } else {
                progressDialog = CommonUtils.showLoadingDialog(this);
                // The amount and bonusRate are read from the fields when the task runs, not from
                // this argument.
                new BonusTransformTask().execute(new String[]{""});   //调用转换接口
            }
        }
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
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Code 101 returns from the success screen and 1001 from login; on OK both reload the
        // balance, and 101 also resets the input and message.
        if(resultCode==Activity.RESULT_OK){
            switch(requestCode){
                case 101:   //界面跳转返回
                    investmentInput.setText("");
                    bonusMessageShow.setText("每一笔增值就离梦想更近一步");
                    requestCurrentMoney();
                    break;
                case 1001: // 登录
                    requestCurrentMoney();
                    break;
                default:
                    break;
            }

        }else if(resultCode==Activity.RESULT_CANCELED){

            switch (requestCode) {
                case 101:
                    // Cancelling out of the success screen reports OK to this screen's caller and
                    // closes this screen as well.
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                case 1001:  // 登录返回
                    // Without a login there is no user to load a balance for, so the screen
                    // closes.
                    finish();
                    break;
                default:
                    break;

            }
        }
    }

    /*调用后台接口提交转入金额*/
    class BonusTransformTask extends AsyncTask{
        @Override
        protected Object doInBackground(Object[] params) {
            return requestTransform((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleTransformResult((ReturnBean)result);
        }
        protected ReturnBean requestTransform(String... params){
            String str = httpCommonInterfance.transformBonus(userNo, investmentInput.getText().toString(),bonusRate);
            ReturnBean returnBean;
            // A null or empty response becomes a new ReturnBean instead of being parsed, so
            // handleTransformResult still receives an object.
            if(str==null  || "".equals(str)){
                returnBean = new ReturnBean();
            }else {
                returnBean = JsonUtils.fromJson(str,ReturnBean.class);
            }
            return returnBean;
        }

        protected void handleTransformResult(ReturnBean returnBean){
            super.onPostExecute(returnBean);
            // Dismissed before the code checks, so the dialog closes whatever code comes back.
            CommonUtils.dismissDialog(progressDialog);
            if("0000".equals(returnBean.getErrorCode())){
               // On success the result is parsed as a CurrentMoneyBean and its income amount is
               // passed to the success screen as gains; request code 101 makes the return path
               // refresh the balance.
               String amount = JsonUtils.fromJson(returnBean.getResult().toString(), CurrentMoneyBean.class).getIncomeAmt();
                Intent it = new Intent(getApplicationContext(), TransformSuccessActivity.class);
                it.putExtra("gains", amount);      //转化成功界面传递参数
                it.putExtra("actionTurn",actionTurn);
                startActivityForResult(it, 101);
                //统计转账成功次数
                StatisticsUtil2.onEvent(BonusIncreasedActivity.this,"LJ_chengg");
            }else if("9999".equals(returnBean.getErrorCode())) {
                ToastUtils.showToast(BonusIncreasedActivity.this, "请求异常");
            }else if("1005".equals(returnBean.getErrorCode())) {
                CommonUtils.handleSpecialPayCode(BonusIncreasedActivity.this,returnBean.getErrorCode(), returnBean.getMessage());
            }
        }

    }
    private void openTransformDetail(){   //打开转账明细界面
        Intent it = new Intent(getApplicationContext(),TransformDetailActivity.class);
        // Passes the bonus text as displayed, including its suffix, along with the session user
        // number.
        it.putExtra("currentBonus",holdBonusShow.getText().toString());
        it.putExtra("userNo",userNo);
        startActivity(it);
    }
    /*
      广告结果返回
       */
    @Override
    public void onMarketList(List<MarketBean> list, String tag){

     }
    @Override
    public void onMarketResult(ReturnBean returnBean, String tag){
        // Only replies carrying this screen's marketing tag are passed to the response handler.
        if(bonusCenterTag.equals(tag)){
            responseHandler.handleResponse(returnBean, tag, "single");
        }
    }

     /*
    获取的用户资产结果返回
     */
    @Override
    public void onChaseResult(ReturnBean returnBean, String tag) {
          // Only the balance reply is handled here; other tags from the bonus service are ignored.
          if(moneyRequestTag.equals(tag)) {
              responseHandler.handleResponse(returnBean,tag,"single");
          }
    }
    @Override
    public void onChaseError(ReturnBean returnBean, String tag) {

    };

    @Override
    public void errorCallBack(String code, String message, String tag, String requestMethod) {
        // Dialog and context are set on the shared handler right before each call so it works on
        // this screen's current dialog.
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(code, message, tag, requestMethod);
    }

    @Override
    public void errorCode_SUCCESS(BaseBean bean, String tag) {
        // Any parse or display failure is caught and printed, leaving the previously shown values
        // in place.
        try {
        if (bonusCenterTag.equals(tag)) {
            publicMethod.showMarketMessage(bean, messageShowText);
        } else if (moneyRequestTag.equals(tag)) {
            // The reply's result is serialised to text and parsed again as a CurrentMoneyBean.
            currentMoneyBean = JsonUtils.fromJson(((ReturnBean)bean).getResult().toString(), CurrentMoneyBean.class);
            showCurrentMoney(currentMoneyBean);
        }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void errorCode_SUCCESS(List<BaseBean> beanList, String tag) {

    }
   private void showCurrentMoney(CurrentMoneyBean currentMoneyBean) {
       // Closes the dialog opened by requestCurrentMoney before the figures are shown.
       CommonUtils.dismissDialog(progressDialog);
      if (currentMoneyBean != null){
          //设置账户增值奖金和现金信息
          holdBonusShow.setText(currentMoneyBean.getTotalIncomeAmt()+"元彩金");
          // Set as the raw balance string with no suffix, so submitTransform can parse it back
          // with Double.valueOf.
          holdCashShow.setText(currentMoneyBean.getDrawBalance());
      }
   }

    @Override
    public void errorCode_ERROR(String code, String message, String callBackCode, String url) {

    }

    @Override
    public Context getContext() {
        // Gives callers this activity as the Context.
        return this;
    }
}
