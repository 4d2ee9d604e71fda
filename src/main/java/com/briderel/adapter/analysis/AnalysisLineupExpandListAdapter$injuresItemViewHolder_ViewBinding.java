/*
 * Binds an injuresItemViewHolder to its row view: two QmcListView lists, one for home and one for
 * guest, each with a TextView for the no-data state, all looked up by id. unbind clears them once
 * and rejects a second call.
 */
package com.briderel.adapter.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.briderel.component.QmcListView;
import com.calmelia.classroom.R;

/**
 * 阵容分组内容行的视图绑定.
 */
public class AnalysisLineupExpandListAdapter$injuresItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept so unbind clears exactly the holder filled in the constructor.
     */
    private AnalysisLineupExpandListAdapter.injuresItemViewHolder target;

    @UiThread
    public AnalysisLineupExpandListAdapter$injuresItemViewHolder_ViewBinding(final AnalysisLineupExpandListAdapter.injuresItemViewHolder target, View source) {
        this.target = target;
        // Looked up as QmcListView; the lookup fails with an error naming the field if the id is
        // missing or holds another view type.
        target.homeInjuresChildList = Utils.findRequiredViewAsType(source, R.id.homeInjuresChildList, "field 'homeInjuresChildList'", QmcListView.class);
        target.guestInjuresChildList = Utils.findRequiredViewAsType(source, R.id.guestInjuresChildList, "field 'guestInjuresChildList'", QmcListView.class);
        target.homeNoDataView = Utils.findRequiredViewAsType(source, R.id.homeNoDataView, "field 'homeNoDataView'", TextView.class);
        target.guestNoDataView = Utils.findRequiredViewAsType(source, R.id.guestNoDataView, "field 'guestNoDataView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisLineupExpandListAdapter.injuresItemViewHolder target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.homeInjuresChildList = null;
        target.guestInjuresChildList = null;
        target.homeNoDataView = null;
        target.guestNoDataView = null;
    }
}
