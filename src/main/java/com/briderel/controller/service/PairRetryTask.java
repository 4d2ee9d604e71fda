/*
 * Calls requestUserInfo with the two stored values and parses the reply as ReturnBean. Unless
 * isHandled returns true, it delivers the bean with the tag through notifyPrimary, which reaches
 * each listener's onUserInfo. Failures are printed only.
 */
package com.briderel.controller.service;

import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

class PairRetryTask implements Runnable {
    final PairRequestService owner;
    final String first;
    final String second;
    final String tag;

    PairRetryTask(PairRequestService owner, String first, String second, String tag) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            String response = owner.httpCommonInterfance.requestUserInfo(first, second);
            ReturnBean returnBean = JsonUtils.fromJson(response, ReturnBean.class);
            if (!owner.isHandled(returnBean)) {
                owner.notifyPrimary(returnBean, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
