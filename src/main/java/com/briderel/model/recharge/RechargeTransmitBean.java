/*
 * Holds the flags, amount strings and coupon data that one recharge entry needs, as a Serializable
 * carrier with no logic of its own. Every value passes through plain accessors and is stored
 * exactly as given, with no parsing or validation. AmountTextWatcher reads getCouponId() from it
 * to decide whether to refresh the coupon hint while an amount is typed.
 */
package com.briderel.model.recharge;

import java.io.Serializable;

/**
 * 充值页传给充值/订单视图的入口参数.
 */
public class RechargeTransmitBean implements Serializable {

    /**
     * Kept constant so a serialized instance still matches this class after unrelated edits;
     * change it only when the stored form must stop being readable.
     */
    private static final long serialVersionUID = 1L;

    private boolean goldLottery;
    /**
     * String fields start as "" rather than null, so their getters return a usable empty value
     * unless a setter is given null.
     */
    private String orderAmount = "";
    private boolean directionPay;
    private String h5Amount = "";
    private boolean h5TurnRecharge;
    private String turnDirection = "";
    private String goldExchangeAmount = "";
    private String couponAmount = "";
    private boolean fromJd;
    private String partType = "";
    private String h5ChargeAmt = "";
    private boolean h5DirectionPayTurn;
    private String rechargeChannel = "";
    /**
     * Unlike the other fields this has no default, so getCouponInfoBean() returns null until it is
     * set; when it is non-null, Java serialization of this bean also requires CouponInfoBean to be
     * Serializable.
     */
    private CouponInfoBean couponInfoBean;
    /**
     * A non-empty value here is what makes AmountTextWatcher recompute the coupon hint on each
     * amount change; with "" the hint is left untouched.
     */
    private String couponId = "";
    private String rechargeRule = "";

    public boolean isGoldLottery() {
        return goldLottery;
    }

    public void setGoldLottery(boolean goldLottery) {
        this.goldLottery = goldLottery;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public boolean isDirectionPay() {
        return directionPay;
    }

    public void setDirectionPay(boolean directionPay) {
        this.directionPay = directionPay;
    }

    public String getH5Amount() {
        return h5Amount;
    }

    public void setH5Amount(String h5Amount) {
        this.h5Amount = h5Amount;
    }

    public boolean isH5TurnRecharge() {
        return h5TurnRecharge;
    }

    public void setH5TurnRecharge(boolean h5TurnRecharge) {
        this.h5TurnRecharge = h5TurnRecharge;
    }

    public void setTurnDirection(String turnDirection) {
        this.turnDirection = turnDirection;
    }

    public String getGoldExchangeAmount() {
        return goldExchangeAmount;
    }

    public void setGoldExchangeAmount(String goldExchangeAmount) {
        this.goldExchangeAmount = goldExchangeAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setFromJd(boolean fromJd) {
        this.fromJd = fromJd;
    }

    public String getPartType() {
        return partType;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }

    public String getH5ChargeAmt() {
        return h5ChargeAmt;
    }

    public void setH5ChargeAmt(String h5ChargeAmt) {
        this.h5ChargeAmt = h5ChargeAmt;
    }

    public boolean isH5DirectionPayTurn() {
        return h5DirectionPayTurn;
    }

    public void setH5DirectionPayTurn(boolean h5DirectionPayTurn) {
        this.h5DirectionPayTurn = h5DirectionPayTurn;
    }

    public void setRechargeChannel(String rechargeChannel) {
        this.rechargeChannel = rechargeChannel;
    }

    public CouponInfoBean getCouponInfoBean() {
        return couponInfoBean;
    }

    public void setCouponInfoBean(CouponInfoBean couponInfoBean) {
        this.couponInfoBean = couponInfoBean;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getRechargeRule() {
        return rechargeRule;
    }

    public void setRechargeRule(String rechargeRule) {
        this.rechargeRule = rechargeRule;
    }
}
