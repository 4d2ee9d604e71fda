/*
 * Holds one account-detail record as five package-visible String fields with getters and setters.
 * Each field starts as an empty string, so a missing value reads as "" rather than null. Nothing
 * here converts amt or createTime into numbers or dates.
 */
package com.briderel.model;

/**
 * 资金明细（账户流水）一条记录.
 */
public class AccountDetailQureyBean {

    String amt = "";
    String blsign = "";
    String createTime = "";
    String memo = "";
    String reason = "";

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getBlsign() {
        return blsign;
    }

    public void setBlsign(String blsign) {
        this.blsign = blsign;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
