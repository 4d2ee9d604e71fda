/*
 * Sets each view field of CommonBankCardListActivity to the view with the matching id under a root
 * view, and nulls those fields again in unbind. Binding needs the layout to be already inflated,
 * and unbind may run only once per binding.
 */
package com.briderel.recharge.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briderel.component.QmcListView;

import com.calmelia.classroom.R;

public class CommonBankCardListActivity_ViewBinding implements Unbinder {
    private CommonBankCardListActivity target;

    @UiThread
    public CommonBankCardListActivity_ViewBinding(CommonBankCardListActivity target) {
        // Uses the window's decor view as the root, so it must run after setContentView has
        // inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonBankCardListActivity_ViewBinding(CommonBankCardListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted
        // field name appears in that error message.
        target.backFinishBtn = Utils.findRequiredViewAsType(source, R.id.backFinishBtn, "field 'backFinishBtn'", Button.class);
        target.topSelectBtn = Utils.findRequiredViewAsType(source, R.id.topSelectBtn, "field 'topSelectBtn'", TextView.class);
        target.topImageViewUp = Utils.findRequiredViewAsType(source, R.id.topImageViewUp, "field 'topImageViewUp'", ImageView.class);
        target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
        target.topCenterLayout = Utils.findRequiredViewAsType(source, R.id.topCenterLayout, "field 'topCenterLayout'", RelativeLayout.class);
        target.topCenterTitle = Utils.findRequiredViewAsType(source, R.id.topCenterTitle, "field 'topCenterTitle'", TextView.class);
        target.addNewBankCard = Utils.findRequiredViewAsType(source, R.id.addNewBankCard, "field 'addNewBankCard'", RelativeLayout.class);
        // The layout id bankCardListView is bound to the field cardInfoListView.
        target.cardInfoListView = Utils.findRequiredViewAsType(source, R.id.bankCardListView, "field 'cardInfoListView'", QmcListView.class);
        target.chargeDescription = Utils.findRequiredViewAsType(source, R.id.chargeDescription, "field 'chargeDescription'", TextView.class);

        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CommonBankCardListActivity target = this.target;
        // Clearing target means a second unbind call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field bound in the constructor so that the activity no longer holds the
        // views.
        target.backFinishBtn = null;
        target.topSelectBtn = null;
        target.topImageViewUp = null;
        target.topTitleText = null;
        target.topCenterLayout = null;
        target.topCenterTitle = null;
        target.addNewBankCard = null;
        target.cardInfoListView = null;
        target.chargeDescription = null;

        target.parentLayout = null;
    }
}
