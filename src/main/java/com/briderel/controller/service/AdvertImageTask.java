/*
 * Background job that fetches advert images for one type through the owning AdvertImageService's
 * HTTP interface, parses the answer into a ReturnBean and passes it with tag to every
 * BetOrderListener of the owner, as a success only when the code is "0000".
 */
package com.briderel.controller.service;

import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

import app.lottery.callback.BetOrderListener;

class AdvertImageTask implements Runnable {

    final AdvertImageService owner;
    final String tag;
    final String type;

    AdvertImageTask(AdvertImageService owner, String tag, String type) {
        this.owner = owner;
        this.tag = tag;
        this.type = type;
    }

    @Override
    public void run() {
        ReturnBean returnBean = JsonUtils.fromJson(owner.httpCommonInterface.getAdvertImages(type), ReturnBean.class);
        // An unparseable or missing answer reaches no listener at all.
        if (returnBean == null) {
            return;
        }
        for (BetOrderListener listener : owner.listeners) {
            if (BaseListenerService.isSuccess(returnBean)) {
                listener.onOrderSuccess(returnBean, tag);
            } else {
                listener.onOrderFailure(returnBean, tag);
            }
        }
    }
}
