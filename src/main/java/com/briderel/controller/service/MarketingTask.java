/*
 * Background job for MarketingService: it fetches marketing content for one position and parses it
 * into a ReturnBean. On success it hands the bean to every listener of the owner; otherwise it
 * uses the owner's error path. The tag is echoed either way.
 */
package com.briderel.controller.service;

import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

import app.lottery.callback.MarketListener;

class MarketingTask implements Runnable {

    final MarketingService owner;
    final String tag;
    final String position;

    MarketingTask(MarketingService owner, String tag, String position) {
        this.owner = owner;
        this.tag = tag;
        this.position = position;
    }

    @Override
    public void run() {
        ReturnBean returnBean = JsonUtils.fromJson(owner.httpCommonInterface.getMarketing(position), ReturnBean.class);
        if (BaseListenerService.isSuccess(returnBean)) {
            // Reads the owner's live listener list when the reply arrives, so listeners added or
            // removed while the request was in flight are honoured.
            for (MarketListener listener : owner.listeners) {
                listener.onMarketResult(returnBean, tag);
            }
        } else {
            owner.notifyError(returnBean, tag);
        }
    }
}
