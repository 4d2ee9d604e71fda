/*
 * Binds eight views of EngineeringEntranceActivity to its fields by resource ID and clears them
 * again on unbind. The one-argument constructor searches from the window's decor view, so the
 * views are found only once the activity's content view is set. findRequiredViewAsType fails when
 * an ID is absent or has the wrong type, and names the field in its message. unbind nulls the
 * saved target before clearing the fields, so a second call throws IllegalStateException instead
 * of clearing twice.
 */
package com.calmelia.activity;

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

public class EngineeringEntranceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; its null state is what detects a
   * repeated unbind.
   */
  private EngineeringEntranceActivity target;

  @UiThread
  public EngineeringEntranceActivity_ViewBinding(EngineeringEntranceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EngineeringEntranceActivity_ViewBinding(EngineeringEntranceActivity target, View source) {
    this.target = target;

    target.backFinishBtn = Utils.findRequiredViewAsType(source, R.id.backFinishBtn, "field 'backFinishBtn'", Button.class);
    target.topSelectBtn = Utils.findRequiredViewAsType(source, R.id.topSelectBtn, "field 'topSelectBtn'", TextView.class);
    target.topImageViewUp = Utils.findRequiredViewAsType(source, R.id.topImageViewUp, "field 'topImageViewUp'", ImageView.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topCenterLayout = Utils.findRequiredViewAsType(source, R.id.topCenterLayout, "field 'topCenterLayout'", RelativeLayout.class);
    target.topCenterTitle = Utils.findRequiredViewAsType(source, R.id.topCenterTitle, "field 'topCenterTitle'", TextView.class);
    target.imageTopTexture = Utils.findRequiredViewAsType(source, R.id.imageTopTexture, "field 'imageTopTexture'", ImageView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineeringEntranceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFinishBtn = null;
    target.topSelectBtn = null;
    target.topImageViewUp = null;
    target.topTitleText = null;
    target.topCenterLayout = null;
    target.topCenterTitle = null;
    target.imageTopTexture = null;
    target.mMainLayout = null;
  }
}
