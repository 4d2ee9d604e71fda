/*
 * Holds a bet order in which every field, including counts and amounts, is a string that defaults
 * to empty. Unlike the bet pojo it keeps amt and argument as strings, adds a recharge channel and
 * is not Serializable.
 */
package com.velrevel.model;

/**
 * H5 直付页面传来的投注内容（金额以分为单位）.
 */
public class JdH5DirectionPayBean {

    /**
     * amount, oneAmount and amt are text, and converting them to numbers is left to the caller.
     * The empty default makes a plain Integer.parseInt throw NumberFormatException.
     */
    private String amount = "";
    private String oneAmount = "";
    private String amt = "";
    private String batchCode = "";
    private String encPassword = "";
    private String userNo = "";
    private String lotNo = "";
    private String betCode = "";
    /**
     * multiple is also text, so a caller multiplying by it must parse it first.
     */
    private String multiple = "";
    private String expectPrizeAmt = "";
    private String prizeOptimizeType = "";
    private String couponsId = "";
    /**
     * argument is text here but an int in JdBetAndGiftPojo, so a transfer between the two needs a
     * parse with a fallback for empty.
     */
    private String argument = "";
    /**
     * rechargeChannel has no counterpart field in JdBetAndGiftPojo.
     */
    private String rechargeChannel = "";

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOneAmount() {
        return oneAmount;
    }

    public void setOneAmount(String oneAmount) {
        this.oneAmount = oneAmount;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getEncPassword() {
        return encPassword;
    }

    public void setEncPassword(String encPassword) {
        this.encPassword = encPassword;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public String getBetCode() {
        return betCode;
    }

    public void setBetCode(String betCode) {
        this.betCode = betCode;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getExpectPrizeAmt() {
        return expectPrizeAmt;
    }

    public void setExpectPrizeAmt(String expectPrizeAmt) {
        this.expectPrizeAmt = expectPrizeAmt;
    }

    public String getPrizeOptimizeType() {
        return prizeOptimizeType;
    }

    public void setPrizeOptimizeType(String prizeOptimizeType) {
        this.prizeOptimizeType = prizeOptimizeType;
    }

    public String getCouponsId() {
        return couponsId;
    }

    public void setCouponsId(String couponsId) {
        this.couponsId = couponsId;
    }

    public String getArgument() {
        return argument;
    }

    public void setArgument(String argument) {
        this.argument = argument;
    }

    public String getRechargeChannel() {
        return rechargeChannel;
    }

    public void setRechargeChannel(String rechargeChannel) {
        this.rechargeChannel = rechargeChannel;
    }
}
