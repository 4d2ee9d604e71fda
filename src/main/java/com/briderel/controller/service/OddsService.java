/*
 * Fetches in-play guessing data on background tasks. requestQuessList sends the match list through
 * deliver, which separates success from failure. requestMatchData hands every non-null reply to
 * SubscribeListener.onSubscribeError and leaves the listener to read errorCode itself.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.ReturnBean;

import app.lottery.callback.SubscribeListener;
import http.HttpCommonInterface;

/**
 * 即时竞猜（滚球）赔率：比赛列表（result 为按日期分组的比赛数组，联赛名在 leagues 中）
 * 和单场全部玩法（result 为 SelroLorPlayBean）。列表成功交给 SubscribeListener.onSubscribeResult，出错交给 ErrorListener.
 */
@Singleton
public class OddsService extends CallbackService {

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void addSubscribeListener(SubscribeListener listener) {
        addListener(listener);
    }

    public void requestQuessList(final String requestCode) {
        execute(new Runnable() {
            @Override
            public void run() {
                // The list endpoint takes no arguments; requestCode is only echoed back to
                // listeners.
                deliver(toReturnBean(httpCommonInterface.getInstantGuessList()), requestCode);
            }
        });
    }

    /**
     * matchId 为 日期+场次号；应答不论成败都经 onSubscribeError 交回，由全部玩法页按 errorCode 处理.
     */
    public void requestMatchData(final String requestCode, final String matchId) {
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = toReturnBean(httpCommonInterface.getInstantGuessMatch(matchId));
                if (returnBean == null) {
                    // If toReturnBean produced no bean, the call ends here and no listener hears
                    // anything.
                    return;
                }
                for (SubscribeListener listener : listenersOf(SubscribeListener.class)) {
                    listener.onSubscribeError(returnBean, requestCode);
                }
            }
        });
    }

    void deliver(ReturnBean returnBean, String requestCode) {
        // A successful reply goes to every SubscribeListener's onSubscribeResult; any other reply
        // goes to notifyFailure with the same request code, so exactly one of the two paths runs.
        if (isSuccess(returnBean)) {
            for (SubscribeListener listener : listenersOf(SubscribeListener.class)) {
                listener.onSubscribeResult(returnBean, requestCode);
            }
        } else {
            notifyFailure(returnBean, requestCode);
        }
    }
}
