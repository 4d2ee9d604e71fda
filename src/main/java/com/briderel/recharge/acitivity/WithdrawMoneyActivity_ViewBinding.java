/*
 * Binds each annotated view field of WithdrawMoneyActivity to the view with the matching id under
 * a root view, and sets those fields back to null in unbind. ButterKnife.bind(this) in the
 * activity's onCreate creates this binding, so the fields are usable only after that call.
 */
package com.briderel.recharge.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmelia.classroom.R;

public class WithdrawMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the binding as cleared.
   */
  private WithdrawMoneyActivity target;

  @UiThread
  public WithdrawMoneyActivity_ViewBinding(WithdrawMoneyActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawMoneyActivity_ViewBinding(WithdrawMoneyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into the error message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.backFinishBtn = Utils.findRequiredViewAsType(source, R.id.backFinishBtn, "field 'backFinishBtn'", Button.class);
    target.topImageViewUp = Utils.findRequiredViewAsType(source, R.id.topImageViewUp, "field 'topImageViewUp'", ImageView.class);
    target.topSelectBtn = Utils.findRequiredViewAsType(source, R.id.topSelectBtn, "field 'topSelectBtn'", TextView.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topCenterLayout = Utils.findRequiredViewAsType(source, R.id.topCenterLayout, "field 'topCenterLayout'", RelativeLayout.class);
    target.topCenterTitle = Utils.findRequiredViewAsType(source, R.id.topCenterTitle, "field 'topCenterTitle'", TextView.class);
    target.text_drawBalance_value = Utils.findRequiredViewAsType(source, R.id.text_drawBalance_value, "field 'text_drawBalance_value'", TextView.class);
    target.bindBankLayout = Utils.findRequiredViewAsType(source, R.id.bindBankLayout, "field 'bindBankLayout'", RelativeLayout.class);
    target.text_bank_value = Utils.findRequiredViewAsType(source, R.id.text_bank_value, "field 'text_bank_value'", TextView.class);
    target.edit_withdrawal_num = Utils.findRequiredViewAsType(source, R.id.edit_withdrawal_num, "field 'edit_withdrawal_num'", EditText.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    target.textExplain = Utils.findRequiredViewAsType(source, R.id.textExplain, "field 'textExplain'", TextView.class);
    target.rechargeDescription = Utils.findRequiredViewAsType(source, R.id.rechargeDescription, "field 'rechargeDescription'", TextView.class);
    target.imgClearAmount = Utils.findRequiredViewAsType(source, R.id.imgClearAmount, "field 'imgClearAmount'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawMoneyActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so any later unbind call fails the check
    // above.
    this.target = null;

    // Nulling the fields stops the activity from keeping its views reachable through this binding.
    target.container = null;
    target.backFinishBtn = null;
    target.topImageViewUp = null;
    target.topSelectBtn = null;
    target.topTitleText = null;
    target.topCenterLayout = null;
    target.topCenterTitle = null;
    target.text_drawBalance_value = null;
    target.bindBankLayout = null;
    target.text_bank_value = null;
    target.edit_withdrawal_num = null;
    target.btn_confirm = null;
    target.textExplain = null;
    target.rechargeDescription = null;
    target.imgClearAmount = null;
  }
}
