package com.briderel.component.refreshlayout;

/**
 * Refresh listener with an empty {@link #onRefreshComplete} by default.
 */
public abstract class RefreshBeginListener implements SmoothRefreshLayout.OnRefreshListener {

    /**
     * The default method is empty.
     */
    @Override
    public void onRefreshComplete() {
        // do nothing
    }

}
