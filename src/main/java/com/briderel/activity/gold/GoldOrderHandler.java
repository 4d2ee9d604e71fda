/*
 * Brings service results back into GoldOrderForCashActivity on the looper of the thread that built
 * it. Message 1 shows the bundled error text and clears the loading dialog. Message 2 closes the
 * dialog and passes the successful ReturnBean to goToBetSuccess.
 */
package com.briderel.activity.gold;

import android.os.Handler;
import android.os.Message;

import com.briderel.model.ReturnBean;
import com.briderel.util.CommonUtils;

import toast.ToastUtils;

class GoldOrderHandler extends Handler {
    final GoldOrderForCashActivity activity;

    GoldOrderHandler(GoldOrderForCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            String message;
            switch (msg.what) {
                case 1:
                    message = msg.getData().getString("message");
                    ToastUtils.showToast(activity.context, message);
                    CommonUtils.dismissDialog(activity.progressDialog);
                    // Nulling the reference reopens the guard in submitExchange.
                    activity.progressDialog = null;
                    break;
                case 2:
                    CommonUtils.dismissDialog(activity.progressDialog);
                    activity.publicMethod = null;
                    ReturnBean returnBean = (ReturnBean) msg.obj;
                    activity.goToBetSuccess(returnBean, "puTongBet");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
