/*
 * Singleton that queues a CouponQueryTask per query on the shared executor; the task calls back
 * notifyCoupons, which sends "0000" answers to every DrawListener registered here and anything
 * else to notifyFailure.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.ReturnBean;

import app.lottery.callback.DrawListener;
import http.HttpCommonInterface;

/**
 * 订单可用的代金券：按彩种分类和订单金额查询，result 为 CouponBean 数组。
 * 结果交给 DrawListener.onDrawResult(returnBean, 请求标识)，出错交给 ErrorListener.
 */
@Singleton
public class CouponService extends CallbackService {

    @Inject
    HttpCommonInterface httpCommonInterface;

    /**
     * @param lotno  代金券的彩种分类（jczq、jclq、bjdc 或彩种编号）
     * @param amount 订单金额（分）
     */
    public void queryCoupons(String lotno, String amount, String userno, String requestCode) {
        // The HTTP call takes these in a different order: userno, lotno, amount.
        execute(new CouponQueryTask(this, lotno, amount, userno, requestCode));
    }

    void notifyCoupons(ReturnBean returnBean, String requestCode) {
        if (isSuccess(returnBean)) {
            for (DrawListener listener : listenersOf(DrawListener.class)) {
                listener.onDrawResult(returnBean, requestCode);
            }
        } else {
            notifyFailure(returnBean, requestCode);
        }
    }
}
