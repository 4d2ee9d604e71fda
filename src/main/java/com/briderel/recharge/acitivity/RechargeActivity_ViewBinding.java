/*
 * Binds RechargeActivity's top bar, recharge-type list, confirmation view and custom views to its
 * fields by layout id, and nulls them in unbind. The constructor must run after the activity's
 * layout is set, and unbind may run only once. Both cover the same fifteen fields, so a new field
 * needs a line in each.
 */
package com.briderel.recharge.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briderel.component.QmcListView;
import com.briderel.recharge.component.RechargeCustomView;
import com.briderel.recharge.component.bet.OrderConfirmView;

import com.calmelia.classroom.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    // Kept so that unbind can reach the same activity and tell whether it has already run.
    this.target = target;

    target.backFinishBtn = Utils.findRequiredViewAsType(source, R.id.backFinishBtn, "field 'backFinishBtn'", Button.class);
    target.topImageViewUp = Utils.findRequiredViewAsType(source, R.id.topImageViewUp, "field 'topImageViewUp'", ImageView.class);
    target.topSelectBtn = Utils.findRequiredViewAsType(source, R.id.topSelectBtn, "field 'topSelectBtn'", TextView.class);
    target.settingBtn = Utils.findRequiredViewAsType(source, R.id.settingBtn, "field 'settingBtn'", Button.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topCenterLayout = Utils.findRequiredViewAsType(source, R.id.topCenterLayout, "field 'topCenterLayout'", RelativeLayout.class);
    target.topCenterTitle = Utils.findRequiredViewAsType(source, R.id.topCenterTitle, "field 'topCenterTitle'", TextView.class);
    // The field and id names differ here: the field rechargeTypeListView is filled from
    // R.id.rechargeTypeList, so a rename must follow the id, not the field.
    target.rechargeTypeListView = Utils.findRequiredViewAsType(source, R.id.rechargeTypeList, "field 'rechargeTypeListView'", QmcListView.class);
    // The ids recharge_question and more_recharge_type use snake case while their fields use camel
    // case; the layout must use the id spelling.
    target.rechargeQuestion = Utils.findRequiredViewAsType(source, R.id.recharge_question, "field 'rechargeQuestion'", TextView.class);
    target.moreRechargeType = Utils.findRequiredViewAsType(source, R.id.more_recharge_type, "field 'moreRechargeType'", FrameLayout.class);
    target.rechargeContainer = Utils.findRequiredViewAsType(source, R.id.rechargeContainer, "field 'rechargeContainer'", RelativeLayout.class);
    // These lookups cast to the project's own view classes, so the layout must declare these exact
    // types, or subclasses of them, for these ids.
    target.orderConfirmView = Utils.findRequiredViewAsType(source, R.id.orderConfirmView, "field 'orderConfirmView'", OrderConfirmView.class);
    target.rechargeCustomView = Utils.findRequiredViewAsType(source, R.id.rechargeCustomView, "field 'rechargeCustomView'", RechargeCustomView.class);
    // rechangeConfirmBtn is bound as a TextView, not a Button; the field and the id share that
    // spelling.
    target.rechangeConfirmBtn = Utils.findRequiredViewAsType(source, R.id.rechangeConfirmBtn, "field 'rechangeConfirmBtn'", TextView.class);
    target.rechargeDescriptionView = Utils.findRequiredViewAsType(source, R.id.rechargeDescriptionView, "field 'rechargeDescriptionView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each reference the constructor set, in the same order.
    target.backFinishBtn = null;
    target.topImageViewUp = null;
    target.topSelectBtn = null;
    target.settingBtn = null;
    target.topTitleText = null;
    target.topCenterLayout = null;
    target.topCenterTitle = null;
    target.rechargeTypeListView = null;
    target.rechargeQuestion = null;
    target.moreRechargeType = null;
    target.rechargeContainer = null;
    target.orderConfirmView = null;
    target.rechargeCustomView = null;
    target.rechangeConfirmBtn = null;
    target.rechargeDescriptionView = null;
  }
}
