/*
 * Runs a settings screen where the user sets a pay password and picks a security question with an
 * answer, then sends them to the server. onCreate binds the views, sets up the title bar and
 * listeners, loads the question list from resources and loads the stored user. Pressing confirm
 * runs submitPayPassword, which checks the inputs in a fixed order and reports the first failure.
 * If every check passes, it copies the inputs into fields and starts BindPayInfoTask. That task
 * sends the request in the background, then updates and saves the user, returns the result to the
 * caller and closes the screen.
 */
package com.briderel.recharge.acitivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.recharge.component.SafeQuestionPopup;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.UserSessionStore;
import com.briderel.util.ValidateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.calmelia.classroom.R;
import toast.ToastUtils;

/**
 * 绑定支付信息
 */
public class BindPayInfoActivity extends QmcBaseActivity implements View.OnClickListener {

    /**
     * Popup for choosing a security question; showQuestionPicker anchors it on questionLayout and
     * gives it the question list and a callback.
     */
    @Inject
    private SafeQuestionPopup bindWindow;

    @Inject
    private http.HttpCommonInterface httpCommonInterfance;

    @Inject
    private ActivityStackManager qmcActivityManager;

    /**
     * Loads the user in initViews and saves the updated user after the server reports success.
     */
    @Inject
    UserSessionStore userUtils;

    /**
     * The injected value is replaced in initViews by userUtils.loadUser(), so it may be null;
     * submitPayPassword and bindPayPassword both allow for that.
     */
    @Inject
    UserBean userBean;

    /**
     * These three fields are copied from the views in submitPayPassword before the task starts,
     * and BindPayInfoTask reads them on its worker thread.
     */
    private String selectedQuestion;
    private String answer;
    private String payPassword;
    private ProgressDialog progressDialog;

    /**
     * Empty until initViews replaces it with a fixed-size list built from the resource array.
     */
    List<String> questions = new ArrayList<>();

    //顶部区域
    @BindView(R.id.backFinishBtn)
    protected Button backFinishBtn;
    @BindView(R.id.topTitleText)
    protected TextView topTitleText;
    @BindView(R.id.topCenterLayout)
    protected RelativeLayout topCenterLayout;
    @BindView(R.id.topCenterTitle)
    protected TextView topCenterTitle;
    @BindView(R.id.topImageViewUp)
    protected ImageView topImageViewUp;
    @BindView(R.id.topSelectBtn)
    protected TextView topSelectBtn;
    //支付密码
    @BindView(R.id.editPayPassword)
    protected EditText editPayPassword;
    @BindView(R.id.editPayPasswordConfirm)
    protected EditText editPayPasswordConfirm;
    //密保问题
    @BindView(R.id.questionLayout)
    protected RelativeLayout questionLayout;
    @BindView(R.id.personSelecteQuestion)
    protected TextView personSelecteQuestion;
    @BindView(R.id.spinnerImageView)
    protected ImageView spinnerImageView;
    //密保答案
    @BindView(R.id.editAnswer)
    protected EditText editAnswer;
    //保存按钮
    @BindView(R.id.btn_confirm)
    protected Button btn_confirm;

    @BindView(R.id.imgClearAnswer)
    protected ImageView imgClearAnswer;
    @BindView(R.id.imgClearPayPassword)
    protected ImageView imgClearPayPassword;
    @BindView(R.id.imgClearPayPasswordConfirm)
    protected ImageView imgClearPayPasswordConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_personal_info_payinfo);
        // Must run before initViews, which uses the bound view fields straight away.
        ButterKnife.bind(this);
        initViews();

        // Paired with removeActivity in onDestroy, so the manager holds this screen only while it
        // exists.
        qmcActivityManager.addActivity(this);
    }

    private void initViews() {
        personSelecteQuestion.setSelected(true);
        btn_confirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
        editAnswer.addTextChangedListener(new AnswerTextWatcher(this));
        editAnswer.setOnFocusChangeListener(new AnswerFocusListener(this));
        editPayPassword.addTextChangedListener(new PayPasswordTextWatcher(this));
        editPayPassword.setOnFocusChangeListener(new PayPasswordFocusListener(this));
        editPayPasswordConfirm.addTextChangedListener(new PayPasswordConfirmTextWatcher(this));
        editPayPasswordConfirm.setOnFocusChangeListener(new ConfirmPasswordFocusListener(this));

        topImageViewUp.setVisibility(View.GONE);
        topSelectBtn.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topTitleText.setVisibility(View.GONE);

        topCenterTitle.setText("安全设置");

        // The resource array needs at least one entry, because get(0) below shows the first
        // question as the default, so a user can submit without opening the picker.
        questions = Arrays.asList(getResources().getStringArray(R.array.person_center_bind_question));

        personSelecteQuestion.setText(questions.get(0));

        // Replaces the injected bean; a null result only skips the login-password comparison and
        // sends an empty user number.
        userBean = userUtils.loadUser();

        bindListeners();
    }

    private void bindListeners() {
        backFinishBtn.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        questionLayout.setOnClickListener(this);

        imgClearAnswer.setOnClickListener(this);
        imgClearPayPassword.setOnClickListener(this);
        imgClearPayPasswordConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.backFinishBtn) {
            CommonUtils.hideKeyboard(v);
            this.finish();
        } else if (viewId == R.id.questionLayout) {
            CommonUtils.hideKeyboard(v);
            showQuestionPicker();
        } else if (viewId == R.id.btn_confirm) {
            CommonUtils.hideKeyboard(v);
            submitPayPassword();
        } else if (viewId == R.id.imgClearAnswer) {
            editAnswer.setText("");
        } else if (viewId == R.id.imgClearPayPassword) {
            editPayPassword.setText("");
        } else if (viewId == R.id.imgClearPayPasswordConfirm) {
            editPayPasswordConfirm.setText("");
        }
    }
    /**
     * A new callback object is set each time the picker opens, and the arrow icon switches to its
     * "on" drawable while the popup shows.
     */
    private void showQuestionPicker() {
        bindWindow.showPopup(questionLayout, questions);
        spinnerImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.personal_bind_safequestion_on));
        bindWindow.setCallback(new SecurityQuestionCallback(this));
    }

    /**
     * Checks run in a fixed order and stop at the first failure: the length bounds 6 and 16 via
     * ValidateUtils.checkLength, then no match with the login password, then a non-empty
     * confirmation, then a matching confirmation, then a non-empty answer.
     */
    private void submitPayPassword() {
        selectedQuestion = personSelecteQuestion.getText().toString();
        answer = editAnswer.getText().toString();
        payPassword = editPayPassword.getText().toString();
        if (!ValidateUtils.checkLength(payPassword, 6, 16))
            ToastUtils.showToast(this, R.string.password_mix_invalid_warning);
        else if (userBean != null && payPassword.equals(userBean.getPassword()))
            ToastUtils.showToast(this, R.string.pay_password_same_as_password);
        else if("".equals(editPayPasswordConfirm.getText().toString()))
            ToastUtils.showToast(this, R.string.confirm_password_null);
        else if (!isPayPasswordConfirmed()) {
            // For example, "abc123" with confirmation "abc124" clears both fields and turns the
            // confirmation hint into a red warning; no request is sent.
            editPayPassword.setText("");
            editPayPasswordConfirm.setText("");
            editPayPasswordConfirm.setHintTextColor(Color.RED);
            editPayPasswordConfirm.setHint(R.string.password_diff_warning);
        } else if (checkAnswer()) {
            progressDialog = CommonUtils.showLoadingDialog(this);
            new BindPayInfoTask().execute("");
        }
    }

    /**
     * Reads the answer field set in submitPayPassword; TextUtils.isEmpty does not trim, so an
     * answer of only spaces passes.
     */
    private boolean checkAnswer() {
        boolean answerSucc = false;
        if (TextUtils.isEmpty(answer))
            ToastUtils.showToast(this, R.string.bind_question_answer_isempty_warning);
        else
            answerSucc = true;
        return answerSucc;
    }

    /**
     * Both sides are trimmed, so "abc123 " and "abc123" count as equal, while the payPassword that
     * gets sent keeps the trailing space.
     */
    private boolean isPayPasswordConfirmed() {
        return editPayPassword.getText().toString().trim().equals(editPayPasswordConfirm.getText().toString().trim());
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        qmcActivityManager.removeActivity(this);
    }


    /**
     * doInBackground makes the network call on a worker thread; onPostExecute handles the reply on
     * the UI thread, where touching views and finishing the activity is allowed.
     */
    class BindPayInfoTask extends AsyncTask<String, Void, ReturnBean>{

        @Override
        protected ReturnBean doInBackground(String... params) {
            return bindPayPassword(params);
        }

        @Override
        protected void onPostExecute(ReturnBean returnBean) {
            handleResult(returnBean);
        }

        protected ReturnBean bindPayPassword(String... urls){
            // Sends an empty user number when no user was loaded.
            String userNo = userBean != null ? userBean.getUserno() : "";
            String result = httpCommonInterfance.bindPayInfo(userNo,
                    payPassword, selectedQuestion, answer);
            // A null or empty response becomes a new ReturnBean instead of being parsed as JSON.
            ReturnBean bean = (result == null || "".equals(result)) ? new ReturnBean() : JsonUtils.fromJson(result, ReturnBean.class);
            return bean;
        }

        protected void handleResult(ReturnBean returnBean){
            // "0000" is the success code: it marks the cached user as having a pay password,
            // stores the question, saves the user, and returns RESULT_OK with "hasPayPwd" "1" and
            // "question" to the caller.
            if ("0000".equals(returnBean.getErrorCode())) {
                userBean.getUserAccountBean().setHasPayPwd("1");
                userBean.getUserAccountBean().setSafeQuestion(selectedQuestion);
                userUtils.saveUser(userBean);
                Intent intent = new Intent();
                intent.putExtra("hasPayPwd","1");
                intent.putExtra("question", selectedQuestion);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }else
                ToastUtils.showToast(BindPayInfoActivity.this, returnBean.getMessage());
            // Runs on both branches, so the dialog opened in submitPayPassword is always
            // dismissed.
            CommonUtils.dismissDialog(progressDialog);
        }
    }

}
