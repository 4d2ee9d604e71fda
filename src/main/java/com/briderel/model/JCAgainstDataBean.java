/*
 * Carries one football match's odds and sale flags as parsed from JSON, together with the
 * selection and review state the betting screens keep on it. Sale checks combine the
 * comma-separated unsupport and danGuan lists with hasOdds, which looks at one representative odds
 * field per play. isShowData turns a play index into a lot number through playLotNo and then picks
 * the pass or single check. Selections live in selectedStateMap, keyed by the page-wide positions
 * in the class comment, and getOdds, getOptionName and lotNoOfPosition all translate those
 * positions using the same 6/15/23 boundaries. Fields marked @JSONField(serialize = false,
 * deserialize = false) are screen state that fastjson neither reads nor writes.
 */
package com.briderel.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 竞彩足球一场对阵（接口 getJcAgainstData 的 result 数组中的一项）及其在选号页上的选择状态.
 *
 * 彩种编号：3010 胜平负，3006 让球胜平负，3007 比分，3008 总进球，3009 半全场，3011 混合，3014 二选一.
 * unsupport 为过关不开售的彩种编号（逗号分隔），danGuan 为开售单关的彩种编号（逗号分隔）.
 *
 * 选项位置（selectedStateMap 的键，亦即 getOdds/getOptionName 的 position）：
 * 3010/3006（胜平负页）0-2 胜平负 3/1/0、3-5 让球 3/1/0；3009 0-8 半全场 33,31,30,13,11,10,03,01,00；
 * 3008 0-7 总进球 0..7+；3007 0-30 比分（SCORE_NAMES 顺序）；3014 0-1；
 * 3011 混合：0-5 同胜平负页，6-14 半全场，15-22 总进球，23-53 比分.
 */
public class JCAgainstDataBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /** 比分选项名称，scoreOdds 按此顺序给赔率 */
    public static final String[] SCORE_NAMES = {"1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2",
            "5:0", "5:1", "5:2", "胜其他", "0:0", "1:1", "2:2", "3:3", "平其他", "0:1", "0:2", "1:2", "0:3", "1:3",
            "2:3", "0:4", "1:4", "2:4", "0:5", "1:5", "2:5", "负其他"};
    /**
     * SPF_NAMES indexes 0-5 line up with positions 0-5: the first three are without handicap, the
     * last three with handicap. BQC_NAMES (9 names) covers mixed positions 6-14 and JQS_NAMES (8
     * names) covers 15-22, which is where the offsets in getOptionName come from.
     */
    public static final String[] SPF_NAMES = {"胜", "平", "负", "让胜", "让平", "让负"};
    public static final String[] BQC_NAMES = {"胜胜", "胜平", "胜负", "平胜", "平平", "平负", "负胜", "负平", "负负"};
    public static final String[] JQS_NAMES = {"0", "1", "2", "3", "4", "5", "6", "7+"};

    /**
     * Descriptive match fields are stored as received and read only through their accessors; no
     * method here derives anything from them.
     */
    private String teamId = "";
    private String day = "";
    private String week = "";
    private String league = "";
    private String leagueColor = "";
    private String homeTeam = "";
    private String guestTeam = "";
    private String homeRank = "";
    private String awayRank = "";
    /**
     * endTime, dgEndTime and ggEndTime are three separate close times kept as text, and nothing in
     * this class chooses between them.
     */
    private String endTime = "";
    private String dgEndTime = "";
    private String ggEndTime = "";
    private String videoLink = "";
    /**
     * supportAwards is only stored and returned; no method here reads it.
     */
    private String supportAwards = "";
    /**
     * Read through listContains, so entries are trimmed before comparison, and an empty or null
     * list excludes nothing.
     */
    private String unsupport = "";
    /**
     * An empty danGuan means no single-game sale at all. For 3011, any non-empty value is enough
     * to count as on sale.
     */
    private String danGuan = "";
    /**
     * A non-empty v3 is the odds test hasOdds uses for 3010. v1 and v0 are read only by getOdds.
     */
    private String v3 = "";
    private String v1 = "";
    private String v0 = "";
    /**
     * Compared literally with "+1" and "-1" for 3014, so a value such as "1" without a sign
     * matches neither and 3014 does not sell.
     */
    private String letVs_letPoint = "";
    /**
     * A non-empty letVs_v3 is the odds test for 3006.
     */
    private String letVs_v3 = "";
    private String letVs_v1 = "";
    private String letVs_v0 = "";
    /**
     * A non-empty half_v33 is the odds test for 3009; the other eight half-time fields are read
     * only by getOdds.
     */
    private String half_v33 = "";
    private String half_v31 = "";
    private String half_v30 = "";
    private String half_v13 = "";
    private String half_v11 = "";
    private String half_v10 = "";
    private String half_v03 = "";
    private String half_v01 = "";
    private String half_v00 = "";
    /**
     * A non-empty goal_v0 is the odds test for 3008.
     */
    private String goal_v0 = "";
    private String goal_v1 = "";
    private String goal_v2 = "";
    private String goal_v3 = "";
    private String goal_v4 = "";
    private String goal_v5 = "";
    private String goal_v6 = "";
    private String goal_v7 = "";
    /** 热门排序（越小越靠前） */
    private int hotRank = 0;
    /** 比分赔率，按 SCORE_NAMES 顺序 */
    private List<String> scoreOdds = new ArrayList<String>();

    /** 选择状态：选项位置 -> 是否选中（只存选中的项） */
    @JSONField(serialize = false, deserialize = false)
    public Map<Integer, Boolean> selectedStateMap = new LinkedHashMap<Integer, Boolean>();
    /** 展开的分析面板数据，未请求时为 null */
    @JSONField(serialize = false, deserialize = false)
    public JCAnalysisBaseDataBean analysisInfo;
    /** 比分/更多玩法按钮上显示的已选项文字，未选时为空 */
    @JSONField(serialize = false, deserialize = false)
    public String detailBtnText = "";
    /**
     * showAnalysisLayout is a screen flag excluded from JSON. clearSelectedState leaves it
     * untouched.
     */
    @JSONField(serialize = false, deserialize = false)
    private boolean showAnalysisLayout = false;
    /** 当前选择所在玩法的彩种编号（由 JcBetSelector 记下） */
    @JSONField(serialize = false, deserialize = false)
    private String selectedLotNo = "";
    /** 复盘：玩法名称 -> 用户是否选了它、是否为赛果 */
    @JSONField(serialize = false, deserialize = false)
    private Map<String, Boolean> userSelectedFlagMap = new HashMap<String, Boolean>();
    /**
     * resultsFlagMap is only stored and returned; no method here reads it.
     */
    @JSONField(serialize = false, deserialize = false)
    private Map<String, Boolean> resultsFlagMap = new HashMap<String, Boolean>();

    /**
     * Splits the comma list and compares each trimmed item to lotNo. For example, "3006, 3007"
     * split gives "3006" and " 3007", and the second one matches "3007" after trimming. lotNo must
     * be non-null because equals is called on it.
     */
    private static boolean listContains(String list, String lotNo) {
        if (TextUtils.isEmpty(list)) {
            return false;
        }
        for (String item : list.split(",")) {
            if (lotNo.equals(item.trim())) {
                return true;
            }
        }
        return false;
    }

    /** 过关是否开售该彩种（3011 混合：任一玩法开售即可） */
    public boolean isSaleGuoGuan(String lotNo) {
        // 3011 is not looked up in unsupport itself. It sells for passing whenever at least one of
        // its five member plays does.
        if ("3011".equals(lotNo)) {
            return isSaleGuoGuan("3010") || isSaleGuoGuan("3006") || isSaleGuoGuan("3007")
                    || isSaleGuoGuan("3008") || isSaleGuoGuan("3009");
        }
        // 3014 needs a handicap of exactly +1 or -1 and 3006 not excluded; no odds field is
        // checked. For example, letVs_letPoint "-1" with unsupport "3006" gives false.
        if ("3014".equals(lotNo)) {
            return ("+1".equals(letVs_letPoint) || "-1".equals(letVs_letPoint)) && !listContains(unsupport, "3006");
        }
        // Any other code must be absent from unsupport and pass hasOdds. An unknown code fails
        // hasOdds, so it never sells.
        return !listContains(unsupport, lotNo) && hasOdds(lotNo);
    }

    /** 单关是否开售该彩种 */
    public boolean isShowDanGuanFlag(String lotNo) {
        // Mixed single play checks only that danGuan is non-empty, without any odds test.
        if ("3011".equals(lotNo)) {
            return !TextUtils.isEmpty(danGuan);
        }
        // The code must be listed in danGuan and have odds. Because hasOdds returns false for
        // 3014, 3014 never shows as single here.
        return listContains(danGuan, lotNo) && hasOdds(lotNo);
    }

    /**
     * Checks one representative field per play, not every odds value. Unknown codes, 3011 and 3014
     * all return false.
     */
    private boolean hasOdds(String lotNo) {
        if ("3010".equals(lotNo)) {
            return !TextUtils.isEmpty(v3);
        } else if ("3006".equals(lotNo)) {
            return !TextUtils.isEmpty(letVs_v3);
        } else if ("3007".equals(lotNo)) {
            // Score odds count as present only when all 31 SCORE_NAMES entries arrived; a list of
            // 30 or a null list both give false.
            return scoreOdds != null && scoreOdds.size() == SCORE_NAMES.length;
        } else if ("3008".equals(lotNo)) {
            return !TextUtils.isEmpty(goal_v0);
        } else if ("3009".equals(lotNo)) {
            return !TextUtils.isEmpty(half_v33);
        }
        return false;
    }

    /**
     * 玩法序号（0-3 过关：胜平负/比分/总进球/半全场，4-7 同样的单关，8 混合过关，9 混合单关，10 二选一）下
     * 是否显示；which 对胜平负页为 0 胜平负、1 让球胜平负，其余玩法传 -1.
     */
    public boolean isShowData(int playIndex, int which) {
        // Indexes 4-7 and 9 are single-game plays; every other index is a passing play.
        boolean single = playIndex >= 4 && playIndex <= 7 || playIndex == 9;
        String lot = playLotNo(playIndex);
        // which matters only for indexes 0 and 4. For example, (4, 1) becomes 3006 and calls
        // isShowDanGuanFlag("3006"), while (8, any) becomes 3011 and calls isSaleGuoGuan("3011").
        if ("3010".equals(lot)) {
            lot = which == 1 ? "3006" : "3010";
        }
        return single ? isShowDanGuanFlag(lot) : isSaleGuoGuan(lot);
    }

    /** 玩法序号对应的彩种编号 */
    public static String playLotNo(int playIndex) {
        switch (playIndex) {
            case 0:
            case 4:
                return "3010";
            case 1:
            case 5:
                return "3007";
            case 2:
            case 6:
                return "3008";
            case 3:
            case 7:
                return "3009";
            case 10:
                return "3014";
            // Indexes 8 and 9, and any unlisted index such as 11 or -1, fall through to the mixed
            // code 3011.
            default:
                return "3011";
        }
    }

    /** 混合过关(8)/混合单关(9)里这场没有可投的玩法时隐藏 */
    public boolean isHideHunItem(int playIndex) {
        // Only 9 uses the single check; every other index, including non-mixed ones, uses the
        // passing check.
        if (playIndex == 9) {
            return !isShowDanGuanFlag("3011");
        }
        return !isSaleGuoGuan("3011");
    }

    /** 过关时胜平负、让球胜平负都不开售，只能投其他玩法 */
    public boolean isOnlyHasSfcPlay() {
        // For example, unsupport "3010,3006" makes both checks fail, so this returns true. An
        // empty v3 together with an empty letVs_v3 also gives true.
        return !isSaleGuoGuan("3010") && !isSaleGuoGuan("3006");
    }

    /** 单关时胜平负、让球胜平负都不开售 */
    public boolean isHDOnlyHasSfcPlay() {
        // True when neither 3010 nor 3006 is listed in danGuan with odds; an empty danGuan makes
        // both checks false.
        return !isShowDanGuanFlag("3010") && !isShowDanGuanFlag("3006");
    }

    /** 在"更多玩法"里（位置 6 及以后）选了项 */
    public boolean isSelectedBqc() {
        // Counts any key of 6 or above with a TRUE value, whichever play filled the map. Position
        // 7 on the 3009 page therefore counts the same as mixed position 7.
        for (Integer key : selectedStateMap.keySet()) {
            if (key >= 6 && Boolean.TRUE.equals(selectedStateMap.get(key))) {
                return true;
            }
        }
        return false;
    }

    /** 复盘：用户在胜平负以外的玩法上有选项 */
    public boolean isUserSelector() {
        // A null map means no selection. Otherwise, any TRUE entry under any play name returns
        // true.
        if (userSelectedFlagMap == null) {
            return false;
        }
        for (Map.Entry<String, Boolean> entry : userSelectedFlagMap.entrySet()) {
            if (Boolean.TRUE.equals(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSelection() {
        // Tests only whether the map is empty, not its values. Deselecting must remove the key;
        // storing FALSE would still report a selection here, while getSelectedPositions would skip
        // it.
        return !selectedStateMap.isEmpty();
    }

    public void clearSelectedState() {
        // Resets the selection, the selected play and the button text together so they stay
        // consistent. analysisInfo and showAnalysisLayout are kept.
        selectedStateMap.clear();
        selectedLotNo = "";
        detailBtnText = "";
    }

    /** 选项位置对应的赔率（见类说明） */
    public String getOdds(String lotNo, int position) {
        // Mixed positions are split into 0-5 win/draw/loss, 6-14 half-time, 15-22 total goals and
        // 23 or more score. For example, 16 becomes 3008 position 1, which is goal_v1, and 30
        // becomes 3007 index 7, which is scoreOdds.get(7).
        if ("3011".equals(lotNo)) {
            if (position < 6) {
                // The recursion with "3010" reaches the six-entry default array below, so both
                // handicap and non-handicap odds are covered.
                return getOdds("3010", position);
            } else if (position < 15) {
                return getOdds("3009", position - 6);
            } else if (position < 23) {
                return getOdds("3008", position - 15);
            }
            return getOdds("3007", position - 23);
        } else if ("3009".equals(lotNo)) {
            // Positions past the array give ""; a negative position is not guarded and would
            // throw.
            String[] odds = {half_v33, half_v31, half_v30, half_v13, half_v11, half_v10, half_v03, half_v01, half_v00};
            return position < odds.length ? odds[position] : "";
        } else if ("3008".equals(lotNo)) {
            String[] odds = {goal_v0, goal_v1, goal_v2, goal_v3, goal_v4, goal_v5, goal_v6, goal_v7};
            return position < odds.length ? odds[position] : "";
        } else if ("3007".equals(lotNo)) {
            // A null or too-short scoreOdds gives "" instead of throwing.
            return scoreOdds != null && position < scoreOdds.size() ? scoreOdds.get(position) : "";
        } else if ("3014".equals(lotNo)) {
            // With a handicap of "+1", position 0 is v0 and position 1 is letVs_v3. Any other
            // handicap, for example "-1", gives v3 and letVs_v0.
            if ("+1".equals(letVs_letPoint)) {
                return position == 0 ? v0 : letVs_v3;
            }
            return position == 0 ? v3 : letVs_v0;
        }
        // The default covers 3010, 3006 and any unknown code with page-wide positions, so position
        // 3 returns letVs_v3 even when lotNo is 3010.
        String[] odds = {v3, v1, v0, letVs_v3, letVs_v1, letVs_v0};
        return position < odds.length ? odds[position] : "";
    }

    /** 选项位置对应的名称（见类说明） */
    public String getOptionName(String lotNo, int position) {
        // Uses the same ranges as getOdds but has no bounds checks: mixed position 54 or above, or
        // any index past its table, throws ArrayIndexOutOfBoundsException instead of returning "".
        if ("3011".equals(lotNo)) {
            if (position < 6) {
                return SPF_NAMES[position];
            } else if (position < 15) {
                return BQC_NAMES[position - 6];
            } else if (position < 23) {
                return JQS_NAMES[position - 15];
            }
            // For example, 40 gives SCORE_NAMES[17], which is "平其他".
            return SCORE_NAMES[position - 23];
        } else if ("3009".equals(lotNo)) {
            return BQC_NAMES[position];
        } else if ("3008".equals(lotNo)) {
            return JQS_NAMES[position];
        } else if ("3007".equals(lotNo)) {
            return SCORE_NAMES[position];
        } else if ("3014".equals(lotNo)) {
            // The labels follow the same handicap test as getOdds, so a name and its odds stay
            // paired for each position.
            if ("+1".equals(letVs_letPoint)) {
                return position == 0 ? "主负" : "主不负";
            }
            return position == 0 ? "主胜" : "主不胜";
        }
        // 3010, 3006 and unknown codes use SPF_NAMES, so the position must be 0-5.
        return SPF_NAMES[position];
    }

    /** 已选选项的位置，从小到大 */
    public List<Integer> getSelectedPositions() {
        // Only keys with a TRUE value are collected.
        List<Integer> positions = new ArrayList<Integer>();
        for (Map.Entry<Integer, Boolean> entry : selectedStateMap.entrySet()) {
            if (Boolean.TRUE.equals(entry.getValue())) {
                positions.add(entry.getKey());
            }
        }
        // Sorted because the LinkedHashMap keeps click order; selecting 5 and then 1 gives [1, 5].
        java.util.Collections.sort(positions);
        return positions;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getLeagueColor() {
        return leagueColor;
    }

    public void setLeagueColor(String leagueColor) {
        this.leagueColor = leagueColor;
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

    public String getHomeRank() {
        return homeRank;
    }

    public void setHomeRank(String homeRank) {
        this.homeRank = homeRank;
    }

    public String getAwayRank() {
        return awayRank;
    }

    public void setAwayRank(String awayRank) {
        this.awayRank = awayRank;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDgEndTime() {
        return dgEndTime;
    }

    public void setDgEndTime(String dgEndTime) {
        this.dgEndTime = dgEndTime;
    }

    public String getGgEndTime() {
        return ggEndTime;
    }

    public void setGgEndTime(String ggEndTime) {
        this.ggEndTime = ggEndTime;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getSupportAwards() {
        return supportAwards;
    }

    public void setSupportAwards(String supportAwards) {
        this.supportAwards = supportAwards;
    }

    public String getUnsupport() {
        return unsupport;
    }

    public void setUnsupport(String unsupport) {
        this.unsupport = unsupport;
    }

    public String getDanGuan() {
        return danGuan;
    }

    public void setDanGuan(String danGuan) {
        this.danGuan = danGuan;
    }

    public String getV3() {
        return v3;
    }

    public void setV3(String v3) {
        this.v3 = v3;
    }

    public String getV1() {
        return v1;
    }

    public void setV1(String v1) {
        this.v1 = v1;
    }

    public String getV0() {
        return v0;
    }

    public void setV0(String v0) {
        this.v0 = v0;
    }

    public String getLetVs_letPoint() {
        return letVs_letPoint;
    }

    public void setLetVs_letPoint(String letVs_letPoint) {
        this.letVs_letPoint = letVs_letPoint;
    }

    public String getLetVs_v3() {
        return letVs_v3;
    }

    public void setLetVs_v3(String letVs_v3) {
        this.letVs_v3 = letVs_v3;
    }

    public String getLetVs_v1() {
        return letVs_v1;
    }

    public void setLetVs_v1(String letVs_v1) {
        this.letVs_v1 = letVs_v1;
    }

    public String getLetVs_v0() {
        return letVs_v0;
    }

    public void setLetVs_v0(String letVs_v0) {
        this.letVs_v0 = letVs_v0;
    }

    public String getHalf_v33() {
        return half_v33;
    }

    public void setHalf_v33(String half_v33) {
        this.half_v33 = half_v33;
    }

    public String getHalf_v31() {
        return half_v31;
    }

    public void setHalf_v31(String half_v31) {
        this.half_v31 = half_v31;
    }

    public String getHalf_v30() {
        return half_v30;
    }

    public void setHalf_v30(String half_v30) {
        this.half_v30 = half_v30;
    }

    public String getHalf_v13() {
        return half_v13;
    }

    public void setHalf_v13(String half_v13) {
        this.half_v13 = half_v13;
    }

    public String getHalf_v11() {
        return half_v11;
    }

    public void setHalf_v11(String half_v11) {
        this.half_v11 = half_v11;
    }

    public String getHalf_v10() {
        return half_v10;
    }

    public void setHalf_v10(String half_v10) {
        this.half_v10 = half_v10;
    }

    public String getHalf_v03() {
        return half_v03;
    }

    public void setHalf_v03(String half_v03) {
        this.half_v03 = half_v03;
    }

    public String getHalf_v01() {
        return half_v01;
    }

    public void setHalf_v01(String half_v01) {
        this.half_v01 = half_v01;
    }

    public String getHalf_v00() {
        return half_v00;
    }

    public void setHalf_v00(String half_v00) {
        this.half_v00 = half_v00;
    }

    public String getGoal_v0() {
        return goal_v0;
    }

    public void setGoal_v0(String goal_v0) {
        this.goal_v0 = goal_v0;
    }

    public String getGoal_v1() {
        return goal_v1;
    }

    public void setGoal_v1(String goal_v1) {
        this.goal_v1 = goal_v1;
    }

    public String getGoal_v2() {
        return goal_v2;
    }

    public void setGoal_v2(String goal_v2) {
        this.goal_v2 = goal_v2;
    }

    public String getGoal_v3() {
        return goal_v3;
    }

    public void setGoal_v3(String goal_v3) {
        this.goal_v3 = goal_v3;
    }

    public String getGoal_v4() {
        return goal_v4;
    }

    public void setGoal_v4(String goal_v4) {
        this.goal_v4 = goal_v4;
    }

    public String getGoal_v5() {
        return goal_v5;
    }

    public void setGoal_v5(String goal_v5) {
        this.goal_v5 = goal_v5;
    }

    public String getGoal_v6() {
        return goal_v6;
    }

    public void setGoal_v6(String goal_v6) {
        this.goal_v6 = goal_v6;
    }

    public String getGoal_v7() {
        return goal_v7;
    }

    public void setGoal_v7(String goal_v7) {
        this.goal_v7 = goal_v7;
    }

    public int getHotRank() {
        return hotRank;
    }

    public void setHotRank(int hotRank) {
        this.hotRank = hotRank;
    }

    public List<String> getScoreOdds() {
        return scoreOdds;
    }

    /**
     * Replaces the list as a whole. A list shorter than 31 makes hasOdds("3007") false, so the
     * score play stops selling for this match.
     */
    public void setScoreOdds(List<String> scoreOdds) {
        this.scoreOdds = scoreOdds;
    }

    /**
     * fastjson reads getters when serializing, so the exclusion is repeated on each state getter
     * as well as on its field.
     */
    @JSONField(serialize = false, deserialize = false)
    public Map<Integer, Boolean> getSelectedStateMap() {
        return selectedStateMap;
    }

    @JSONField(serialize = false, deserialize = false)
    public String getDetailBtnText() {
        return detailBtnText;
    }

    @JSONField(serialize = false, deserialize = false)
    public boolean isShowAnalysisLayout() {
        return showAnalysisLayout;
    }

    @JSONField(serialize = false, deserialize = false)
    public String getSelectedLotNo() {
        return selectedLotNo;
    }

    /**
     * Set by the selector when a choice is made; clearSelectedState resets it to "".
     */
    public void setSelectedLotNo(String selectedLotNo) {
        this.selectedLotNo = selectedLotNo;
    }

    /** 选项位置所属的彩种编号（lotNo 为选择所在玩法） */
    public static String lotNoOfPosition(String lotNo, int position) {
        // For 3010, 3006 and 3011, positions follow the page-wide layout. For example, (3010, 4)
        // gives 3006, (3011, 20) gives 3008 and (3011, 50) gives 3007.
        if ("3010".equals(lotNo) || "3011".equals(lotNo) || "3006".equals(lotNo)) {
            if (position < 3) {
                return "3010";
            } else if (position < 6) {
                return "3006";
            } else if (position < 15) {
                return "3009";
            } else if (position < 23) {
                return "3008";
            }
            return "3007";
        }
        // Any other play owns all of its positions, so (3009, 4) stays 3009.
        return lotNo;
    }

    public void setShowAnalysisLayout(boolean showAnalysisLayout) {
        this.showAnalysisLayout = showAnalysisLayout;
    }

    @JSONField(serialize = false, deserialize = false)
    public Map<String, Boolean> getUserSelectedFlagMap() {
        return userSelectedFlagMap;
    }

    /**
     * Accepts null; isUserSelector treats a null map as having no selection.
     */
    public void setUserSelectedFlagMap(Map<String, Boolean> userSelectedFlagMap) {
        this.userSelectedFlagMap = userSelectedFlagMap;
    }

    @JSONField(serialize = false, deserialize = false)
    public Map<String, Boolean> getResultsFlagMap() {
        return resultsFlagMap;
    }

    /**
     * Replaces the reference only; no method in this class reads this map.
     */
    public void setResultsFlagMap(Map<String, Boolean> resultsFlagMap) {
        this.resultsFlagMap = resultsFlagMap;
    }
}
