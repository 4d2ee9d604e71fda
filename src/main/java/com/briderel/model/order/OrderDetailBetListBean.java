/*
 * Holds one line of an order's bet content: the match identity, teams, play, bet content, match
 * result and state, and a result field. It implements Serializable directly with a fixed id, so it
 * can travel inside a serialized order detail. Its fields are package-private strings that start
 * empty.
 */
package com.briderel.model.order;

import java.io.Serializable;

/**
 * 订单详情的投注内容一行（竞彩按场次；足彩 4001/4002 的各行以 JSON 放在第一行的 result 中）.
 */
public class OrderDetailBetListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    String day = "";
    String teamId = "";
    String homeTeam = "";
    String guestTeam = "";
    String play = "";
    String betContent = "";
    String matchResult = "";
    String matchState = "";
    /**
     * The same field holds either a plain result or, for the 4001/4002 case, a JSON payload.
     * Callers must therefore branch on the lottery type before deciding whether to parse it.
     */
    String result = "";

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

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public String getBetContent() {
        return betContent;
    }

    public void setBetContent(String betContent) {
        this.betContent = betContent;
    }

    public String getMatchResult() {
        return matchResult;
    }

    public void setMatchResult(String matchResult) {
        this.matchResult = matchResult;
    }

    public String getMatchState() {
        return matchState;
    }

    public void setMatchState(String matchState) {
        this.matchState = matchState;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
