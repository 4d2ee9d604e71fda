/*
 * Holds one single-match fixture together with the user's current picks on the selection and bet
 * pages. Match data and every play's odds are strings that default to "", so their getters do not
 * return null before they are filled. Selection state lives in public fields that callers write
 * directly, selectedStateMap plus detailBtnText, together with the private dan flag.
 * clearSelectedState resets exactly those three and leaves match data, odds, the analysis panel
 * flag and the analysis data as they were, so a cleared fixture can be picked again at once.
 */
package com.briderel.model.single;

import com.briderel.model.BaseBean;
import com.briderel.model.JCAnalysisBaseDataBean;

import java.util.Map;
import java.util.TreeMap;

/**
 * 北京单场一场对阵（接口 getBdAgainstData 的 result 中的一项）及其在选号页、投注页上的选择状态.
 *
 * 各玩法赔率：5001 让球胜平负 v3/v1/v0（letPoint 为让球）；5002 总进球 goal_v0..goal_v7；
 * 5003 半全场 half_v33..half_v00；5004 上下单双 sxds_v1..sxds_v4；5005 比分 bfWinOdds（10 项）、
 * bfLevelOdds（5 项）、bfFailOdds（10 项）；5006 胜负过关 sf_v3/sf_v0.
 * selectedStateMap 的键为选项位置（勾选框序号，比分为 0-24），值为是否选中.
 */
public class FootBallSingleInfoBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /** 选中的选项位置，按位置排序 */
    public Map<Integer, Boolean> selectedStateMap = new TreeMap<Integer, Boolean>();
    /**
     * Public and starting false; clearSelectedState does not touch it, so an open analysis panel
     * stays open after the picks are cleared.
     */
    public boolean isShowAnalysisLayout = false;
    /**
     * No default, so this is null until assigned, and clearing the selection keeps it.
     */
    public JCAnalysisBaseDataBean analysisInfo;
    /** 比分玩法"点击选择"按钮上显示的已选比分 */
    public String detailBtnText = "";
    /**
     * The three score-odds arrays have no default and stay null until assigned; their listed
     * lengths of 10, 5 and 10 add up to 25, the count of score positions 0-24 that
     * selectedStateMap uses.
     */
    public String[] bfWinOdds;
    public String[] bfLevelOdds;
    public String[] bfFailOdds;

    /**
     * Cleared along with the selected options in clearSelectedState.
     */
    private boolean dan;
    /**
     * Each String field starts as "" so the getters are null-free until a setter stores null.
     */
    private String teamId = "";
    private String day = "";
    private String league = "";
    private String leagueId = "";
    private String seasonId = "";
    private String leagueColor = "";
    private String homeTeam = "";
    private String guestTeam = "";
    private String homeRank = "";
    private String awayRank = "";
    private String endTime = "";
    /**
     * Kept as the raw text, so any sign or number in it must be parsed by the caller.
     */
    private String letPoint = "";
    private String matchTypeName = "";
    private String matchScoreDesc = "";
    /**
     * Odds are stored as strings, so arithmetic on them needs parsing, and a value never set reads
     * as "".
     */
    private String v3 = "", v1 = "", v0 = "";
    private String goal_v0 = "", goal_v1 = "", goal_v2 = "", goal_v3 = "", goal_v4 = "", goal_v5 = "", goal_v6 = "", goal_v7 = "";
    private String half_v33 = "", half_v31 = "", half_v30 = "", half_v13 = "", half_v11 = "", half_v10 = "", half_v03 = "", half_v01 = "", half_v00 = "";
    private String sxds_v1 = "", sxds_v2 = "", sxds_v3 = "", sxds_v4 = "";
    private String sf_v3 = "", sf_v0 = "";

    /** 清除选择（选项、胆、比分按钮文字） */
    public void clearSelectedState() {
        // With the map empty no position counts as selected, and because it is a TreeMap any new
        // picks again iterate in ascending position order.
        selectedStateMap.clear();
        dan = false;
        // Reset to "" rather than null, so getDetailBtnText() can be put straight onto the button.
        detailBtnText = "";
    }

    public boolean isDan() { return dan; }
    public void setDan(boolean dan) { this.dan = dan; }
    /**
     * There is no matching setter; detailBtnText is public and is written directly.
     */
    public String getDetailBtnText() { return detailBtnText; }
    public String getTeamId() { return teamId; }
    public void setTeamId(String teamId) { this.teamId = teamId; }
    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
    public String getLeague() { return league; }
    public void setLeague(String league) { this.league = league; }
    public String getLeagueId() { return leagueId; }
    public void setLeagueId(String leagueId) { this.leagueId = leagueId; }
    public String getSeasonId() { return seasonId; }
    public void setSeasonId(String seasonId) { this.seasonId = seasonId; }
    public String getLeagueColor() { return leagueColor; }
    public void setLeagueColor(String leagueColor) { this.leagueColor = leagueColor; }
    public String getHomeTeam() { return homeTeam; }
    public void setHomeTeam(String homeTeam) { this.homeTeam = homeTeam; }
    public String getGuestTeam() { return guestTeam; }
    public void setGuestTeam(String guestTeam) { this.guestTeam = guestTeam; }
    public String getHomeRank() { return homeRank; }
    public void setHomeRank(String homeRank) { this.homeRank = homeRank; }
    public String getAwayRank() { return awayRank; }
    public void setAwayRank(String awayRank) { this.awayRank = awayRank; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getLetPoint() { return letPoint; }
    public void setLetPoint(String letPoint) { this.letPoint = letPoint; }
    public String getMatchTypeName() { return matchTypeName; }
    public void setMatchTypeName(String matchTypeName) { this.matchTypeName = matchTypeName; }
    public String getMatchScoreDesc() { return matchScoreDesc; }
    public void setMatchScoreDesc(String matchScoreDesc) { this.matchScoreDesc = matchScoreDesc; }
    public String getV3() { return v3; }
    public void setV3(String v3) { this.v3 = v3; }
    public String getV1() { return v1; }
    public void setV1(String v1) { this.v1 = v1; }
    public String getV0() { return v0; }
    public void setV0(String v0) { this.v0 = v0; }
    public String getGoal_v0() { return goal_v0; }
    public void setGoal_v0(String v) { goal_v0 = v; }
    public String getGoal_v1() { return goal_v1; }
    public void setGoal_v1(String v) { goal_v1 = v; }
    public String getGoal_v2() { return goal_v2; }
    public void setGoal_v2(String v) { goal_v2 = v; }
    public String getGoal_v3() { return goal_v3; }
    public void setGoal_v3(String v) { goal_v3 = v; }
    public String getGoal_v4() { return goal_v4; }
    public void setGoal_v4(String v) { goal_v4 = v; }
    public String getGoal_v5() { return goal_v5; }
    public void setGoal_v5(String v) { goal_v5 = v; }
    public String getGoal_v6() { return goal_v6; }
    public void setGoal_v6(String v) { goal_v6 = v; }
    public String getGoal_v7() { return goal_v7; }
    public void setGoal_v7(String v) { goal_v7 = v; }
    public String getHalf_v33() { return half_v33; }
    public void setHalf_v33(String v) { half_v33 = v; }
    public String getHalf_v31() { return half_v31; }
    public void setHalf_v31(String v) { half_v31 = v; }
    public String getHalf_v30() { return half_v30; }
    public void setHalf_v30(String v) { half_v30 = v; }
    public String getHalf_v13() { return half_v13; }
    public void setHalf_v13(String v) { half_v13 = v; }
    public String getHalf_v11() { return half_v11; }
    public void setHalf_v11(String v) { half_v11 = v; }
    public String getHalf_v10() { return half_v10; }
    public void setHalf_v10(String v) { half_v10 = v; }
    public String getHalf_v03() { return half_v03; }
    public void setHalf_v03(String v) { half_v03 = v; }
    public String getHalf_v01() { return half_v01; }
    public void setHalf_v01(String v) { half_v01 = v; }
    public String getHalf_v00() { return half_v00; }
    public void setHalf_v00(String v) { half_v00 = v; }
    public String getSxds_v1() { return sxds_v1; }
    public void setSxds_v1(String v) { sxds_v1 = v; }
    public String getSxds_v2() { return sxds_v2; }
    public void setSxds_v2(String v) { sxds_v2 = v; }
    public String getSxds_v3() { return sxds_v3; }
    public void setSxds_v3(String v) { sxds_v3 = v; }
    public String getSxds_v4() { return sxds_v4; }
    public void setSxds_v4(String v) { sxds_v4 = v; }
    public String getSf_v3() { return sf_v3; }
    public void setSf_v3(String v) { sf_v3 = v; }
    public String getSf_v0() { return sf_v0; }
    public void setSf_v0(String v) { sf_v0 = v; }
}
