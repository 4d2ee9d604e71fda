/*
 * Draws one extra header view over the top of an expandable list and keeps it describing the group
 * of the first visible row. The list registers itself as its own scroll listener, and every
 * onScroll calls refreshHeader, which finds that group, lets the OnHeaderUpdateListener rebind the
 * header and redraws. The header is measured and laid out with the list but is never added as a
 * child: dispatchDraw paints it after the rows, and dispatchTouchEvent handles taps in its band.
 * No header appears until setOnHeaderUpdateListener has been given a listener whose create method
 * returns a view.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 分组标题吸顶的可展开列表：滚动时顶部始终显示当前第一个可见分组的标题（由 OnHeaderUpdateListener
 * 创建并按分组刷新），点一下吸顶标题即展开/收起该分组.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * 创建吸顶标题，并在可见分组变化时刷新它.
     */
    public interface OnHeaderUpdateListener {
        /**
         * 创建吸顶标题；各页面按自己的习惯实现 createPinnedHeader、getPinnedHeader 或 createItemView 之一.
         */
        default View createPinnedHeader() {
            // Falls back from getPinnedHeader to createItemView; if neither is overridden the
            // header is null and the list draws no header.
            View header = getPinnedHeader();
            return header != null ? header : createItemView();
        }

        default View getPinnedHeader() {
            return null;
        }

        default View createItemView() {
            return null;
        }

        /**
         * 按第一个可见分组刷新吸顶标题；各页面实现 updatePinnedHeader、updateGroupHeader 或 updateHeader 之一.
         */
        default void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
            // The three update defaults forward to one another, so overriding any one of them is
            // enough; with none overridden the header view is left unchanged.
            updateGroupHeader(headerView, firstVisibleGroupPos);
        }

        default void updateGroupHeader(View headerView, int groupPosition) {
            updateHeader(headerView, groupPosition);
        }

        default void updateHeader(View headerView, int groupPosition) {
        }
    }

    private OnHeaderUpdateListener headerUpdateListener;
    private View headerView;
    private int headerWidth;
    private int headerHeight;
    /**
     * Group the header currently shows, or -1 before the first refresh or when the first visible
     * row has no group; drawing and header taps are skipped while it is negative.
     */
    private int pinnedGroup = -1;
    /**
     * Set on ACTION_DOWN inside the header band; while it is true every event of that gesture goes
     * to the header and the rows never see it.
     */
    private boolean headerTouched;
    /**
     * Caller's scroll listener; the list's own registration on the superclass stays in place, so
     * refreshHeader keeps running.
     */
    private OnScrollListener extraScrollListener;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        // Registered through super so the overridden setOnScrollListener does not store the list
        // itself as the caller's listener.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    /**
     * Only stores the caller's listener, which is then called from onScroll and
     * onScrollStateChanged after the list's own handling.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        extraScrollListener = listener;
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        headerUpdateListener = listener;
        // A null listener drops the header; the zero sizes keep stale dimensions from being used
        // for layout or hit testing.
        if (listener == null) {
            headerView = null;
            headerWidth = headerHeight = 0;
            return;
        }
        headerView = listener.createPinnedHeader();
        // The new header has no size until the next measure pass, which requestLayout schedules.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The measured size is cached for onLayout, refreshHeader and the touch band.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // Always placed at the list's top-left corner, independent of the scroll position.
            headerView.layout(0, 0, headerWidth, headerHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // pinnedGroup is checked against the current group count, so a group number left over from
        // a larger data set is not drawn after the adapter shrinks.
        if (headerView != null && pinnedGroup >= 0 && getExpandableListAdapter() != null
                && pinnedGroup < getExpandableListAdapter().getGroupCount()) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    private void refreshHeader() {
        if (headerView == null || getExpandableListAdapter() == null) {
            return;
        }
        // Maps the first visible flat row to a packed position; a position without a group yields
        // a negative group, which hides the header.
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(packed);
        pinnedGroup = group;
        if (group >= 0 && headerUpdateListener != null) {
            headerUpdateListener.updatePinnedHeader(headerView, group);
            // Laid out again because the rebinding may have changed its content.
            headerView.layout(0, 0, headerWidth, headerHeight);
        }
        // Invalidates even when no group was found, so a header that should disappear is cleared
        // at once.
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only the band from the top down to headerHeight counts; e.g. with a 48-pixel header,
            // a press at y = 30 goes to the header and one at y = 60 goes to the list.
            headerTouched = headerView != null && pinnedGroup >= 0 && ev.getY() <= headerHeight;
        }
        if (headerTouched && headerView != null && pinnedGroup >= 0) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                // The flag is cleared on UP or CANCEL, but this last event is still consumed
                // below.
                headerTouched = false;
            }
            // A release outside the band, e.g. after dragging below the header, ends the gesture
            // without toggling the group.
            if (ev.getAction() == MotionEvent.ACTION_UP && ev.getY() <= headerHeight) {
                if (isGroupExpanded(pinnedGroup)) {
                    collapseGroup(pinnedGroup);
                    // After collapsing, the list moves to the group so its row sits at the top
                    // instead of being scrolled past.
                    setSelectedGroup(pinnedGroup);
                } else {
                    expandGroup(pinnedGroup);
                }
                // Refreshes immediately so the header matches the new expanded state without
                // waiting for a scroll event.
                refreshHeader();
            }
            // Consumes every event of a header gesture, moves included, so the list does not
            // scroll under the header.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (extraScrollListener != null) {
            extraScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header is refreshed before the caller's listener runs, so the caller already sees
        // the updated header.
        refreshHeader();
        if (extraScrollListener != null) {
            extraScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
