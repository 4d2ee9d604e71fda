/*
 * Adapts PullToRefreshView to the names this module calls. Both the listener call and the finish
 * call map onto the parent's header-refresh methods, so only the header side is driven from here.
 */
package com.velrevel.componet;

import android.content.Context;
import android.util.AttributeSet;

import com.briderel.component.refeshlistview.PullToRefreshView;

/**
 * 推荐模块分析页的下拉刷新（PullToRefreshView 在推荐模块里的调用名）.
 */
public class JdPullToRefreshView extends PullToRefreshView {

    public JdPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(PullToRefreshListener listener) {
        setOnHeaderRefreshListener(listener);
    }

    /**
     * The state argument is never read, so every call ends the header refresh in the same way.
     */
    public void refreshFinish(int state) {
        onHeaderRefreshComplete();
    }
}
