/*
 * Sends the request string through requestAccount, parses the reply as ReturnBean and gives it
 * with the tag to HttpBeanService listeners unless isHandled returns true. Exceptions from the
 * request or the parsing are printed only, so listeners get no call on failure.
 */
package com.briderel.controller.service;

import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

class HttpBeanTask implements Runnable {
    final HttpBeanService owner;
    final String request;
    final String tag;

    HttpBeanTask(HttpBeanService owner, String request, String tag) {
        this.owner = owner;
        this.request = request;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            String response = owner.httpCommonInterface.requestAccount(request);
            ReturnBean returnBean = JsonUtils.fromJson(response, ReturnBean.class);
            if (!owner.isHandled(returnBean)) {
                owner.notifyListeners(returnBean, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
