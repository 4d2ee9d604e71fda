/*
 * Calls ZqMainActivity.refreshMatchAdapter when run; it is posted to the UI thread after award
 * data is applied.
 */
package com.briderel.activity.lottery.jc.zq;

/**
 * 加奖配置到达后在界面线程刷新对阵列表.
 */
class RefreshListRunnable implements Runnable {

    private final ZqMainActivity activity;

    RefreshListRunnable(ZqMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshMatchAdapter();
    }
}
