/*
 * Captures the batch index when it is scheduled, so a later batch change does not alter what is
 * reloaded. The isFinishing check stops the request once the page is closing.
 */
package com.briderel.activity.lottery.zc;

/**
 * 出错一分钟后重取期号（页面已关闭则不取）.
 */
class DelayedReloadRunnable implements Runnable {

    private final FootBallMainActivity activity;
    private final int batchIndex;

    DelayedReloadRunnable(FootBallMainActivity activity, int batchIndex) {
        this.activity = activity;
        this.batchIndex = batchIndex;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.requestBatchCodes(batchIndex);
        }
    }
}
