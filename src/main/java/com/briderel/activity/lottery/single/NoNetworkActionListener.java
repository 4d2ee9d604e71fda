/*
 * Reload handler for the single-match offline notice. It detaches the retry view from its current
 * parent, skipping this when there is none, and then calls requestBdData.
 */
package com.briderel.activity.lottery.single;

import android.view.View;
import android.view.ViewGroup;

import com.briderel.component.ActionDialog;

/**
 * 无网络提示的"重新加载"：移去提示，重新请求期号与对阵.
 */
class NoNetworkActionListener implements ActionDialog.ActionListener {

    private final FootBallSingleActivity activity;
    private final View retryView;

    NoNetworkActionListener(FootBallSingleActivity activity, View retryView) {
        this.activity = activity;
        this.retryView = retryView;
    }

    @Override
    public void onReloadPage() {
        if (retryView.getParent() instanceof ViewGroup) {
            ((ViewGroup) retryView.getParent()).removeView(retryView);
        }
        activity.requestBdData();
    }
}
