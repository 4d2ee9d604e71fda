/*
 * Shows a "deleting, please wait" toast only while autoRefresh is false, which is the state
 * MoneyDetailPopupListener sets while a delete is pending.
 */
package com.briderel.activity.usercenter;

import toast.ToastUtils;

class MoneyDetailDeleteHintTask implements Runnable {
    final MoneyDetailActivity activity;

    MoneyDetailDeleteHintTask(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.autoRefresh) {
            ToastUtils.showToast(this.activity, "订单删除中，请稍后...");
        }
    }
}
