/*
 * Full-width dialog that shows an image captcha with an input field and OK and Cancel buttons, and
 * forwards each action to a PhoneVerifyCallback. Each constructor inflates the same layout, binds
 * one ImageCodeClickListener to the three controls and sizes the window. Callers set the callback,
 * then pass each fetched captcha bitmap to showCaptcha, which also clears and focuses the input.
 * Tapping the image asks the callback for a new captcha, OK passes the trimmed text after network
 * and empty checks, and Cancel reports cancellation. Several setter names are aliases for
 * setListener and showCaptcha.
 */
package com.briderel.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.calmelia.classroom.R;
import com.briderel.util.CommonUtils;
import com.briderel.util.NetworkUtil;

import toast.ToastUtils;

/**
 * 自定义图片验证码对话框
 *
 */
public class VerifyCodeDialog extends Dialog {


	private PopupWindow popupWindow = null;
	private boolean inputEnabled = true;
	/**
	 * Every click branch uses this without a null check, so it must be set before any control is
	 * tapped.
	 */
	private PhoneVerifyCallback  listener;
	/**
	 * Used for network checks and toasts in the click handler; only the single-argument
	 * constructor and setContext assign it.
	 */
	private Context context;
	private ImageView checkCodeImage;
	private EditText passwordEdit;
	private ShapeTextView okBtn;
	private ShapeTextView cancelBtn;

	public VerifyCodeDialog(@NonNull Context context) {
		super(context);
		// Must come before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = (LinearLayout) ((LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.common_sms_dialog_layout, null);
		cancelBtn = (ShapeTextView) layout.findViewById(R.id.cancelBtn);
		okBtn = (ShapeTextView) layout.findViewById(R.id.okBtn);
		passwordEdit = (EditText) layout.findViewById(R.id.editPasswordConfirm);
		checkCodeImage = (ImageView) layout.findViewById(R.id.check_code_btn);

		// One listener serves all three controls and dispatches on the view id.
		VerifyCodeDialog.ImageCodeClickListener clickListener = new VerifyCodeDialog.ImageCodeClickListener();

		okBtn.setOnClickListener(clickListener);
		cancelBtn.setOnClickListener(clickListener);
		checkCodeImage.setOnClickListener(clickListener);

		setContentView(layout);

		// Called after the views are found, since it attaches to passwordEdit.
		bindFocusListener();

		Display display = getWindow().getWindowManager().getDefaultDisplay();
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Sets the dialog width to the display's width in pixels.
		lp.width = (int) (display.getWidth());
		dialogWindow.setAttributes(lp);
		// A ColorDrawable made with no color replaces the theme's window background.
		getWindow().setBackgroundDrawable(new ColorDrawable());

		// Stored last; the other two constructors leave this field null until setContext is
		// called.
		this.context = context;
	}

	/**
	 * Same setup as the first constructor, but context is not stored, so setContext must be called
	 * before any click.
	 */
	public VerifyCodeDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = (LinearLayout) ((LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.common_sms_dialog_layout, null);
		cancelBtn = (ShapeTextView) layout.findViewById(R.id.cancelBtn);
		okBtn = (ShapeTextView) layout.findViewById(R.id.okBtn);
		passwordEdit = (EditText) layout.findViewById(R.id.editPasswordConfirm);
		checkCodeImage = (ImageView) layout.findViewById(R.id.check_code_btn);

		VerifyCodeDialog.ImageCodeClickListener clickListener = new VerifyCodeDialog.ImageCodeClickListener();

		okBtn.setOnClickListener(clickListener);
		cancelBtn.setOnClickListener(clickListener);
		checkCodeImage.setOnClickListener(clickListener);

		setContentView(layout);

		bindFocusListener();

		Display display = getWindow().getWindowManager().getDefaultDisplay();
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = (int) (display.getWidth());
		dialogWindow.setAttributes(lp);
		getWindow().setBackgroundDrawable(new ColorDrawable());
	}

	/**
	 * Same setup again; context is not stored here either, so setContext must supply it.
	 */
	protected VerifyCodeDialog(@NonNull Context context,
						   boolean cancelable,
						   @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = (LinearLayout) ((LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.common_sms_dialog_layout, null);
		cancelBtn = (ShapeTextView) layout.findViewById(R.id.cancelBtn);
		okBtn = (ShapeTextView) layout.findViewById(R.id.okBtn);
		passwordEdit = (EditText) layout.findViewById(R.id.editPasswordConfirm);
		checkCodeImage = (ImageView) layout.findViewById(R.id.check_code_btn);

		VerifyCodeDialog.ImageCodeClickListener clickListener = new VerifyCodeDialog.ImageCodeClickListener();

		okBtn.setOnClickListener(clickListener);
		cancelBtn.setOnClickListener(clickListener);
		checkCodeImage.setOnClickListener(clickListener);

		setContentView(layout);

		bindFocusListener();

		Display display = getWindow().getWindowManager().getDefaultDisplay();
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = (int) (display.getWidth());
		dialogWindow.setAttributes(lp);
		getWindow().setBackgroundDrawable(new ColorDrawable());
	}

	public  void setInputEnabled(boolean enable){
		this.inputEnabled = enable;
	}

	/**
	 * Supplies the context the click handler needs when a constructor that does not store it was
	 * used.
	 */
	public void setContext(Context context){
		this.context = context;
	}

	/**
	 * 监听输入框焦点变化
	 */
	private void bindFocusListener() {

		// The attached listener ignores focus changes.
		passwordEdit.setOnFocusChangeListener(new CodeDialogFocusListener(this));
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	/**
	 * 图片验证码按钮事件监听
	 */
	public class ImageCodeClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.check_code_btn:

					// Without a network, nothing is requested, and a toast explains why.
					if (!NetworkUtil.isNetworkConnected(context)) {
						ToastUtils.showToast(context, "网络未连接");
						return;
					}
					// Refreshing is delegated to the callback; this class does not load images
					// itself.
					listener.onResendRequested();
					break;
				case R.id.okBtn:
					// The keyboard is hidden before the checks, so it closes even when a check
					// fails.
					CommonUtils.hideKeyboard(passwordEdit);
					// Trimmed, so input made only of spaces counts as empty.
					String pwd = passwordEdit.getText().toString().trim();

					if (!NetworkUtil.isNetworkConnected(context)) {
						ToastUtils.showToast(context, "网络未连接");
						return;
					}
					if (TextUtils.isEmpty(pwd)) {
						ToastUtils.showToast(context, "请输入正确图片验证码");
						return;
					}
					// The dialog stays open; dismissing is left to the callback or the caller.
					listener.onVerifyCodeSent(pwd);

					break;

				case R.id.cancelBtn:
					CommonUtils.hideKeyboard(passwordEdit);
					// Cancel does not dismiss here either; the callback decides.
					listener.onVerifyCancel();
					break;
			}

		}
	}
	/**
	 * Replaces any earlier callback; only one is held.
	 */
	public void setListener(PhoneVerifyCallback listener) {
		this.listener = listener;
	}


	public void showCaptcha(Bitmap captcha) {
		// The new image is set first; then the input is made focusable and focused, and the soft
		// keyboard is forced visible for typing.
		checkCodeImage.setImageBitmap(captcha);
		passwordEdit.setFocusable(true);
		passwordEdit.setFocusableInTouchMode(true);
		passwordEdit.requestFocus();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		// Cleared so a code typed for an earlier image is not sent again.
		passwordEdit.setText("");
	}

	/**
	 * 图片验证码操作回调接口
	 *
	 */
	public interface PhoneVerifyCallback {

		/**
		 * 确认按钮回调
		 */
		void onVerifyCodeSent(String pwd);

		/**
		 * 取消操作回调
		 */
		void onVerifyCancel();

		/**
		 * 刷新验证码回调
		 */
		void onResendRequested();

	}

	// 各页面调用的同义方法
	public void setCaptchaListener(PhoneVerifyCallback listener) {
		setListener(listener);
	}

	public void setCallback(PhoneVerifyCallback listener) {
		setListener(listener);
	}

	public void setCaptchaImage(Bitmap captcha) {
		showCaptcha(captcha);
	}

	public void setCodeImage(Bitmap captcha) {
		showCaptcha(captcha);
	}
}
