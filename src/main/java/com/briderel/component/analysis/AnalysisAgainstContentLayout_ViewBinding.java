/*
 * Binds the against tab's rl_content view as its floating section header and clears that reference
 * on unbind.
 */
package com.briderel.component.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calmelia.classroom.R;

/**
 * 对阵选项卡的视图绑定：浮动的分组标题.
 */
public class AnalysisAgainstContentLayout_ViewBinding implements Unbinder {
    private AnalysisAgainstContentLayout target;

    @UiThread
    public AnalysisAgainstContentLayout_ViewBinding(final AnalysisAgainstContentLayout target, View source) {
        this.target = target;
        // Throws if rl_content is missing or is not a RelativeLayout, naming the field in the
        // message.
        target.stickyHeader = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'stickyHeader'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisAgainstContentLayout target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.stickyHeader = null;
    }
}
