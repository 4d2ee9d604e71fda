/*
 * Captures one direct-pay submission as two JSON strings fixed in the constructor: the serialized
 * bet order, or "{}" when there is none, and a payment document. send posts both through the
 * owner's HTTP interface; deliver routes the answer to the bind-pay or the plain direct-pay
 * notification according to bindPay. The static helpers build the payment document from a
 * RechargeDataBean or from card fields.
 */
package com.briderel.controller.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.ReturnBean;
import com.briderel.model.recharge.RechargeDataBean;

/**
 * DirectionPayService 的一次请求：order 是投注单的 JSON，payment 是支付参数的 JSON.
 */
class DirectionPayRequest implements PayRequestTask.PayRequest {
    final DirectionPayService owner;
    final boolean bindPay;
    final String order;
    final String payment;

    DirectionPayRequest(DirectionPayService owner, boolean bindPay, BetAndGiftPojo betAndGift, String payment) {
        this.owner = owner;
        this.bindPay = bindPay;
        // Serialized once here, so later changes to betAndGift do not alter the request.
        this.order = betAndGift == null ? "{}" : JSON.toJSONString(betAndGift);
        this.payment = payment;
    }

    static String payment(RechargeDataBean data) {
        return JSON.toJSONString(data);
    }

    static String cardPayment(String rechargeType, int amount, String bankName, String cardType, String bankCardNo,
                              String name, String safetyCode, String validDate, String mobileId, String certId,
                              String verifyCode, String cardId, String payPassword) {
        // true makes the object keep insertion order, so keys are written in the order they are
        // put below.
        JSONObject payment = new JSONObject(true);
        payment.put("rechargeType", rechargeType);
        // amount is sent as text, e.g. 1500 becomes "1500".
        payment.put("amount", String.valueOf(amount));
        payment.put("bankName", bankName);
        payment.put("cardType", cardType);
        payment.put("cardNo", bankCardNo);
        payment.put("name", name);
        payment.put("safetyCode", safetyCode);
        payment.put("validDate", validDate);
        payment.put("mobileId", mobileId);
        payment.put("certId", certId);
        payment.put("verifyCode", verifyCode);
        payment.put("cardId", cardId);
        payment.put("payPassword", payPassword);
        return payment.toJSONString();
    }

    @Override
    public String send() {
        return owner.httpCommonInterface.directionPay(order, payment);
    }

    @Override
    public void deliver(ReturnBean returnBean, String requestCode) {
        if (bindPay) {
            owner.notifyBindPay(returnBean, requestCode);
        } else {
            owner.notifyDirectionPay(returnBean, requestCode);
        }
    }
}
