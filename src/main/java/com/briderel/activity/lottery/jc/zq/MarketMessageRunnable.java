/*
 * Carries one marketing text to ZqMainActivity.showMarketMessage, run after being posted to the UI
 * thread.
 */
package com.briderel.activity.lottery.jc.zq;

/**
 * 营销文字到达后在界面线程显示.
 */
class MarketMessageRunnable implements Runnable {

    private final ZqMainActivity activity;
    private final String content;

    MarketMessageRunnable(ZqMainActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        activity.showMarketMessage(content);
    }
}
