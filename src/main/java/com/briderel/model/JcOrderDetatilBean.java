/*
 * Serializable record of one match inside a jingcai order. It holds the day and week labels,
 * teams, scores, handicap, bet content and state flags, all as text defaulting to "", plus an
 * optional score-detail object.
 */
package com.briderel.model;

import java.io.Serializable;

/**
 * 竞彩订单中的一场比赛及所投内容.
 */
public class JcOrderDetatilBean implements Serializable {

    /**
     * Keeps serialized instances readable while the fields stay compatible; changing it makes data
     * serialized earlier fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Fields have package access, so classes in com.briderel.model can reach them without the
     * accessors.
     */
    String day = "";
    String teamId = "";
    String week = "";
    String homeTeam = "";
    String guestTeam = "";
    String homeScore = "";
    String guestScore = "";
    /**
     * letScore is kept as text, and nothing here checks it against homeScore or guestScore.
     */
    String letScore = "";
    String lotName = "";
    String betContent = "";
    String matchState = "";
    String matchTime = "";
    /**
     * matchTime and startTime are stored separately, and neither is parsed or compared here.
     */
    String startTime = "";
    String matchType = "";
    /**
     * isDanMa is a string flag; this class gives its values no meaning, so comparisons are left to
     * callers.
     */
    String isDanMa = "";
    /**
     * Unlike the strings, this starts null. Because the class is Serializable, a non-null value
     * must itself be Serializable, or writing the object throws NotSerializableException.
     */
    OrderDetailMatchScoreBean orderDetailMatchScoreBean;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public void setGuestTeam(String guestTeam) {
        this.guestTeam = guestTeam;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public String getLetScore() {
        return letScore;
    }

    public void setLetScore(String letScore) {
        this.letScore = letScore;
    }

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public String getBetContent() {
        return betContent;
    }

    public void setBetContent(String betContent) {
        this.betContent = betContent;
    }

    public String getMatchState() {
        return matchState;
    }

    public void setMatchState(String matchState) {
        this.matchState = matchState;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getIsDanMa() {
        return isDanMa;
    }

    public void setIsDanMa(String isDanMa) {
        this.isDanMa = isDanMa;
    }

    public OrderDetailMatchScoreBean getOrderDetailMatchScoreBean() {
        return orderDetailMatchScoreBean;
    }

    public void setOrderDetailMatchScoreBean(OrderDetailMatchScoreBean orderDetailMatchScoreBean) {
        this.orderDetailMatchScoreBean = orderDetailMatchScoreBean;
    }
}
