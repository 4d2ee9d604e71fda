/*
 * Pairs a lottery number with its display name as one entry in a filter list; both start as the
 * empty string rather than null.
 */
package com.briderel.model;

/**
 * 用户买过的彩种（投注记录的彩种筛选）.
 */
public class MoneyDetailLotteryBean {

    String lotNo = "";
    String lotName = "";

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
}
