/*
 * Connects a SectionViewHolder to its header row by storing four views in the holder's fields. The
 * content area and the screen button each get a listener that forwards the clicked view to the
 * holder's onClick. unbind clears the fields, removes both listeners and drops the two extra view
 * references, so nothing in the row keeps the holder reachable.
 */
package com.briderel.adapter.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calmelia.classroom.R;

/**
 * 分组标题行的视图绑定：标题、箭头、筛选按钮，整行与筛选的点击交给 onClick.
 */
public class BaseAnalysisExpandableRecyclerViewAdapter$SectionViewHolder_ViewBinding implements Unbinder {
    private BaseAnalysisExpandableRecyclerViewAdapter.SectionViewHolder target;
    /**
     * Kept apart from the holder's fields so unbind can still detach the listener after those
     * fields are nulled.
     */
    private View view_rl_content;
    private View view_screenBtn;

    @UiThread
    public BaseAnalysisExpandableRecyclerViewAdapter$SectionViewHolder_ViewBinding(final BaseAnalysisExpandableRecyclerViewAdapter.SectionViewHolder target, View source) {
        this.target = target;
        target.groupTitle = Utils.findRequiredViewAsType(source, R.id.groupTitle, "field 'groupTitle'", TextView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.arrowTip = Utils.findRequiredViewAsType(source, R.id.arrowTip, "field 'arrowTip'", ImageView.class);
        target.screenBtn = Utils.findRequiredViewAsType(source, R.id.screenBtn, "field 'screenBtn'", RelativeLayout.class);
        // Looked up a second time as a plain View to carry the click listener; it is the same view
        // already stored in rlContent.
        view_rl_content = Utils.findRequiredView(source, R.id.rl_content, "method 'onClick'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap reaches onClick once.
        view_rl_content.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same onClick with the clicked view, so the holder can
                // only tell the two apart from that argument.
                target.onClick(p0);
            }
        });
        view_screenBtn = Utils.findRequiredView(source, R.id.screenBtn, "method 'onClick'");
        view_screenBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseAnalysisExpandableRecyclerViewAdapter.SectionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.groupTitle = null;
        target.rlContent = null;
        target.arrowTip = null;
        target.screenBtn = null;
        // Removing the listener matters because it captures target; otherwise the view would keep
        // the holder alive after unbind.
        view_rl_content.setOnClickListener(null);
        view_rl_content = null;
        view_screenBtn.setOnClickListener(null);
        view_screenBtn = null;
    }
}
