/*
 * Reads message.obj as the raw pay-result string posted by RechargePayRunnable. Only status 9000
 * acts: it calls onRechargeFinished and then clearCouponInfo. Every other status is ignored.
 */
package com.briderel.recharge.acitivity;

import android.os.Handler;
import android.os.Message;

import com.briderel.model.PayResult;

/**
 * 处理支付宝支付结果，状态为 9000 时视为支付成功
 */
class RechargePayResultHandler extends Handler {
    final RechargeActivity activity;

    RechargePayResultHandler(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        String resultStatus = new PayResult((String) message.obj).getResultStatus();
        if ("9000".equals(resultStatus)) {
            activity.onRechargeFinished();
            activity.clearCouponInfo();
        }
    }
}
