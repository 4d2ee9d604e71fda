/*
 * Carries one large-payment call for UnionpayLargePayService. send performs the HTTP call chosen
 * by kind using the positional params. deliver returns the parsed reply to the owner's
 * notifyResult with the same kind, so routing on the way out matches routing on the way in.
 */
package com.briderel.controller.service;

import com.alibaba.fastjson.JSONObject;
import com.briderel.model.ReturnBean;

/**
 * UnionpayLargePayService 的一次请求.
 */
class UnionpayLargeRequest implements PayRequestTask.PayRequest {
    /**
     * Kind codes shared with UnionpayLargePayService.notifyResult; the values only need to stay
     * distinct.
     */
    static final int NAME_CHECK = 0;
    static final int CARD_LIST = 1;
    static final int QUERY_CARDS = 2;
    static final int ONE_CLICK_PAY = 3;
    static final int SMS_CODE = 4;
    static final int BIND_AND_PAY = 5;

    final UnionpayLargePayService owner;
    final int kind;
    final String[] params;

    UnionpayLargeRequest(UnionpayLargePayService owner, int kind, String[] params) {
        this.owner = owner;
        this.kind = kind;
        this.params = params;
    }

    @Override
    public String send() {
        // params[0] is always userNo. CARD_LIST and QUERY_CARDS both fall to default and send the
        // same largePayBankCards request; they differ only in which callback method gets the
        // reply.
        switch (kind) {
            case NAME_CHECK:
                return owner.httpCommonInterface.largePayNameCheck(params[0]);
            case ONE_CLICK_PAY:
                return owner.httpCommonInterface.largePayOneClick(params[0], params[1], params[2], params[3]);
            case SMS_CODE:
                return owner.httpCommonInterface.largePaySmsCode(params[0], params[1]);
            case BIND_AND_PAY:
                return owner.httpCommonInterface.largePayBindAndPay(bindRequest());
            default:
                return owner.httpCommonInterface.largePayBankCards(params[0]);
        }
    }

    /**
     * Pairs names[i] with params[i], so params must hold exactly these eleven values in this
     * order; bindAndPay passes exactly eleven. For example, params[4] becomes the "name" key.
     * JSONObject(true) keeps insertion order, so the keys appear as listed.
     */
    private String bindRequest() {
        String[] names = {"userno", "bankName", "cardType", "cardNo", "name", "safetyCode", "validDate", "mobileId",
                "certId", "verifyCode", "amount"};
        JSONObject request = new JSONObject(true);
        for (int i = 0; i < names.length; i++) {
            request.put(names[i], params[i]);
        }
        return request.toJSONString();
    }

    @Override
    public void deliver(ReturnBean returnBean, String requestCode) {
        owner.notifyResult(kind, returnBean, requestCode);
    }
}
