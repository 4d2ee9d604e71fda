/*
 * Runs card listing and unbinding as EcoQuickPayRequest objects inside PayRequestTask on the
 * shared executor; each request calls notifyResult with its unbind flag, which picks
 * onUnbindResult or onBankCardResult on every registered callback. Both setters go through
 * replaceCallback.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.ReturnBean;

import callback.EcoBankCardCallback;
import http.HttpCommonInterface;

/**
 * 快捷支付（ecoQuickPay）银行卡：查询已绑的卡、解绑.
 * requestBankCardList 的成功结果交给 onBankCardResult（result 为 BankCardListBean 数组；没有卡时
 * 返回码 1001），unbindBankCard 的交给 onUnbindResult；失败交给 ErrorListener。
 */
@Singleton
public class EcoQuickPayService extends PayServiceBase<EcoBankCardCallback> {

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void setEcoBankCardCallback(EcoBankCardCallback callback) {
        replaceCallback(callback);
    }

    public void setCallback(EcoBankCardCallback callback) {
        replaceCallback(callback);
    }

    public void requestBankCardList(String requestCode, String userNo, String rechargeType) {
        // Card number and password are empty because listing never sends them.
        execute(new PayRequestTask(this,
                new EcoQuickPayRequest(this, false, userNo, rechargeType, "", ""), requestCode));
    }

    /** 解绑一张卡，payPassword 为用户输入的支付密码. */
    public void unbindBankCard(String requestCode, String userNo, String rechargeType, String bankCardNo,
                               String payPassword) {
        execute(new PayRequestTask(this,
                new EcoQuickPayRequest(this, true, userNo, rechargeType, bankCardNo, payPassword), requestCode));
    }

    void notifyResult(boolean unbind, ReturnBean returnBean, String requestCode) {
        // Every callback gets the answer with requestCode; the flag, not the answer's content,
        // decides which method is called.
        for (EcoBankCardCallback callback : callbacks) {
            if (unbind) {
                callback.onUnbindResult(returnBean, requestCode);
            } else {
                callback.onBankCardResult(returnBean, requestCode);
            }
        }
    }
}
