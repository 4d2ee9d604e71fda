/*
 * Holds one joint-purchase plan as received, with every value a string defaulting to "". Amounts
 * and progress stay text, so any sum or comparison needs parsing first.
 */
package com.briderel.model;

/**
 * 合买详情：方案编号、彩种、发起人、金额（元）、进度（%）、剩余金额（元）、参与人数.
 */
public class JoinDetatilBean {

    /**
     * The id is stored as given; nothing here checks that it is unique or non-empty.
     */
    private String id = "";
    private String lotNo = "";
    private String lotName = "";
    private String starter = "";
    /**
     * totalAmt, progress and remainAmt are independent, and the class never checks that remainAmt
     * agrees with totalAmt and progress.
     */
    private String totalAmt = "";
    private String progress = "";
    private String remainAmt = "";
    /**
     * The count is text as well, so "" means unset rather than zero.
     */
    private String participantCount = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getStarter() {
        return starter;
    }

    public void setStarter(String starter) {
        this.starter = starter;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getRemainAmt() {
        return remainAmt;
    }

    public void setRemainAmt(String remainAmt) {
        this.remainAmt = remainAmt;
    }

    public String getParticipantCount() {
        return participantCount;
    }

    public void setParticipantCount(String participantCount) {
        this.participantCount = participantCount;
    }
}
