/*
 * Connects AnalysisOuPeiHeader's annotated fields to their views by id and gives the odds and
 * Kelly tab views their click listeners. unbind clears the fields, detaches both listeners and may
 * run only once.
 */
package com.briderel.component.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmelia.classroom.R;

public class AnalysisOuPeiHeader_ViewBinding implements Unbinder {
  private AnalysisOuPeiHeader target;

  /**
   * Both tab views are kept so unbind can remove their listeners.
   */
  private View view2131755742;

  private View view2131755743;

  @UiThread
  public AnalysisOuPeiHeader_ViewBinding(AnalysisOuPeiHeader target) {
    // The header is its own inflated root, so it is also the view tree to search.
    this(target, target);
  }

  @UiThread
  public AnalysisOuPeiHeader_ViewBinding(final AnalysisOuPeiHeader target, View source) {
    this.target = target;

    View view;
    target.galleryView = Utils.findRequiredViewAsType(source, R.id.galleryView, "field 'galleryView'", LinearLayout.class);
    target.noGalleryView = Utils.findRequiredViewAsType(source, R.id.noGalleryView, "field 'noGalleryView'", TextView.class);
    // The two column headers are plain View fields, so no type check is needed.
    target.oddsHeader = Utils.findRequiredView(source, R.id.odds_header, "field 'oddsHeader'");
    target.kellyHeader = Utils.findRequiredView(source, R.id.kelly_header, "field 'kellyHeader'");
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_odds, "method 'onViewClicked'");
    view2131755742 = view;
    view.setOnClickListener(new OuPeiOddsTabClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tab_kelly, "method 'onViewClicked'");
    view2131755743 = view;
    view.setOnClickListener(new OuPeiKellyTabClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisOuPeiHeader target = this.target;
    // A second unbind throws, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryView = null;
    target.noGalleryView = null;
    target.oddsHeader = null;
    target.kellyHeader = null;
    target.noDataView = null;

    // Removing the listeners stops the tab views from holding this binding or the header.
    view2131755742.setOnClickListener(null);
    view2131755742 = null;
    view2131755743.setOnClickListener(null);
    view2131755743 = null;
  }
}
