/*
 * Validates three password fields on the UI thread, then sends the user number and the old and new
 * passwords to HttpCommonInterface.updatePayPassword in an AsyncTask. A loading dialog is shown
 * just before the task starts and is dismissed when the task finishes or the page is destroyed.
 * The page registers with ActivityStackManager on create and removes itself on destroy, so the
 * manager holds it only while it lives.
 */
package com.briderel.activity.setting;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.UserSessionStore;
import com.briderel.util.ValidateUtils;
import com.calmelia.classroom.R;
import com.google.inject.Inject;

import http.HttpCommonInterface;
import toast.ToastUtils;

import roboguice.inject.InjectView;

/**
 * 修改支付密码：输入原支付密码、新支付密码和确认密码，提交后显示服务器返回的信息，成功时关闭页面.
 */
public class AlterPayPwdActivity extends QmcBaseActivity implements View.OnClickListener {

    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.oldPayPwdEdit)
    EditText oldPayPwdEdit;
    @InjectView(R.id.newPayPwdEdit)
    EditText newPayPwdEdit;
    @InjectView(R.id.confirmPayPwdEdit)
    EditText confirmPayPwdEdit;
    @InjectView(R.id.alterPayPwdSubmit)
    private Button submitButton;
    @Inject
    HttpCommonInterface httpCommonInterface;
    @Inject
    private UserSessionStore userUtils;
    @Inject
    private ActivityStackManager qmcActivityManager;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_alter_pay_pwd);
        topTitleText.setText("修改支付密码");
        backFinishBtn.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        qmcActivityManager.addActivity(this);
    }

    /**
     * 依次检查：原密码 6-16 位、新密码 6-16 位、新密码不同于登录密码、确认密码不为空、两次一致、新旧不同.
     * 第一处不通过就提示并停下.
     */
    final void submit() {
        String oldPassword = oldPayPwdEdit.getText().toString();
        String newPassword = newPayPwdEdit.getText().toString();
        String confirmPassword = confirmPayPwdEdit.getText().toString();
        // The logged-in user is read once here; a null user skips the login-password comparison
        // and sends an empty user number.
        UserBean userBean = userUtils.loadUser();
        if (!ValidateUtils.isLengthValid(oldPassword, 6, 16)) {
            ToastUtils.showToast(this, R.string.pay_password_invalid_warning);
        } else if (!ValidateUtils.isMixedPasswordValid(newPassword, 6, 16)) {
            ToastUtils.showToast(this, R.string.password_mix_invalid_warning);
        } else if (userBean != null && newPassword.equals(userBean.getPassword())) {
            ToastUtils.showToast(this, R.string.pay_password_same_as_password);
        } else if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showToast(this, R.string.confirm_password_null);
        } else if (!newPassword.equals(confirmPassword)) {
            ToastUtils.showToast(this, R.string.password_diff_warning);
        } else if (newPassword.equals(oldPassword)) {
            ToastUtils.showToast(this, R.string.password_same_as_oldPassword);
        } else {
            String userNo = userBean == null ? "" : userBean.getUserno();
            // The dialog is kept in a field so that onPostExecute and onDestroy can both close it.
            progressDialog = CommonUtils.showLoadingDialog(this);
            new AlterPayPwdTask().execute(userNo, oldPassword, newPassword);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn:
                finish();
                break;
            case R.id.alterPayPwdSubmit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here covers leaving the page while the request is still running.
        CommonUtils.dismissDialog(progressDialog);
        qmcActivityManager.removeActivity(this);
    }

    /**
     * 参数：用户编号、原支付密码、新支付密码.
     */
    class AlterPayPwdTask extends AsyncTask<String, Void, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            // Runs off the UI thread; params must be the user number, the old password and the new
            // password, in that order.
            String answer = httpCommonInterface.updatePayPassword(params[0], params[1], params[2]);
            // An empty reply, or a parse that yields null, becomes a new ReturnBean, so
            // onPostExecute always receives an object.
            ReturnBean returnBean = TextUtils.isEmpty(answer) ? null : JsonUtils.fromJson(answer, ReturnBean.class);
            return returnBean == null ? new ReturnBean() : returnBean;
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            CommonUtils.dismissDialog(progressDialog);
            // Only the code "0000" counts as success and closes the page. Otherwise the server
            // message is shown, and a result with no message shows the timeout text.
            if ("0000".equals(result.getErrorCode())) {
                ToastUtils.showSuccessToast(AlterPayPwdActivity.this, result.getMessage());
                finish();
            } else if (!TextUtils.isEmpty(result.getMessage())) {
                ToastUtils.showToast(AlterPayPwdActivity.this, result.getMessage());
            } else {
                ToastUtils.showToast(AlterPayPwdActivity.this, "网络连接超时");
            }
        }
    }
}
