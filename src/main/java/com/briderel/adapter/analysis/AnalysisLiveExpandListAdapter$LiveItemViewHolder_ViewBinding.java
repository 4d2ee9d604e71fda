/*
 * Binds a LiveItemViewHolder to its row view: a QmcListView, start and end TextViews, an end
 * time-line ImageView and a no-data TextView. unbind clears them and may run only once.
 */
package com.briderel.adapter.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.briderel.component.QmcListView;
import com.calmelia.classroom.R;

/**
 * 直播分组内容行的视图绑定.
 */
public class AnalysisLiveExpandListAdapter$LiveItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means this binding has already been released.
     */
    private AnalysisLiveExpandListAdapter.LiveItemViewHolder target;

    @UiThread
    public AnalysisLiveExpandListAdapter$LiveItemViewHolder_ViewBinding(final AnalysisLiveExpandListAdapter.LiveItemViewHolder target, View source) {
        this.target = target;
        // Fails with an error naming the field if the id is missing or holds another view type.
        target.zqLiveListView = Utils.findRequiredViewAsType(source, R.id.zqLiveListView, "field 'zqLiveListView'", QmcListView.class);
        // startView and endView come from the ids start_view and end_view, whose names differ from
        // the fields.
        target.startView = Utils.findRequiredViewAsType(source, R.id.start_view, "field 'startView'", TextView.class);
        target.endView = Utils.findRequiredViewAsType(source, R.id.end_view, "field 'endView'", TextView.class);
        target.endTimeLine = Utils.findRequiredViewAsType(source, R.id.endTimeLine, "field 'endTimeLine'", ImageView.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisLiveExpandListAdapter.LiveItemViewHolder target = this.target;
        // Rejects a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.zqLiveListView = null;
        target.startView = null;
        target.endView = null;
        target.endTimeLine = null;
        target.noDataView = null;
    }
}
