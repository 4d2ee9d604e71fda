/*
 * Binds a HomeFutureItemViewHolder to its row's TextView and child LinearLayout by id, and clears
 * both fields on unbind. A second unbind throws, because the binding's own reference is already
 * null.
 */
package com.briderel.adapter.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calmelia.classroom.R;

/**
 * 战绩分组内容行的视图绑定.
 */
public class AnalysisRecordExpandListAdapter$HomeFutureItemViewHolder_ViewBinding implements Unbinder {
    private AnalysisRecordExpandListAdapter.HomeFutureItemViewHolder target;

    @UiThread
    public AnalysisRecordExpandListAdapter$HomeFutureItemViewHolder_ViewBinding(final AnalysisRecordExpandListAdapter.HomeFutureItemViewHolder target, View source) {
        this.target = target;
        // The row layout must contain both ids with matching view types, or this constructor
        // throws before the holder can be used.
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", TextView.class);
        target.homeFutureChildList = Utils.findRequiredViewAsType(source, R.id.homeFutureChildList, "field 'homeFutureChildList'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisRecordExpandListAdapter.HomeFutureItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind is caught by the check above.
        this.target = null;
        target.noDataView = null;
        target.homeFutureChildList = null;
    }
}
