/*
 * Inflates a payment-password confirmation panel, binds its text views and password field, and
 * routes taps through a single ClickHandler. The host registers a ConfirmListener with
 * addConfirmListener. A tap on the ok view id passes the trimmed password to onConfirm, and a tap
 * on the top or bottom view clears the field and calls onCancel. The forgot-password link starts
 * BindQuestionActivity with the isforgetpwd extra set to true. Setters let the host fill the
 * amount, title and label text before the panel is shown.
 */
package com.briderel.recharge.component;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.recharge.acitivity.BindQuestionActivity;

import com.calmelia.classroom.R;
import toast.ToastUtils;

public class ConfirmPayPwdLayout extends LinearLayout {

	@Inject
	private Context context;
	private TextView findUserpayPwd,topViewLayout,bottomViewLayout,title,orderAmount,tempView;
	private RelativeLayout orderDetailBtn;
	private EditText payPwdEdit;
	private LinearLayout confirmPayPwdLayout;
	private PopupWindow mPopupWindow = null;
	private ConfirmListener confirmListener;
	private String type;

	public ConfirmPayPwdLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		//加载布局
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.confirm_pay_pwd_window_layout, this);

		//初始化对象层
		orderDetailBtn = (RelativeLayout)findViewById(R.id.orderDetailBtn);
		orderAmount = (TextView)findViewById(R.id.orderAmount);
		findUserpayPwd = (TextView)findViewById(R.id.findUserpayPwd);
		payPwdEdit = (EditText)findViewById(R.id.payPwdEdit);
		tempView = (TextView)findViewById(R.id.tempView);
		topViewLayout = (TextView)findViewById(R.id.topViewLayout);
		bottomViewLayout = (TextView)findViewById(R.id.bottomViewLayout);
		title = (TextView)findViewById(R.id.tips_title);
		confirmPayPwdLayout = (LinearLayout) findViewById(R.id.confirmPayPwdLayout);

		//注册事件
		ClickHandler clickHandler = new ClickHandler();
		findUserpayPwd.setOnClickListener(clickHandler);
		topViewLayout.setOnClickListener(clickHandler);
		bottomViewLayout.setOnClickListener(clickHandler);

		confirmPayPwdLayout.setOnClickListener(clickHandler);

		// Set after the views are wired. ClickHandler reads this field only when a tap arrives, so
		// it is assigned by then and is used for both starting activities and showing toasts.
		this.context = context;
	}

	class ClickHandler implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int viewId = v.getId();
			// 找回密码按钮
			if (viewId == R.id.findUserpayPwd) {
				Intent intent = new Intent();
				intent.setClass(context, BindQuestionActivity.class);
				intent.putExtra("isforgetpwd", true);
				context.startActivity(intent);
			}else if (viewId == R.id.dialog_only_ok) {
				// The input is trimmed before the check, so a password of only spaces counts as
				// empty and shows a toast instead of reaching the listener.
				if(TextUtils.isEmpty(payPwdEdit.getText().toString().trim())){
					ToastUtils.showToast(context, "\u8bf7\u8f93\u5165\u652f\u4ed8\u5bc6\u7801");
				}else{
					confirmListener.onConfirm(payPwdEdit.getText().toString().trim());
				}
			}else if (viewId == R.id.bottomViewLayout || viewId == R.id.topViewLayout) {
				// The field is cleared before onCancel, so a panel that is shown again starts
				// empty. confirmListener must have been set through addConfirmListener, or this
				// branch throws NullPointerException.
				clearPwd();
				confirmListener.onCancel();
			} else if (viewId == R.id.confirmPayPwdLayout) {
			}
		}

	}

	/**
	 * Only one listener is held; a later call replaces the earlier one.
	 */
	public void addConfirmListener(ConfirmListener listener){
		this.confirmListener = listener;

	}

	public void setOrdermessage(String message,String type,String status,String activeName){
		orderAmount.setText(message);
	}

	public void setMoneyCategory(String categoryName) {
	}

	/**
	 * 设置弹出类型
	 */
	public void setPopType(String type) {
		this.type = type;
		// This overwrites the tempView label, so a later setTips call replaces it again.
		tempView.setText("\u514d\u5bc6\u91d1\u989d\uff1a");
	}

	/**
	 * 设置提示文字, 并隐藏订单金额
	 */
	public void setTips(String tips) {
		// GONE removes the amount view from the layout entirely, and tempView is reused to carry
		// the tip text in its place.
		orderAmount.setVisibility(View.GONE);
		tempView.setText(tips);
	}

	public void setTipTitle(String tipTitle,String tipContent) {
		title.setText(tipTitle);

	}

	public void setBatchCodeShowState(int visibility) {
	}

	public interface ConfirmListener {

		void onConfirm(String payPwd);

		void onCancel();

	}

	/**
	 * 清空已存留的密码
	 */
	public void clearPwd() {
		payPwdEdit.setText("");
	}
}
