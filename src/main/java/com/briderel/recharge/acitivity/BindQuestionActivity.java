/*
 * Lets the user either bind a security question or answer the already bound one to reset the
 * payment password, depending on the boolean intent extra "isforgetpwd" (binding mode when it is
 * absent). onCreate binds the views, sets up the title bar and the views in that order, then
 * registers with ActivityStackManager; onDestroy unregisters. The confirm button goes to one of
 * two submit methods. Each copies the shown question and the typed answer into fields, rejects an
 * empty answer, shows a loading dialog and starts an AsyncTask that calls HttpCommonInterface off
 * the UI thread. On error code "0000" binding stores the question and returns it to the caller,
 * while the reset path opens BindPayPwdActivity.
 */
package com.briderel.recharge.acitivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.umeng.analytics.MobclickAgent;

import toast.ToastUtils;
import http.HttpCommonInterface;
import com.calmelia.classroom.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 绑定用户安全问题
 */
public class BindQuestionActivity extends QmcBaseActivity implements OnClickListener {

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
	@BindView(R.id.questionLayout)
	protected RelativeLayout questionLayout;
	@BindView(R.id.personSelecteQuestion)
	protected TextView personSelecteQuestion;
	@BindView(R.id.editAnswer)
	protected EditText editAnswer;
	@BindView(R.id.btnConfirm)
	protected TextView btnConfirm;
	@BindView(R.id.safePrompt)
	protected TextView safePrompt;
	@BindView(R.id.imgClearAnswer)
	protected ImageView imgClearAnswer;

	/**
	 * selectedQuestion and answer are written by the submit methods just before a task starts, and
	 * are read by that task in doInBackground and onPostExecute, so they hold the values of the
	 * latest submission.
	 */
	private String selectedQuestion;
	private String answer;
	/**
	 * Set in initTitleBar and read by initViews and onClick, so initTitleBar has to run before
	 * initViews.
	 */
	private boolean isForgetPwd = false;
	@Inject
	private SafeQuestionPopup bindWindow;// 安全问题窗口
	/**
	 * Replaced in initViews by the fixed-size list that Arrays.asList returns over the string
	 * array resource; the popup gets it as its options.
	 */
	List<String> questionOptions = new ArrayList<String>();
	@Inject
	private HttpCommonInterface httpCommonInterfance;
	@Inject
	private UserBean userBean;
	@Inject
	private UserSessionStore userUtils;
	@Inject
	private ActivityStackManager qmcActivityManager;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_personal_info_question);
		// Must come before initTitleBar and initViews, which dereference the bound view fields.
		ButterKnife.bind(this);
		initTitleBar();
		initViews();
		// Paired with removeActivity in onDestroy.
		qmcActivityManager.addActivity(this);
	}
	
	private void initTitleBar() {
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topTitleText.setVisibility(View.GONE);
		isForgetPwd = getIntent().getBooleanExtra("isforgetpwd", false);
		if (isForgetPwd) {
			topCenterTitle.setText("找回支付密码");
		}
	}

	private void initViews() {
		// The confirm button starts with the unclick drawable; the text watcher on editAnswer
		// receives this activity.
		btnConfirm.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.comm_btn_orange_unclick));
		editAnswer.addTextChangedListener(new BindQuestionAnswerWatcher(this));
		// Overwrites the injected user with the stored one, which may be null; the tasks check for
		// null before reading the user number.
		userBean = userUtils.loadUser();
		topImageViewUp.setVisibility(View.GONE);
		topSelectBtn.setVisibility(View.GONE);
		topCenterTitle.setText("安全问题");
		backFinishBtn.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
		imgClearAnswer.setOnClickListener(this);
		questionOptions = Arrays
				.asList(getResources().getStringArray(R.array.person_center_bind_question));
		// The first option is shown by default, so in binding mode a confirm without opening the
		// popup binds that first question. An empty array resource would make get(0) throw.
		personSelecteQuestion.setText(questionOptions.get(0));
		personSelecteQuestion.setSelected(true);
        // Only binding mode makes the question row clickable; in reset mode the question shown is
        // fixed.
        if (!isForgetPwd) {
			// 首次绑定
			questionLayout.setOnClickListener(this);
			safePrompt.setVisibility(View.VISIBLE);
			safePrompt.setText("注意：安全问题一经绑定，不可修改！");
		} else {
			// If the user or its account bean is null, the label keeps the first option from the
			// array.
			if (userBean != null && userBean.getUserAccountBean() != null) {
				if (TextUtils.isEmpty(userBean.getUserAccountBean().getSafeQuestion())) {
					personSelecteQuestion.setText("您还没有绑定安全问题");
					safePrompt.setText("您还没有绑定安全问题，请先到个人资料绑定安全问题。");
					safePrompt.setTextColor(getResources().getColor(
							R.color.person_center_text_color));
					safePrompt.setVisibility(View.VISIBLE);
					safePrompt.setVisibility(View.VISIBLE);
				} else {
					// 找回支付密码
					personSelecteQuestion.setText(userBean.getUserAccountBean().getSafeQuestion());
				}
			}
		}
	}

	private void back() {
		this.finish();
	}

	private void submitSafeQuestion() {
		// The question sent is whatever text the label shows, in both modes.
		selectedQuestion = personSelecteQuestion.getText().toString();
		answer = editAnswer.getText().toString();
		if (validateAnswer()) {
			progressDialog = CommonUtils.showLoadingDialog(this);
			new SafeQuestionTask().execute("");
		}
	}

	private void submitForgetAnswer() {
		selectedQuestion = personSelecteQuestion.getText().toString();
		answer = editAnswer.getText().toString();
		if (validateAnswer()) {
			progressDialog = CommonUtils.showLoadingDialog(this);
			new ForgetAnswerTask().execute("");
		}
	}

	/**
	 * Only emptiness is checked, so an answer of a single space passes.
	 */
	private boolean validateAnswer() {
		boolean bool = true;
		if (TextUtils.isEmpty(answer)) {
			ToastUtils.showWarning(this, R.string.bind_question_answer_isempty_warning);
			bool = false;
		}
		return bool;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.backFinishBtn) {
			CommonUtils.hideKeyboard(v);
			back();
		} else if (viewId == R.id.questionLayout) {
			showQuestionPopup();
		} else if (viewId == R.id.btnConfirm) {
			if (isForgetPwd) {
				submitForgetAnswer();// 找回支付密码
			} else {
				submitSafeQuestion();
			}
		} else if (viewId == R.id.imgClearAnswer) {
			editAnswer.setText("");
		}
	}

	private void showQuestionPopup() {
		// The callback is attached each time the popup is shown; it receives this activity.
		bindWindow.showPopup(questionLayout, questionOptions);
		bindWindow.setCallback(new HotlineSwitchListener(this));
	}

	/**
	 * doInBackground runs the network call on a worker thread; onPostExecute runs on the UI thread
	 * and may touch views.
	 */
	class SafeQuestionTask extends AsyncTask<String, String, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			// With no loaded user the request is still sent, with an empty user number.
			String userNo = "";
			if (userBean != null) {
				userNo = userBean.getUserno();
			}
			String result = httpCommonInterfance.bindSafeQuestion(userNo, selectedQuestion, answer);
			// A null or empty response is not parsed; a new ReturnBean is handed to onPostExecute
			// instead.
			if (result != null && !"".equals(result)) {
				return JsonUtils.parseObject(result, ReturnBean.class);
			} else {
				return new ReturnBean();
			}
		}

		@Override
		protected void onPostExecute(ReturnBean result) {

			// Calling equals on the literal keeps a null error code from throwing.
			if ("0000".equals(result.getErrorCode())) {
				ToastUtils.showMessage(BindQuestionActivity.this,
						result.getMessage());
				// The cached user is updated and saved, and the question goes back to the caller
				// under "question" with RESULT_OK.
				if (userBean != null) {
					userBean.getUserAccountBean().setSafeQuestion(
							BindQuestionActivity.this.selectedQuestion);
					userUtils.saveUser(userBean);
				}
				Intent intent = new Intent();
				intent.putExtra("question", selectedQuestion);
				BindQuestionActivity.this.setResult(RESULT_OK, intent);
				BindQuestionActivity.this.finish();
			} else if (!CommonUtils.handleSpecialPayCode(
					BindQuestionActivity.this, result.getErrorCode(),
					result.getMessage())) {
				ToastUtils.showMessage(BindQuestionActivity.this, result.getMessage());
			}
			// Runs in every branch, after finish() in the "0000" branch.
			CommonUtils.dismissDialog(progressDialog);
		}

	}

	class ForgetAnswerTask extends AsyncTask<String, String, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			String userNo = "";
			if (userBean != null) {
				userNo = userBean.getUserno();
			}
			// Same request shape as binding, but sent to checkSafeQuestion.
			String result = httpCommonInterfance.checkSafeQuestion(userNo, selectedQuestion, answer);
			if (result != null && !"".equals(result)) {
				return JsonUtils.parseObject(result, ReturnBean.class);
			} else {
				return new ReturnBean();
			}
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
			if ("0000".equals(result.getErrorCode())) {
				ToastUtils.showMessage(BindQuestionActivity.this,
						result.getMessage());
				// Opens BindPayPwdActivity with initFlag "forgetPayPassword" and finishes, so Back
				// does not return to this screen.
				Intent intent = new Intent();
				intent.setClass(BindQuestionActivity.this, BindPayPwdActivity.class);
				intent.putExtra("initFlag", "forgetPayPassword");
				startActivity(intent);
				BindQuestionActivity.this.finish();
			} else {
				// Unlike SafeQuestionTask, this branch does not consult handleSpecialPayCode;
				// every other code is shown as a warning.
				ToastUtils.showWarning(BindQuestionActivity.this, result.getMessage());
			}
			CommonUtils.dismissDialog(progressDialog);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		//友盟统计时长开始
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		//友盟统计时长结束
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		qmcActivityManager.removeActivity(this);
	}
}
