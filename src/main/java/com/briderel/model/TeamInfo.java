/*
 * Holds one football fixture's data as strings, and the user's picks on it as three booleans for
 * win (3), draw (1) and loss (0), plus a dan flag. isSelected, getOptionCount and getOptions
 * derive their results only from those three booleans. clear resets the picks, dan and the click
 * counter together. The public fields onClickNum, isShowAnalysis and analysisInfo can be changed
 * directly by any caller without going through a setter.
 */
package com.briderel.model;

/**
 * 足彩一期中的一场对阵（接口 getZcTeams 的 result 数组中的一项）及其在选号页、订单页上的选择：
 * 胜(3)、平(1)、负(0) 各一个开关，任九可设胆.
 */
public class TeamInfo extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String teamId = "";
    private String league = "";
    private String matchTime = "";
    private String homeTeam = "";
    private String guestTeam = "";
    /**
     * The three odds are kept as text that is empty until set, and nothing in this class parses
     * them.
     */
    private String homeWinAvgOuPei = "";
    private String standoffAvgOuPei = "";
    private String guestWinAvgOuPei = "";
    private String leagueId = "";
    private String seasonId = "";
    /**
     * win, level and fail are independent flags, so any combination, including all three, can be
     * set; no setter clears the other flags.
     */
    private boolean win;
    private boolean level;
    private boolean fail;
    /**
     * dan is independent of the three picks: isSelected, getOptionCount and getOptions ignore it,
     * and setDan does not require a pick.
     */
    private boolean dan;
    /** 本场已选的选项数 */
    public int onClickNum;
    /** 是否展开了分析 */
    public boolean isShowAnalysis;
    /** 展开的分析数据，取到后留着 */
    public JCAnalysisBaseDataBean analysisInfo;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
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

    public String getHomeWinAvgOuPei() {
        return homeWinAvgOuPei;
    }

    public void setHomeWinAvgOuPei(String homeWinAvgOuPei) {
        this.homeWinAvgOuPei = homeWinAvgOuPei;
    }

    public String getStandoffAvgOuPei() {
        return standoffAvgOuPei;
    }

    public void setStandoffAvgOuPei(String standoffAvgOuPei) {
        this.standoffAvgOuPei = standoffAvgOuPei;
    }

    public String getGuestWinAvgOuPei() {
        return guestWinAvgOuPei;
    }

    public void setGuestWinAvgOuPei(String guestWinAvgOuPei) {
        this.guestWinAvgOuPei = guestWinAvgOuPei;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public boolean isWin() {
        return win;
    }

    /**
     * Each setter changes only its own flag and leaves onClickNum untouched; only clear resets
     * that counter.
     */
    public void setWin(boolean win) {
        this.win = win;
    }

    public boolean isLevel() {
        return level;
    }

    public void setLevel(boolean level) {
        this.level = level;
    }

    public boolean isFail() {
        return fail;
    }

    public void setFail(boolean fail) {
        this.fail = fail;
    }

    public boolean isDan() {
        return dan;
    }

    public void setDan(boolean dan) {
        this.dan = dan;
    }

    /** 本场至少选了一项 */
    public boolean isSelected() {
        // Returns false when only dan is set, because dan is not part of the check.
        return win || level || fail;
    }

    /** 所选项的数目 */
    public int getOptionCount() {
        // Counts picks from the flags alone, independent of onClickNum; with win and fail set it
        // gives 1 + 0 + 1 = 2.
        return (win ? 1 : 0) + (level ? 1 : 0) + (fail ? 1 : 0);
    }

    /** 所选项，按 3、1、0 的顺序，如 "31"；没选为 "" */
    public String getOptions() {
        // The order of concatenation is fixed, so win plus fail gives "30" whichever was picked
        // first, and all three give "310".
        return (win ? "3" : "") + (level ? "1" : "") + (fail ? "0" : "");
    }

    /** 清除本场的选择和胆 */
    public void clear() {
        // dan is reset together with the picks, so a cleared match never keeps the dan flag, while
        // isShowAnalysis and analysisInfo are left as they were.
        win = false;
        level = false;
        fail = false;
        dan = false;
        onClickNum = 0;
    }
}
