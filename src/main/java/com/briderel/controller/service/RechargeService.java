/*
 * Each public request wraps a RechargeRequest of the matching kind in a PayRequestTask and queues
 * it. The task captures the current generation, sends on a background thread and returns to the
 * main thread. There, accept filters out stale or failed replies, and RechargeRequest.deliver
 * calls one of the notify methods below. Callbacks live in the base class list, so each notify
 * method reaches every registered RechargeCallback.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.constants.RechargeTypes;
import com.briderel.model.ReturnBean;
import com.briderel.model.recharge.RechargeDataBean;

import callback.RechargeCallback;
import http.HttpCommonInterface;

/**
 * 充值接口：下充值单、绑卡并充值、查询充值状态、提现.
 * 成功结果交给 RechargeCallback（recharge → onRechargeResult，submitRecharge → onChargeResult，
 * queryRechargeResult → onPayOrderResult，withdraw → onDataReturned）；失败交给 ErrorListener。
 */
@Singleton
public class RechargeService extends PayServiceBase<RechargeCallback> {

    /**
     * withdraw takes no request code from its caller, so error listeners see this value for its
     * failures.
     */
    static final String WITHDRAW_REQUEST_CODE = "withdraw";

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void setRechargeCallback(RechargeCallback callback) {
        // Replaces all registered callbacks with this one; setCallback behaves the same way.
        replaceCallback(callback);
    }

    public void setCallback(RechargeCallback callback) {
        replaceCallback(callback);
    }

    public void addCallback(RechargeCallback callback) {
        // Appends without removing the others; addRechargeCallback behaves the same way.
        registerCallback(callback);
    }

    public void addRechargeCallback(RechargeCallback callback) {
        registerCallback(callback);
    }

    public void unregister(Object callback) {
        // Also removes the object from the error listeners when it implements ErrorListener.
        removeCallback(callback);
    }

    /**
     * 下充值单. 请求内容是 data 的 JSON（amount 单位为分），rechargeTypes 只用于调用方选好 data 中的类型.
     */
    public void recharge(RechargeTypes rechargeTypes, RechargeDataBean data, String requestCode) {
        // Builds the same request as submitRecharge; only the kind differs, and with it the
        // callback method that receives success.
        execute(new PayRequestTask(this, new RechargeRequest(this, RechargeRequest.RECHARGE, data), requestCode));
    }

    /** 绑定新卡并充值，请求同 recharge，结果交给 onChargeResult. */
    public void submitRecharge(RechargeTypes rechargeTypes, RechargeDataBean data, String requestCode) {
        execute(new PayRequestTask(this, new RechargeRequest(this, RechargeRequest.SUBMIT, data), requestCode));
    }

    /**
     * 查询一笔充值的状态. command 是状态查询接口名（ServerUrls.QUERY_RECHARGE_STATUS）。
     */
    public void queryRechargeResult(String command, String userNo, String transactionId, String requestCode) {
        // userNo and transactionId are passed positionally, and RechargeRequest reads them as
        // params[0] and params[1].
        execute(new PayRequestTask(this,
                new RechargeRequest(this, RechargeRequest.QUERY, userNo, transactionId), requestCode));
    }

    /** 提现，amount 单位为分. */
    public void withdraw(String userNo, String bankAddress, String bankName, String bankCardNo, String name,
                         String amount, String bankUserName, String password) {
        // The eight values are positional and must stay in this order, because RechargeRequest
        // maps them to JSON keys by index.
        execute(new PayRequestTask(this, new RechargeRequest(this, RechargeRequest.WITHDRAW, userNo, bankAddress,
                bankName, bankCardNo, name, amount, bankUserName, password), WITHDRAW_REQUEST_CODE));
    }

    void notifyRecharge(ReturnBean returnBean, String requestCode) {
        // Runs on the main thread over the copy-on-write list, so a callback that unregisters
        // itself here does not break the loop.
        for (RechargeCallback callback : callbacks) {
            callback.onRechargeResult(returnBean, requestCode);
        }
    }

    void notifyCharge(ReturnBean returnBean, String requestCode) {
        for (RechargeCallback callback : callbacks) {
            callback.onChargeResult(returnBean, requestCode);
        }
    }

    void notifyQuery(ReturnBean returnBean, String requestCode) {
        for (RechargeCallback callback : callbacks) {
            callback.onPayOrderResult(returnBean, requestCode);
        }
    }

    void notifyWithdraw(ReturnBean returnBean) {
        for (RechargeCallback callback : callbacks) {
            callback.onDataReturned(returnBean);
        }
    }
}
