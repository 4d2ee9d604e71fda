/*
 * Assigns the activity's view fields by looking up each id in the given root view with a type
 * check, and sets them all back to null on unbind.
 */
package com.briderel.recharge.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calmelia.classroom.R;

/**
 * 先锋支付 - 手机验证码输入页面 - ButterKnife ViewBinding
 */
public class UcfQuickPayConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private UcfQuickPayConfirmActivity target;

  @UiThread
  public UcfQuickPayConfirmActivity_ViewBinding(UcfQuickPayConfirmActivity target) {
    // Uses the window's decor view as the root, so it needs the content view to be set already, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UcfQuickPayConfirmActivity_ViewBinding(UcfQuickPayConfirmActivity target, View source) {
    this.target = target;
    // ButterKnife's findRequiredViewAsType fails with the quoted field name when a view is missing
    // or has another type.
    target.btn_back = Utils.findRequiredViewAsType(source,
        R.id.btn_back, "field 'btn_back'", Button.class);
    target.container = Utils.findRequiredViewAsType(source,
        R.id.container, "field 'container'", RelativeLayout.class);
    target.editTextCode = Utils.findRequiredViewAsType(source,
        R.id.editTextCode, "field 'editTextCode'", EditText.class);
    target.countdownLayout = Utils.findRequiredViewAsType(source,
        R.id.countdownLayout, "field 'countdownLayout'", LinearLayout.class);
    target.textCountDown = Utils.findRequiredViewAsType(source,
        R.id.textCountDown, "field 'textCountDown'", TextView.class);
    target.textResend = Utils.findRequiredViewAsType(source,
        R.id.textResend, "field 'textResend'", TextView.class);
    target.btnYanZhengMa = Utils.findRequiredViewAsType(source,
        R.id.btnYanZhengMa, "field 'btnYanZhengMa'", Button.class);
    // The confirm button and the agreement text are bound to completeBinding and text_tip_r, the
    // same ids that onClick checks.
    target.confirmPay = Utils.findRequiredViewAsType(source,
        R.id.completeBinding, "field 'confirmPay'", Button.class);
    target.payTips = Utils.findRequiredViewAsType(source,
        R.id.text_tip_r, "field 'payTips'", TextView.class);
    target.textPhoneTips = Utils.findRequiredViewAsType(source,
        R.id.phone_tips_text, "field 'textPhoneTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UcfQuickPayConfirmActivity target = this.target;
    // Taking a local copy and clearing target first means unbind works only once; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.btn_back = null;
    target.container = null;
    target.editTextCode = null;
    target.countdownLayout = null;
    target.textCountDown = null;
    target.textResend = null;
    target.btnYanZhengMa = null;
    target.confirmPay = null;
    target.payTips = null;
    target.textPhoneTips = null;
  }
}
