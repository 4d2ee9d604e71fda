/*
 * Calls PayTask.pay with activity.signData and posts the result string to activity.uiHandler.
 * Because pay blocks until the flow ends, this must run off the UI thread. If it throws, the
 * exception is printed and no message is sent.
 */
package com.briderel.recharge.acitivity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 在子线程中调用支付宝支付，并把结果发送给界面 Handler
 */
class RechargePayRunnable implements Runnable {
    final RechargeActivity activity;

    RechargePayRunnable(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            PayTask alipay = new PayTask(activity);
            String result = alipay.pay(activity.signData);
            Message msg = new Message();
            msg.obj = result;
            // A new Message with what left at 0 is sent, and the handler reads only obj.
            activity.uiHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
