/*
 * Binds the ChangeBankCardActivity view fields to widgets found by id under a root view, and
 * clears them again. The one-argument constructor takes the activity's decor view as the root, and
 * the two-argument constructor then looks up all 13 fields by id and expected type. unbind nulls
 * the same 13 fields and may be called only once, because a second call throws.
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

public class ChangeBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and null afterwards.
   */
  private ChangeBankCardActivity target;

  @UiThread
  public ChangeBankCardActivity_ViewBinding(ChangeBankCardActivity target) {
    // Only valid after the activity has set its content view, because every lookup searches the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeBankCardActivity_ViewBinding(ChangeBankCardActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched widget type fails here, naming the field in the quoted string.
    // A layout change that drops any of these views therefore breaks construction.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field \'userName\'", TextView.class);
    target.bindCard = Utils.findRequiredViewAsType(source, R.id.bindCard, "field \'bindCard\'", LinearLayout.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.cardName, "field \'cardName\'", TextView.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.cardNum, "field \'cardNum\'", EditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field \'container\'", LinearLayout.class);
    target.imgClearPassBanknum = Utils.findRequiredViewAsType(source, R.id.imgClearPassBanknum, "field \'imgClearPassBanknum\'", ImageView.class);
    target.topCenterLayout = Utils.findRequiredViewAsType(source, R.id.topCenterLayout, "field \'topCenterLayout\'", RelativeLayout.class);
    target.topImageViewUp = Utils.findRequiredViewAsType(source, R.id.topImageViewUp, "field \'topImageViewUp\'", ImageView.class);
    target.topCenterTitle = Utils.findRequiredViewAsType(source, R.id.topCenterTitle, "field \'topCenterTitle\'", TextView.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field \'topTitleText\'", TextView.class);
    target.topSelectBtn = Utils.findRequiredViewAsType(source, R.id.topSelectBtn, "field \'topSelectBtn\'", TextView.class);
    target.backFinishBtn = Utils.findRequiredViewAsType(source, R.id.backFinishBtn, "field \'backFinishBtn\'", Button.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field \'btn_confirm\'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ChangeBankCardActivity target = this.target;
    // A second unbind is an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so this binding no longer keeps the activity
    // reachable.
    this.target = null;

    // Releases each view reference set by the constructor, so the activity's fields must not be
    // used after unbind.
    target.userName = null;
    target.bindCard = null;
    target.cardName = null;
    target.cardNum = null;
    target.container = null;
    target.imgClearPassBanknum = null;
    target.topCenterLayout = null;
    target.topImageViewUp = null;
    target.topCenterTitle = null;
    target.topTitleText = null;
    target.topSelectBtn = null;
    target.backFinishBtn = null;
    target.btn_confirm = null;
  }
}
