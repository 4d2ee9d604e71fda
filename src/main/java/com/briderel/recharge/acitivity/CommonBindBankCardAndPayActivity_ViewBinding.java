/*
 * Binds the views of the bank-card binding and payment screen to fields of
 * CommonBindBankCardAndPayActivity, and clears them again. A constructor finds each view by its
 * layout id under a source view and stores it in the target's field. unbind nulls the same fields,
 * so the two lists must be kept in step or a field keeps its view after unbinding. The binding
 * holds the target until unbind, which may be called only once.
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

public class CommonBindBankCardAndPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private CommonBindBankCardAndPayActivity target;

  /**
   * Convenience constructor for an activity whose content view is already set; it searches the
   * whole window through the decor view.
   */
  @UiThread
  public CommonBindBankCardAndPayActivity_ViewBinding(CommonBindBankCardAndPayActivity target) {
    // getWindow().getDecorView() is the root of the activity's window, so every view inflated by
    // setContentView lies beneath it; calling this before the layout is set would make the lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view under source in turn; the first missing id or wrong type stops the
   * constructor with an exception, and the later fields stay unset.
   */
  @UiThread
  public CommonBindBankCardAndPayActivity_ViewBinding(CommonBindBankCardAndPayActivity target,
      View source) {
    this.target = target;

    // The quoted string only names the field in Butter Knife's error message; the class argument
    // is the type the found view is cast to, so it must match the layout's widget for that id.
    target.backFinishBtn = Utils.findRequiredViewAsType(source, R.id.backFinishBtn, "field 'backFinishBtn'", Button.class);
    target.topSelectBtn = Utils.findRequiredViewAsType(source, R.id.topSelectBtn, "field 'topSelectBtn'", TextView.class);
    target.topImageViewUp = Utils.findRequiredViewAsType(source, R.id.topImageViewUp, "field 'topImageViewUp'", ImageView.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.chuXuCard = Utils.findRequiredViewAsType(source, R.id.chuXuCard, "field 'chuXuCard'", TextView.class);
    target.creditCard = Utils.findRequiredViewAsType(source, R.id.creditCard, "field 'creditCard'", TextView.class);
    target.selectMonth = Utils.findRequiredViewAsType(source, R.id.selectMonth, "field 'selectMonth'", LinearLayout.class);
    target.monthText = Utils.findRequiredViewAsType(source, R.id.monthText, "field 'monthText'", TextView.class);
    target.selectYear = Utils.findRequiredViewAsType(source, R.id.selectYear, "field 'selectYear'", LinearLayout.class);
    target.yearText = Utils.findRequiredViewAsType(source, R.id.yearText, "field 'yearText'", TextView.class);
    target.cardValidityLine = Utils.findRequiredViewAsType(source, R.id.cardValidityLine, "field 'cardValidityLine'", ImageView.class);
    target.cardValidityLayout = Utils.findRequiredViewAsType(source, R.id.cardValidityLayout, "field 'cardValidityLayout'", LinearLayout.class);
    target.safetyCodeLine = Utils.findRequiredViewAsType(source, R.id.safetyCodeLine, "field 'safetyCodeLine'", ImageView.class);
    target.safetyCodeLayout = Utils.findRequiredViewAsType(source, R.id.safetyCodeLayout, "field 'safetyCodeLayout'", RelativeLayout.class);
    target.btnYanZhengMa = Utils.findRequiredViewAsType(source, R.id.btnYanZhengMa, "field 'btnYanZhengMa'", TextView.class);
    // Bound as a TextView, unlike the other views whose names end in Line, which are ImageViews;
    // the layout element for this id must be a TextView or a subclass of it.
    target.yanZhengMaLine = Utils.findRequiredViewAsType(source, R.id.yanZhengMaLine, "field 'yanZhengMaLine'", TextView.class);
    target.realNameText = Utils.findRequiredViewAsType(source, R.id.realNameText, "field 'realNameText'", TextView.class);
    target.personIdCardEdit = Utils.findRequiredViewAsType(source, R.id.personIdCardEdit, "field 'personIdCardEdit'", EditText.class);
    target.bankCardIdEdit = Utils.findRequiredViewAsType(source, R.id.bankCardIdEdit, "field 'bankCardIdEdit'", EditText.class);
    target.bankNameText = Utils.findRequiredViewAsType(source, R.id.bankNameText, "field 'bankNameText'", TextView.class);
    target.userMobileId = Utils.findRequiredViewAsType(source, R.id.userMobileId, "field 'userMobileId'", EditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankName'", RelativeLayout.class);
    target.completeBinding = Utils.findRequiredViewAsType(source, R.id.completeBinding, "field 'completeBinding'", Button.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verificationCode, "field 'verificationCode'", EditText.class);
    target.safetyCodeText = Utils.findRequiredViewAsType(source, R.id.safetyCodeText, "field 'safetyCodeText'", EditText.class);
    target.cardTypeList = Utils.findRequiredViewAsType(source, R.id.cardTypeList, "field 'cardTypeList'", RelativeLayout.class);
    target.verificationCodeLayout = Utils.findRequiredViewAsType(source, R.id.verificationCodeLayout,
        "field 'verificationCodeLayout'", RelativeLayout.class);
    target.verificationCodeLine = Utils.findRequiredViewAsType(source, R.id.verificationCodeLine,
        "field 'verificationCodeLine'", ImageView.class);
    // The field and the id both use the name line_two as it stands; renaming it means changing the
    // layout id and this line together.
    target.line_two = Utils.findRequiredViewAsType(source, R.id.line_two, "field 'line_two'", ImageView.class);
    target.imgClearBankNo = Utils.findRequiredViewAsType(source, R.id.imgClearBankNo, "field 'imgClearBankNo'", ImageView.class);
    target.imgClearPhoneNo = Utils.findRequiredViewAsType(source, R.id.imgClearPhoneNo, "field 'imgClearPhoneNo'", ImageView.class);
  }

  /**
   * Releases the view references so the activity no longer points at its views; call it once,
   * after the views are no longer needed.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommonBindBankCardAndPayActivity target = this.target;
    // A second call finds target already null and throws, so repeated unbinding is reported rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    // Nulls exactly the fields set in the constructor, in the same order; a field added there
    // needs a matching line here.
    target.backFinishBtn = null;
    target.topSelectBtn = null;
    target.topImageViewUp = null;
    target.topTitleText = null;
    target.chuXuCard = null;
    target.creditCard = null;
    target.selectMonth = null;
    target.monthText = null;
    target.selectYear = null;
    target.yearText = null;
    target.cardValidityLine = null;
    target.cardValidityLayout = null;
    target.safetyCodeLine = null;
    target.safetyCodeLayout = null;
    target.btnYanZhengMa = null;
    target.yanZhengMaLine = null;
    target.realNameText = null;
    target.personIdCardEdit = null;
    target.bankCardIdEdit = null;
    target.bankNameText = null;
    target.userMobileId = null;
    target.container = null;
    target.bankName = null;
    target.completeBinding = null;
    target.verificationCode = null;
    target.safetyCodeText = null;
    target.cardTypeList = null;
    target.verificationCodeLayout = null;
    target.verificationCodeLine = null;
    target.line_two = null;
    target.imgClearBankNo = null;
    target.imgClearPhoneNo = null;
  }
}
