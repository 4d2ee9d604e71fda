/*
 * Builds gold-bean configuration requests as GoldConfigRequest objects and runs them with
 * PayRequestTask through execute. Successful replies (through notifyResult) and non-null failed
 * replies (through deliverFailure) both end in onHemaiError on every registered callback.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.ReturnBean;

import app.lottery.callback.HemaiListener;
import http.HttpCommonInterface;

/**
 * 金豆配置接口：可兑换额度（消费额度）和金豆彩种列表.
 * 应答不论返回码都交给 HemaiListener.onHemaiError，由页面按 errorCode 处理（兑换金豆页只读这一个回调）；
 * 没有返回时交给 ErrorListener。
 */
@Singleton
public class GoldConfigService extends PayServiceBase<HemaiListener> {

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void setGoldConfigListener(HemaiListener listener) {
        replaceCallback(listener);
    }

    public void addHemaiListener(HemaiListener listener) {
        registerCallback(listener);
    }

    /** 可兑换额度，result 为 {"balance":"<分>"}. */
    public void requestExchangeLimit(String userNo, String requestCode) {
        execute(new PayRequestTask(this, new GoldConfigRequest(this, userNo), requestCode));
    }

    /**
     * Alias with the same arguments and the same request as requestExchangeLimit.
     */
    public void requestConsumption(String userNo, String requestCode) {
        requestExchangeLimit(userNo, requestCode);
    }

    public void requestGoldLotteryList(String requestCode) {
        execute(new PayRequestTask(this, new GoldConfigRequest(this, null), requestCode));
    }

    @Override
    boolean deliverFailure(ReturnBean returnBean, String requestCode) {
        // Returning false marks a missing reply as not handled here. Any non-null reply, whatever
        // its code, counts as handled once it has reached every callback.
        if (returnBean == null) {
            return false;
        }
        for (HemaiListener listener : callbacks) {
            listener.onHemaiError(returnBean, requestCode);
        }
        return true;
    }

    void notifyResult(ReturnBean returnBean, String requestCode) {
        for (HemaiListener listener : callbacks) {
            listener.onHemaiError(returnBean, requestCode);
        }
    }
}
