/*
 * One GoldConfigService request, run by PayRequestTask. send picks the HTTP call, and deliver
 * forwards the parsed reply to the owner's notifyResult.
 */
package com.briderel.controller.service;

import com.briderel.model.ReturnBean;

/**
 * GoldConfigService 的一次请求：userNo 不为 null 时查可兑换额度，否则查金豆彩种列表.
 */
class GoldConfigRequest implements PayRequestTask.PayRequest {
    final GoldConfigService owner;
    final String userNo;

    GoldConfigRequest(GoldConfigService owner, String userNo) {
        this.owner = owner;
        this.userNo = userNo;
    }

    @Override
    public String send() {
        // userNo also acts as the switch: requestGoldLotteryList passes null, which selects the
        // lottery-list call.
        if (userNo != null) {
            return owner.httpCommonInterface.getExchangeLimit(userNo);
        }
        return owner.httpCommonInterface.getGoldLotteryList();
    }

    @Override
    public void deliver(ReturnBean returnBean, String requestCode) {
        owner.notifyResult(returnBean, requestCode);
    }
}
