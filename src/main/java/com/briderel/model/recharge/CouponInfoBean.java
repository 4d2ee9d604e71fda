/*
 * Holds one coupon's id, amount, type, description, rate and upper limit as strings. It is passed
 * between screens in an Intent, which is why it implements Serializable with a fixed id.
 */
package com.briderel.model.recharge;

import java.io.Serializable;

/**
 * 充值送彩金的优惠券信息（由调用方通过 Intent 传入）.
 */
public class CouponInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All values are strings that default to empty. An unset coupon therefore reads as "" in every
     * field, and the amount, rate and limit must be parsed before any arithmetic.
     */
    private String couponId = "";
    private String couponAmount = "";
    private String couponType = "";
    private String couponDes = "";
    private String couponRate = "";
    private String upLimit = "";

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponDes() {
        return couponDes;
    }

    public void setCouponDes(String couponDes) {
        this.couponDes = couponDes;
    }

    public String getCouponRate() {
        return couponRate;
    }

    public void setCouponRate(String couponRate) {
        this.couponRate = couponRate;
    }

    public String getUpLimit() {
        return upLimit;
    }

    public void setUpLimit(String upLimit) {
        this.upLimit = upLimit;
    }
}
