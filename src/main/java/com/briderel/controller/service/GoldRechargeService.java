/*
 * Keeps the recharge page's GoldRechargeCallback through replaceCallback. It sends no requests of
 * its own.
 */
package com.briderel.controller.service;

import com.google.inject.Singleton;

import callback.GoldRechargeCallback;

/**
 * 金豆充值服务：充值页登记金豆充值结果回调和错误监听.
 */
@Singleton
public class GoldRechargeService extends PayServiceBase<GoldRechargeCallback> {

    public void setGoldRechargeCallback(GoldRechargeCallback callback) {
        replaceCallback(callback);
    }
}
