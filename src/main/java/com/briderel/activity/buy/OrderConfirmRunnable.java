/*
 * Runnable that asks the given OrderConfirmActivity to request the current batch code and its
 * time.
 */
package com.briderel.activity.buy;

class OrderConfirmRunnable implements Runnable {

    final OrderConfirmActivity activity;

    OrderConfirmRunnable(OrderConfirmActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // 获取彩期信息
        activity.requestBatchCodeTime();
    }
}
