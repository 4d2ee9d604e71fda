/*
 * Runs account requests through HttpBeanTask on the executor and passes each reply, with its tag,
 * to every AccountListener's onAccountResult. Listener entries are not null-checked here.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.briderel.model.ReturnBean;

import app.lottery.callback.AccountListener;
import http.HttpCommonInterface;

public class HttpBeanService extends BaseListenerService<AccountListener> {

    @Inject
    HttpCommonInterface httpCommonInterface;


    public void loadBean(String tag, final String data) {
        Runnable task = new HttpBeanTask(this, data, tag);
        execute(task);
    }

    void notifyListeners(ReturnBean bean, String tag) {
        for (AccountListener listener : listeners) {
            listener.onAccountResult(bean, tag);
        }
    }

}
