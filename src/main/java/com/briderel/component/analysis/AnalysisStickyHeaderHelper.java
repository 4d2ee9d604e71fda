/*
 * Keeps a separate header view pinned over a RecyclerView, showing the section that owns the
 * topmost visible row. updateHeader is meant to run as the list scrolls. It reads the first
 * child's adapter position, walks backwards to the nearest item whose adjusted view type equals
 * headerViewType, and binds that section from the inner adapter. When the next row is itself a
 * header, it pushes the pinned header up. Clicks on the pinned header toggle the expanded state or
 * request filtering through the listeners. setHeaderViewType should be called first, since the
 * type otherwise stays at the int default 0.
 */
package com.briderel.component.analysis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmelia.classroom.R;
import com.briderel.adapter.AdapterCallbacks;
import com.briderel.adapter.BaseRecyclerAdapter;
import com.briderel.adapter.GroupedAdapter;

public class AnalysisStickyHeaderHelper {

    /**
     * Adapter position of the top child from the last updateHeader.
     */
    int currentPosition;
    /**
     * Inner adapter of the GroupedAdapter. It stays null until the first refreshAdapters call
     * inside updateHeader.
     */
    private AdapterCallbacks sectionAdapter;
    private View headerView;
    private int headerViewType;
    private BaseRecyclerAdapter.SectionItem currentSection;
    @BindView(R.id.groupTitle)
    TextView groupTitle;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.arrowTip)
    ImageView arrowTip;
    @BindView(R.id.screenBtn)
    RelativeLayout screenBtn;
    /**
     * Local copy of the bound section's expanded flag. bindSection seeds it and clicks flip it.
     */
    private boolean expanded;
    private BaseRecyclerAdapter.SectionStateListener sectionStateListener;
    private RecyclerView.LayoutManager layoutManager;
    private GroupedAdapter groupAdapter;
    private AdapterCallbacks.OnSectionActionListener filterListener;


    public AnalysisStickyHeaderHelper(RecyclerView recyclerView, View headerView) {
        this.headerView = headerView;
        this.layoutManager = recyclerView.getLayoutManager();
        this.groupAdapter = (GroupedAdapter) recyclerView.getAdapter();
        ButterKnife.bind(this, this.headerView);
    }

    public void updateHeader(RecyclerView recyclerView) {
        // The layout manager is captured once in the constructor. If it was null, updates never do
        // anything.
        if (layoutManager == null) {
            return;
        }
        if (layoutManager.getChildCount() > 0) { // this condition is required to prevent IndexOutOfBoundException
            refreshAdapters(recyclerView);
            // The header view will be shown/hidden depending on the adapter position of the first child view
            int topAdapterPosition = ((RecyclerView.LayoutParams) layoutManager.getChildAt(0).getLayoutParams()).getViewAdapterPosition();
            currentPosition = topAdapterPosition;
            int topHeaderPosition = findSectionPosition(topAdapterPosition);
            if (topHeaderPosition >= 0) {
                // Despite its name, this holds the adjusted view type of the row after the top
                // one.
                int nextAdapterPosition = getAdjustedPosition(topAdapterPosition + 1);
                // Move the sticky header up so it does not overlap as the next real header comes in to view
                if (nextAdapterPosition == headerViewType) {
                    View nextLeftView = layoutManager.findViewByPosition(topAdapterPosition + 1);
                    // Example: with a header height of 80 and the next header's top at 30,
                    // setY(-50) slides the pinned header up ahead of the incoming one. If that top
                    // is below 80, the Y value is left unchanged.
                    if (nextLeftView != null && nextLeftView.getTop() <= headerView.getHeight()) {
                        headerView.setVisibility(View.VISIBLE);
                        headerView.setY(-(headerView.getHeight() - nextLeftView.getTop()));
                    }
                } else {
                    headerView.setVisibility(View.VISIBLE);
                    headerView.setY(0);
                }
                // The inner adapter is indexed without the leading header rows. For example,
                // topHeaderPosition 5 with headerCount 2 reads item 3.
                currentSection = (BaseRecyclerAdapter.SectionItem) sectionAdapter.getItem(topHeaderPosition - groupAdapter.getHeaderCount());
                bindSection(currentSection);
            } else {
                // No section header lies at or above the top row, so the pinned header is hidden.
                headerView.setVisibility(View.GONE);
            }
        }
    }

    public void setSectionStateListener(BaseRecyclerAdapter.SectionStateListener sectionStateListener) {
        this.sectionStateListener = sectionStateListener;
    }

    public void setFilterListener(AdapterCallbacks.OnSectionActionListener filterListener) {
        this.filterListener = filterListener;
    }

    private int findSectionPosition(int topAdapterPosition) {
        // RecyclerView's NO_POSITION (-1) lands here and returns -1. A position equal to
        // getItemCount still passes this check.
        if (topAdapterPosition > this.groupAdapter.getItemCount() || topAdapterPosition < 0)
            return -1;
        // Linear backward scan, so the cost grows with the distance to the section's header.
        for (int position = topAdapterPosition; position >= 0; position--) { // Section position could come behind the current position
            int type = getAdjustedPosition(position);
            if (isHeaderViewType(type)) {
                System.out.println(type);
                return position; // Found position
            }
        }
        return -1; // Not found
    }

    public void setHeaderViewType(int headerViewType) {
        this.headerViewType = headerViewType;
    }

    private boolean isHeaderViewType(int type) {
        return headerViewType == type;
    }

    private void refreshAdapters(RecyclerView recyclerView) {
        // check if adapter is changed
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Re-read on each update so adapter swaps are picked up. The first call always fills
        // sectionAdapter, since it starts out null.
        if (groupAdapter != adapter || sectionAdapter != groupAdapter.getInnerAdapter()) {
            groupAdapter = (GroupedAdapter) adapter;
            sectionAdapter = (AdapterCallbacks) groupAdapter.getInnerAdapter();
        }
    }

    private int getAdjustedPosition(int adapterPosition) {
        // Example: 12 items with headerCount 1 gives itemCount 10. Positions 1 to 11 get the type
        // offset subtracted, while position 0 returns its raw view type.
        int headerSize = groupAdapter.getHeaderCount();
        int itemCount = groupAdapter.getItemCount() - headerSize * 2;
        if (adapterPosition >= headerSize && adapterPosition <= headerSize + itemCount) {
            return groupAdapter.getItemViewType(adapterPosition) - groupAdapter.getTypeOffset();
        } else {
            return groupAdapter.getItemViewType(adapterPosition);
        }
    }

    @OnClick({R.id.rl_content, R.id.arrowTip, R.id.screenBtn})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_content:
            case R.id.arrowTip:
                // Only the local flag flips, and the new value goes to the listener.
                // section.expanded is not written here, and bindSection later reseeds the flag
                // from the section.
                expanded = !expanded;
                if (sectionStateListener != null) {
                    sectionStateListener.onSectionStateChanged(currentSection, expanded);
                }
                updateArrow();
                break;
            case R.id.screenBtn:
                if (filterListener != null) {
                    // Passes the filter type and value of the section bound by the latest update
                    // or bindSection.
                    filterListener.onSectionAction("action_section_filter", currentSection.getFilterType(), currentSection.filterValue);
                }
                break;
        }
    }

    /**
     * Sets section to sticky header view
     */
    public void bindSection(BaseRecyclerAdapter.SectionItem section) {
        // Besides showing the title, this shows the filter button only for filterable sections and
        // adopts the section's expanded state for the arrow.
        currentSection = section;
        groupTitle.setText(currentSection.getTitle());
        if (currentSection.filterable) {
            screenBtn.setVisibility(View.VISIBLE);
        } else {
            screenBtn.setVisibility(View.GONE);
        }
        expanded = currentSection.expanded;
        updateArrow();
    }

    private void updateArrow() {
        // The up icon is shown while expanded, and the down icon otherwise.
        if (expanded) {
            arrowTip.setImageResource(R.drawable.buy_jczq_title_up);
        } else {
            arrowTip.setImageResource(R.drawable.buy_jczq_title_down);
        }
    }
}
