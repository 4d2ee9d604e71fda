/*
 * Extends ListView with a pull-down header and a load-more footer, both built in code in init.
 * Touch handling resizes the header container as the finger moves at the top of the list; on
 * release it either starts a refresh (pulled past headerHeight) or animates back through the
 * Scroller, which computeScroll steps each frame. Load-more starts from a footer click or when
 * scrolling settles on the last row. The refreshing and loadingMore flags keep the two from
 * overlapping and are cleared only by stopRefresh and stopLoadMore, which the caller must call
 * after each callback.
 */
package com.briderel.component.refeshlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.briderel.util.DensityUtil;

/**
 * 下拉刷新、上拉加载更多的ListView.
 * 顶部的刷新头显示刷新状态和最近更新时间；底部的"查看更多"在滑到底或点击时加载下一页.
 */
public class PullRefreshLoadListView extends ListView {

    /** 刷新/加载更多的回调 */
    public interface PullRefreshLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    /** 同 PullRefreshLoadListener (大厅用的名字) */
    public interface IXListViewListener extends PullRefreshLoadListener {
    }

    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_REFRESHING = 2;

    /** 手指移动距离与刷新头拉开高度之比 */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * Duration in milliseconds of the header's snap-back animation.
     */
    private static final int SCROLL_DURATION = 400;

    private PullRefreshLoadListener listener;
    /**
     * The caller's listener is kept here rather than installed, because the list's own
     * InnerScrollListener holds the real slot.
     */
    private OnScrollListener userScrollListener;
    /**
     * Animates the header height, not a real scroll; computeScroll reads its Y value as a height.
     */
    private final Scroller scroller;

    // 刷新头
    private LinearLayout headerContainer;
    private TextView headerHintView;
    private TextView headerTimeView;
    /**
     * Set to 60dp in init: both the height of the header content and the pull distance needed to
     * refresh.
     */
    private int headerHeight;
    /**
     * Starts at -1 so the first setHeaderState(STATE_NORMAL) in init is not skipped by the
     * equality check.
     */
    private int headerState = -1;

    // 加载更多
    private LinearLayout footerView;
    private TextView footerHintView;
    /**
     * Ensures the footer is added only once even if setAdapter is called again.
     */
    private boolean footerAdded = false;

    private boolean pullRefreshEnable = true;
    /**
     * Load-more stays off until the caller enables it, so the footer hint starts hidden.
     */
    private boolean pullLoadEnable = false;
    private boolean footerHideFlag = false;
    private boolean refreshing = false;
    private boolean loadingMore = false;

    /**
     * -1 means no gesture is being tracked; onTouchEvent seeds it from the next event.
     */
    private float lastY = -1;

    public PullRefreshLoadListView(Context context) {
        super(context);
        scroller = new Scroller(context);
        init(context);
    }

    public PullRefreshLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        init(context);
    }

    private void init(Context context) {
        // Uses super because this class's own setOnScrollListener only records the caller's
        // listener.
        super.setOnScrollListener(new InnerScrollListener());
        headerHeight = DensityUtil.dipToPx(60, context);

        // Header: the outer view wraps the container, whose height is the pulled-open height.
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.BOTTOM);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        headerContainer = new LinearLayout(context);
        headerContainer.setGravity(Gravity.BOTTOM);
        // The container starts at height 0, hiding the header; its content is fixed at
        // headerHeight with bottom gravity, so pulling reveals it from the bottom up.
        header.addView(headerContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));

        LinearLayout headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        headerContent.setGravity(Gravity.CENTER);
        headerContainer.addView(headerContent, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
        headerHintView = new TextView(context);
        headerHintView.setTextSize(14);
        headerHintView.setTextColor(Color.parseColor("#666666"));
        headerContent.addView(headerHintView);
        headerTimeView = new TextView(context);
        headerTimeView.setTextSize(12);
        headerTimeView.setTextColor(Color.parseColor("#999999"));
        headerContent.addView(headerTimeView);
        setHeaderState(STATE_NORMAL);
        // Added as a non-selectable header during construction, before any adapter is set.
        addHeaderView(header, null, false);

        // Footer: the outer view stays, the hint inside is shown only while load-more is on.
        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        footerHintView = new TextView(context);
        footerHintView.setGravity(Gravity.CENTER);
        footerHintView.setTextSize(14);
        footerHintView.setTextColor(Color.parseColor("#666666"));
        footerHintView.setText("查看更多");
        footerHintView.setOnClickListener(new FooterClickListener());
        footerView.addView(footerHintView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(45, context)));
        // Hides the hint at first, since pullLoadEnable starts false.
        updateFooter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The load-more row goes in once, after the caller's own footers.
        if (!footerAdded) {
            footerAdded = true;
            // Non-selectable, so the row doesn't act as a list item; the hint's own click listener
            // handles taps.
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The list keeps its own listener for load-more and passes every event on.
        userScrollListener = l;
    }

    public void setXListViewListener(PullRefreshLoadListener listener) {
        this.listener = listener;
    }

    /**
     * 是否允许下拉刷新; 关闭时刷新头收起.
     */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            // Collapses the header at once, without animation.
            setVisibleHeight(0);
        }
    }

    /**
     * 是否允许加载更多.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (!enable) {
            // Clearing loadingMore here lets a later enable show "查看更多" again, while updateFooter
            // hides the hint now.
            loadingMore = false;
        }
        updateFooter();
    }

    /**
     * true: 不显示"查看更多"一行(也就不会加载更多).
     */
    public void setFooterHideFlag(boolean hide) {
        footerHideFlag = hide;
        updateFooter();
    }

    public void setRefreshTime(String time) {
        // The caller passes only the time text; the prefix is added here.
        headerTimeView.setText("最近更新：" + time);
    }

    /**
     * 刷新结束, 收起刷新头.
     */
    public void stopRefresh() {
        // Does nothing unless a refresh is running, so extra calls leave the header alone.
        if (refreshing) {
            refreshing = false;
            setHeaderState(STATE_NORMAL);
            // With refreshing now false, resetHeaderHeight animates the header all the way to 0.
            resetHeaderHeight();
        }
    }

    /**
     * 加载更多结束.
     */
    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footerHintView.setText("查看更多");
        }
    }

    public void stopAll() {
        stopRefresh();
        stopLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds lastY when a gesture arrives here without a recorded start, so the first move's
        // delta is measured from this event instead of from -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // At the top, pulling down (or moving while the header is open) resizes the header.
                if (pullRefreshEnable && getFirstVisiblePosition() == 0
                        && (getVisibleHeight() > 0 || deltaY > 0)) {
                    // Example: a 90px downward move grows the header by 50px (90 / 1.8).
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                    // Keeps the list pinned at its first row while the header grows.
                    setSelection(0);
                }
                break;
            // Covers UP, CANCEL and any other action, ending the gesture.
            default:
                lastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // Released beyond the header height: refresh.
                    if (pullRefreshEnable && !refreshing && getVisibleHeight() > headerHeight) {
                        refreshing = true;
                        setHeaderState(STATE_REFRESHING);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    // Animates to headerHeight if a refresh is now running, otherwise to 0.
                    resetHeaderHeight();
                }
                break;
        }
        // The event still reaches ListView, so ordinary scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // True while the animation runs; each step sets the header height and requests another
        // frame until it ends.
        if (scroller.computeScrollOffset()) {
            setVisibleHeight(scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * Reads the height last set in the layout params, not the measured height.
     */
    private int getVisibleHeight() {
        return headerContainer.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
        // Clamped at 0, so pushing up past closed never gives a negative height.
        lp.height = Math.max(height, 0);
        headerContainer.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        // The cast truncates, so a delta of 0.9px adds nothing.
        setVisibleHeight((int) delta + getVisibleHeight());
        if (!refreshing) {
            // The hint flips to READY past headerHeight and back to NORMAL below it; it stays
            // frozen while refreshing.
            setHeaderState(getVisibleHeight() > headerHeight ? STATE_READY : STATE_NORMAL);
        }
    }

    /**
     * 收起刷新头: 刷新中停在刷新头高度, 否则完全收起.
     */
    private void resetHeaderHeight() {
        int height = getVisibleHeight();
        // No animation when already closed, or while refreshing with the header at or below its
        // rest height.
        if (height == 0 || (refreshing && height <= headerHeight)) {
            return;
        }
        int finalHeight = refreshing ? headerHeight : 0;
        // Example with headerHeight 180px (60dp at density 3) and height 250: dy is -70 while
        // refreshing, -250 otherwise.
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void setHeaderState(int state) {
        // Skips repeated states so the hint isn't rewritten on every move event.
        if (state == headerState) {
            return;
        }
        headerState = state;
        switch (state) {
            case STATE_READY:
                headerHintView.setText("松开刷新数据");
                break;
            case STATE_REFRESHING:
                headerHintView.setText("正在刷新...");
                break;
            default:
                headerHintView.setText("下拉刷新");
                break;
        }
    }

    private void updateFooter() {
        // Only the hint is hidden with GONE; the footer row itself stays in the list.
        boolean show = pullLoadEnable && !footerHideFlag;
        footerHintView.setVisibility(show ? View.VISIBLE : View.GONE);
        // Leaves "正在加载..." in place while a load is running.
        if (show && !loadingMore) {
            footerHintView.setText("查看更多");
        }
    }

    void startLoadMore() {
        // Any of these blocks the start, so only one load runs at a time and never during a
        // refresh.
        if (!pullLoadEnable || footerHideFlag || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        footerHintView.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    /**
     * 点击"查看更多"加载下一页.
     */
    private class FooterClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            startLoadMore();
        }
    }

    /**
     * 停在列表底部时加载更多, 其余事件转给调用方设置的监听.
     */
    private class InnerScrollListener implements OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // getCount includes the header and footer rows; with 20 items there are 22 rows, so
            // this fires when position 21, the footer, is visible once scrolling stops.
            if (scrollState == SCROLL_STATE_IDLE && getCount() > 0
                    && getLastVisiblePosition() == getCount() - 1) {
                startLoadMore();
            }
            // The caller's listener still gets every event after the internal check.
            if (userScrollListener != null) {
                userScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (userScrollListener != null) {
                userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }
}
