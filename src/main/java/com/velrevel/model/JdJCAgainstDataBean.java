/*
 * Models one football match row: identity and team fields, the plain and handicap odds as separate
 * strings, odds arrays for the other play types, a prize range and the picked options. The JSON
 * setters for half/full, total goals and score odds have no backing fields of their own. They
 * write into arrays through put, which creates each array at its fixed size on the first write, so
 * an array stays null until a value for it arrives. selectedStateMap is a TreeMap, so picked
 * positions iterate in ascending key order.
 */
package com.velrevel.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 推荐模块竞彩足球的一场对阵（接口 getJcAgainstData 的 result 数组中的一项）及其选择状态、奖金范围.
 *
 * 混合选项位置（selectedStateMap 的键）：0-2 胜平负 3/1/0，3-5 让球胜平负 3/1/0，6-14 半全场，
 * 15-22 总进球 0..7+，23-35 比分主胜，36-40 比分平，41-53 比分主负.
 */
public class JdJCAgainstDataBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String teamId = "";
    private String day = "";
    private String week = "";
    private String league = "";
    private String homeTeam = "";
    private String guestTeam = "";
    private String endTime = "";
    /**
     * The plain and handicap odds are stored as strings exactly as received, and parsing them to
     * numbers is left to callers.
     */
    private String v3 = "";
    private String v1 = "";
    private String v0 = "";
    private String letVs_letPoint = "";
    private String letVs_v3 = "";
    private String letVs_v1 = "";
    private String letVs_v0 = "";
    /**
     * maxprize and minPrize default to 0 and are only stored; this class never computes them.
     */
    private double maxprize;
    private double minPrize;

    /** 胜平负与让球的赔率（为空时读 v3..letVs_v0） */
    public String[] spfOdds;
    /** 半全场 33,31,30,13,11,10,03,01,00 */
    public String[] bqcOdds;
    /** 总进球 0..7+ */
    public String[] jqsOdds;
    /** 比分：主胜 13 项、平 5 项、主负 13 项 */
    public String[] bfWinOdds;
    /**
     * bfLevelOdds has five slots and stays null until setScoreOdds reaches list position 13.
     */
    public String[] bfLevelOdds;
    /**
     * bfFailOdds has thirteen slots and stays null until setScoreOdds reaches list position 18.
     */
    public String[] bfFailOdds;
    /** 选中的混合选项位置 */
    public Map<Integer, Boolean> selectedStateMap = new TreeMap<Integer, Boolean>();

    /**
     * Reuses odds if it already exists, otherwise allocates size slots, then stores value at
     * index. size only matters when the array is first created, so every writer of one array must
     * pass the same size. index must be below that size or an ArrayIndexOutOfBoundsException is
     * thrown. Example: a first setGoal_v3 creates an 8-slot jqsOdds with slot 3 set and the other
     * seven null.
     */
    private static String[] put(String[] odds, int size, int index, String value) {
        String[] result = odds == null ? new String[size] : odds;
        result[index] = value;
        return result;
    }

    /**
     * Splits one flat list by position: entries 0-12 go to bfWinOdds, 13-17 to bfLevelOdds at
     * i-13, and 18-30 to bfFailOdds at i-18. Entries past 31 are ignored, and a shorter list
     * leaves later slots or whole arrays null. Example: a 15-item list fills all 13 win slots and
     * slots 0 and 1 of a new 5-slot level array, and never creates bfFailOdds. A null list throws.
     */
    public void setScoreOdds(List<String> scoreOdds) {
        // The bound 31 equals 13 + 5 + 13, the combined size of the three arrays, so put is never
        // asked for a slot past an array's end.
        for (int i = 0; i < scoreOdds.size() && i < 31; i++) {
            if (i < 13) {
                bfWinOdds = put(bfWinOdds, 13, i, scoreOdds.get(i));
            } else if (i < 18) {
                bfLevelOdds = put(bfLevelOdds, 5, i - 13, scoreOdds.get(i));
            } else {
                bfFailOdds = put(bfFailOdds, 13, i - 18, scoreOdds.get(i));
            }
        }
    }

    /**
     * Each half/full setter writes one fixed slot of the 9-slot bqcOdds in the order listed on the
     * field, so the order of keys in the JSON does not matter.
     */
    public void setHalf_v33(String v) { bqcOdds = put(bqcOdds, 9, 0, v); }
    public void setHalf_v31(String v) { bqcOdds = put(bqcOdds, 9, 1, v); }
    public void setHalf_v30(String v) { bqcOdds = put(bqcOdds, 9, 2, v); }
    public void setHalf_v13(String v) { bqcOdds = put(bqcOdds, 9, 3, v); }
    public void setHalf_v11(String v) { bqcOdds = put(bqcOdds, 9, 4, v); }
    public void setHalf_v10(String v) { bqcOdds = put(bqcOdds, 9, 5, v); }
    public void setHalf_v03(String v) { bqcOdds = put(bqcOdds, 9, 6, v); }
    public void setHalf_v01(String v) { bqcOdds = put(bqcOdds, 9, 7, v); }
    public void setHalf_v00(String v) { bqcOdds = put(bqcOdds, 9, 8, v); }
    /**
     * Total goals follow the same scheme: setGoal_vN writes slot N of the 8-slot jqsOdds.
     */
    public void setGoal_v0(String v) { jqsOdds = put(jqsOdds, 8, 0, v); }
    public void setGoal_v1(String v) { jqsOdds = put(jqsOdds, 8, 1, v); }
    public void setGoal_v2(String v) { jqsOdds = put(jqsOdds, 8, 2, v); }
    public void setGoal_v3(String v) { jqsOdds = put(jqsOdds, 8, 3, v); }
    public void setGoal_v4(String v) { jqsOdds = put(jqsOdds, 8, 4, v); }
    public void setGoal_v5(String v) { jqsOdds = put(jqsOdds, 8, 5, v); }
    public void setGoal_v6(String v) { jqsOdds = put(jqsOdds, 8, 6, v); }
    public void setGoal_v7(String v) { jqsOdds = put(jqsOdds, 8, 7, v); }

    public String getTeamId() { return teamId; }
    public void setTeamId(String teamId) { this.teamId = teamId; }
    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
    public String getWeek() { return week; }
    public void setWeek(String week) { this.week = week; }
    public String getLeague() { return league; }
    public void setLeague(String league) { this.league = league; }
    public String getHomeTeam() { return homeTeam; }
    public void setHomeTeam(String homeTeam) { this.homeTeam = homeTeam; }
    public String getGuestTeam() { return guestTeam; }
    public void setGuestTeam(String guestTeam) { this.guestTeam = guestTeam; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getV3() { return v3; }
    public void setV3(String v3) { this.v3 = v3; }
    public String getV1() { return v1; }
    public void setV1(String v1) { this.v1 = v1; }
    public String getV0() { return v0; }
    public void setV0(String v0) { this.v0 = v0; }
    public String getLetVs_letPoint() { return letVs_letPoint; }
    public void setLetVs_letPoint(String letVs_letPoint) { this.letVs_letPoint = letVs_letPoint; }
    public String getLetVs_v3() { return letVs_v3; }
    public void setLetVs_v3(String letVs_v3) { this.letVs_v3 = letVs_v3; }
    public String getLetVs_v1() { return letVs_v1; }
    public void setLetVs_v1(String letVs_v1) { this.letVs_v1 = letVs_v1; }
    public String getLetVs_v0() { return letVs_v0; }
    public void setLetVs_v0(String letVs_v0) { this.letVs_v0 = letVs_v0; }
    public double getMaxprize() { return maxprize; }
    public void setMaxprize(double maxprize) { this.maxprize = maxprize; }
    public double getMinPrize() { return minPrize; }
    public void setMinPrize(double minPrize) { this.minPrize = minPrize; }
}
