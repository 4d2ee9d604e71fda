/*
 * Mutable coupon record with five string fields, "" until set. Amounts are in cents but stored as
 * text, so checking an order against minAmount or applying awards requires the caller to parse
 * both. The fields are package-private and can also be reached within the package without the
 * accessors.
 */
package com.briderel.model;

/**
 * 可用于当前订单的代金券一张（代金券列表 result 数组里的一项）.
 */
public class CouponBean {

    /** 代金券编号 */
    String id = "";
    /** 名称，如 "满20减2" */
    String name = "";
    /** 面值，单位分 */
    String awards = "";
    /** 使用门槛（订单金额），单位分 */
    String minAmount = "";
    /** 有效期至 yyyy-MM-dd */
    String endTime = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAwards() {
        return awards;
    }

    public void setAwards(String awards) {
        this.awards = awards;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
