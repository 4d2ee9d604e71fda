/*
 * Holds one draw's issue, winning numbers, trial numbers and miss values as raw strings, all empty
 * until set; no format or separator is parsed here.
 */
package com.briderel.model;

/**
 * 开奖信息：期号、开奖号码、试机号、遗漏值.
 */
public class PrizeInfoBean {

    String batchCode = "";
    String winCode = "";
    /**
     * tryCode and missValue are independent of winCode, and an unset one reads as "" rather than
     * null.
     */
    String tryCode = "";
    String missValue = "";

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getWinCode() {
        return winCode;
    }

    public void setWinCode(String winCode) {
        this.winCode = winCode;
    }

    public String getTryCode() {
        return tryCode;
    }

    public void setTryCode(String tryCode) {
        this.tryCode = tryCode;
    }

    public String getMissValue() {
        return missValue;
    }

    public void setMissValue(String missValue) {
        this.missValue = missValue;
    }
}
