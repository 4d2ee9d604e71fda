/*
 * Runs messages on the handler's thread against MoneyDetailCommonActivity, reading and writing its
 * fields directly. Codes 1 and 5 are refresh ticks. On each tick, code 1 calls fetchMatchScores
 * and code 5 calls requestOrderData, but once allMatchesFinished is set both stop the refresh task
 * registered under the activity's logTag instead. Codes 3 and 4 carry a ReturnBean in obj, which
 * is passed to handleReturnBean before onRefreshDone ends the refresh.
 */
package com.briderel.activity.usercenter;

import android.os.Handler;
import android.os.Message;

import com.briderel.model.ReturnBean;

class MoneyDetailCommonHandler extends Handler {
    final MoneyDetailCommonActivity activity;

    MoneyDetailCommonHandler(MoneyDetailCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any exception, such as a ClassCastException from an obj that is not a ReturnBean, is
        // printed and swallowed so one bad message cannot stop the looper. Unlisted what values
        // are ignored.
        try {
            int what = msg.what;
            switch (what) {
                case 1:
                    if (!this.activity.allMatchesFinished) {
                        this.activity.fetchMatchScores();
                    } else {
                        this.activity.commonService.stopRefreshTask(this.activity.logTag);
                    }
                    break;

                case 3:
                    ReturnBean finishedReturnBean = (ReturnBean) msg.obj;
                    this.activity.handleReturnBean(finishedReturnBean);
                    this.activity.onRefreshDone();
                    break;

                case 4:
                    ReturnBean allTradeReturnBean = (ReturnBean) msg.obj;
                    this.activity.handleReturnBean(allTradeReturnBean);
                    this.activity.onRefreshDone();
                    break;

                case 5:
                    if (!this.activity.allMatchesFinished) {
                        this.activity.requestOrderData();
                    } else {
                        this.activity.commonService.stopRefreshTask(this.activity.logTag);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
