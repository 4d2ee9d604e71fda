/*
 * FrameLayout that keeps a header view at index 0 and treats the first other child as the content;
 * both are moved with translationY, never by relayout, through moveTo, which also updates the
 * RefreshIndicator and notifies the header and the position listener. A drag starts in
 * onInterceptTouchEvent once the content can't scroll up and the finger has passed touch slop;
 * moves set the offset to half the drag, and release refreshes when the offset reaches the
 * measured header height. status runs INIT, PREPARE on the first drag move, REFRESHING, COMPLETE,
 * then INIT.
 */
package com.briderel.component.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import indicator.RefreshIndicator;
import view.IRefreshView;

/**
 * 下拉刷新容器：包着一个内容视图，内容到顶时下拉把内容与刷新头一起下移，松手时超过刷新头的高度即开始刷新
 * （OnRefreshListener.onRefreshBegin），refreshComplete 结束并复位. 模式 1 可下拉刷新，0 不可.
 */
public class SmoothRefreshLayout extends FrameLayout {

    /** 状态：复位、准备、刷新中、完成. */
    public static final byte SR_STATUS_INIT = 1;
    public static final byte SR_STATUS_PREPARE = 2;
    public static final byte SR_STATUS_REFRESHING = 3;
    public static final byte SR_STATUS_COMPLETE = 5;

    public interface OnRefreshListener {
        void onRefreshBegin(boolean automatic);

        void onRefreshComplete();
    }

    public interface OnPositionChangedListener {
        void onChanged(byte status, RefreshIndicator indicator);
    }

    /**
     * Only 1 allows pulling; any other value blocks both dragging and autoRefresh.
     */
    private int mode = 1;
    private byte status = SR_STATUS_INIT;
    private IRefreshView headerView;
    private OnRefreshListener refreshListener;
    private OnPositionChangedListener positionListener;
    /**
     * When false, a pull is capped at twice the header height.
     */
    private boolean enableOverScroll = true;
    /**
     * When true, a refresh holds the content at the header height; when false, it returns to 0 at
     * once.
     */
    private boolean keepRefreshView = true;
    private boolean enablePullToRefresh;
    private final RefreshIndicator indicator = new RefreshIndicator(0);
    /**
     * System touch slop in pixels; shorter downward moves are left to the content.
     */
    private final int touchSlop;
    private float downY;
    /**
     * Set in onInterceptTouchEvent and cleared on UP or CANCEL; onTouchEvent handles the pull only
     * while it is true.
     */
    private boolean dragging;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * The old header view is removed first; the new one is inserted at index 0 with wrap-content
     * height and reset.
     */
    public void setHeaderView(IRefreshView header) {
        if (headerView != null) {
            removeView(headerView.getView());
        }
        headerView = header;
        View view = header.getView();
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.onReset(this);
    }

    public void setEnableOverScroll(boolean enable) {
        enableOverScroll = enable;
    }

    public void setEnableKeepRefreshView(boolean keep) {
        keepRefreshView = keep;
    }

    /** true：拉过刷新距离即刷新；false（默认）：松手才刷新. */
    public boolean isEnablePullToRefresh() {
        return enablePullToRefresh;
    }

    public void setEnablePullToRefresh(boolean enable) {
        enablePullToRefresh = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnUIPositionChangedListener(OnPositionChangedListener listener) {
        positionListener = listener;
    }

    public boolean isRefreshing() {
        return status == SR_STATUS_REFRESHING;
    }

    /** 不经下拉直接开始刷新. */
    public void autoRefresh() {
        // Ignored when pulling is disabled or a refresh is already running.
        if (mode == 1 && !isRefreshing()) {
            beginRefresh(true);
        }
    }

    /** 刷新结束：刷新头复位，内容回到原位. */
    public void refreshComplete() {
        // Acts only while refreshing, so extra calls do nothing.
        if (!isRefreshing()) {
            return;
        }
        // COMPLETE lasts only through the header's completion callback and the move to 0, so those
        // callbacks see it; status is back to INIT before onReset.
        status = SR_STATUS_COMPLETE;
        if (headerView != null) {
            headerView.onRefreshComplete(this);
        }
        moveTo(0);
        status = SR_STATUS_INIT;
        if (headerView != null) {
            headerView.onReset(this);
        }
        if (refreshListener != null) {
            refreshListener.onRefreshComplete();
        }
    }

    private void beginRefresh(boolean automatic) {
        // Set before moveTo so the header and position callbacks already see REFRESHING.
        status = SR_STATUS_REFRESHING;
        if (headerView != null) {
            // Without a header no move happens and the content stays where it is.
            moveTo(keepRefreshView ? headerHeight() : 0);
            headerView.onRefreshBegin(this, indicator);
        }
        if (refreshListener != null) {
            refreshListener.onRefreshBegin(automatic);
        }
    }

    private int headerHeight() {
        // Measured height, so it is 0 until the first measure pass.
        return headerView == null ? 0 : headerView.getView().getMeasuredHeight();
    }

    private View content() {
        // Returns the first child that isn't the header; with the header at index 0 that is
        // normally index 1.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (headerView == null || child != headerView.getView()) {
                return child;
            }
        }
        return null;
    }

    private void moveTo(int pos) {
        indicator.moveTo(pos);
        View content = content();
        if (content != null) {
            // The content is shifted down by the current offset.
            content.setTranslationY(indicator.getCurrentPos());
        }
        if (headerView != null) {
            // The header rests one header-height above the content: with a 150px header at offset
            // 90, the header is at -60 and the content at 90.
            headerView.getView().setTranslationY(indicator.getCurrentPos() - headerHeight());
            headerView.onRefreshPositionChanged(this, status, indicator);
        }
        if (positionListener != null) {
            positionListener.onChanged(status, indicator);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The refresh offset is re-read on every layout, so a header size change is picked up.
        indicator.setOffsetToRefresh(headerHeight());
        // Parks the header fully above only at rest; during a drag moveTo positions it.
        if (headerView != null && indicator.getCurrentPos() == 0) {
            headerView.getView().setTranslationY(-headerHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No interception when pulling is disabled or a refresh is running, so the content scrolls
        // normally.
        if (mode != 1 || isRefreshing()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                // canScrollVertically(-1) false means the content can't scroll further up; missing
                // content counts as at top.
                boolean atTop = content == null || !content.canScrollVertically(-1);
                if (atTop && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Once dragging is true, the rest of the gesture is routed to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // Outside a drag, touches get the normal FrameLayout handling.
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                indicator.setTouched(true);
                // The first drag move turns INIT into PREPARE and tells the header once.
                if (status == SR_STATUS_INIT) {
                    status = SR_STATUS_PREPARE;
                    if (headerView != null) {
                        headerView.onRefreshPrepare(this);
                    }
                }
                // Half the finger travel: 300px gives 150; it goes negative if the finger returns
                // above downY and is passed on unclamped here.
                int pos = (int) ((ev.getY() - downY) / 2);
                // Example with a 100px header and over-scroll off: a pos of 250 is capped at 200.
                moveTo(enableOverScroll ? pos : Math.min(pos, headerHeight() * 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                indicator.setTouched(false);
                if (headerView != null) {
                    headerView.onFingerUp(this, indicator);
                }
                // Refresh needs a measured header and an offset of at least its height; otherwise
                // status returns to INIT before the move to 0, so callbacks see INIT.
                if (indicator.getCurrentPos() >= headerHeight() && headerHeight() > 0) {
                    beginRefresh(false);
                } else {
                    status = SR_STATUS_INIT;
                    moveTo(0);
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed without effect.
                return true;
        }
    }
}
