/*
 * A serializable record of one basketball match row as received: date, id and team fields plus
 * odds, all strings that default to empty. It has no logic, so any numeric comparison of odds or
 * letPoint requires the caller to parse and to handle empty values.
 */
package com.velrevel.model;

import java.io.Serializable;

/**
 * 推荐模块竞彩篮球的一场对阵：编号、联赛、主客队，胜负赔率 v0（主负）/v3（主胜）、让分 letPoint 与让分赔率，
 * g、l 为大小分赔率.
 */
public class JdLqTeamsInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * day, teamId and week are separate strings; nothing here combines them into one match key.
     */
    private String day = "";
    private String teamId = "";
    private String week = "";
    private String league = "";
    private String homeTeam = "";
    private String guestTeam = "";
    private String letPoint = "";
    private String g = "";
    private String l = "";
    /**
     * Only v0 and v3 exist, with no v1, so each market here has two outcomes. letVs_v0 and
     * letVs_v3 follow the same two-slot pattern for the handicap market.
     */
    private String v0 = "";
    private String v3 = "";
    private String letVs_v0 = "";
    private String letVs_v3 = "";

    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
    public String getTeamId() { return teamId; }
    public void setTeamId(String teamId) { this.teamId = teamId; }
    public String getWeek() { return week; }
    public void setWeek(String week) { this.week = week; }
    public String getLeague() { return league; }
    public void setLeague(String league) { this.league = league; }
    public String getHomeTeam() { return homeTeam; }
    public void setHomeTeam(String homeTeam) { this.homeTeam = homeTeam; }
    public String getGuestTeam() { return guestTeam; }
    public void setGuestTeam(String guestTeam) { this.guestTeam = guestTeam; }
    public String getLetPoint() { return letPoint; }
    public void setLetPoint(String letPoint) { this.letPoint = letPoint; }
    public String getG() { return g; }
    public void setG(String g) { this.g = g; }
    public String getL() { return l; }
    public void setL(String l) { this.l = l; }
    public String getV0() { return v0; }
    public void setV0(String v0) { this.v0 = v0; }
    public String getV3() { return v3; }
    public void setV3(String v3) { this.v3 = v3; }
    public String getLetVs_v0() { return letVs_v0; }
    public void setLetVs_v0(String letVs_v0) { this.letVs_v0 = letVs_v0; }
    public String getLetVs_v3() { return letVs_v3; }
    public void setLetVs_v3(String letVs_v3) { this.letVs_v3 = letVs_v3; }
}
