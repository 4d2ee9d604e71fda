/*
 * Binds the five views of the quick-pay result screen to fields of EcoQuickPayResultActivity and
 * nulls them on unbind; the constructor and unbind cover the same fields.
 */
package com.briderel.recharge.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmelia.classroom.R;

public class EcoQuickPayResultActivity_ViewBinding implements Unbinder {
  private EcoQuickPayResultActivity target;

  @UiThread
  public EcoQuickPayResultActivity_ViewBinding(EcoQuickPayResultActivity target) {
    // Searches from the decor view, so the activity's content view must already be set, as
    // onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EcoQuickPayResultActivity_ViewBinding(EcoQuickPayResultActivity target, View source) {
    this.target = target;

    target.backFinishBtn = Utils.findRequiredViewAsType(source, R.id.backFinishBtn, "field 'backFinishBtn'", Button.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amountTv, "field 'amountTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.payTimeTv, "field 'payTimeTv'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.orderIdTv, "field 'orderIdTv'", TextView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcoQuickPayResultActivity target = this.target;
    // Throws on a second call, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFinishBtn = null;
    target.amountTv = null;
    target.payTimeTv = null;
    target.orderIdTv = null;
    // After this the activity's view fields are null, so none of its click or text code may run
    // after unbinding.
    target.confirmBtn = null;
  }
}
