/*
 * Copies five views of a HomeRecordItemViewHolder row into the holder's fields by id, and clears
 * them on unbind. The set matches the guest record holder, except that the child list comes from
 * homeRecordChildList. Both team record text views are bound in either case.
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
public class AnalysisRecordExpandListAdapter$HomeRecordItemViewHolder_ViewBinding implements Unbinder {
    private AnalysisRecordExpandListAdapter.HomeRecordItemViewHolder target;

    @UiThread
    public AnalysisRecordExpandListAdapter$HomeRecordItemViewHolder_ViewBinding(final AnalysisRecordExpandListAdapter.HomeRecordItemViewHolder target, View source) {
        this.target = target;
        // Lookups run in this order, and the first missing or wrongly typed view throws, leaving
        // the later fields unset.
        target.recordBottomLayout = Utils.findRequiredViewAsType(source, R.id.recordBottomLayout, "field 'recordBottomLayout'", FrameLayout.class);
        target.homeRecordChildList = Utils.findRequiredViewAsType(source, R.id.homeRecordChildList, "field 'homeRecordChildList'", LinearLayout.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", TextView.class);
        target.homeTeamRecord = Utils.findRequiredViewAsType(source, R.id.homeTeamRecord, "field 'homeTeamRecord'", TextView.class);
        target.guestTeamRecord = Utils.findRequiredViewAsType(source, R.id.guestTeamRecord, "field 'guestTeamRecord'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisRecordExpandListAdapter.HomeRecordItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means the binding cannot touch the holder again. A second
        // unbind throws the exception above instead of clearing the fields twice.
        this.target = null;
        target.recordBottomLayout = null;
        target.homeRecordChildList = null;
        target.noDataView = null;
        target.homeTeamRecord = null;
        target.guestTeamRecord = null;
    }
}
