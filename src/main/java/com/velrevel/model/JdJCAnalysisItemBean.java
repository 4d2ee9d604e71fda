/*
 * One match record used in two roles: the analysis page's fixture and a row of past meetings, so
 * some fields are filled in only one role. fastjson reads server keys through the JSONField names,
 * which differ from the Java names for season, group, team names, team ids and the away logo.
 * homeLogo has no annotation and is read under its own name. Every field is a string that defaults
 * to empty.
 */
package com.velrevel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 一场比赛：分析页顶部的对阵（联赛、赛季、两队、队标、开赛时间），也用作历史交锋的一行（比分、半场比分）.
 */
public class JdJCAnalysisItemBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";
    private String leagueId = "";
    /**
     * The key season is stored as seasonId, so code that reads the JSON by hand must look up
     * season.
     */
    @JSONField(name = "season")
    private String seasonId = "";
    private String kind = "";
    @JSONField(name = "group")
    private String groupName = "";
    private String exflag = "";
    private String leagueName = "";
    /**
     * matchTime is kept as text, with no parsing or time zone handling here.
     */
    private String matchTime = "";
    /**
     * Server keys say home/away while the Java side says home/guest, so getGuestTeam returns the
     * value sent as awayName.
     */
    @JSONField(name = "homeName")
    private String homeTeam = "";
    @JSONField(name = "awayName")
    private String guestTeam = "";
    @JSONField(name = "homeId")
    private String homeTeamId = "";
    @JSONField(name = "awayId")
    private String guestTeamId = "";
    private String homeLogo = "";
    /**
     * Only the away logo is renamed, because the home logo key already matches homeLogo.
     */
    @JSONField(name = "awayLogo")
    private String guestLogo = "";
    /**
     * score and halfScore are kept as sent. Nothing here splits them into goals, so callers parse
     * the format themselves.
     */
    private String score = "";
    private String halfScore = "";

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getLeagueId() { return leagueId; }
    public void setLeagueId(String leagueId) { this.leagueId = leagueId; }
    public String getSeasonId() { return seasonId; }
    public void setSeasonId(String seasonId) { this.seasonId = seasonId; }
    public String getKind() { return kind; }
    public void setKind(String kind) { this.kind = kind; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getExflag() { return exflag; }
    public void setExflag(String exflag) { this.exflag = exflag; }
    public String getLeagueName() { return leagueName; }
    public void setLeagueName(String leagueName) { this.leagueName = leagueName; }
    public String getMatchTime() { return matchTime; }
    public void setMatchTime(String matchTime) { this.matchTime = matchTime; }
    public String getHomeTeam() { return homeTeam; }
    public void setHomeTeam(String homeTeam) { this.homeTeam = homeTeam; }
    public String getGuestTeam() { return guestTeam; }
    public void setGuestTeam(String guestTeam) { this.guestTeam = guestTeam; }
    public String getHomeTeamId() { return homeTeamId; }
    public void setHomeTeamId(String homeTeamId) { this.homeTeamId = homeTeamId; }
    public String getGuestTeamId() { return guestTeamId; }
    public void setGuestTeamId(String guestTeamId) { this.guestTeamId = guestTeamId; }
    public String getHomeLogo() { return homeLogo; }
    public void setHomeLogo(String homeLogo) { this.homeLogo = homeLogo; }
    public String getGuestLogo() { return guestLogo; }
    public void setGuestLogo(String guestLogo) { this.guestLogo = guestLogo; }
    public String getScore() { return score; }
    public void setScore(String score) { this.score = score; }
    public String getHalfScore() { return halfScore; }
    public void setHalfScore(String halfScore) { this.halfScore = halfScore; }
}
