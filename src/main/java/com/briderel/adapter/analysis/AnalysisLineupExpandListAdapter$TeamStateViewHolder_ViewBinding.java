/*
 * Binds the six home and guest TextViews of a TeamStateViewHolder (value, age and height) to views
 * found by id under the given row view, and clears them again on unbind. The binding keeps the
 * holder until unbind, which may run only once.
 */
package com.briderel.adapter.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calmelia.classroom.R;

/**
 * 阵容分组内容行的视图绑定.
 */
public class AnalysisLineupExpandListAdapter$TeamStateViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can clear the same holder; set to null by unbind.
     */
    private AnalysisLineupExpandListAdapter.TeamStateViewHolder target;

    @UiThread
    public AnalysisLineupExpandListAdapter$TeamStateViewHolder_ViewBinding(final AnalysisLineupExpandListAdapter.TeamStateViewHolder target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the field if the id is missing or is not a
        // TextView, so a mismatched layout breaks at bind time instead of on first use.
        target.homeValue = Utils.findRequiredViewAsType(source, R.id.homeValue, "field 'homeValue'", TextView.class);
        target.guestValue = Utils.findRequiredViewAsType(source, R.id.guestValue, "field 'guestValue'", TextView.class);
        target.homeAge = Utils.findRequiredViewAsType(source, R.id.homeAge, "field 'homeAge'", TextView.class);
        target.guestAge = Utils.findRequiredViewAsType(source, R.id.guestAge, "field 'guestAge'", TextView.class);
        target.homeHeight = Utils.findRequiredViewAsType(source, R.id.homeHeight, "field 'homeHeight'", TextView.class);
        target.guestHeight = Utils.findRequiredViewAsType(source, R.id.guestHeight, "field 'guestHeight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisLineupExpandListAdapter.TeamStateViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding no longer refers to the holder even while the
        // holder's fields are being reset.
        this.target = null;
        target.homeValue = null;
        target.guestValue = null;
        target.homeAge = null;
        target.guestAge = null;
        target.homeHeight = null;
        target.guestHeight = null;
    }
}
