/*
 * Gathers every parameter of one recharge or direct-charge request into a single Serializable
 * object, so it can be filled step by step and put into a Bundle or Intent extra. Every value
 * except isGoldLottery is a string that starts empty. An unset field therefore reads as "", and
 * any number must be parsed by the code that uses the bean.
 */
package com.briderel.model.recharge;

import java.io.Serializable;

/**
 * 一次充值/直充请求的参数，金额 amount 单位为分.
 */
public class RechargeDataBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String rechargeType = "";
    private String userNo = "";
    /**
     * amount is text counted in fen, so 10 yuan is stored as "1000" and 0.5 yuan as "50". A yuan
     * figure must be multiplied by 100 before it is stored here.
     */
    private String amount = "";
    /**
     * isGoldLottery is the only boolean and defaults to false. Its accessors isGoldLottery and
     * setIsGoldLottery give JavaBeans introspection two different property names, "goldLottery"
     * and "isGoldLottery".
     */
    private boolean isGoldLottery;
    /**
     * goldChargeAmt and, further down, directionChargeAmount are amount strings kept beside
     * amount. Their units are not fixed by this class, so check what the producer puts in them
     * before comparing them with amount.
     */
    private String goldChargeAmt = "";
    private String supportList = "";
    /**
     * name, certId, mobileId, cardNo and bankName are held as plain strings. This class applies no
     * format checks, so any validation has to happen before they are set.
     */
    private String name = "";
    private String certId = "";
    private String url = "";
    private String mobileId = "";
    private String cardNo = "";
    private String bankName = "";
    private String directionChargeAmount = "";
    /**
     * couponId ties the request to a coupon, such as the id of a selected CouponInfoBean, and
     * stays empty unless it is set.
     */
    private String couponId = "";
    private String rechargeChannel = "";
    private String partType = "";
    /**
     * partType, dynamicType, payRequestType and buyType are independent strings. No combination of
     * them is enforced here, so any valid pairing depends on the code that sets them.
     */
    private String dynamicType = "";
    private String payRequestType = "";
    private String gift = "";
    private String buyType = "";
    /**
     * gift and rechargeRule are kept as text as well, so whatever they describe is interpreted by
     * the code that reads them.
     */
    private String rechargeRule = "";

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isGoldLottery() {
        return isGoldLottery;
    }

    public void setIsGoldLottery(boolean isGoldLottery) {
        this.isGoldLottery = isGoldLottery;
    }

    public String getGoldChargeAmt() {
        return goldChargeAmt;
    }

    public void setGoldChargeAmt(String goldChargeAmt) {
        this.goldChargeAmt = goldChargeAmt;
    }

    public String getSupportList() {
        return supportList;
    }

    public void setSupportList(String supportList) {
        this.supportList = supportList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getDirectionChargeAmount() {
        return directionChargeAmount;
    }

    public void setDirectionChargeAmount(String directionChargeAmount) {
        this.directionChargeAmount = directionChargeAmount;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getRechargeChannel() {
        return rechargeChannel;
    }

    public void setRechargeChannel(String rechargeChannel) {
        this.rechargeChannel = rechargeChannel;
    }

    public String getPartType() {
        return partType;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }

    public String getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getPayRequestType() {
        return payRequestType;
    }

    public void setPayRequestType(String payRequestType) {
        this.payRequestType = payRequestType;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getBuyType() {
        return buyType;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public String getRechargeRule() {
        return rechargeRule;
    }

    public void setRechargeRule(String rechargeRule) {
        this.rechargeRule = rechargeRule;
    }
}
