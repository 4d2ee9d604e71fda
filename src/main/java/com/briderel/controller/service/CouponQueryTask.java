/*
 * Fetches coupons for one user, lottery category and amount on a worker thread and hands the
 * parsed answer with requestCode to the owner's notifyCoupons.
 */
package com.briderel.controller.service;

import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

class CouponQueryTask implements Runnable {
    final CouponService owner;
    final String lotno;
    final String amount;
    final String userno;
    final String requestCode;

    CouponQueryTask(CouponService owner, String lotno, String amount, String userno, String requestCode) {
        this.owner = owner;
        this.lotno = lotno;
        this.amount = amount;
        this.userno = userno;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // Any exception, from the request, the parse or a listener, is printed and dropped, so no
        // callback follows it.
        try {
            String answer = owner.httpCommonInterface.queryCoupons(userno, lotno, amount);
            owner.notifyCoupons(JsonUtils.fromJson(answer, ReturnBean.class), requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
