/*
 * Vertical LinearLayout that inserts a zero-height TextView header above its inflated content and
 * grows it during a downward drag made while the content is at its top. onInterceptTouchEvent
 * takes the gesture once the finger has moved more than 10px down with the content at top;
 * onTouchEvent then sets the header to half the drag distance and, on release, either holds it at
 * PULL_DISTANCE and calls onRefresh or collapses it. While refreshing all touches are swallowed
 * until onHeaderRefreshComplete.
 */
package com.briderel.component.refeshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 下拉刷新的容器：内容（布局里的子 View）滚到顶部后继续下拉，松手时回调 onRefresh，
 * 刷新结束由页面调用 onHeaderRefreshComplete 收起头部.
 */
public class PullToRefreshView extends LinearLayout {

    /**
     * 下拉刷新回调.
     */
    public interface PullToRefreshListener {
        void onRefresh(PullToRefreshView view);
    }

    /**
     * Header height in pixels that triggers refresh and is held during it; since the drag is
     * halved, that takes 240px of finger travel.
     */
    private static final int PULL_DISTANCE = 120;

    private PullToRefreshListener listener;
    private TextView headerView;
    private boolean refreshing = false;
    /**
     * -1 means no gesture start is recorded; interception only considers moves after a recorded
     * down.
     */
    private float downY = -1;
    private String lastUpdated = "";

    public PullToRefreshView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header goes in at index 0 after inflation, so the layout's first child ends up at
        // index 1, where contentAtTop looks.
        addHeaderView();
    }

    /**
     * 在最上面加入刷新提示（已加过则不再加）.
     */
    public void addHeaderView() {
        // Guard so repeated calls don't stack several headers.
        if (headerView != null) {
            return;
        }
        headerView = new TextView(getContext());
        headerView.setGravity(Gravity.CENTER);
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnHeaderRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setLastUpdated(String time) {
        lastUpdated = time == null ? "" : time;
    }

    public void onHeaderRefreshComplete() {
        refreshing = false;
        // Collapses at once, with no animation.
        setHeaderHeight(0);
    }

    public void stopAll() {
        onHeaderRefreshComplete();
    }

    private void setHeaderHeight(int height) {
        if (headerView == null) {
            return;
        }
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.height = Math.max(0, height);
        headerView.setLayoutParams(params);
    }

    private boolean contentAtTop() {
        // Only the child at index 1 is checked, which relies on the header sitting at index 0.
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            // An empty list counts as at top; otherwise the first adapter item must be visible and
            // not scrolled above the top padding.
            return list.getChildCount() == 0
                    || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        if (content instanceof ScrollView) {
            return content.getScrollY() == 0;
        }
        // Any other content type always counts as at top.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing && downY >= 0) {
            // Intercepts only a downward move of more than 10px with the content at top; the rest
            // of the gesture then goes to onTouchEvent.
            return ev.getRawY() - downY > 10 && contentAtTop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While refreshing every touch is consumed, so the content can't be dragged.
        if (refreshing) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Halved, so a 300px drag gives a 150px header.
                float distance = (ev.getRawY() - downY) / 2;
                setHeaderHeight((int) distance);
                if (headerView != null) {
                    headerView.setText(distance >= PULL_DISTANCE ? "松开刷新" : "下拉刷新");
                }
                return true;
            // UP and CANCEL both end the pull here.
            default:
                float pulled = (ev.getRawY() - downY) / 2;
                downY = -1;
                // Example: a 260px drag gives 130 ≥ 120 and refreshes; a 200px drag gives 100 and
                // collapses.
                if (pulled >= PULL_DISTANCE) {
                    refreshing = true;
                    setHeaderHeight(PULL_DISTANCE);
                    if (headerView != null) {
                        // The last-update line appears only when setLastUpdated gave a non-empty
                        // time.
                        headerView.setText(lastUpdated.length() == 0 ? "正在刷新..." : "正在刷新...\n上次更新：" + lastUpdated);
                    }
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else {
                    setHeaderHeight(0);
                }
                return true;
        }
    }
}
