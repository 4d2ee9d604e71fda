/*
 * Binds the sixteen TextViews of a TechnicBeanItemViewHolder under a row view and clears them on
 * unbind. They come in home and guest pairs for hold, shoot, hit, offside, corner, foul, yellow
 * card and red card. Each field uses the id of the same name. The constructor fills the fields,
 * and unbind empties them and refuses a second call.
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
 * 直播分组内容行的视图绑定.
 */
public class AnalysisLiveExpandListAdapter$TechnicBeanItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can clear the same holder.
     */
    private AnalysisLiveExpandListAdapter.TechnicBeanItemViewHolder target;

    @UiThread
    public AnalysisLiveExpandListAdapter$TechnicBeanItemViewHolder_ViewBinding(final AnalysisLiveExpandListAdapter.TechnicBeanItemViewHolder target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the field if the id is missing or is not a
        // TextView, so a layout without any one stat view breaks at bind time.
        target.homeHold = Utils.findRequiredViewAsType(source, R.id.homeHold, "field 'homeHold'", TextView.class);
        target.guestHold = Utils.findRequiredViewAsType(source, R.id.guestHold, "field 'guestHold'", TextView.class);
        target.homeShoot = Utils.findRequiredViewAsType(source, R.id.homeShoot, "field 'homeShoot'", TextView.class);
        target.guestShoot = Utils.findRequiredViewAsType(source, R.id.guestShoot, "field 'guestShoot'", TextView.class);
        target.homeHit = Utils.findRequiredViewAsType(source, R.id.homeHit, "field 'homeHit'", TextView.class);
        target.guestHit = Utils.findRequiredViewAsType(source, R.id.guestHit, "field 'guestHit'", TextView.class);
        target.homeOffside = Utils.findRequiredViewAsType(source, R.id.homeOffside, "field 'homeOffside'", TextView.class);
        target.guestOffside = Utils.findRequiredViewAsType(source, R.id.guestOffside, "field 'guestOffside'", TextView.class);
        // Corner, foul and card views keep the same home-then-guest pairing as the stats above.
        target.homeCorner = Utils.findRequiredViewAsType(source, R.id.homeCorner, "field 'homeCorner'", TextView.class);
        target.guestCorner = Utils.findRequiredViewAsType(source, R.id.guestCorner, "field 'guestCorner'", TextView.class);
        target.homeFoul = Utils.findRequiredViewAsType(source, R.id.homeFoul, "field 'homeFoul'", TextView.class);
        target.guestFoul = Utils.findRequiredViewAsType(source, R.id.guestFoul, "field 'guestFoul'", TextView.class);
        target.homeYellowCard = Utils.findRequiredViewAsType(source, R.id.homeYellowCard, "field 'homeYellowCard'", TextView.class);
        target.guestYellowCard = Utils.findRequiredViewAsType(source, R.id.guestYellowCard, "field 'guestYellowCard'", TextView.class);
        target.homeRedCard = Utils.findRequiredViewAsType(source, R.id.homeRedCard, "field 'homeRedCard'", TextView.class);
        target.guestRedCard = Utils.findRequiredViewAsType(source, R.id.guestRedCard, "field 'guestRedCard'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisLiveExpandListAdapter.TechnicBeanItemViewHolder target = this.target;
        // Rejects a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are reset, so a later unbind hits the check above.
        this.target = null;
        // All sixteen fields go back to null, so the holder no longer refers to the row's views.
        target.homeHold = null;
        target.guestHold = null;
        target.homeShoot = null;
        target.guestShoot = null;
        target.homeHit = null;
        target.guestHit = null;
        target.homeOffside = null;
        target.guestOffside = null;
        target.homeCorner = null;
        target.guestCorner = null;
        target.homeFoul = null;
        target.guestFoul = null;
        target.homeYellowCard = null;
        target.guestYellowCard = null;
        target.homeRedCard = null;
        target.guestRedCard = null;
    }
}
