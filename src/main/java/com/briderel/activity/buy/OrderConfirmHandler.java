/*
 * Turns message codes 6, 7 and 8 into navigation on the OrderConfirmActivity it holds. Each case
 * builds a ReturnBean through the activity's publicMethod from its batch code, batch status and
 * lottery number, then opens the money-detail screen. Code 7 also finishes the activity after a
 * delay and shows a closed-period toast. Afterwards the progress dialog is dismissed, and any
 * exception is only printed.
 */
package com.briderel.activity.buy;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.briderel.util.CommonUtils;
import com.briderel.util.LotteryTypeUtils;

import toast.ToastUtils;

/**
 * 处理订单确认的消息
 */
class OrderConfirmHandler extends Handler {

    final OrderConfirmActivity activity;

    OrderConfirmHandler(OrderConfirmActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            String lastBatchcode;
            switch (msg.what) {
                case 6:
                    // Code 6 opens the detail only when the activity has no batch code yet.
                    if (TextUtils.isEmpty(activity.batchCode)) {
                        activity.openMoneyDetail(activity.publicMethod.buildReturnBean(1, activity.batchCode, activity.batchStatus, activity.lotno));
                    }
                    break;
                case 7:
                    activity.openMoneyDetail(activity.publicMethod.buildReturnBean(2, activity.batchCode, activity.batchStatus, activity.lotno));
                    // The period suffix is the last 2 characters of the batch code, or the last 3
                    // for high-frequency lotteries; a null or empty code gives an empty suffix.
                    int beginIndex = 2;
                    if (LotteryTypeUtils.isHighFrequencyLottery(activity.lotno)) {
                        beginIndex = 3;
                    }
                    // For "2024001" and a 2-digit suffix this gives index 5, i.e. "01".
                    if (null != activity.batchCode && !"".equals(activity.batchCode)) {
                        lastBatchcode = activity.batchCode.substring(activity.batchCode.length() - beginIndex);
                    } else {
                        lastBatchcode = "";
                    }
                    activity.finishDelayed(lastBatchcode);
                    ToastUtils.showWithDuration(activity.context, "第" + lastBatchcode + "期已截期", Toast.LENGTH_SHORT);
                    break;
                case 8:
                    // Code 8 uses bean type 3 with lotno for quick lotteries and type 8 without
                    // lotno for high-frequency ones; other lotteries open nothing.
                    if (LotteryTypeUtils.isQuickLottery(activity.lotno)) {
                        activity.openMoneyDetail(activity.publicMethod.buildReturnBean(3, activity.batchCode, activity.batchStatus, activity.lotno));
                    } else if (LotteryTypeUtils.isHighFrequencyLottery(activity.lotno)) {
                        activity.openMoneyDetail(activity.publicMethod.buildReturnBeanWithoutLotno(8, activity.batchCode, activity.batchStatus));
                    }
                    break;
            }
            // Runs after every case and after unmatched codes, but is skipped when a case throws.
            CommonUtils.dismissDialog(activity.progressDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
