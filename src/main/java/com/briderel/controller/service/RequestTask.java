/*
 * Sends the withdraw request string through requestWithdraw, parses the reply as ReturnBean and
 * gives it with the tag to HttpRequestService listeners unless isHandled returns true. Exceptions
 * are only printed, so a failed request produces no callback.
 */
package com.briderel.controller.service;

import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

class RequestTask implements Runnable {
    final HttpRequestService owner;
    final String request;
    final String tag;

    RequestTask(HttpRequestService owner, String request, String tag) {
        this.owner = owner;
        this.request = request;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            String response = owner.httpCommonInterfance.requestWithdraw(request);
            ReturnBean returnBean = JsonUtils.fromJson(response, ReturnBean.class);
            if(!owner.isHandled(returnBean)) {
                owner.notifyListeners(returnBean, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
