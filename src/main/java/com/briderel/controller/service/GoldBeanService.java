/*
 * Runs two gold-bean calls through execute, both keyed by userNo: a check of whether beans can be
 * received, then the receipt itself. Each call passes requestCode back to the RedeemListener
 * listeners. The check reports success through onRedeemResult and sends everything else to
 * notifyFailure. The receipt sends every parsed reply, successful or not, to onRedeemError.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.ReturnBean;

import app.lottery.callback.RedeemListener;
import http.HttpCommonInterface;

/**
 * 领取金豆：先查是否可领（成功经 onRedeemResult 交回，不可领时走 ErrorListener），
 * 再领取（领取的应答不论成败都经 onRedeemError 交回，由页面按 errorCode 处理）.
 */
@Singleton
public class GoldBeanService extends CallbackService {

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void addRedeemListener(RedeemListener listener) {
        addListener(listener);
    }

    public void queryGoldBeanReceivable(final String userNo, final String requestCode) {
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = toReturnBean(httpCommonInterface.queryGoldBeanReceivable(userNo));
                if (isSuccess(returnBean)) {
                    for (RedeemListener listener : listenersOf(RedeemListener.class)) {
                        listener.onRedeemResult(returnBean, requestCode);
                    }
                } else {
                    notifyFailure(returnBean, requestCode);
                }
            }
        });
    }

    public void receiveGoldBean(final String userNo, final String requestCode) {
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = toReturnBean(httpCommonInterface.receiveGoldBean(userNo));
                // A reply that does not parse is dropped without a word: neither result listeners
                // nor error listeners are called.
                if (returnBean == null) {
                    return;
                }
                for (RedeemListener listener : listenersOf(RedeemListener.class)) {
                    listener.onRedeemError(returnBean, requestCode);
                }
            }
        });
    }
}
