/*
 * Retries with the batch stored for the current play type in batchIndexes, so the reload targets
 * the batch the user last chose.
 */
package com.briderel.activity.lottery.zc;

import com.briderel.component.ActionDialog;

/**
 * 加载失败页的"重新加载"：重取期号.
 */
class LoadRetryListener implements ActionDialog.ActionListener {

    private final FootBallMainActivity activity;

    LoadRetryListener(FootBallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReloadPage() {
        activity.requestBatchCodes(activity.batchIndexes[activity.playType]);
    }
}
