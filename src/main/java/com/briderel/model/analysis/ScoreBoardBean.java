/*
 * Holds one standings row for either side of a match, with the two sides told apart by the type
 * string. Matches, wins, draws, losses, points and goals are all kept as strings. No arithmetic is
 * done here, so any totals or differences must be parsed by the caller.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

/**
 * 积分榜一行（type 1 主队 2 客队）.
 */
public class ScoreBoardBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * type is compared as text. Per the class note, "1" is home and "2" is away, and the empty
     * default matches neither.
     */
    private String type = "";
    private String ranking = "";
    private String teamName = "";
    private String matchCount = "";
    private String win = "";
    private String standoff = "";
    private String lose = "";
    /**
     * Because these are strings, nothing links them. For a row with win "3", standoff "1" and lose
     * "0", no check makes matchCount equal "4"; consistency depends on whoever fills the row.
     */
    private String integral = "";
    /**
     * A goal difference is not stored. It must be derived by parsing goalBall and lossBall, and an
     * empty default must be handled before parsing.
     */
    private String goalBall = "";
    private String lossBall = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(String matchCount) {
        this.matchCount = matchCount;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getStandoff() {
        return standoff;
    }

    public void setStandoff(String standoff) {
        this.standoff = standoff;
    }

    public String getLose() {
        return lose;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getGoalBall() {
        return goalBall;
    }

    public void setGoalBall(String goalBall) {
        this.goalBall = goalBall;
    }

    public String getLossBall() {
        return lossBall;
    }

    public void setLossBall(String lossBall) {
        this.lossBall = lossBall;
    }
}
