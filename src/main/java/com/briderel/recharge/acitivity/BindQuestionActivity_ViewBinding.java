/*
 * Connects each @BindView field of BindQuestionActivity to its view and clears those references
 * again. The one-argument constructor uses the activity window's decor view as the root and hands
 * off to the two-argument one. That constructor looks up all twelve IDs with
 * Utils.findRequiredViewAsType, which fails with the quoted field description when an ID is
 * missing or the view has another type. unbind nulls every field, and it may be called only once
 * per binding.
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

import com.calmelia.classroom.R;

public class BindQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null to mark them cleared.
   */
  private BindQuestionActivity target;

  @UiThread
  public BindQuestionActivity_ViewBinding(BindQuestionActivity target) {
    // Searching from the decor view covers the whole window, including the title bar views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindQuestionActivity_ViewBinding(BindQuestionActivity target, View source) {
    this.target = target;

    // The string names the field so that a failed lookup says which binding broke.
    target.backFinishBtn = Utils.findRequiredViewAsType(source, R.id.backFinishBtn, "field 'backFinishBtn'", Button.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topCenterLayout = Utils.findRequiredViewAsType(source, R.id.topCenterLayout, "field 'topCenterLayout'", RelativeLayout.class);
    target.topCenterTitle = Utils.findRequiredViewAsType(source, R.id.topCenterTitle, "field 'topCenterTitle'", TextView.class);
    target.topImageViewUp = Utils.findRequiredViewAsType(source, R.id.topImageViewUp, "field 'topImageViewUp'", ImageView.class);
    target.topSelectBtn = Utils.findRequiredViewAsType(source, R.id.topSelectBtn, "field 'topSelectBtn'", TextView.class);
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.questionLayout, "field 'questionLayout'", RelativeLayout.class);
    target.personSelecteQuestion = Utils.findRequiredViewAsType(source, R.id.personSelecteQuestion, "field 'personSelecteQuestion'", TextView.class);
    target.editAnswer = Utils.findRequiredViewAsType(source, R.id.editAnswer, "field 'editAnswer'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    target.safePrompt = Utils.findRequiredViewAsType(source, R.id.safePrompt, "field 'safePrompt'", TextView.class);
    target.imgClearAnswer = Utils.findRequiredViewAsType(source, R.id.imgClearAnswer, "field 'imgClearAnswer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindQuestionActivity target = this.target;
    // A second unbind call throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.backFinishBtn = null;
    target.topTitleText = null;
    target.topCenterLayout = null;
    target.topCenterTitle = null;
    target.topImageViewUp = null;
    target.topSelectBtn = null;
    target.questionLayout = null;
    target.personSelecteQuestion = null;
    target.editAnswer = null;
    target.btnConfirm = null;
    target.safePrompt = null;
    target.imgClearAnswer = null;
  }
}
