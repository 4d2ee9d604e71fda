/*
 * Connects an AnalysisAgainstHeader to its layout with ButterKnife. The constructor looks up the
 * gallery container, the empty-gallery text and four tab RadioButtons by id. It stores them in the
 * header's fields and attaches one click listener to each tab. It also keeps the raw tab views
 * itself, because unbind needs them to detach those listeners after it has cleared the header's
 * fields. The binding must be built before the header's fields are used, and unbind may run only
 * once.
 */
package com.briderel.component.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmelia.classroom.R;

public class AnalysisAgainstHeader_ViewBinding implements Unbinder {
    private AnalysisAgainstHeader header;
    private View tabRecordView;
    private View tabLineupView;
    private View tabLiveView;
    private View tabReferenceView;

    @UiThread
    public AnalysisAgainstHeader_ViewBinding(AnalysisAgainstHeader header) {
        // Uses the header itself as the view tree to search, so every id below must be found
        // inside the header.
        this(header, header);
    }

    @UiThread
    public AnalysisAgainstHeader_ViewBinding(AnalysisAgainstHeader header, View source) {
        this.header = header;
        header.galleryView = Utils.findRequiredViewAsType(source, R.id.galleryView, "field 'galleryView'", LinearLayout.class);
        header.noGalleryView = Utils.findRequiredViewAsType(source, R.id.noGalleryView, "field 'noGalleryView'", TextView.class);
        // findRequiredView throws when the id is absent, and the quoted description names the
        // field and the click method in that error message.
        View tabView = Utils.findRequiredView(source, R.id.tab_record, "field 'tabRecord' and method 'onViewClicked'");
        header.tabRecord = Utils.castView(tabView, R.id.tab_record, "field 'tabRecord'", RadioButton.class);
        this.tabRecordView = tabView;
        tabView.setOnClickListener(new RecordTabClickListener(this, header));
        tabView = Utils.findRequiredView(source, R.id.tab_lineup, "field 'tabLineup' and method 'onViewClicked'");
        header.tabLineup = Utils.castView(tabView, R.id.tab_lineup, "field 'tabLineup'", RadioButton.class);
        this.tabLineupView = tabView;
        tabView.setOnClickListener(new LineupTabClickListener(this, header));
        tabView = Utils.findRequiredView(source, R.id.tab_live, "field 'tabLive' and method 'onViewClicked'");
        header.tabLive = Utils.castView(tabView, R.id.tab_live, "field 'tabLive'", RadioButton.class);
        this.tabLiveView = tabView;
        tabView.setOnClickListener(new LiveTabClickListener(this, header));
        tabView = Utils.findRequiredView(source, R.id.tab_reference, "field 'tabReference' and method 'onViewClicked'");
        header.tabReference = Utils.castView(tabView, R.id.tab_reference, "field 'tabReference'", RadioButton.class);
        this.tabReferenceView = tabView;
        tabView.setOnClickListener(new AgainstHeaderClickListener(this, header));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field before anything else means a second unbind sees
        // null and reaches the IllegalStateException below.
        AnalysisAgainstHeader header = this.header;
        if (header != null) {
            this.header = null;
            header.galleryView = null;
            header.noGalleryView = null;
            header.tabRecord = null;
            header.tabLineup = null;
            header.tabLive = null;
            header.tabReference = null;
            // Clearing each listener detaches the listener objects, which were built with this
            // binding and the header, from the tab views.
            this.tabRecordView.setOnClickListener(null);
            this.tabRecordView = null;
            this.tabLineupView.setOnClickListener(null);
            this.tabLineupView = null;
            this.tabLiveView.setOnClickListener(null);
            this.tabLiveView = null;
            this.tabReferenceView.setOnClickListener(null);
            this.tabReferenceView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
