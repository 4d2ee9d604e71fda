/*
 * Holds one match of a football draw detail as four strings, each empty until set.
 */
package com.briderel.model;

/**
 * 足彩开奖详情中的一场：场次、主队、赛果、客队.
 */
public class NoticeMatchInfoDetailBean {

    String teamId = "";
    String homeTeam = "";
    /**
     * The result is kept as raw text; this class neither checks it nor maps it to an outcome.
     */
    String matchResult = "";
    String guestTeam = "";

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

    public String getMatchResult() {
        return matchResult;
    }

    public void setMatchResult(String matchResult) {
        this.matchResult = matchResult;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public void setGuestTeam(String guestTeam) {
        this.guestTeam = guestTeam;
    }
}
