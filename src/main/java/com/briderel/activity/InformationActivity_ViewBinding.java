/*
 * Binds the activity's view fields: the constructor looks up each view by id under a root view,
 * casts it and assigns it to the matching field of the activity. It also routes clicks on the
 * arrow container to the activity's onClick through a debouncing listener. unbind undoes both, by
 * nulling the fields and detaching the listener, and can run only once.
 */
package com.briderel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmelia.classroom.R;
import com.briderel.component.TabPickView;
import com.briderel.component.tablayout.SmartTabLayout;

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  private View arrowDownView;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // The window's decor view is the search root, so this constructor must run after
    // setContentView, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the description
    // string names the field in that error.
    target.backFinishBtn = Utils.findRequiredViewAsType(source, R.id.backFinishBtn, "field 'backFinishBtn'", Button.class);
    target.topSelectBtn = Utils.findRequiredViewAsType(source, R.id.topSelectBtn, "field 'topSelectBtn'", TextView.class);
    target.topImageViewUp = Utils.findRequiredViewAsType(source, R.id.topImageViewUp, "field 'topImageViewUp'", ImageView.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topCenterLayout = Utils.findRequiredViewAsType(source, R.id.topCenterLayout, "field 'topCenterLayout'", RelativeLayout.class);
    target.topCenterTitle = Utils.findRequiredViewAsType(source, R.id.topCenterTitle, "field 'topCenterTitle'", TextView.class);
    target.imageTopTexture = Utils.findRequiredViewAsType(source, R.id.imageTopTexture, "field 'imageTopTexture'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabPicker = Utils.findRequiredViewAsType(source, R.id.tab_picker, "field 'mTabPicker'", TabPickView.class);
    target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down, "field 'ivArrowDown'", ImageView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
    target.up_topBar_view = Utils.findRequiredView(source, R.id.up_topBar_view, "field 'up_topBar_view'");
    // The arrow view is kept in a field only so unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.fl_arrow_down, "method 'onClick'");
    arrowDownView = view;
    // The debouncing listener ignores a second click until it resets, so a quick double tap does
    // not open and close the picker at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    // A second unbind finds target null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, which makes any later call fail the check above.
    this.target = null;

    target.backFinishBtn = null;
    target.topSelectBtn = null;
    target.topImageViewUp = null;
    target.topTitleText = null;
    target.topCenterLayout = null;
    target.topCenterTitle = null;
    target.imageTopTexture = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTabPicker = null;
    target.ivArrowDown = null;
    target.mMainLayout = null;
    target.up_topBar_view = null;

    arrowDownView.setOnClickListener(null);
    arrowDownView = null;
  }
}
