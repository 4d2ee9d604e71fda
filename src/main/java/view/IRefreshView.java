/*
 * Callbacks through which SmoothRefreshLayout drives a pull-to-refresh header: prepare, finger
 * release, refresh start and completion, reset, and every position change with a status byte and
 * the RefreshIndicator. getView supplies the header view.
 */
package view;

import android.view.View;

import com.briderel.component.refreshlayout.SmoothRefreshLayout;

import indicator.RefreshIndicator;

/**
 * SmoothRefreshLayout 的刷新头：随下拉的位置、开始刷新、刷新结束、复位而变化.
 */
public interface IRefreshView {

    int getType();

    View getView();

    void onReset(SmoothRefreshLayout frame);

    void onRefreshPrepare(SmoothRefreshLayout frame);

    void onFingerUp(SmoothRefreshLayout frame, RefreshIndicator indicator);

    void onRefreshBegin(SmoothRefreshLayout frame, RefreshIndicator indicator);

    void onRefreshComplete(SmoothRefreshLayout frame);

    void onRefreshPositionChanged(SmoothRefreshLayout frame, byte status, RefreshIndicator indicator);
}
