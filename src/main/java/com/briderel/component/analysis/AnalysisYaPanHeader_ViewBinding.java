/*
 * Binds the handicap header: its sub-tab buttons, the header rows for the handicap, kelly and
 * big-small tables, the chart gallery and the two no-data texts. All four sub-tabs, ouYaSwitch
 * included, send their clicks to the single onViewClicked method, which must choose the action
 * from the view's id. unbind clears every field and listener and may be called only once.
 */
package com.briderel.component.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calmelia.classroom.R;

/**
 * 亚盘头部的视图绑定：子选项卡、各表头、图表轮播；选项卡点击交给 onViewClicked.
 */
public class AnalysisYaPanHeader_ViewBinding implements Unbinder {
    private AnalysisYaPanHeader target;
    private View view_tab_kelly;
    private View view_tab_handicap;
    private View view_tab_bigSmall;
    private View view_tab_ouYaSwitch;

    @UiThread
    public AnalysisYaPanHeader_ViewBinding(final AnalysisYaPanHeader target, View source) {
        this.target = target;
        // tab_bigSmall and tab_ouYaSwitch are kept as RadioButton fields and also get click
        // listeners below; tab_kelly and tab_handicap only get listeners.
        target.bigSmallBtn = Utils.findRequiredViewAsType(source, R.id.tab_bigSmall, "field 'bigSmallBtn'", RadioButton.class);
        target.ouYaSwitch = Utils.findRequiredViewAsType(source, R.id.tab_ouYaSwitch, "field 'ouYaSwitch'", RadioButton.class);
        target.handicapHeader = Utils.findRequiredViewAsType(source, R.id.handicap_header, "field 'handicapHeader'", LinearLayout.class);
        target.kellyHeader = Utils.findRequiredViewAsType(source, R.id.kelly_header, "field 'kellyHeader'", LinearLayout.class);
        target.bigsmallHeader = Utils.findRequiredViewAsType(source, R.id.bigsmall_header, "field 'bigsmallHeader'", LinearLayout.class);
        target.galleryView = Utils.findRequiredViewAsType(source, R.id.galleryView, "field 'galleryView'", LinearLayout.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", TextView.class);
        target.noGalleryView = Utils.findRequiredViewAsType(source, R.id.noGalleryView, "field 'noGalleryView'", TextView.class);
        // Each lookup throws if its id is missing from the inflated header, so all four tabs must
        // exist in the layout.
        view_tab_kelly = Utils.findRequiredView(source, R.id.tab_kelly, "method 'onViewClicked'");
        // Debounced, so quick repeat taps reach onViewClicked once.
        view_tab_kelly.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view_tab_handicap = Utils.findRequiredView(source, R.id.tab_handicap, "method 'onViewClicked'");
        view_tab_handicap.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view_tab_bigSmall = Utils.findRequiredView(source, R.id.tab_bigSmall, "method 'onViewClicked'");
        view_tab_bigSmall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view_tab_ouYaSwitch = Utils.findRequiredView(source, R.id.tab_ouYaSwitch, "method 'onViewClicked'");
        view_tab_ouYaSwitch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisYaPanHeader target = this.target;
        // Throws if the binding has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.bigSmallBtn = null;
        target.ouYaSwitch = null;
        target.handicapHeader = null;
        target.kellyHeader = null;
        target.bigsmallHeader = null;
        target.galleryView = null;
        target.noDataView = null;
        target.noGalleryView = null;
        // The anonymous listeners hold target, so removing them drops the views' last references
        // to the header.
        view_tab_kelly.setOnClickListener(null);
        view_tab_kelly = null;
        view_tab_handicap.setOnClickListener(null);
        view_tab_handicap = null;
        view_tab_bigSmall.setOnClickListener(null);
        view_tab_bigSmall = null;
        view_tab_ouYaSwitch.setOnClickListener(null);
        view_tab_ouYaSwitch = null;
    }
}
