/*
 * Handles the reload tap on the joint-purchase offline notice: it removes the retry view, shows
 * the joint-purchase list again and requests it anew.
 */
package com.briderel.activity.lottery.lq;

import android.view.View;
import android.view.ViewGroup;

import com.briderel.component.ActionDialog;

/**
 * 合买列表无网络提示的"重新加载"：移去提示，重新请求合买列表.
 */
class NoHeMaiNetworkListener implements ActionDialog.ActionListener {

    private final BasketBallActivity activity;
    private final View retryView;

    NoHeMaiNetworkListener(BasketBallActivity activity, View retryView) {
        this.activity = activity;
        this.retryView = retryView;
    }

    @Override
    public void onReloadPage() {
        // After the first removal the parent is null, so a repeated reload tap skips the removal.
        if (retryView.getParent() instanceof ViewGroup) {
            ((ViewGroup) retryView.getParent()).removeView(retryView);
        }
        activity.joinListView.setVisibility(View.VISIBLE);
        activity.requestHeMaiList();
    }
}
