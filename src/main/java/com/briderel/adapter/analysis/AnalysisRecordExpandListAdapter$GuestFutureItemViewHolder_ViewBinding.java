/*
 * Ties a GuestFutureItemViewHolder to two views of its inflated row. The constructor looks each
 * one up by id and writes it into the holder's field. unbind later nulls those fields so the
 * holder no longer keeps the row reachable.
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
public class AnalysisRecordExpandListAdapter$GuestFutureItemViewHolder_ViewBinding implements Unbinder {
    private AnalysisRecordExpandListAdapter.GuestFutureItemViewHolder target;

    @UiThread
    public AnalysisRecordExpandListAdapter$GuestFutureItemViewHolder_ViewBinding(final AnalysisRecordExpandListAdapter.GuestFutureItemViewHolder target, View source) {
        this.target = target;
        // Throws if the row lacks this id or the view is not a TextView; the quoted text names the
        // field in that error message.
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", TextView.class);
        target.guestFutureChildList = Utils.findRequiredViewAsType(source, R.id.guestFutureChildList, "field 'guestFutureChildList'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisRecordExpandListAdapter.GuestFutureItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.noDataView = null;
        target.guestFutureChildList = null;
    }
}
