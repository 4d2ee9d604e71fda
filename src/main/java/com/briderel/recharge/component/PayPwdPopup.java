/*
 * Shows the pay-password layout as a screen-wide PopupWindow with a single confirm button, and
 * reports the entered password through PayPwdCallback. The class is a Guice singleton built on the
 * injected context. It inflates a new layout and window on every showPopup call, and the view
 * fields then point at that layout. The class is itself the click handler for the forgot-password
 * link and the confirm button.
 */
package com.briderel.recharge.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.recharge.acitivity.BindQuestionActivity;

import com.calmelia.classroom.R;
import toast.ToastUtils;

/**
 * 类PayPwdPopup.java的实现描述：支付密码的弹窗popup
 *
 */
@Singleton
public class PayPwdPopup implements View.OnClickListener {

	private PayPwdCallback callback;
	private TextView amountView;
	private RelativeLayout detailLayout;
	@Inject
	private Context context;
	private TextView forgetPwdView;
	private EditText pwdEdit;
	private Button confirmButton;
	
	private PopupWindow popup = null;
	
	public void setCallback(PayPwdCallback callback){
		
		this.callback = callback;
	}
	
	/**
	 * Writes into the view from the latest showPopup, so it must be called after showPopup; before
	 * the first call, amountView is null.
	 */
	public void setAmount(String amount, String lotteryType, String orderNo, String orderTime) {
		
		this.amountView.setText(amount);
	}
	
	/**
	 * Returns the new window so the caller can work with it directly.
	 */
	public PopupWindow showPopup(View parent) {
	
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.confirm_pay_pwd_window_layout, null);
		detailLayout = (RelativeLayout) layout.findViewById(R.id.orderDetailBtn);
		amountView = (TextView) layout.findViewById(R.id.orderAmount);
		forgetPwdView = (TextView) layout.findViewById(R.id.findUserpayPwd);
		pwdEdit = (EditText) layout.findViewById(R.id.payPwdEdit);
		confirmButton = (Button) layout.findViewById(R.id.dialog_only_ok);
		// The single dialog_only_ok button takes the place of the windowButtons group, which is
		// hidden.
		confirmButton.setVisibility(View.VISIBLE);
		layout.findViewById(R.id.windowButtons).setVisibility(View.GONE);
		
		// The height wraps the content, unlike the full-screen popups in this package.
		popup = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.update();
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.showAtLocation(parent, Gravity.CENTER, -1, -1);
		
		forgetPwdView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		
		return popup;
	}

	private void dismissPopup() {
		
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}
	
	public interface PayPwdCallback {
		
		void onConfirm(String pwd);
	}

	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		
		// Starts BindQuestionActivity with isforgetpwd set and leaves the popup open.
		if (id == R.id.findUserpayPwd) {
			
			Intent intent_find = new Intent();
			intent_find.setClass(context, BindQuestionActivity.class);
			intent_find.putExtra("isforgetpwd", true);
			// context 是注入的应用 Context，不是 Activity
			intent_find.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent_find);
			
		} else if (id == R.id.dialog_only_ok) {
			
			// Blank or spaces-only input shows a toast and keeps the popup open. Otherwise the
			// callback gets the trimmed password first, and the popup closes afterwards, so the
			// callback runs while the popup is still showing. A callback must be set before this
			// point.
			if (TextUtils.isEmpty(pwdEdit.getText().toString().trim())) {
				ToastUtils.show(context, "请输入支付密码");
			} else {
				callback.onConfirm(pwdEdit.getText().toString().trim());
				dismissPopup();
			}
		}
	}
	
}
