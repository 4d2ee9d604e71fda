package com.briderel.activity.usercenter.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.activity.QmcBaseActivity;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.recharge.component.BankListPopup;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.UserSessionStore;
import com.calmelia.classroom.R;
import com.google.inject.Inject;

import http.HttpCommonInterface;
import roboguice.inject.InjectView;
import toast.ToastUtils;

/**
 * 实名认证：真实姓名、身份证号、开户银行和银行卡号，服务器核验后保存（充值前要求实名时打开）.
 */
public class VerifiedRealNameActivity extends QmcBaseActivity implements View.OnClickListener {

    @InjectView(R.id.btn_back)
    private Button backButton;
    @InjectView(R.id.editRealName)
    EditText nameEdit;
    @InjectView(R.id.imgClearRealName)
    ImageView nameClearButton;
    @InjectView(R.id.editCertId)
    EditText secondNameEdit;
    @InjectView(R.id.imgClearCertId)
    ImageView secondClearButton;
    @InjectView(R.id.textBankName)
    TextView bankText;
    @InjectView(R.id.editBankNum)
    EditText codeEdit;
    @InjectView(R.id.imgClearBankNum)
    ImageView codeClearButton;
    @InjectView(R.id.btn_confirm)
    TextView submitButton;

    @Inject
    Context context;
    @Inject
    private HttpCommonInterface httpCommonInterface;
    @Inject
    private UserSessionStore userUtils;
    @Inject
    private BankListPopup bankListPopup;

    /** 各输入框已被编辑过：之后清除图标随内容显示 */
    boolean nameTouched = false;
    boolean secondTouched = false;
    boolean codeTouched = false;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verified_real_name);
        backButton.setOnClickListener(this);
        bankText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        nameClearButton.setOnClickListener(this);
        secondClearButton.setOnClickListener(this);
        codeClearButton.setOnClickListener(this);
        nameEdit.addTextChangedListener(new RealNameInputWatcher(this));
        nameEdit.setOnFocusChangeListener(new RealNameInputFocusListener(this));
        secondNameEdit.setOnFocusChangeListener(new RealNameSecondFocusListener(this));
        codeEdit.addTextChangedListener(new RealNameCodeWatcher(this));
        codeEdit.setOnFocusChangeListener(new RealNameCodeFocusListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.textBankName:
                bankListPopup.setCallback(new ValueSetCallback(this, bankText));
                bankListPopup.showPopup(v, bankText.getText().toString());
                break;
            case R.id.imgClearRealName:
                nameEdit.setText("");
                break;
            case R.id.imgClearCertId:
                secondNameEdit.setText("");
                break;
            case R.id.imgClearBankNum:
                codeEdit.setText("");
                break;
            case R.id.btn_confirm:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        String certId = secondNameEdit.getText().toString().trim();
        String bankName = bankText.getText().toString().trim();
        String bankNo = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, "请输入真实姓名");
        } else if (certId.length() != 18) {
            ToastUtils.show(this, "请输入18位身份证号");
        } else if (TextUtils.isEmpty(bankName)) {
            ToastUtils.show(this, "请选择开户银行");
        } else if (bankNo.length() < 12) {
            ToastUtils.show(this, "请输入正确的银行卡号");
        } else {
            progressDialog = CommonUtils.showProgressDialog(context);
            new RealNameTask().execute(name, certId, bankName, bankNo);
        }
    }

    /** 提交实名信息，成功后保存到本地用户并关闭. */
    class RealNameTask extends AsyncTask<String, Void, ReturnBean> {
        private String[] values;

        @Override
        protected ReturnBean doInBackground(String... params) {
            values = params;
            UserBean user = userUtils.loadUser();
            return JsonUtils.fromJson(httpCommonInterface.verifyRealName(user == null ? "" : user.getUserno(),
                    params[0], params[1], params[2], params[3]), ReturnBean.class);
        }

        @Override
        protected void onPostExecute(ReturnBean bean) {
            CommonUtils.dismissProgressDialog(progressDialog);
            if (bean != null && "0000".equals(bean.getErrorCode())) {
                UserBean user = userUtils.loadUser();
                if (user != null) {
                    user.getUserAccountBean().setName(values[0]);
                    user.getUserAccountBean().setCertId(values[1]);
                    user.getUserAccountBean().setBankName(values[2]);
                    user.getUserAccountBean().setBankNo(values[3]);
                    user.getUserAccountBean().setIsNameCheck("1");
                    userUtils.saveUser(user);
                }
                ToastUtils.show(VerifiedRealNameActivity.this, bean.getMessage());
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.show(VerifiedRealNameActivity.this, bean == null ? "网络异常" : bean.getMessage());
            }
        }
    }
}
