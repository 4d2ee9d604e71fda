/*
 * Plain holder for one drawn match result. Every field is text defaulting to "", so scores and
 * handicap stay strings and any arithmetic on them needs parsing by the caller.
 */
package com.briderel.model;

/**
 * 一场比赛的开奖结果：联赛、场次、两队、让球、全场与半场比分、赛果.
 */
public class JCNoticeBean {

    /**
     * Fields have package access, so classes in com.briderel.model can read or overwrite them
     * directly and skip the setters.
     */
    String league = "";
    String matchTypeName = "";
    String teamId = "";
    String homeTeam = "";
    String guestTeam = "";
    /**
     * The handicap is kept as received text, so a value like "-3.5" keeps its sign and decimal
     * only because nothing here converts it.
     */
    String letPoint = "";
    /**
     * An empty score means no value was set, not a score of zero.
     */
    String homeScore = "";
    String guestScore = "";
    String homeHalfScore = "";
    String guestHalfScore = "";
    /**
     * matchResult is stored on its own and is never derived from the scores here, so it can
     * disagree with them if the source does.
     */
    String matchResult = "";

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getMatchTypeName() {
        return matchTypeName;
    }

    public void setMatchTypeName(String matchTypeName) {
        this.matchTypeName = matchTypeName;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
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

    public String getLetPoint() {
        return letPoint;
    }

    public void setLetPoint(String letPoint) {
        this.letPoint = letPoint;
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

    public String getHomeHalfScore() {
        return homeHalfScore;
    }

    public void setHomeHalfScore(String homeHalfScore) {
        this.homeHalfScore = homeHalfScore;
    }

    public String getGuestHalfScore() {
        return guestHalfScore;
    }

    public void setGuestHalfScore(String guestHalfScore) {
        this.guestHalfScore = guestHalfScore;
    }

    public String getMatchResult() {
        return matchResult;
    }

    public void setMatchResult(String matchResult) {
        this.matchResult = matchResult;
    }
}
