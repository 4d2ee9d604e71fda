/*
 * Binds the sixteen TextViews of a TeamValueViewHolder under a row view and clears them again on
 * unbind. For each of four lines, forward, mid, guard and keeper, there is an age and a value view
 * for the home side and for the guest side. Field names match their ids one to one. The
 * constructor fills the fields; unbind empties them and refuses a second call.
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
public class AnalysisLineupExpandListAdapter$TeamValueViewHolder_ViewBinding implements Unbinder {
    /**
     * The only state: the holder being filled, kept so unbind can reach the same object.
     */
    private AnalysisLineupExpandListAdapter.TeamValueViewHolder target;

    @UiThread
    public AnalysisLineupExpandListAdapter$TeamValueViewHolder_ViewBinding(final AnalysisLineupExpandListAdapter.TeamValueViewHolder target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the field when the id is missing or the view is
        // not a TextView, so a layout missing any of the sixteen views breaks at bind time.
        target.homeForwardAge = Utils.findRequiredViewAsType(source, R.id.homeForwardAge, "field 'homeForwardAge'", TextView.class);
        target.homeForwardValue = Utils.findRequiredViewAsType(source, R.id.homeForwardValue, "field 'homeForwardValue'", TextView.class);
        target.guestForwardAge = Utils.findRequiredViewAsType(source, R.id.guestForwardAge, "field 'guestForwardAge'", TextView.class);
        target.guestForwardValue = Utils.findRequiredViewAsType(source, R.id.guestForwardValue, "field 'guestForwardValue'", TextView.class);
        // Mid views follow the same home-age, home-value, guest-age, guest-value order as the
        // forward views.
        target.homeMidAge = Utils.findRequiredViewAsType(source, R.id.homeMidAge, "field 'homeMidAge'", TextView.class);
        target.homeMidValue = Utils.findRequiredViewAsType(source, R.id.homeMidValue, "field 'homeMidValue'", TextView.class);
        target.guestMidAge = Utils.findRequiredViewAsType(source, R.id.guestMidAge, "field 'guestMidAge'", TextView.class);
        target.guestMidValue = Utils.findRequiredViewAsType(source, R.id.guestMidValue, "field 'guestMidValue'", TextView.class);
        // Guard views, in the same order as above.
        target.homeGuardAge = Utils.findRequiredViewAsType(source, R.id.homeGuardAge, "field 'homeGuardAge'", TextView.class);
        target.homeGuardValue = Utils.findRequiredViewAsType(source, R.id.homeGuardValue, "field 'homeGuardValue'", TextView.class);
        target.guestGuardAge = Utils.findRequiredViewAsType(source, R.id.guestGuardAge, "field 'guestGuardAge'", TextView.class);
        target.guestGuardValue = Utils.findRequiredViewAsType(source, R.id.guestGuardValue, "field 'guestGuardValue'", TextView.class);
        // Keeper views, in the same order as above.
        target.homeKeeperAge = Utils.findRequiredViewAsType(source, R.id.homeKeeperAge, "field 'homeKeeperAge'", TextView.class);
        target.homeKeeperValue = Utils.findRequiredViewAsType(source, R.id.homeKeeperValue, "field 'homeKeeperValue'", TextView.class);
        target.guestKeeperAge = Utils.findRequiredViewAsType(source, R.id.guestKeeperAge, "field 'guestKeeperAge'", TextView.class);
        target.guestKeeperValue = Utils.findRequiredViewAsType(source, R.id.guestKeeperValue, "field 'guestKeeperValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisLineupExpandListAdapter.TeamValueViewHolder target = this.target;
        // Guards against double unbinding; the target is null only after a previous unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, so any later unbind hits the check above.
        this.target = null;
        // Every bound field is set back to null, so the holder no longer refers to the row's views
        // after unbind.
        target.homeForwardAge = null;
        target.homeForwardValue = null;
        target.guestForwardAge = null;
        target.guestForwardValue = null;
        target.homeMidAge = null;
        target.homeMidValue = null;
        target.guestMidAge = null;
        target.guestMidValue = null;
        target.homeGuardAge = null;
        target.homeGuardValue = null;
        target.guestGuardAge = null;
        target.guestGuardValue = null;
        target.homeKeeperAge = null;
        target.homeKeeperValue = null;
        target.guestKeeperAge = null;
        target.guestKeeperValue = null;
    }
}
