/*
 * Holds the basic analysis for one match exactly as the response's result object delivers it, in
 * two groups. The first is the betting figures: focus, average odds, win/draw/lose shares with and
 * without handicap, recent and head-to-head counts, and the two-way share betScale2x1. The second
 * is the analysis-page data: teams, match state, record lists, charts, line-ups and injuries.
 * Every member is a plain field with a getter and setter; nothing computes or checks anything, so
 * a reader gets back exactly what was set. Strings start empty, while every list and nested object
 * starts null until filled.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;
import com.briderel.model.JCAnalysisBetScale2x1Bean;

import java.util.List;

/**
 * 单场对阵的基本分析数据（接口应答 result 的原样）：赛事焦点、平均赔率、胜平负/让球投注比例、
 * 近期战绩、历史交锋，以及二选一投注比例 betScale2x1；分析页还读两队、战绩列表、图表、阵容与伤停.
 */
public class AgainstDataBean extends BaseBean {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * focus is free text with no limit on length or format here.
     */
    private String focus = "";
    /**
     * The three odds are kept as text exactly as received; parse them where they are used and
     * expect the empty default when a value was never set.
     */
    private String winOdds = "";
    private String levelOdds = "";
    private String loseOdds = "";
    /**
     * winPer, drawPer and losePer are stored independently and nothing checks that they sum to
     * 100, so a display built from them should not rely on it.
     */
    private String winPer = "";
    private String drawPer = "";
    private String losePer = "";
    /**
     * The Rq trio repeats the three shares for the handicap market; keep them apart from the plain
     * shares, because the getters differ only by the Rq suffix.
     */
    private String winPerRq = "";
    private String drawPerRq = "";
    private String losePerRq = "";
    /**
     * Each side's three counts are strings; a side's total comes from parsing and adding them,
     * e.g. "3", "1" and "2" give 6 matches, and an unset count is empty and fails to parse.
     */
    private String homeWinCount = "";
    private String homeLevelCount = "";
    private String homeLoseCount = "";
    private String guestWinCount = "";
    private String guestLevelCount = "";
    private String guestLoseCount = "";
    /**
     * clashMatchCount is stored on its own rather than derived from the three clash counts, so
     * nothing here keeps it equal to their sum.
     */
    private String clashMatchCount = "";
    private String clashWinCount = "";
    private String clashLevelCount = "";
    private String clashLoseCount = "";
    /**
     * betScale2x1 starts null and stays null until set, so getBetScale2x1 must be null-checked.
     */
    private JCAnalysisBetScale2x1Bean betScale2x1;

    // 分析页对阵选项卡：两队与比赛、交锋与近期战绩、未来赛程、图表、阵容与伤停
    private String homeId = "";
    /**
     * Home and away values are stored in parallel fields with no link between them; setting one
     * side never touches the other.
     */
    private String awayId = "";
    private String homeName = "";
    private String awayName = "";
    private String homeLogo = "";
    private String awayLogo = "";
    /**
     * homeRank and homeHomeRank are distinct values, as are awayRank and awayAwayRank; none of the
     * four is derived from another.
     */
    private String homeRank = "";
    private String homeHomeRank = "";
    private String awayRank = "";
    private String awayAwayRank = "";
    private String leagueName = "";
    /**
     * matchTime, state, score and progressedTime are kept as received text; nothing here formats
     * or validates them, so parsing rules live with the callers.
     */
    private String matchTime = "";
    private String state = "";
    private String score = "";
    private String progressedTime = "";
    /**
     * season, round and group are independent strings, and any of them can stay empty.
     */
    private String season = "";
    private String round = "";
    private String group = "";
    /**
     * The five record lists start null, not empty; iterating hisClash, homeRecent, awayRecent,
     * homeFuture or awayFuture without a null check throws NullPointerException on a bean that
     * never had them set.
     */
    private List<MatchRecordBean> hisClash;
    private List<MatchRecordBean> homeRecent;
    private List<MatchRecordBean> awayRecent;
    private List<MatchRecordBean> homeFuture;
    private List<MatchRecordBean> awayFuture;
    /**
     * The three charts share AnalysisChartBean, so each carries its own type and chartTitle and
     * may fill the ring fields, the rows, or both.
     */
    private AnalysisChartBean homeAway;
    private AnalysisChartBean recentResult;
    private AnalysisChartBean recentTech;
    /**
     * lineUpInfo, diffTypePlayerAveInfo and formationMessage start null like the lists and must be
     * null-checked before use.
     */
    private LineUpInfo lineUpInfo;
    private PlayerAveInfo diffTypePlayerAveInfo;
    private FormationBean formationMessage;
    /**
     * Line-up and injury lists are kept per side and start null, so callers have to handle both a
     * null list and an empty one.
     */
    private List<Player> homeLineup;
    private List<Player> awayLineup;
    private List<Player> homeInjurys;
    private List<Player> awayInjurys;

    /**
     * Returns an empty string, not null, on a fresh bean; only a setter called with null changes
     * that.
     */
    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getWinOdds() {
        return winOdds;
    }

    public void setWinOdds(String winOdds) {
        this.winOdds = winOdds;
    }

    public String getLevelOdds() {
        return levelOdds;
    }

    public void setLevelOdds(String levelOdds) {
        this.levelOdds = levelOdds;
    }

    public String getLoseOdds() {
        return loseOdds;
    }

    public void setLoseOdds(String loseOdds) {
        this.loseOdds = loseOdds;
    }

    public String getWinPer() {
        return winPer;
    }

    public void setWinPer(String winPer) {
        this.winPer = winPer;
    }

    public String getDrawPer() {
        return drawPer;
    }

    public void setDrawPer(String drawPer) {
        this.drawPer = drawPer;
    }

    public String getLosePer() {
        return losePer;
    }

    public void setLosePer(String losePer) {
        this.losePer = losePer;
    }

    public String getWinPerRq() {
        return winPerRq;
    }

    public void setWinPerRq(String winPerRq) {
        this.winPerRq = winPerRq;
    }

    public String getDrawPerRq() {
        return drawPerRq;
    }

    public void setDrawPerRq(String drawPerRq) {
        this.drawPerRq = drawPerRq;
    }

    public String getLosePerRq() {
        return losePerRq;
    }

    public void setLosePerRq(String losePerRq) {
        this.losePerRq = losePerRq;
    }

    public String getHomeWinCount() {
        return homeWinCount;
    }

    public void setHomeWinCount(String homeWinCount) {
        this.homeWinCount = homeWinCount;
    }

    public String getHomeLevelCount() {
        return homeLevelCount;
    }

    public void setHomeLevelCount(String homeLevelCount) {
        this.homeLevelCount = homeLevelCount;
    }

    public String getHomeLoseCount() {
        return homeLoseCount;
    }

    public void setHomeLoseCount(String homeLoseCount) {
        this.homeLoseCount = homeLoseCount;
    }

    public String getGuestWinCount() {
        return guestWinCount;
    }

    public void setGuestWinCount(String guestWinCount) {
        this.guestWinCount = guestWinCount;
    }

    public String getGuestLevelCount() {
        return guestLevelCount;
    }

    public void setGuestLevelCount(String guestLevelCount) {
        this.guestLevelCount = guestLevelCount;
    }

    public String getGuestLoseCount() {
        return guestLoseCount;
    }

    public void setGuestLoseCount(String guestLoseCount) {
        this.guestLoseCount = guestLoseCount;
    }

    public String getClashMatchCount() {
        return clashMatchCount;
    }

    public void setClashMatchCount(String clashMatchCount) {
        this.clashMatchCount = clashMatchCount;
    }

    public String getClashWinCount() {
        return clashWinCount;
    }

    public void setClashWinCount(String clashWinCount) {
        this.clashWinCount = clashWinCount;
    }

    public String getClashLevelCount() {
        return clashLevelCount;
    }

    public void setClashLevelCount(String clashLevelCount) {
        this.clashLevelCount = clashLevelCount;
    }

    public String getClashLoseCount() {
        return clashLoseCount;
    }

    public void setClashLoseCount(String clashLoseCount) {
        this.clashLoseCount = clashLoseCount;
    }

    /**
     * Returns the stored object itself, so changes made through it alter this bean's data.
     */
    public JCAnalysisBetScale2x1Bean getBetScale2x1() {
        return betScale2x1;
    }

    public void setBetScale2x1(JCAnalysisBetScale2x1Bean betScale2x1) {
        this.betScale2x1 = betScale2x1;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getAwayId() {
        return awayId;
    }

    public void setAwayId(String awayId) {
        this.awayId = awayId;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public String getHomeRank() {
        return homeRank;
    }

    public void setHomeRank(String homeRank) {
        this.homeRank = homeRank;
    }

    public String getHomeHomeRank() {
        return homeHomeRank;
    }

    public void setHomeHomeRank(String homeHomeRank) {
        this.homeHomeRank = homeHomeRank;
    }

    public String getAwayRank() {
        return awayRank;
    }

    public void setAwayRank(String awayRank) {
        this.awayRank = awayRank;
    }

    public String getAwayAwayRank() {
        return awayAwayRank;
    }

    public void setAwayAwayRank(String awayAwayRank) {
        this.awayAwayRank = awayAwayRank;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getProgressedTime() {
        return progressedTime;
    }

    public void setProgressedTime(String progressedTime) {
        this.progressedTime = progressedTime;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * Returns the stored list, not a copy; adding to or removing from it changes this bean.
     */
    public List<MatchRecordBean> getHisClash() {
        return hisClash;
    }

    /**
     * Stores the caller's list by reference, so later edits to that list show through this bean.
     */
    public void setHisClash(List<MatchRecordBean> hisClash) {
        this.hisClash = hisClash;
    }

    public List<MatchRecordBean> getHomeRecent() {
        return homeRecent;
    }

    public void setHomeRecent(List<MatchRecordBean> homeRecent) {
        this.homeRecent = homeRecent;
    }

    public List<MatchRecordBean> getAwayRecent() {
        return awayRecent;
    }

    public void setAwayRecent(List<MatchRecordBean> awayRecent) {
        this.awayRecent = awayRecent;
    }

    public List<MatchRecordBean> getHomeFuture() {
        return homeFuture;
    }

    public void setHomeFuture(List<MatchRecordBean> homeFuture) {
        this.homeFuture = homeFuture;
    }

    public List<MatchRecordBean> getAwayFuture() {
        return awayFuture;
    }

    public void setAwayFuture(List<MatchRecordBean> awayFuture) {
        this.awayFuture = awayFuture;
    }

    /**
     * Returns the stored chart object itself, or null if it was never set.
     */
    public AnalysisChartBean getHomeAway() {
        return homeAway;
    }

    public void setHomeAway(AnalysisChartBean homeAway) {
        this.homeAway = homeAway;
    }

    public AnalysisChartBean getRecentResult() {
        return recentResult;
    }

    public void setRecentResult(AnalysisChartBean recentResult) {
        this.recentResult = recentResult;
    }

    public AnalysisChartBean getRecentTech() {
        return recentTech;
    }

    public void setRecentTech(AnalysisChartBean recentTech) {
        this.recentTech = recentTech;
    }

    public LineUpInfo getLineUpInfo() {
        return lineUpInfo;
    }

    public void setLineUpInfo(LineUpInfo lineUpInfo) {
        this.lineUpInfo = lineUpInfo;
    }

    public PlayerAveInfo getDiffTypePlayerAveInfo() {
        return diffTypePlayerAveInfo;
    }

    public void setDiffTypePlayerAveInfo(PlayerAveInfo diffTypePlayerAveInfo) {
        this.diffTypePlayerAveInfo = diffTypePlayerAveInfo;
    }

    public FormationBean getFormationMessage() {
        return formationMessage;
    }

    public void setFormationMessage(FormationBean formationMessage) {
        this.formationMessage = formationMessage;
    }

    /**
     * Returns the stored line-up list itself, or null if it was never set.
     */
    public List<Player> getHomeLineup() {
        return homeLineup;
    }

    public void setHomeLineup(List<Player> homeLineup) {
        this.homeLineup = homeLineup;
    }

    public List<Player> getAwayLineup() {
        return awayLineup;
    }

    public void setAwayLineup(List<Player> awayLineup) {
        this.awayLineup = awayLineup;
    }

    public List<Player> getHomeInjurys() {
        return homeInjurys;
    }

    public void setHomeInjurys(List<Player> homeInjurys) {
        this.homeInjurys = homeInjurys;
    }

    public List<Player> getAwayInjurys() {
        return awayInjurys;
    }

    public void setAwayInjurys(List<Player> awayInjurys) {
        this.awayInjurys = awayInjurys;
    }
}
