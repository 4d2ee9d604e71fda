/*
 * Binds each annotated view field of BindPayPwdActivity by id and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view, so it only works after
 * setContentView. Every lookup is required, so an id missing from the layout, or a view of the
 * wrong class, makes construction throw instead of leaving a null field. unbind drops the target
 * reference first and then nulls each field, so a second call throws.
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

public class BindPayPwdActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private BindPayPwdActivity target;

  @UiThread
  public BindPayPwdActivity_ViewBinding(BindPayPwdActivity target) {
    // Uses the whole decor view as the search root, so the layout must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPayPwdActivity_ViewBinding(BindPayPwdActivity target, View source) {
    this.target = target;

    // Each lookup requires the id under source and, for the typed calls, a view of the given
    // class. The string names the field in the failure message.
    target.backFinishBtn = Utils.findRequiredViewAsType(source, R.id.backFinishBtn, "field 'backFinishBtn'", Button.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topCenterLayout = Utils.findRequiredViewAsType(source, R.id.topCenterLayout, "field 'topCenterLayout'", RelativeLayout.class);
    target.topCenterTitle = Utils.findRequiredViewAsType(source, R.id.topCenterTitle, "field 'topCenterTitle'", TextView.class);
    target.topImageViewUp = Utils.findRequiredViewAsType(source, R.id.topImageViewUp, "field 'topImageViewUp'", ImageView.class);
    target.topSelectBtn = Utils.findRequiredViewAsType(source, R.id.topSelectBtn, "field 'topSelectBtn'", TextView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.oldPayPasswordLayout = Utils.findRequiredViewAsType(source, R.id.oldPayPasswordLayout, "field 'oldPayPasswordLayout'", RelativeLayout.class);
    // The divider is kept as a plain View, so no class check applies.
    target.oldPayPasswordLine = Utils.findRequiredView(source, R.id.oldPayPasswordLine, "field 'oldPayPasswordLine'");
    target.editOldPayPassword = Utils.findRequiredViewAsType(source, R.id.editOldPayPassword, "field 'editOldPayPassword'", EditText.class);
    target.textPayPassword = Utils.findRequiredViewAsType(source, R.id.textPayPassword, "field 'textPayPassword'", TextView.class);
    target.editPayPassword = Utils.findRequiredViewAsType(source, R.id.editPayPassword, "field 'editPayPassword'", EditText.class);
    target.textPayPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.textPayPasswordConfirm, "field 'textPayPasswordConfirm'", TextView.class);
    target.editPayPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.editPayPasswordConfirm, "field 'editPayPasswordConfirm'", EditText.class);
    target.imgClearOldPayPassWord = Utils.findRequiredViewAsType(source, R.id.imgClearOldPayPassWord, "field 'imgClearOldPayPassWord'", ImageView.class);
    target.imgClearPayPassWord = Utils.findRequiredViewAsType(source, R.id.imgClearPayPassWord, "field 'imgClearPayPassWord'", ImageView.class);
    target.imgClearPayPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.imgClearPayPasswordConfirm, "field 'imgClearPayPasswordConfirm'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPayPwdActivity target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as unbound while the local copy is still
    // used below.
    this.target = null;

    // From here on, any use of these fields in the activity sees null.
    target.backFinishBtn = null;
    target.topTitleText = null;
    target.topCenterLayout = null;
    target.topCenterTitle = null;
    target.topImageViewUp = null;
    target.topSelectBtn = null;
    target.btn_confirm = null;
    target.container = null;
    target.oldPayPasswordLayout = null;
    target.oldPayPasswordLine = null;
    target.editOldPayPassword = null;
    target.textPayPassword = null;
    target.editPayPassword = null;
    target.textPayPasswordConfirm = null;
    target.editPayPasswordConfirm = null;
    target.imgClearOldPayPassWord = null;
    target.imgClearPayPassWord = null;
    target.imgClearPayPasswordConfirm = null;
  }
}
