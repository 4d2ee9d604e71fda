package com.briderel.data.net.newtransaction;

/**
 * 投注（含赠送）请求的内容.
 */
public class BetAndGiftPojo {

    private int argument;
    private String couponId = "";

    public int getArgument() {
        return argument;
    }

    public void setArgument(int argument) {
        this.argument = argument;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
