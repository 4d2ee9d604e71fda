/*
 * Fills a GuestRecordItemViewHolder with five views of its row, found by id in the source view,
 * and empties those fields again on unbind. unbind works at most once: it drops its own reference
 * to the holder first, so a second call finds nothing to clear.
 */
package com.briderel.adapter.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calmelia.classroom.R;

/**
 * 战绩分组内容行的视图绑定.
 */
public class AnalysisRecordExpandListAdapter$GuestRecordItemViewHolder_ViewBinding implements Unbinder {
    private AnalysisRecordExpandListAdapter.GuestRecordItemViewHolder target;

    @UiThread
    public AnalysisRecordExpandListAdapter$GuestRecordItemViewHolder_ViewBinding(final AnalysisRecordExpandListAdapter.GuestRecordItemViewHolder target, View source) {
        this.target = target;
        // Each lookup both finds and casts. A layout whose recordBottomLayout is not a FrameLayout
        // therefore fails here at bind time, not later when the field is used.
        target.recordBottomLayout = Utils.findRequiredViewAsType(source, R.id.recordBottomLayout, "field 'recordBottomLayout'", FrameLayout.class);
        target.guestRecordChildList = Utils.findRequiredViewAsType(source, R.id.guestRecordChildList, "field 'guestRecordChildList'", LinearLayout.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", TextView.class);
        target.homeTeamRecord = Utils.findRequiredViewAsType(source, R.id.homeTeamRecord, "field 'homeTeamRecord'", TextView.class);
        target.guestTeamRecord = Utils.findRequiredViewAsType(source, R.id.guestTeamRecord, "field 'guestTeamRecord'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisRecordExpandListAdapter.GuestRecordItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling every field lets the holder outlive the row's views without keeping them
        // reachable.
        target.recordBottomLayout = null;
        target.guestRecordChildList = null;
        target.noDataView = null;
        target.homeTeamRecord = null;
        target.guestTeamRecord = null;
    }
}
