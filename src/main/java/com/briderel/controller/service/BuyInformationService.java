/*
 * Singleton that queues one BuyInformationTask per call on the shared executor; the task reads
 * httpCommonInterface and listeners from this instance when it runs.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import app.lottery.callback.OrderStatusListener;
import http.HttpCommonInterface;

/**
 * 大厅底部的购彩资讯：result 为 {"dataConfig":{"data":[BuyInformationBean...]}}.
 */
@Singleton
public class BuyInformationService extends BaseListenerService<OrderStatusListener> {

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void requestBuyInformation(String tag) {
        execute(new BuyInformationTask(this, tag));
    }
}
