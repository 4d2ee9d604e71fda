/*
 * Describes a single fixture as thirteen text fields. They cover the league, the time, both teams
 * with their hType/aType markers, full- and half-time scores and results, and three flag-like
 * values. All pass through accessors unchanged.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

/**
 * 一场历史/未来比赛：联赛、时间、主客队（颜色类型 hType/aType）、比分、半场、赛果（0主胜 1平 2客胜），是否主场、是否本联赛、相隔天数.
 */
public class MatchRecordBean extends BaseBean {

    /**
     * Fixed serialization version for stored instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All fields default to "", so a fixture that has not been played can leave score and result
     * empty. That empty value differs from every result code, so a comparison with "0" does not
     * match it.
     */
    private String leagueName = "";
    private String matchTime = "";
    private String homeName = "";
    private String awayName = "";
    /**
     * gethType/sethType and getaType/setaType keep the lowercase letter after get/set, so
     * name-based bindings must use these exact spellings.
     */
    private String hType = "";
    private String aType = "";
    private String score = "";
    private String halfScore = "";
    private String result = "";
    private String halfResult = "";
    /**
     * isHome and isCurrLeague are strings, not booleans, so a reader must compare text; the class
     * applies no mapping beyond the "" default.
     */
    private String isHome = "";
    private String isCurrLeague = "";
    /**
     * intervalDays is held as text, and this class does no date arithmetic or parsing on it.
     */
    private String intervalDays = "";

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String gethType() {
        return hType;
    }

    public void sethType(String hType) {
        this.hType = hType;
    }

    public String getaType() {
        return aType;
    }

    public void setaType(String aType) {
        this.aType = aType;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getHalfScore() {
        return halfScore;
    }

    public void setHalfScore(String halfScore) {
        this.halfScore = halfScore;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getHalfResult() {
        return halfResult;
    }

    public void setHalfResult(String halfResult) {
        this.halfResult = halfResult;
    }

    public String getIsHome() {
        return isHome;
    }

    public void setIsHome(String isHome) {
        this.isHome = isHome;
    }

    public String getIsCurrLeague() {
        return isCurrLeague;
    }

    public void setIsCurrLeague(String isCurrLeague) {
        this.isCurrLeague = isCurrLeague;
    }

    public String getIntervalDays() {
        return intervalDays;
    }

    public void setIntervalDays(String intervalDays) {
        this.intervalDays = intervalDays;
    }
}
