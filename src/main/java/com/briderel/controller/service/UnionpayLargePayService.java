/*
 * Each public request packs its arguments into a UnionpayLargeRequest tagged with a kind constant
 * and runs it through PayRequestTask via the inherited execute. When the reply arrives, the
 * request's deliver calls back into notifyResult with the same kind. notifyResult routes the
 * ReturnBean to one method on every callback in the inherited callbacks collection.
 * setUnionpayLargeCallback goes through replaceCallback, while the two add methods go through
 * registerCallback.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.ReturnBean;

import callback.UnionpayLargeCallback;
import http.HttpCommonInterface;

/**
 * 银联大额支付（nowPay）：实名检查、已绑银行卡、一键支付、绑卡验证码、绑卡并支付.
 * 成功结果按请求交给 UnionpayLargeCallback 的对应方法，失败交给 ErrorListener。
 */
@Singleton
public class UnionpayLargePayService extends PayServiceBase<UnionpayLargeCallback> {

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void setUnionpayLargeCallback(UnionpayLargeCallback callback) {
        replaceCallback(callback);
    }

    public void addPayCallback(UnionpayLargeCallback callback) {
        registerCallback(callback);
    }

    /**
     * Identical to addPayCallback; both call registerCallback with the same argument.
     */
    public void addCallback(UnionpayLargeCallback callback) {
        registerCallback(callback);
    }

    /** 实名检查，结果 {"isNameCheck":"0|1"} 交给 onUnionpayResult. */
    public void requestNameCheck(String requestCode, String userNo) {
        send(UnionpayLargeRequest.NAME_CHECK, requestCode, userNo);
    }

    /** 已绑银行卡，结果交给 onUnionpayResult；没有卡时返回码 1001. */
    public void requestCardList(String requestCode, String userNo) {
        send(UnionpayLargeRequest.CARD_LIST, requestCode, userNo);
    }

    /** 已绑银行卡（result 为 BankCardInfo 数组），结果交给 onLargePayReturn. */
    public void queryBankCardList(String requestCode, String userNo) {
        send(UnionpayLargeRequest.QUERY_CARDS, requestCode, userNo);
    }

    /** 用已绑的卡一键支付，amount 单位为分，payPassword 已做 md5；结果交给 onQuickPayReturn. */
    public void oneClickPay(String requestCode, String userNo, String amount, String cardId, String payPassword) {
        send(UnionpayLargeRequest.ONE_CLICK_PAY, requestCode, userNo, amount, cardId, payPassword);
    }

    /** 发送绑卡短信验证码，结果交给 onVerificationCodeResult. */
    public void sendVerificationCode(String requestCode, String userNo, String mobileId) {
        send(UnionpayLargeRequest.SMS_CODE, requestCode, userNo, mobileId);
    }

    /** 绑定新卡并支付，amount 单位为分；结果交给 onBindAndPayResult. */
    public void bindAndPay(String requestCode, String userNo, String bankName, String cardType, String bankCardNo,
                           String name, String safetyCode, String validDate, String mobileId, String certId,
                           String verifyCode, String amount) {
        send(UnionpayLargeRequest.BIND_AND_PAY, requestCode, userNo, bankName, cardType, bankCardNo, name,
                safetyCode, validDate, mobileId, certId, verifyCode, amount);
    }

    /**
     * Params keep the order that the matching case in UnionpayLargeRequest.send reads them, with
     * userNo always first. For BIND_AND_PAY the order must also match the key list in bindRequest,
     * so reordering arguments here would put values under the wrong JSON keys. requestCode goes to
     * the task, not the request, and comes back unchanged in notifyResult.
     */
    private void send(int kind, String requestCode, String... params) {
        execute(new PayRequestTask(this, new UnionpayLargeRequest(this, kind, params), requestCode));
    }

    /**
     * Runs once per delivered reply. QUERY_CARDS, ONE_CLICK_PAY, SMS_CODE and BIND_AND_PAY each
     * have their own callback method. NAME_CHECK and CARD_LIST both fall to default, so
     * onUnionpayResult receives both and callers tell them apart by requestCode.
     */
    void notifyResult(int kind, ReturnBean returnBean, String requestCode) {
        for (UnionpayLargeCallback callback : callbacks) {
            switch (kind) {
                case UnionpayLargeRequest.QUERY_CARDS:
                    callback.onLargePayReturn(returnBean, requestCode);
                    break;
                case UnionpayLargeRequest.ONE_CLICK_PAY:
                    callback.onQuickPayReturn(returnBean, requestCode);
                    break;
                case UnionpayLargeRequest.SMS_CODE:
                    callback.onVerificationCodeResult(returnBean, requestCode);
                    break;
                case UnionpayLargeRequest.BIND_AND_PAY:
                    callback.onBindAndPayResult(returnBean, requestCode);
                    break;
                default:
                    callback.onUnionpayResult(returnBean, requestCode);
                    break;
            }
        }
    }
}
