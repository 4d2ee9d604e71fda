/*
 * Binds the ten views of ScannerCodePayActivity to its fields by layout id and clears them on
 * unbind. Create it after the layout is set, and call unbind only once.
 */
package com.briderel.recharge.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmelia.classroom.R;

public class ScannerCodePayActivity_ViewBinding implements Unbinder {
  private ScannerCodePayActivity target;

  @UiThread
  public ScannerCodePayActivity_ViewBinding(ScannerCodePayActivity target) {
    // The decor view is the root of the whole window, so the lookups reach every view inflated by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScannerCodePayActivity_ViewBinding(ScannerCodePayActivity target, View source) {
    // Kept for unbind, which reads it and then nulls it to mark the binding as released.
    this.target = target;

    target.backFinishBtn = Utils.findRequiredViewAsType(source, R.id.backFinishBtn, "field 'backFinishBtn'", Button.class);
    target.topImageViewUp = Utils.findRequiredViewAsType(source, R.id.topImageViewUp, "field 'topImageViewUp'", ImageView.class);
    // payCodeView must be an ImageView, because the activity loads the code picture into it and
    // attaches a long-click listener.
    target.payCodeView = Utils.findRequiredViewAsType(source, R.id.payCodeView, "field 'payCodeView'", ImageView.class);
    target.topSelectBtn = Utils.findRequiredViewAsType(source, R.id.topSelectBtn, "field 'topSelectBtn'", TextView.class);
    target.settingBtn = Utils.findRequiredViewAsType(source, R.id.settingBtn, "field 'settingBtn'", Button.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topCenterLayout = Utils.findRequiredViewAsType(source, R.id.topCenterLayout, "field 'topCenterLayout'", RelativeLayout.class);
    target.topCenterTitle = Utils.findRequiredViewAsType(source, R.id.topCenterTitle, "field 'topCenterTitle'", TextView.class);
    target.transactionIdView = Utils.findRequiredViewAsType(source, R.id.transactionIdView, "field 'transactionIdView'", TextView.class);
    // This is the last lookup; if any earlier id is missing, the exception stops the constructor
    // before it runs.
    target.codePayLayout = Utils.findRequiredViewAsType(source, R.id.codePayLayout, "field 'codePayLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerCodePayActivity target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same ten fields the constructor set; keep both lists matching when the layout
    // changes.
    target.backFinishBtn = null;
    target.topImageViewUp = null;
    target.payCodeView = null;
    target.topSelectBtn = null;
    target.settingBtn = null;
    target.topTitleText = null;
    target.topCenterLayout = null;
    target.topCenterTitle = null;
    target.transactionIdView = null;
    target.codePayLayout = null;
  }
}
