/*
 * Binds the reference footer's container, web view and progress bar by id, and clears all three on
 * unbind.
 */
package com.briderel.component.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calmelia.classroom.R;

/**
 * 对阵情报尾部的视图绑定：网页与进度条.
 */
public class AnalysisReferenceFooter_ViewBinding implements Unbinder {
    private AnalysisReferenceFooter target;

    @UiThread
    public AnalysisReferenceFooter_ViewBinding(final AnalysisReferenceFooter target, View source) {
        this.target = target;
        // Each lookup throws if its view is missing or of another type, naming the field, so a
        // layout without one of these ids fails at bind time.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.referenceWebView, "field 'webView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisReferenceFooter target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.container = null;
        target.webView = null;
        target.mProgressBar = null;
    }
}
