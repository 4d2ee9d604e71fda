/*
 * Pairs host and away line-up summaries as six text values, three per side, set and read through
 * plain accessors with no conversion or validation.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

/**
 * 阵容概览：主客队平均年龄、平均身高、总身价.
 */
public class LineUpInfo extends BaseBean {

    /**
     * Fixed serialization version, so stored instances of this class stay compatible with it.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All six start as "", so a side with no data reads as empty text. A total or an average stays
     * a raw string and is never parsed here, so units and formatting travel exactly as supplied.
     */
    private String hostAverageAge = "";
    private String hostAverageHeight = "";
    private String hostTotalValue = "";
    private String awayAverageAge = "";
    private String awayAverageHeight = "";
    private String awayTotalValue = "";

    public String getHostAverageAge() {
        return hostAverageAge;
    }

    public void setHostAverageAge(String hostAverageAge) {
        this.hostAverageAge = hostAverageAge;
    }

    public String getHostAverageHeight() {
        return hostAverageHeight;
    }

    public void setHostAverageHeight(String hostAverageHeight) {
        this.hostAverageHeight = hostAverageHeight;
    }

    public String getHostTotalValue() {
        return hostTotalValue;
    }

    public void setHostTotalValue(String hostTotalValue) {
        this.hostTotalValue = hostTotalValue;
    }

    public String getAwayAverageAge() {
        return awayAverageAge;
    }

    public void setAwayAverageAge(String awayAverageAge) {
        this.awayAverageAge = awayAverageAge;
    }

    public String getAwayAverageHeight() {
        return awayAverageHeight;
    }

    public void setAwayAverageHeight(String awayAverageHeight) {
        this.awayAverageHeight = awayAverageHeight;
    }

    public String getAwayTotalValue() {
        return awayTotalValue;
    }

    public void setAwayTotalValue(String awayTotalValue) {
        this.awayTotalValue = awayTotalValue;
    }
}
