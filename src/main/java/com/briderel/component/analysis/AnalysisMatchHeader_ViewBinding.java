/*
 * Connects AnalysisMatchHeader's annotated fields to their views by id and gives each of the four
 * tab views a click listener built from this binding and the header. unbind reverses both steps
 * and may run only once. The tab views are kept in fields so their listeners can be removed later.
 */
package com.briderel.component.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmelia.classroom.R;

public class AnalysisMatchHeader_ViewBinding implements Unbinder {
  private AnalysisMatchHeader target;

  /**
   * These four fields keep the tab views so unbind can detach their click listeners.
   */
  private View view2131755725;

  private View view2131755726;

  private View view2131755727;

  private View view2131755728;

  @UiThread
  public AnalysisMatchHeader_ViewBinding(AnalysisMatchHeader target) {
    // The header is its own inflated root, so it also serves as the view tree to search.
    this(target, target);
  }

  @UiThread
  public AnalysisMatchHeader_ViewBinding(final AnalysisMatchHeader target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type; the description
    // string names the field in that error.
    target.galleryView = Utils.findRequiredViewAsType(source, R.id.galleryView, "field 'galleryView'", LinearLayout.class);
    target.noGalleryView = Utils.findRequiredViewAsType(source, R.id.noGalleryView, "field 'noGalleryView'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", RadioGroup.class);
    target.listHeader = Utils.findRequiredViewAsType(source, R.id.listHeader, "field 'listHeader'", LinearLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_all_integral, "method 'onViewClicked'");
    view2131755725 = view;
    // Each tab gets its own listener object holding this binding and the target header.
    view.setOnClickListener(new MatchAllTabClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tab_home_integra, "method 'onViewClicked'");
    view2131755726 = view;
    view.setOnClickListener(new MatchHomeTabClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tab_guest_integra, "method 'onViewClicked'");
    view2131755727 = view;
    view.setOnClickListener(new MatchGuestTabClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tab_lately_six_match, "method 'onViewClicked'");
    view2131755728 = view;
    view.setOnClickListener(new MatchHeaderClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisMatchHeader target = this.target;
    // A second unbind throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryView = null;
    target.noGalleryView = null;
    target.tabs = null;
    target.listHeader = null;
    target.noDataView = null;

    // Listeners are removed from the views themselves, so the views no longer hold this binding or
    // the header.
    view2131755725.setOnClickListener(null);
    view2131755725 = null;
    view2131755726.setOnClickListener(null);
    view2131755726 = null;
    view2131755727.setOnClickListener(null);
    view2131755727 = null;
    view2131755728.setOnClickListener(null);
    view2131755728 = null;
  }
}
