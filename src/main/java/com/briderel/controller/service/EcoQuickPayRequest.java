/*
 * One quick-pay card request that either lists a user's bound cards or unbinds one, chosen by
 * unbind; send makes the matching HTTP call and deliver hands the answer back to the owner with
 * the same flag, so the reply reaches the matching callback method.
 */
package com.briderel.controller.service;

import com.briderel.model.ReturnBean;

/**
 * EcoQuickPayService 的一次请求（查卡或解绑）.
 */
class EcoQuickPayRequest implements PayRequestTask.PayRequest {
    final EcoQuickPayService owner;
    final boolean unbind;
    final String userNo;
    final String rechargeType;
    final String bankCardNo;
    final String payPassword;

    EcoQuickPayRequest(EcoQuickPayService owner, boolean unbind, String userNo, String rechargeType,
                       String bankCardNo, String payPassword) {
        this.owner = owner;
        this.unbind = unbind;
        this.userNo = userNo;
        this.rechargeType = rechargeType;
        this.bankCardNo = bankCardNo;
        this.payPassword = payPassword;
    }

    @Override
    public String send() {
        if (unbind) {
            // bankCardNo and payPassword are sent only on unbind; listing uses userNo and
            // rechargeType alone.
            return owner.httpCommonInterface.unbindQuickPayCard(userNo, rechargeType, bankCardNo, payPassword);
        }
        return owner.httpCommonInterface.getQuickPayCards(userNo, rechargeType);
    }

    @Override
    public void deliver(ReturnBean returnBean, String requestCode) {
        owner.notifyResult(unbind, returnBean, requestCode);
    }
}
