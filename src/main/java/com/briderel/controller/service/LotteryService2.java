/*
 * Submits a gold-bean lottery order on a background task and sends the outcome to listeners. The
 * bet is serialised to JSON and sent with the gold flag. A successful reply goes to every
 * registered BatchListener, tagged with the order's batch code and the caller's request code; a
 * failed one goes through notifyFailure.
 */
package com.briderel.controller.service;

import com.alibaba.fastjson.JSON;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.ReturnBean;

import app.lottery.callback.BatchListener;
import http.HttpCommonInterface;

/**
 * 金豆订单的提交（差额金豆用现金兑换，golgChargeAmt 为兑换的金豆数）：
 * 结果交给 BatchListener.onBatchResult（期号、应答、请求标识），出错交给 ErrorListener.
 */
@Singleton
public class LotteryService2 extends CallbackService {

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void addBatchListener(BatchListener listener) {
        addListener(listener);
    }

    public void submitBet(final BetAndGiftPojo betInfo, final boolean goldLottery, final String requestCode) {
        execute(new Runnable() {
            @Override
            public void run() {
                // goldLottery is sent as the string "true" or "false", and toReturnBean turns the
                // raw reply into a ReturnBean.
                ReturnBean returnBean = toReturnBean(httpCommonInterface.submitBet(JSON.toJSONString(betInfo),
                        String.valueOf(goldLottery)));
                if (isSuccess(returnBean)) {
                    for (BatchListener listener : listenersOf(BatchListener.class)) {
                        // Every listener sees every submission, so the echoed request code is what
                        // lets a page pick out its own reply among concurrent submissions.
                        listener.onBatchResult(betInfo.getBatchcode(), returnBean, requestCode);
                    }
                } else {
                    notifyFailure(returnBean, requestCode);
                }
            }
        });
    }
}
