/*
 * Asks the user for a phone number to bind to the stored session user. Confirm validates the
 * trimmed number. If it is valid, BindPhoneTask sends the bind request in the background. A "0000"
 * reply then opens BindPhoneVerifyCodeActivity with the number and finishes this screen. During
 * creation the activity registers as a marketing listener, requests content under successTag, and
 * shows only replies carrying that tag. onDestroy removes the listener, releases the marketing
 * service and drops the activity-stack entry. Service errors are handed to the injected error
 * handler together with the current progress dialog.
 */
package com.briderel.activity.common.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import handler.MarketDisplayHelper;
import handler.QmcErrorHandler;
import handler.ResponseCallback;
import http.HttpCommonInterface;
import app.lottery.callback.MarketListener;
import app.lottery.callback.ErrorListener;
import com.briderel.util.PublicMethod;
import com.briderel.util.JsonUtils;
import com.briderel.util.ValidateUtils;
import toast.ToastUtils;
import com.briderel.util.UserSessionStore;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.ActivityStackManager;
import com.calmelia.classroom.R;
import com.briderel.controller.service.MarketingService;
import com.briderel.model.BaseBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * Of the callback methods, only errorCallBack and onMarketList do work; both errorCode_SUCCESS
 * overloads, onMarketResult and errorCode_ERROR are empty.
 */
public class RegisterSuccessActivity extends QmcBaseActivity implements
        View.OnClickListener, ResponseCallback, ErrorListener, MarketListener {

    @InjectView(R.id.editPhone)
    private EditText phoneEdit;
    @InjectView(R.id.btn_confirm)
    private Button confirmButton;

    @Inject
    private PublicMethod publicMethod;

    @Inject
    private Context context;
    @Inject
    private UserSessionStore userUtils;

    @InjectView(R.id.btn_later)
    private Button laterButton;
    @InjectView(R.id.marketImage)
    private ImageView marketImage;
    @InjectView(R.id.marketText)
    private TextView marketText;

    @Inject
    private MarketingService marketingService;
    @Inject
    private ActivityStackManager qmcActivityManager;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    /**
     * 获取营销接口的帮助类
     */
    protected MarketDisplayHelper marketDisplay = new MarketDisplayHelper(this);

    /**
     * 请求处理动画
     */
    private ProgressDialog progressDialog = null;

    /**
     * Holds the trimmed phone input. isPhoneValid writes it on the UI thread, and BindPhoneTask
     * reads it for the request and for the next screen's extra. It stays empty until the first
     * confirm.
     */
    private String phoneNumber = "";

    /**
     * 接口请求唯一标记
     */
    private String successTag = "RegisterSuccessActivity";

    @Inject
    private UserBean userBean;
    @Inject
    private HttpCommonInterface httpCommonInterfance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_register_success);
        initView();
        // The listener is added before the marketing request is made, so a reply tagged successTag
        // can reach onMarketList.
        registerMarketingListener();
        // Paired with removeActivity in onDestroy.
        qmcActivityManager.addActivity(this);
    }

    private void registerMarketingListener() {
        marketingService.addMarketListener((MarketListener) this);
        marketingService.requestMarketing(successTag, "8");
    }

    private void initView() {
        // Replaces the injected UserBean with the stored session user. BindPhoneTask reads its
        // user number and copes with it being null.
        userBean = userUtils.getUser();
        setListeners();
        String type = getIntent().getStringExtra("bindPhoneType");
        // Type "1" hides the later button, so confirm is the only way on. Any other value,
        // including a missing extra, shows it.
        if ("1".equals(type)) {
            laterButton.setVisibility(View.GONE);
        } else {
            laterButton.setVisibility(View.VISIBLE);
        }
    }

    private void setListeners() {
        confirmButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
    }

    public void onConfirmClick() {
        if (!isPhoneValid()) {
            ToastUtils.showTextRes(this,
                    R.string.phone_number_invalid_warning);
        } else {
            // The dialog is kept in progressDialog so handleResult and errorCallBack can reach it.
            // request ignores the task's string argument.
            progressDialog = publicMethod.showProgressDialog(context);
            new BindPhoneTask().execute("");
        }
    }

    public void close() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                close();
                break;
            case R.id.btn_confirm:
                onConfirmClick();
                break;
            // Later finishes this screen without binding.
            case R.id.btn_later:
                close();
                break;
            default:
                break;
        }
    }

    /**
     * 绑定手机号异步网络请求
     */
    class BindPhoneTask extends AsyncTask<String, Void, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... userno) {
            return request(userno);
        }

        @Override
        protected void onPostExecute(ReturnBean returnBean) {
            handleResult(returnBean);
        }

        protected ReturnBean request(String... params) {
            String result;
            ReturnBean returnBean;
            String userno = "";
            if (userBean != null) {
                userno = userBean.getUserno();
            }
            // userno stays empty when there is no session user.
            result = httpCommonInterfance.sendBindPhoneCode(phoneNumber, userno,
                    "securityCode");
            // A null or empty reply becomes a fresh ReturnBean rather than null, so handleResult
            // can read its fields.
            if (result == null || "".equals(result)) {
                returnBean = new ReturnBean();
            } else {
                returnBean = JsonUtils.parse(result, ReturnBean.class);
            }
            return returnBean;
        }

        protected void handleResult(ReturnBean returnBean) {
            // Only error code "0000" counts as success. In that case the verification screen gets
            // the number under "phoneNumber" and this screen finishes. Any other code shows the
            // server message as a toast.
            if ("0000".equals(returnBean.getErrorCode())) {
                Intent intent = new Intent(context,
                        BindPhoneVerifyCodeActivity.class);
                intent.putExtra("phoneNumber", phoneNumber);
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showText(RegisterSuccessActivity.this, returnBean.getMessage());
            }
            // Runs on both branches, after the next activity has been started on success.
            publicMethod.dismissProgressDialog(progressDialog);
        }
    }

    private boolean isPhoneValid() {
        // Trims before validating and stores the result in phoneNumber, a side effect the bind
        // request depends on.
        phoneNumber = phoneEdit.getText().toString().trim();
        return ValidateUtils.isPhoneNumber(phoneNumber);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false before super.onKeyDown sees the back key, so the base class's back
        // handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String tag) {
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> beanList, String tag) {
    }

    @Override
    public void errorCallBack(String errorCode, String errorMessage,
                              String tag, String detail) {
        // The handler gets the current progress dialog and this activity before it handles the
        // error.
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(errorCode, errorMessage, tag, detail);
    }

    @Override
    public Context getContext() {
        return this;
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
        // Removing the listener before release means this destroyed activity is no longer among
        // the service's listeners.
        marketingService.removeMarketListener(this);
        marketingService.release();
        qmcActivityManager.removeActivity(this);
    }

    @Override
    public void onMarketList(List<MarketBean> marketList, String tag) {
        // Only market lists tagged successTag are shown.
        if (successTag.equals(tag)) {
            marketDisplay.showMarket(marketList, "", "list");
        }
    }

    @Override
    public void onMarketResult(ReturnBean returnBean, String tag) {
    }

    @Override
    public void errorCode_ERROR(String tag) {

    }

}
