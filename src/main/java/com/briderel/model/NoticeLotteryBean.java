/*
 * Holds one draw of one lottery as five plain strings with getters and setters, and serves as the
 * base of NoticeDetailBean.
 */
package com.briderel.model;

/**
 * 一个彩种的一期开奖：彩种编号与名称、期号、开奖号码、开奖时间.
 */
public class NoticeLotteryBean {

    /**
     * The fields are package-private, so NoticeDetailBean and other classes in this package can
     * read them directly as well as through the accessors; all of them start as the empty string.
     */
    String lotNo = "";
    String lotName = "";
    String batchCode = "";
    String winCode = "";
    String openTime = "";

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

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

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }
}
