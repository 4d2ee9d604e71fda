/*
 * Holds one football-pool issue number with its end time and the seconds left until it closes, all
 * as strings.
 */
package com.briderel.model;

/**
 * 足彩一期：期号与距截止的秒数（接口 getZcBatchCodes 的 result 数组中的一项）.
 */
public class ZcBatchCodeBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String batchCode = "";
    private String endTime = "";
    /**
     * remainSeconds defaults to "0", so a countdown parsed from an unset bean starts already at
     * zero instead of failing to parse.
     */
    private String remainSeconds = "0";

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemainSeconds() {
        return remainSeconds;
    }

    public void setRemainSeconds(String remainSeconds) {
        this.remainSeconds = remainSeconds;
    }
}
