/*
 * Retry handler for the match tab's no-network view: it detaches that view if it is still attached
 * and loads the match data again.
 */
package com.briderel.activity.lottery.jc;

import android.view.View;
import android.view.ViewGroup;

import com.briderel.component.ActionDialog;

/**
 * 对阵 tab 无网络提示的"重新加载"：移去提示，重新请求对阵.
 */
class NoNetworkDismissListener implements ActionDialog.ActionListener {

    private final JCBaseActivity activity;
    private final View retryView;

    NoNetworkDismissListener(JCBaseActivity activity, View retryView) {
        this.activity = activity;
        this.retryView = retryView;
    }

    @Override
    public void onReloadPage() {
        // A null parent fails instanceof, so a view that was already removed is skipped.
        if (retryView.getParent() instanceof ViewGroup) {
            ((ViewGroup) retryView.getParent()).removeView(retryView);
        }
        activity.loadAgainstData();
    }
}
