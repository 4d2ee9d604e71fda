/*
 * Fetches marketing content for a screen position and reports it to MarketListener instances.
 * Every request-named method is an alias that ends in requestMarketing, which queues a
 * MarketingTask. The listener-named methods are aliases of addListener or removeListener on the
 * shared list that the task reads.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import app.lottery.callback.MarketListener;
import http.HttpCommonInterface;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * 营销信息（滚动文字等），按位置取：result 为 {"marketList":[MarketBean...]}.
 */
@Singleton
public class MarketingService extends BaseListenerService<MarketListener> {

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void requestMarketingInfo(String tag, String position) {
        requestMarketing(tag, position);
    }

    public void requestMarketInfo(String tag, String position) {
        requestMarketing(tag, position);
    }

    public void queryMarketMessage(String tag, String position) {
        requestMarketing(tag, position);
    }

    public void removeCallback(MarketListener listener) {
        removeListener(listener);
    }

    public void setMarketListener(MarketListener listener) {
        addListener(listener);
    }

    public void queryMarketing(String tag, String position) {
        requestMarketing(tag, position);
    }

    public void requestMarketing(String tag, String position) {
        // Each call queues its own task with no de-duplication, so two calls with the same tag
        // produce two deliveries.
        execute(new MarketingTask(this, tag, position));
    }


    public void addMarketListener(MarketListener listener) {
        addListener(listener);
    }


    public void registerMarketListener(MarketListener listener) {
        addListener(listener);
    }


    public void removeMarketListener(MarketListener listener) {
        removeListener(listener);
    }


    /** 不再通知任何监听者. */
    public void release() {
        // Empties the same list MarketingTask iterates, so a task still running when this is
        // called delivers its successful result to no one.
        listeners.clear();
    }


    public void getMarketList(String tag, String type) {
        requestMarketing(tag, type);
    }


    public void loadMarketList(String tag, String type) {
        requestMarketing(tag, type);
    }
}
