/*
 * Holds all plays for one in-play match: the league, teams, date, score, state, duration and
 * support, plus the odds of every play packed as a single JSON string. Unlike SelroLorBean it is
 * not parcelled, and its strings start empty rather than null.
 */
package com.briderel.model.gunqiu;

/**
 * 滚球竞猜单场全部玩法的数据（odds 为按玩法分组的赔率 JSON）.
 */
public class SelroLorPlayBean {

    String league = "";
    String homeTeam = "";
    String guestTeam = "";
    String matchDate = "";
    String score = "";
    /**
     * state is an int defaulting to 0, so an unset bean cannot be told apart from one whose state
     * really is 0.
     */
    int state;
    String duration = "";
    String support = "";
    /**
     * odds is kept as raw JSON text and nothing is parsed here. A malformed string is only noticed
     * by whatever code parses it.
     */
    String odds = "";

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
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

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }
}
