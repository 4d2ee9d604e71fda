/*
 * Connects each view field of BankCardListActivity to the view with the matching id, and clears
 * those fields again. The one-argument constructor searches the activity window's decor view, and
 * the two-argument one searches any given root. Each lookup goes through
 * Utils.findRequiredViewAsType with a description of the field, which appears in the error raised
 * when a view is missing or has the wrong type. unbind may run only once.
 */
package com.briderel.recharge.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briderel.component.QmcListView;

import com.calmelia.classroom.R;

public class BankCardListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; its null state is what marks the bindings as
   * cleared.
   */
  private BankCardListActivity target;

  @UiThread
  public BankCardListActivity_ViewBinding(BankCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardListActivity_ViewBinding(BankCardListActivity target, View source) {
    this.target = target;

    // Every id must be present under the source view with the type given here, or construction
    // fails on that field.
    target.backFinishBtn = Utils.findRequiredViewAsType(source, R.id.backFinishBtn, "field 'backFinishBtn'", Button.class);
    target.topSelectBtn = Utils.findRequiredViewAsType(source, R.id.topSelectBtn, "field 'topSelectBtn'", TextView.class);
    target.container_all_kind = Utils.findRequiredViewAsType(source, R.id.container_all_kind, "field 'container_all_kind'", RelativeLayout.class);
    target.topImageViewUp = Utils.findRequiredViewAsType(source, R.id.topImageViewUp, "field 'topImageViewUp'", ImageView.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.addNewBankCard = Utils.findRequiredViewAsType(source, R.id.addNewBankCard, "field 'addNewBankCard'", RelativeLayout.class);
    target.ImmediateRecharge = Utils.findRequiredViewAsType(source, R.id.ImmediateRecharge, "field 'ImmediateRecharge'", Button.class);
    target.goToSet = Utils.findRequiredViewAsType(source, R.id.goToSet, "field 'goToSet'", TextView.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forgetPassword, "field 'forgetPassword'", TextView.class);
    target.payPasswordEdit = Utils.findRequiredViewAsType(source, R.id.payPasswordEdit, "field 'payPasswordEdit'", EditText.class);
    target.cardInfoListView = Utils.findRequiredViewAsType(source, R.id.cardInfoListView, "field 'cardInfoListView'", QmcListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardListActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object outlives its
    // layout.
    target.backFinishBtn = null;
    target.topSelectBtn = null;
    target.container_all_kind = null;
    target.topImageViewUp = null;
    target.topTitleText = null;
    target.addNewBankCard = null;
    target.ImmediateRecharge = null;
    target.goToSet = null;
    target.forgetPassword = null;
    target.payPasswordEdit = null;
    target.cardInfoListView = null;
  }
}
