/*
 * Fetches buy information, parses it into a ReturnBean and, on code "0000", passes it with the tag
 * to each OrderStatusListener of the owner; any other outcome goes to the owner's single error
 * callback.
 */
package com.briderel.controller.service;

import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

import app.lottery.callback.OrderStatusListener;

class BuyInformationTask implements Runnable {

    final BuyInformationService owner;
    final String tag;

    BuyInformationTask(BuyInformationService owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void run() {
        ReturnBean returnBean = JsonUtils.fromJson(owner.httpCommonInterface.getBuyInformation(), ReturnBean.class);
        if (BaseListenerService.isSuccess(returnBean)) {
            for (OrderStatusListener listener : owner.listeners) {
                listener.onOrderStatus(returnBean, tag);
            }
        } else {
            // notifyError skips a null answer, so a fetch that parses to nothing calls no one.
            owner.notifyError(returnBean, tag);
        }
    }
}
