/*
 * Binds an lineupItemViewHolder's QmcListView and its no-data TextView by id under a row view, and
 * clears both once on unbind.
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
public class AnalysisLineupExpandListAdapter$lineupItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; its null value marks the binding as used up.
     */
    private AnalysisLineupExpandListAdapter.lineupItemViewHolder target;

    @UiThread
    public AnalysisLineupExpandListAdapter$lineupItemViewHolder_ViewBinding(final AnalysisLineupExpandListAdapter.lineupItemViewHolder target, View source) {
        this.target = target;
        // Fails with an error naming the field if the id is missing or is not a QmcListView.
        target.lineupChildList = Utils.findRequiredViewAsType(source, R.id.lineupChildList, "field 'lineupChildList'", QmcListView.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisLineupExpandListAdapter.lineupItemViewHolder target = this.target;
        // Rejects a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.lineupChildList = null;
        target.noDataView = null;
    }
}
