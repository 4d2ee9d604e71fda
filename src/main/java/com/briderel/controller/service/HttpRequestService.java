/*
 * Runs withdraw requests through RequestTask on the executor and delivers each parsed reply, with
 * its tag, to every WithdrawListener's onWithdrawResult. This notifyListeners is public and does
 * not skip null listeners.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.briderel.model.ReturnBean;

import app.lottery.callback.WithdrawListener;
import http.HttpCommonInterface;

public class HttpRequestService extends BaseListenerService<WithdrawListener> {

    @Inject
    HttpCommonInterface httpCommonInterfance;


    public void fetchBean(String data, final String tag) {
        Runnable task = new RequestTask(this, data, tag);
        execute(task);
    }

    public void notifyListeners(ReturnBean bean, String tag) {
        for (WithdrawListener data : listeners) {
            data.onWithdrawResult(bean, tag);
        }
    }

}
