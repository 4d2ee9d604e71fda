/*
 * Binds WithdrawMoneySuccessActivity's view fields to views found in a layout and clears them
 * again, in ButterKnife's Unbinder pattern. The one-argument constructor searches the window's
 * decor view, so it must run after the content view is set. unbind drops its target reference
 * first, then nulls every field, and may run only once.
 */
package com.briderel.recharge.acitivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmelia.classroom.R;

/**
 * WithdrawMoneySuccessActivity ButterKnife 绑定类
 * 实现了 Unbinder 接口
 * 绑定了许多控件
 */
public class WithdrawMoneySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, after which null marks the bindings as cleared.
   */
  private WithdrawMoneySuccessActivity target;

  /**
   * 构造函数
   * @param target WithdrawMoneySuccessActivity 目标类
   */
  @android.support.annotation.UiThread
  public WithdrawMoneySuccessActivity_ViewBinding(WithdrawMoneySuccessActivity target) {
    // The decor view spans the whole window, so ids are looked up across the activity's full view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * 构造函数
   * @param target WithdrawMoneySuccessActivity 目标类
   * @param source 视图源
   */
  @android.support.annotation.UiThread
  public WithdrawMoneySuccessActivity_ViewBinding(WithdrawMoneySuccessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The field description string names the field in that error.
    target.backFinishBtn = Utils.findRequiredViewAsType(source, R.id.backFinishBtn, "field 'backFinishBtn'", Button.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topCenterLayout = Utils.findRequiredViewAsType(source, R.id.topCenterLayout, "field 'topCenterLayout'", RelativeLayout.class);
    target.topCenterTitle = Utils.findRequiredViewAsType(source, R.id.topCenterTitle, "field 'topCenterTitle'", TextView.class);
    target.topImageViewUp = Utils.findRequiredViewAsType(source, R.id.topImageViewUp, "field 'topImageViewUp'", ImageView.class);
    target.topSelectBtn = Utils.findRequiredViewAsType(source, R.id.topSelectBtn, "field 'topSelectBtn'", TextView.class);
    target.textWithdrawalSuccessValue = Utils.findRequiredViewAsType(source, R.id.textWithdrawalSuccessValue, "field 'textWithdrawalSuccessValue'", TextView.class);
    target.textBalanceSuccessValue = Utils.findRequiredViewAsType(source, R.id.textBalanceSuccessValue, "field 'textBalanceSuccessValue'", TextView.class);
    target.textDrawBalanceSuccessValue = Utils.findRequiredViewAsType(source, R.id.textDrawBalanceSuccessValue, "field 'textDrawBalanceSuccessValue'", TextView.class);
    target.rebackPersonalCenterBtn = Utils.findRequiredViewAsType(source, R.id.rebackPersonalCenterBtn, "field 'rebackPersonalCenterBtn'", TextView.class);
    target.rechargeDescription = Utils.findRequiredViewAsType(source, R.id.rechargeDescription, "field 'rechargeDescription'", TextView.class);
  }

  /**
   * 取消绑定
   */
  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    WithdrawMoneySuccessActivity target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later call fails fast even though the
    // fields below are nulled only once.
    this.target = null;

    // Nulling each field removes the activity's references to these views after unbind.
    target.backFinishBtn = null;
    target.topTitleText = null;
    target.topCenterLayout = null;
    target.topCenterTitle = null;
    target.topImageViewUp = null;
    target.topSelectBtn = null;
    target.textWithdrawalSuccessValue = null;
    target.textBalanceSuccessValue = null;
    target.textDrawBalanceSuccessValue = null;
    target.rebackPersonalCenterBtn = null;
    target.rechargeDescription = null;
  }
}
