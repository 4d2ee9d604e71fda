/*
 * Dialog that asks for a payment password. It spans the full screen width, has no title bar, and
 * uses the same layout as the pay-password popup. All three constructors run the same setup: they
 * inflate the layout and look up the views. They route every click through one PayPwdClickListener
 * and attach a PayPwdTextWatcher to the password field. Results go to the registered
 * PayPwdDialogListener: onConfirm with the trimmed password, or onCancel after the field is
 * cleared. The setters change displayed text, and showNoPwdAmount also stores an amount that
 * getTag returns.
 */
package com.briderel.recharge.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.recharge.acitivity.BindQuestionActivity;

import com.calmelia.classroom.R;
import toast.ToastUtils;

/**
 * 类PayPwdDialog.java的实现描述：支付密码弹窗
 *
 */
public class PayPwdDialog extends Dialog {

    private TextView topView;
    /**
     * Together with topView, these are the areas above and below the content; tapping either one
     * counts as cancel.
     */
    private TextView bottomView;
    private TextView okView;
    private TextView cancelView;
    private TextView forgetPwdView;

    private TextView amountView;
    private TextView titleView;
    private TextView labelView;
    private RelativeLayout detailLayout;
    private LinearLayout confirmLayout;

    /**
     * Package-private fields, reachable from other classes in this package.
     */
    EditText pwdEdit;
    ImageView clearView;
    /**
     * The constructor's context, used to start the forgot-password activity and to show toasts.
     */
    private Context context;

    /**
     * Must be set before any button is tapped or the dialog is cancelled, because the click
     * handler and cancel() call it directly.
     */
    private PayPwdDialogListener listener;

    /**
     * Value passed to showNoPwdAmount; null until that is called.
     */
    private String amount;


    public PayPwdDialog(@NonNull Context context) {

        super(context);
        // Window features must be requested before setContentView adds content, or the platform
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.confirm_pay_pwd_window_layout, null);

        detailLayout = (RelativeLayout) view.findViewById(R.id.orderDetailBtn);
        amountView = (TextView) view.findViewById(R.id.orderAmount);
        forgetPwdView = (TextView) view.findViewById(R.id.findUserpayPwd);
        pwdEdit = (EditText) view.findViewById(R.id.payPwdEdit);
        labelView = (TextView) view.findViewById(R.id.tempView);
        topView = (TextView) view.findViewById(R.id.topViewLayout);
        bottomView = (TextView) view.findViewById(R.id.bottomViewLayout);
        titleView = (TextView) view.findViewById(R.id.tips_title);
        okView = (TextView) view.findViewById(R.id.window_ok);
        cancelView = (TextView) view.findViewById(R.id.window_cancle);
        clearView = (ImageView) view.findViewById(R.id.imgClearPwd);
        confirmLayout = (LinearLayout) view.findViewById(R.id.confirmPayPwdLayout);


        PayPwdClickListener payPwdClickListener = new PayPwdClickListener();
        forgetPwdView.setOnClickListener(payPwdClickListener);
        okView.setOnClickListener(payPwdClickListener);
        cancelView.setOnClickListener(payPwdClickListener);
        clearView.setOnClickListener(payPwdClickListener);
        topView.setOnClickListener(payPwdClickListener);
        bottomView.setOnClickListener(payPwdClickListener);
        confirmLayout.setOnClickListener(payPwdClickListener);


        setContentView(view);
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Sets the width to the full display width so the dialog spans the screen; the height
        // keeps the window default.
        lp.width = (int) (display.getWidth());
        this.getWindow().setAttributes(lp);
        // A ColorDrawable with no color set is transparent, so it replaces the default dialog
        // frame.
        this.getWindow().setBackgroundDrawable(new ColorDrawable());
        // The watcher is added after all views exist, and it is given this dialog.
        pwdEdit.addTextChangedListener(new PayPwdTextWatcher(this));
        this.context = context;

    }

    public PayPwdDialog(@NonNull Context context, @StyleRes int theme) {
        // Same setup as the one-argument constructor, but with the given theme.
        super(context, theme);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.confirm_pay_pwd_window_layout, null);

        detailLayout = (RelativeLayout) view.findViewById(R.id.orderDetailBtn);
        amountView = (TextView) view.findViewById(R.id.orderAmount);
        forgetPwdView = (TextView) view.findViewById(R.id.findUserpayPwd);
        pwdEdit = (EditText) view.findViewById(R.id.payPwdEdit);
        labelView = (TextView) view.findViewById(R.id.tempView);
        topView = (TextView) view.findViewById(R.id.topViewLayout);
        bottomView = (TextView) view.findViewById(R.id.bottomViewLayout);
        titleView = (TextView) view.findViewById(R.id.tips_title);
        okView = (TextView) view.findViewById(R.id.window_ok);
        cancelView = (TextView) view.findViewById(R.id.window_cancle);
        clearView = (ImageView) view.findViewById(R.id.imgClearPwd);
        confirmLayout = (LinearLayout) view.findViewById(R.id.confirmPayPwdLayout);


        PayPwdClickListener payPwdClickListener = new PayPwdClickListener();
        forgetPwdView.setOnClickListener(payPwdClickListener);
        okView.setOnClickListener(payPwdClickListener);
        cancelView.setOnClickListener(payPwdClickListener);
        clearView.setOnClickListener(payPwdClickListener);
        topView.setOnClickListener(payPwdClickListener);
        bottomView.setOnClickListener(payPwdClickListener);
        confirmLayout.setOnClickListener(payPwdClickListener);


        setContentView(view);
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = (int) (display.getWidth());
        this.getWindow().setAttributes(lp);
        this.getWindow().setBackgroundDrawable(new ColorDrawable());
        pwdEdit.addTextChangedListener(new PayPwdTextWatcher(this));
        this.context = context;
    }

    protected PayPwdDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        // Same setup again; cancelable and cancelListener are passed on to Dialog.
        super(context, cancelable, cancelListener);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.confirm_pay_pwd_window_layout, null);

        detailLayout = (RelativeLayout) view.findViewById(R.id.orderDetailBtn);
        amountView = (TextView) view.findViewById(R.id.orderAmount);
        forgetPwdView = (TextView) view.findViewById(R.id.findUserpayPwd);
        pwdEdit = (EditText) view.findViewById(R.id.payPwdEdit);
        labelView = (TextView) view.findViewById(R.id.tempView);
        topView = (TextView) view.findViewById(R.id.topViewLayout);
        bottomView = (TextView) view.findViewById(R.id.bottomViewLayout);
        titleView = (TextView) view.findViewById(R.id.tips_title);
        okView = (TextView) view.findViewById(R.id.window_ok);
        cancelView = (TextView) view.findViewById(R.id.window_cancle);
        clearView = (ImageView) view.findViewById(R.id.imgClearPwd);
        confirmLayout = (LinearLayout) view.findViewById(R.id.confirmPayPwdLayout);


        PayPwdClickListener payPwdClickListener = new PayPwdClickListener();
        forgetPwdView.setOnClickListener(payPwdClickListener);
        okView.setOnClickListener(payPwdClickListener);
        cancelView.setOnClickListener(payPwdClickListener);
        clearView.setOnClickListener(payPwdClickListener);
        topView.setOnClickListener(payPwdClickListener);
        bottomView.setOnClickListener(payPwdClickListener);
        confirmLayout.setOnClickListener(payPwdClickListener);


        setContentView(view);
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = (int) (display.getWidth());
        this.getWindow().setAttributes(lp);
        this.getWindow().setBackgroundDrawable(new ColorDrawable());
        pwdEdit.addTextChangedListener(new PayPwdTextWatcher(this));
        this.context = context;
    }

    public void setListener(PayPwdDialogListener listener) {

        // Replaces any listener set before. The overload below also ends up here.
        this.listener = listener;
    }

    /**
     * 免密设置页的监听（确认、取消），确认后用getPayPassword取密码.
     */
    public void setListener(com.briderel.recharge.component.PayPwdDialogListener actions) {
        // The parameter is the top-level PayPwdDialogListener type of this package, not the nested
        // interface. It is wrapped in a PayPwdActionsAdapter, and that adapter is stored as the
        // listener.
        setListener(new PayPwdActionsAdapter(actions));
    }

    public String getPayPassword() {
        // Trimmed, so spaces around the input are dropped; an empty field gives an empty string.
        return pwdEdit.getText().toString().trim();
    }

    /**
     * @return showNoPwdAmount记下的标记
     */
    public String getTag() {
        return amount;
    }

    public void setAmount(String amount, String lotteryType, String orderNo, String orderTime) {

        this.amountView.setText(amount);
    }

    public void setTip(String tip) {

    }

    public void setTitleText(String smsTitleText, String pwdTitleText) {

        this.titleView.setText(smsTitleText);
    }

    public void showDefaultTexts() {

        // Restores the default title and label texts. It does not make amountView visible again,
        // so an earlier showLabel stays in effect.
        this.titleView.setText("请输入支付密码");
        this.labelView.setText("提款金额");
    }

    public void setTextRes(int resId) {

    }

    public void clearInput() {

        // Setting the text fires the password watcher as well.
        pwdEdit.setText("");
    }

    public void showNoPwdAmount(String amount) {

        // Kept for getTag. The visible amount text is set only through setAmount.
        this.amount = amount;
        this.labelView.setText("免密金额：");
    }

    public void showLabel(String label) {
        // Hides the amount so that only the label shows.
        this.amountView.setVisibility(View.GONE);
        this.labelView.setText(label);
    }

    @Override
    public void cancel() {

        // super.cancel closes the dialog and fires any cancel listener. The field is then cleared
        // and onCancel is reported, so a system cancel, such as the back key, also reaches the
        // listener with an empty field.
        super.cancel();
        clearInput();
        listener.onCancel();
    }

    class PayPwdClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Any exception thrown while handling a click is printed and swallowed, so it never
            // leaves onClick.
            try {
                int id = v.getId();


                // Opens BindQuestionActivity with isforgetpwd set; the dialog itself stays open.
                if (id == R.id.findUserpayPwd) {
                    Intent intent_find = new Intent();
                    intent_find.setClass(context, BindQuestionActivity.class);
                    intent_find.putExtra("isforgetpwd", true);
                    context.startActivity(intent_find);

                } else if (id == R.id.window_ok) {

                    // Input that is empty after trimming shows a toast and leaves the dialog as it
                    // is. Otherwise the trimmed password goes to onConfirm, and closing the dialog
                    // is left to the listener.
                    if (TextUtils.isEmpty(pwdEdit.getText().toString().trim())) {
                        ToastUtils.show(context, "请输入支付密码");
                    } else {
                        listener.onConfirm(pwdEdit.getText().toString().trim());
                    }
                } else if (id == R.id.window_cancle || id == R.id.bottomViewLayout || id == R.id.topViewLayout) {
                    clearInput();
                    listener.onCancel();
                } else if (id == R.id.confirmPayPwdLayout) {
                    // 点击内容区域不做处理
                } else if (id == R.id.imgClearPwd) {
                    // Clears only the typed password. Unlike cancel, it calls no listener.
                    pwdEdit.setText("");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Inside this class, the simple name PayPwdDialogListener refers to this nested interface, not
     * to the package-level type of the same name.
     */
    public interface PayPwdDialogListener {
        void onConfirm(String pwd);

        void onCancel();
    }
}
