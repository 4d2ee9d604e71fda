/*
 * Plain holder for one basketball play-by-play entry, with every field stored as a string and no
 * default, so each getter returns null until its setter runs.
 */
package com.briderel.model.score;

/**
 * 篮球文字直播的一条事件：节次、本节剩余时间、比分、球队和内容.
 */
public class NBALiveBean {

    private String eventId;
    private String quarter;
    /**
     * The remaining time in the quarter is kept as given, not as a number of seconds, so any
     * sorting or arithmetic has to parse it first.
     */
    private String quarterLastTime;
    /**
     * Both scores are strings, so comparing or adding them needs parsing; "10" compared with "9"
     * as text sorts the wrong way.
     */
    private String homeScore;
    private String awayScore;
    private String team;
    /**
     * A String rather than a boolean, so callers must compare it against the exact text values the
     * data uses.
     */
    private String isHome;
    private String content;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getQuarter() {
        return quarter;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }

    public String getQuarterLastTime() {
        return quarterLastTime;
    }

    public void setQuarterLastTime(String quarterLastTime) {
        this.quarterLastTime = quarterLastTime;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getIsHome() {
        return isHome;
    }

    public void setIsHome(String isHome) {
        this.isHome = isHome;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
