/*
 * Fills OuPeiKellyAdapter.ItemViewHolder with eight TextViews of one row. These are the company
 * cell, three init_*_cent cells, three kelly_*_cent cells and the returnRates cell. unbind nulls
 * the same eight fields and works only once per binding.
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
 * 凯利指数一行的视图绑定.
 */
public class OuPeiKellyAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private OuPeiKellyAdapter.ItemViewHolder target;

    @UiThread
    public OuPeiKellyAdapter$ItemViewHolder_ViewBinding(final OuPeiKellyAdapter.ItemViewHolder target, View source) {
        this.target = target;
        target.company = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'company'", TextView.class);
        // The three init cells go to sheng, ping and fu in that order, and the kelly cells go to
        // the kelly-prefixed fields in the same sequence. Keep both triples in step if the layout
        // changes.
        target.sheng = Utils.findRequiredViewAsType(source, R.id.init_sheng_cent, "field 'sheng'", TextView.class);
        target.ping = Utils.findRequiredViewAsType(source, R.id.init_ping_cent, "field 'ping'", TextView.class);
        target.fu = Utils.findRequiredViewAsType(source, R.id.init_fu_cent, "field 'fu'", TextView.class);
        target.kellySheng = Utils.findRequiredViewAsType(source, R.id.kelly_sheng_cent, "field 'kellySheng'", TextView.class);
        target.kellyPing = Utils.findRequiredViewAsType(source, R.id.kelly_ping_cent, "field 'kellyPing'", TextView.class);
        target.kellyFu = Utils.findRequiredViewAsType(source, R.id.kelly_fu_cent, "field 'kellyFu'", TextView.class);
        target.returnRates = Utils.findRequiredViewAsType(source, R.id.returnRates, "field 'returnRates'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OuPeiKellyAdapter.ItemViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.company = null;
        target.sheng = null;
        target.ping = null;
        target.fu = null;
        target.kellySheng = null;
        target.kellyPing = null;
        target.kellyFu = null;
        target.returnRates = null;
    }
}
