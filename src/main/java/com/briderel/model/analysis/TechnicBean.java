/*
 * Carries the technical statistics of a match, each held as one "home:away" string. Nothing is
 * split or parsed here, so a view that draws paired bars must split each value on the colon
 * itself. An empty default means that statistic is absent.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

/**
 * 技术统计，各项为 "主:客"：控球、射门、射正、角球、犯规、越位、黄牌、红牌.
 */
public class TechnicBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Possession uses the same pair form as the counts, so "60:40" splits into home 60 and away
     * 40.
     */
    private String trapTime = "";
    private String shootCount = "";
    private String hitCount = "";
    /**
     * For a value like "7:3", split(":") gives home 7 and away 3. An empty string splits into a
     * single empty part, so callers must check that there are two parts before reading the away
     * side.
     */
    private String cornerkickCount = "";
    private String foulCount = "";
    private String offsideCount = "";
    private String yellowcardCount = "";
    /**
     * Yellow and red cards follow the same "home:away" form, and their empty defaults need the
     * same part-count check.
     */
    private String redcardCount = "";

    public String getTrapTime() {
        return trapTime;
    }

    public void setTrapTime(String trapTime) {
        this.trapTime = trapTime;
    }

    public String getShootCount() {
        return shootCount;
    }

    public void setShootCount(String shootCount) {
        this.shootCount = shootCount;
    }

    public String getHitCount() {
        return hitCount;
    }

    public void setHitCount(String hitCount) {
        this.hitCount = hitCount;
    }

    public String getCornerkickCount() {
        return cornerkickCount;
    }

    public void setCornerkickCount(String cornerkickCount) {
        this.cornerkickCount = cornerkickCount;
    }

    public String getFoulCount() {
        return foulCount;
    }

    public void setFoulCount(String foulCount) {
        this.foulCount = foulCount;
    }

    public String getOffsideCount() {
        return offsideCount;
    }

    public void setOffsideCount(String offsideCount) {
        this.offsideCount = offsideCount;
    }

    public String getYellowcardCount() {
        return yellowcardCount;
    }

    public void setYellowcardCount(String yellowcardCount) {
        this.yellowcardCount = yellowcardCount;
    }

    public String getRedcardCount() {
        return redcardCount;
    }

    public void setRedcardCount(String redcardCount) {
        this.redcardCount = redcardCount;
    }
}
