/*
 * Binds the BindUserInfoActivity view fields to widgets found by id under a root view, and clears
 * them again. The one-argument constructor uses the window's decor view as the root and passes it
 * to the two-argument constructor, which fills every field. unbind then sets the same fields back
 * to null. The calls must run in that order: build the binding once the layout is in place, and
 * unbind at most once, because a second call throws.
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

public class BindUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; it is set to null on unbind, which marks the binding as
   * already cleared.
   */
  private BindUserInfoActivity target;

  @UiThread
  public BindUserInfoActivity_ViewBinding(BindUserInfoActivity target) {
    // The decor view contains the whole window, so the layout must already be set as the content
    // view, or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindUserInfoActivity_ViewBinding(BindUserInfoActivity target, View source) {
    this.target = target;

    // Each lookup takes a view id and the type the field expects, and the quoted field name is
    // used only to describe a failure. A missing view or a view of another type fails here, so
    // every widget listed must be in the layout.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field \'container\'", LinearLayout.class);
    target.backFinishBtn = Utils.findRequiredViewAsType(source, R.id.backFinishBtn, "field \'backFinishBtn\'", Button.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field \'topTitleText\'", TextView.class);
    target.topCenterLayout = Utils.findRequiredViewAsType(source, R.id.topCenterLayout, "field \'topCenterLayout\'", RelativeLayout.class);
    target.topCenterTitle = Utils.findRequiredViewAsType(source, R.id.topCenterTitle, "field \'topCenterTitle\'", TextView.class);
    target.topImageViewUp = Utils.findRequiredViewAsType(source, R.id.topImageViewUp, "field \'topImageViewUp\'", ImageView.class);
    target.topSelectBtn = Utils.findRequiredViewAsType(source, R.id.topSelectBtn, "field \'topSelectBtn\'", TextView.class);
    target.bindBankLayout = Utils.findRequiredViewAsType(source, R.id.bindBankLayout, "field \'bindBankLayout\'", RelativeLayout.class);
    target.bindBankText = Utils.findRequiredViewAsType(source, R.id.bindBankText, "field \'bindBankText\'", TextView.class);
    target.editRealName = Utils.findRequiredViewAsType(source, R.id.editRealName, "field \'editRealName\'", EditText.class);
    target.editCertId = Utils.findRequiredViewAsType(source, R.id.editCertId, "field \'editCertId\'", EditText.class);
    target.editBankNum = Utils.findRequiredViewAsType(source, R.id.editBankNum, "field \'editBankNum\'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field \'btnConfirm\'", TextView.class);
    target.imgClearRealName = Utils.findRequiredViewAsType(source, R.id.imgClearRealName, "field \'imgClearRealName\'", ImageView.class);
    target.imgClearCertId = Utils.findRequiredViewAsType(source, R.id.imgClearCertId, "field \'imgClearCertId\'", ImageView.class);
    target.imgClearBankNum = Utils.findRequiredViewAsType(source, R.id.imgClearBankNum, "field \'imgClearBankNum\'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BindUserInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that may belong to a newer
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a call that fails partway still counts as
    // unbound.
    this.target = null;

    // Nulling each field lets the activity drop its references to the view tree once the views are
    // no longer needed.
    target.container = null;
    target.backFinishBtn = null;
    target.topTitleText = null;
    target.topCenterLayout = null;
    target.topCenterTitle = null;
    target.topImageViewUp = null;
    target.topSelectBtn = null;
    target.bindBankLayout = null;
    target.bindBankText = null;
    target.editRealName = null;
    target.editCertId = null;
    target.editBankNum = null;
    target.btnConfirm = null;
    target.imgClearRealName = null;
    target.imgClearCertId = null;
    target.imgClearBankNum = null;
  }
}
