/*
 * Binds the five views of a matchFormationViewHolder under a row view: the content LinearLayout, a
 * default TextView, home and guest formation texts and a MatchFormationLayout. unbind clears them
 * once. Two fields use ids that differ from their names, which matters when the layout is edited.
 */
package com.briderel.adapter.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.briderel.component.analysis.MatchFormationLayout;
import com.calmelia.classroom.R;

/**
 * 阵容分组内容行的视图绑定.
 */
public class AnalysisLineupExpandListAdapter$matchFormationViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the same holder.
     */
    private AnalysisLineupExpandListAdapter.matchFormationViewHolder target;

    @UiThread
    public AnalysisLineupExpandListAdapter$matchFormationViewHolder_ViewBinding(final AnalysisLineupExpandListAdapter.matchFormationViewHolder target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the field if the id is missing or of the wrong
        // type.
        target.contentFormationLayout = Utils.findRequiredViewAsType(source, R.id.contentFormationLayout, "field 'contentFormationLayout'", LinearLayout.class);
        target.defaultView = Utils.findRequiredViewAsType(source, R.id.defaultView, "field 'defaultView'", TextView.class);
        // homeFormation and guestFormation are bound to the ids homeFormationStr and
        // guestFormationStr; renaming those ids in the layout breaks this binding.
        target.homeFormation = Utils.findRequiredViewAsType(source, R.id.homeFormationStr, "field 'homeFormation'", TextView.class);
        target.guestFormation = Utils.findRequiredViewAsType(source, R.id.guestFormationStr, "field 'guestFormation'", TextView.class);
        target.matchFormationLayout = Utils.findRequiredViewAsType(source, R.id.matchFormationLayout, "field 'matchFormationLayout'", MatchFormationLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisLineupExpandListAdapter.matchFormationViewHolder target = this.target;
        // Rejects a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.contentFormationLayout = null;
        target.defaultView = null;
        target.homeFormation = null;
        target.guestFormation = null;
        target.matchFormationLayout = null;
    }
}
