/*
 * Binds the sixteen view fields of BindPayInfoActivity to views found by id in a root view, and
 * sets them back to null on unbind. Binding happens in the constructor, and unbind can succeed
 * only once per instance.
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

public class BindPayInfoActivity_ViewBinding implements Unbinder {
	private BindPayInfoActivity target;

	@UiThread
	public BindPayInfoActivity_ViewBinding(BindPayInfoActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BindPayInfoActivity_ViewBinding(BindPayInfoActivity target, View source) {
		this.target = target;

		target.backFinishBtn = Utils.findRequiredViewAsType(source, R.id.backFinishBtn, "field 'backFinishBtn'", Button.class);
		target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
		target.topCenterLayout = Utils.findRequiredViewAsType(source, R.id.topCenterLayout, "field 'topCenterLayout'", RelativeLayout.class);
		target.topCenterTitle = Utils.findRequiredViewAsType(source, R.id.topCenterTitle, "field 'topCenterTitle'", TextView.class);
		target.topImageViewUp = Utils.findRequiredViewAsType(source, R.id.topImageViewUp, "field 'topImageViewUp'", ImageView.class);
		target.topSelectBtn = Utils.findRequiredViewAsType(source, R.id.topSelectBtn, "field 'topSelectBtn'", TextView.class);
		target.editPayPassword = Utils.findRequiredViewAsType(source, R.id.editPayPassword, "field 'editPayPassword'", EditText.class);
		target.editPayPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.editPayPasswordConfirm, "field 'editPayPasswordConfirm'", EditText.class);
		target.questionLayout = Utils.findRequiredViewAsType(source, R.id.questionLayout, "field 'questionLayout'", RelativeLayout.class);
		target.personSelecteQuestion = Utils.findRequiredViewAsType(source, R.id.personSelecteQuestion, "field 'personSelecteQuestion'", TextView.class);
		target.spinnerImageView = Utils.findRequiredViewAsType(source, R.id.spinnerImageView, "field 'spinnerImageView'", ImageView.class);
		target.editAnswer = Utils.findRequiredViewAsType(source, R.id.editAnswer, "field 'editAnswer'", EditText.class);
		target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
		target.imgClearAnswer = Utils.findRequiredViewAsType(source, R.id.imgClearAnswer, "field 'imgClearAnswer'", ImageView.class);
		target.imgClearPayPassword = Utils.findRequiredViewAsType(source, R.id.imgClearPayPassword, "field 'imgClearPayPassword'", ImageView.class);
		target.imgClearPayPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.imgClearPayPasswordConfirm, "field 'imgClearPayPasswordConfirm'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BindPayInfoActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.backFinishBtn = null;
		target.topTitleText = null;
		target.topCenterLayout = null;
		target.topCenterTitle = null;
		target.topImageViewUp = null;
		target.topSelectBtn = null;
		target.editPayPassword = null;
		target.editPayPasswordConfirm = null;
		target.questionLayout = null;
		target.personSelecteQuestion = null;
		target.spinnerImageView = null;
		target.editAnswer = null;
		target.btn_confirm = null;
		target.imgClearAnswer = null;
		target.imgClearPayPassword = null;
		target.imgClearPayPasswordConfirm = null;
	}
}
