package com.briderel.model;

import java.util.List;

/**
 * 一期开奖详情：号码、开奖时间、本期销量与奖池（元），足彩另有各场赛果.
 */
public class NoticeDetailBean {

    String lotNo = "";
    String lotName = "";
    String batchCode = "";
    String winCode = "";
    String openTime = "";
    String sellTotal = "";
    String prizePool = "";
    List<NoticeMatchInfoDetailBean> matches;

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

    public String getSellTotal() {
        return sellTotal;
    }

    public void setSellTotal(String sellTotal) {
        this.sellTotal = sellTotal;
    }

    public String getPrizePool() {
        return prizePool;
    }

    public void setPrizePool(String prizePool) {
        this.prizePool = prizePool;
    }

    public List<NoticeMatchInfoDetailBean> getMatches() {
        return matches;
    }

    public void setMatches(List<NoticeMatchInfoDetailBean> matches) {
        this.matches = matches;
    }
}
