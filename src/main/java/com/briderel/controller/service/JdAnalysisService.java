/*
 * Reports partner bets and recharges without expecting an answer. Each call wraps its arguments in
 * a JdReportTask of kind "bet" or "recharge" and hands it to execute. No listener is ever called.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import http.HttpCommonInterface;

/**
 * 来自Jd（合作方）的用户投注、充值后上报给统计接口；只上报，不回调，失败只记日志.
 */
@Singleton
public class JdAnalysisService extends BaseListenerService<Object> {

    @Inject
    HttpCommonInterface httpCommonInterface;

    /**
     * @param amount 投注金额（元）
     * @param type   彩种分类，如 jczq
     */
    public void reportBet(String userno, String amount, String orderId, String type) {
        execute(new JdReportTask(this, "bet", userno, amount, orderId, type));
    }

    /**
     * @param amount 充值金额（元）
     */
    public void reportRecharge(String userno, String amount, String orderId, String type) {
        execute(new JdReportTask(this, "recharge", userno, amount, orderId, type));
    }
}
