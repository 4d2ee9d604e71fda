/*
 * Runnable that sends one report for JdAnalysisService and logs the server answer, prefixed with
 * the kind.
 */
package com.briderel.controller.service;

import com.briderel.util.LogUtil;

class JdReportTask implements Runnable {
    final JdAnalysisService owner;
    final String kind;
    final String userno;
    final String amount;
    final String orderId;
    final String type;

    JdReportTask(JdAnalysisService owner, String kind, String userno, String amount, String orderId, String type) {
        this.owner = owner;
        this.kind = kind;
        this.userno = userno;
        this.amount = amount;
        this.orderId = orderId;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            // Any kind other than "bet" is sent as a recharge report, so a mistyped kind silently
            // becomes a recharge.
            String answer = "bet".equals(kind)
                    ? owner.httpCommonInterface.reportJdBet(userno, amount, orderId, type)
                    : owner.httpCommonInterface.reportJdRecharge(userno, amount, orderId, type);
            LogUtil.debug("JdAnalysisService", kind + " -> " + answer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
