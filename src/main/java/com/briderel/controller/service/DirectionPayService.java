/*
 * Each pay call builds a DirectionPayRequest and runs it in a PayRequestTask on the shared
 * executor with the caller's requestCode; the request later calls notifyDirectionPay or
 * notifyBindPay, which pass the answer to every callback in callbacks. The card overload builds
 * the payment JSON from separate fields, while the others serialize a RechargeDataBean.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.constants.RechargeTypes;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.ReturnBean;
import com.briderel.model.recharge.RechargeDataBean;

import callback.DirectionPayCallback;
import http.HttpCommonInterface;

/**
 * 直充：投注单和充值一起提交，支付成功后出票.
 * directionPay / recharge 的成功结果交给 onDirectionPayResult，submitDirectionPay 的交给 onPayResult；
 * 失败交给 ErrorListener。
 */
@Singleton
public class DirectionPayService extends PayServiceBase<DirectionPayCallback> {

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void setDirectionPayCallback(DirectionPayCallback callback) {
        replaceCallback(callback);
    }

    public void setCallback(DirectionPayCallback callback) {
        replaceCallback(callback);
    }

    public void addPayCallback(DirectionPayCallback callback) {
        registerCallback(callback);
    }

    public void addCallback(DirectionPayCallback callback) {
        registerCallback(callback);
    }

    public void unregister(Object callback) {
        removeCallback(callback);
    }

    /**
     * 银联大额卡直充（已绑卡一键支付，或绑新卡并支付）. requestCode 同时是支付方式（"nowPay" /
     * "bindAndNowPay"）；amount 单位为分；payPassword 已做 md5。
     */
    public void directionPay(String requestCode, BetAndGiftPojo betAndGift, int amount, String bankName,
                             String cardType, String bankCardNo, String name, String safetyCode, String validDate,
                             String mobileId, String certId, String verifyCode, String cardId, String payPassword) {
        // false routes the answer to onDirectionPayResult; requestCode is also written as the
        // rechargeType field of the payment JSON.
        DirectionPayRequest request = new DirectionPayRequest(this, false, betAndGift,
                DirectionPayRequest.cardPayment(requestCode, amount, bankName, cardType, bankCardNo, name, safetyCode,
                        validDate, mobileId, certId, verifyCode, cardId, payPassword));
        execute(new PayRequestTask(this, request, requestCode));
    }

    /** 按 data 中的支付方式直充，rechargeTypes 只用于调用方选好 data 中的类型. */
    public void directionPay(BetAndGiftPojo betAndGift, RechargeTypes rechargeTypes, RechargeDataBean data,
                             String requestCode) {
        // Same flow as the card overload, but the payment JSON is the whole serialized
        // RechargeDataBean.
        execute(new PayRequestTask(this,
                new DirectionPayRequest(this, false, betAndGift, DirectionPayRequest.payment(data)), requestCode));
    }

    public void recharge(BetAndGiftPojo betAndGift, RechargeTypes rechargeTypes, RechargeDataBean data,
                         String requestCode) {
        // Only an alias; results arrive through onDirectionPayResult as with directionPay.
        directionPay(betAndGift, rechargeTypes, data, requestCode);
    }

    /** 绑定新卡并直充，结果交给 onPayResult. */
    public void submitDirectionPay(BetAndGiftPojo betAndGift, RechargeTypes rechargeTypes, RechargeDataBean data,
                                   String requestCode) {
        // true makes deliver call notifyBindPay, so the answer goes to onPayResult instead.
        execute(new PayRequestTask(this,
                new DirectionPayRequest(this, true, betAndGift, DirectionPayRequest.payment(data)), requestCode));
    }

    void notifyDirectionPay(ReturnBean returnBean, String requestCode) {
        // Every registered callback receives the answer, whichever page started the request;
        // requestCode is how a page recognizes its own.
        for (DirectionPayCallback callback : callbacks) {
            callback.onDirectionPayResult(returnBean, requestCode);
        }
    }

    void notifyBindPay(ReturnBean returnBean, String requestCode) {
        // Same fan-out as notifyDirectionPay, but through onPayResult.
        for (DirectionPayCallback callback : callbacks) {
            callback.onPayResult(returnBean, requestCode);
        }
    }
}
