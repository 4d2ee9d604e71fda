/*
 * Binds each view field of AnalysisYaPanFooter by resource id and wires screenBtn's clicks to a
 * ScreenClickListener. unbind later nulls those fields and removes the click listener. Each
 * binding can be unbound only once.
 */
package com.briderel.component.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmelia.classroom.R;
import com.briderel.component.QmcListView;

public class AnalysisYaPanFooter_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a repeated unbind is detected.
     */
    private AnalysisYaPanFooter target;

    /**
     * Kept so that unbind can remove the click listener from this view.
     */
    private View screenBtnView;

    @UiThread
    public AnalysisYaPanFooter_ViewBinding(AnalysisYaPanFooter target) {
        // The footer serves as both the field owner and the root searched for views.
        this(target, target);
    }

    @UiThread
    public AnalysisYaPanFooter_ViewBinding(final AnalysisYaPanFooter target, View source) {
        this.target = target;

        View view;
        target.yaPanFooter = Utils.findRequiredViewAsType(source, R.id.yaPanFooterLayout, "field 'yaPanFooter'", LinearLayout.class);
        // findRequiredView throws if the id is missing. The description string is used in that
        // error message.
        view = Utils.findRequiredView(source, R.id.screenBtn, "field 'screenBtn' and method 'onViewClicked'");
        target.screenBtn = Utils.castView(view, R.id.screenBtn, "field 'screenBtn'", RelativeLayout.class);
        screenBtnView = view;
        // The listener is built with both this binding and the footer.
        view.setOnClickListener(new ScreenClickListener(this,target));
        target.winTitle = Utils.findRequiredViewAsType(source, R.id.winTitle, "field 'winTitle'", TextView.class);
        target.drawTitle = Utils.findRequiredViewAsType(source, R.id.drawTitle, "field 'drawTitle'", TextView.class);
        target.lossTitle = Utils.findRequiredViewAsType(source, R.id.lossTitle, "field 'lossTitle'", TextView.class);
        target.winOdds = Utils.findRequiredViewAsType(source, R.id.winOdds, "field 'winOdds'", TextView.class);
        target.drawOdds = Utils.findRequiredViewAsType(source, R.id.drawOdds, "field 'drawOdds'", TextView.class);
        target.lossOdds = Utils.findRequiredViewAsType(source, R.id.lossOdds, "field 'lossOdds'", TextView.class);
        target.pkListView = Utils.findRequiredViewAsType(source, R.id.pkListView, "field 'pkListView'", QmcListView.class);
        target.changePkListView = Utils.findRequiredViewAsType(source, R.id.changePkListView, "field 'changePkListView'", QmcListView.class);
        target.pkName = Utils.findRequiredViewAsType(source, R.id.pkName, "field 'pkName'", TextView.class);
        target.changePkNoDataView = Utils.findRequiredViewAsType(source, R.id.changePkNoDataView, "field 'changePkNoDataView'", TextView.class);
        target.pkNoDataView = Utils.findRequiredViewAsType(source, R.id.pkNoDataView, "field 'pkNoDataView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisYaPanFooter target = this.target;
        // A second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.yaPanFooter = null;
        target.screenBtn = null;
        target.winTitle = null;
        target.drawTitle = null;
        target.lossTitle = null;
        target.winOdds = null;
        target.drawOdds = null;
        target.lossOdds = null;
        target.pkListView = null;
        target.changePkListView = null;
        target.pkName = null;
        target.changePkNoDataView = null;
        target.pkNoDataView = null;

        // Removing the listener drops its hold on the binding and the footer.
        screenBtnView.setOnClickListener(null);
        screenBtnView = null;
    }
}
