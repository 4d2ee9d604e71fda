/*
 * Holds one basketball match from the server together with the pick page's state for it. Sale
 * checks combine the comma-separated unsupport and danGuan lists with whether each play's odds are
 * present, and the mixed play 3005 is on sale when any of its four plays is. A play index maps to
 * a lot number through playLotNo, and a selection position maps through optionLotNo and
 * optionIndex to a name, a bet code and odds. Selections live in selectedStateMap, are read back
 * sorted by getSelectedPositions, and are wiped by clearSelectedState together with selectedLotNo
 * and detailBtnText.
 */
package com.briderel.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 竞彩篮球一场对阵（接口 getJcLqAgainstData 的 result 数组中的一项）及其在选号页上的选择状态.
 *
 * 彩种编号：3001 胜负，3002 让分胜负，3003 胜分差，3004 大小分，3005 混合.
 * unsupport 为过关不开售的彩种编号、danGuan 为开售单关的彩种编号（逗号分隔）.
 *
 * 选项位置（selectedStateMap 的键）：3001/3002 0 客胜、1 主胜；3004 0 大分、1 小分；
 * 3003 0-5 客胜 1-5…26+、6-11 主胜 1-5…26+；3005 混合：0-1 胜负，2-3 让分，4-5 大小分，6-17 胜分差.
 */
public class LqTeamsInfo extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * The index order matches SFC_CODES and sfcOdds, so index 6 is the first home-win band in all
     * three.
     */
    public static final String[] SFC_NAMES = {"客胜1-5", "客胜6-10", "客胜11-15", "客胜16-20", "客胜21-25", "客胜26+",
            "主胜1-5", "主胜6-10", "主胜11-15", "主胜16-20", "主胜21-25", "主胜26+"};
    /**
     * Parallel to SFC_NAMES: guest bands use 11-16 and home bands 01-06, so index 0 gives "11" and
     * index 6 gives "01".
     */
    private static final String[] SFC_CODES = {"11", "12", "13", "14", "15", "16", "01", "02", "03", "04", "05", "06"};

    private String teamId = "";
    private String day = "";
    private String week = "";
    private String league = "";
    private String leagueId = "";
    private String seasonId = "";
    private String homeTeam = "";
    private String guestTeam = "";
    private String endTime = "";
    private String supportAwards = "";
    private String unsupport = "";
    private String danGuan = "";
    private String v0 = "";
    private String v3 = "";
    private String letPoint = "";
    private String letVs_v0 = "";
    private String letVs_v3 = "";
    private String basePoint = "";
    /**
     * Big-score and small-score odds; getOdds returns g for index 0 and l for index 1.
     */
    private String g = "";
    private String l = "";
    /** 胜分差赔率，按 SFC_NAMES 顺序 */
    private List<String> sfcOdds = new ArrayList<String>();

    /** 选择状态：选项位置 -> 是否选中（只存选中的项） */
    @JSONField(serialize = false, deserialize = false)
    public Map<Integer, Boolean> selectedStateMap = new LinkedHashMap<Integer, Boolean>();
    /** 已请求到的分析（缓存）与分析面板的数据 */
    @JSONField(serialize = false, deserialize = false)
    public LqJCAnalysisBean analysisInfo;
    /**
     * A second analysis slot, kept out of JSON like the first; nothing in this class reads either
     * one.
     */
    @JSONField(serialize = false, deserialize = false)
    public LqJCAnalysisBean lqAnalysisInfo;
    @JSONField(serialize = false, deserialize = false)
    public boolean isShowAnalysisLayout = false;
    /** 胜分差/更多玩法按钮上的已选项文字，未选时为空 */
    @JSONField(serialize = false, deserialize = false)
    public String detailBtnText = "";
    /** 当前选择所在玩法的彩种编号（由 BankPickListener 记下） */
    @JSONField(serialize = false, deserialize = false)
    private String selectedLotNo = "";

    /**
     * Splits on commas and trims each item, so "3001, 3003" contains "3003"; a null or empty list
     * contains nothing. lotNo must be non-null.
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

    private boolean hasOdds(String lotNo) {
        // Each play's presence is judged by one odds value only: v3 for 3001, letVs_v3 for 3002
        // and g for 3004.
        if ("3001".equals(lotNo)) {
            return !TextUtils.isEmpty(v3);
        } else if ("3002".equals(lotNo)) {
            return !TextUtils.isEmpty(letVs_v3);
        } else if ("3003".equals(lotNo)) {
            // Spread odds count only when all 12 bands are present; 11 values mean the play is not
            // on sale.
            return sfcOdds != null && sfcOdds.size() == SFC_NAMES.length;
        } else if ("3004".equals(lotNo)) {
            return !TextUtils.isEmpty(g);
        }
        // 3005 and any unknown code have no odds of their own, so they give false.
        return false;
    }

    /** 过关是否开售（3005 混合：任一玩法开售即可） */
    public boolean isSaleGuoGuan(String lotNo) {
        if ("3005".equals(lotNo)) {
            // The mixed play's own entry in unsupport is never checked; only the four sub-plays
            // decide.
            return isSaleGuoGuan("3001") || isSaleGuoGuan("3002") || isSaleGuoGuan("3003") || isSaleGuoGuan("3004");
        }
        // Pass sale needs the code to be absent from unsupport and its odds to be present.
        return !listContains(unsupport, lotNo) && hasOdds(lotNo);
    }

    /** 单关是否开售 */
    public boolean isShowDanGuanFlag(String lotNo) {
        if ("3005".equals(lotNo)) {
            return isShowDanGuanFlag("3001") || isShowDanGuanFlag("3002") || isShowDanGuanFlag("3003")
                    || isShowDanGuanFlag("3004");
        }
        // Single sale is opt-in: the code must be listed in danGuan and must have odds.
        return listContains(danGuan, lotNo) && hasOdds(lotNo);
    }

    /** 玩法序号（0-4 过关：胜负/让分胜负/胜分差/大小分/混合，5-9 同样的单关）对应的彩种编号 */
    public static String playLotNo(int playIndex) {
        // Index 7 gives 7 % 5 = 2, so "3003", and indexes 4 and 9 both give "3005". Index -1 would
        // give "3000", so keep indexes within 0-9.
        return "300" + (playIndex % 5 + 1);
    }

    /**
     * 玩法序号下是否显示；混合玩法里 which 0/1/2 为胜负、让分胜负、大小分，其余玩法传 -1.
     */
    public boolean isShowData(int playIndex, int which) {
        String lot = playLotNo(playIndex);
        // which is honoured only for the mixed play, and every value other than 0 or 1 selects
        // 3004. For example, playIndex 9 with which 1 checks 3002 against danGuan.
        if ("3005".equals(lot) && which >= 0) {
            lot = which == 0 ? "3001" : which == 1 ? "3002" : "3004";
        }
        // Indexes 5 and up use single sale; lower indexes use pass sale.
        return playIndex >= 5 ? isShowDanGuanFlag(lot) : isSaleGuoGuan(lot);
    }

    /** 混合过关(4)/混合单关(9)里这场没有可投的玩法时隐藏 */
    public boolean isHideHunItem(int playIndex) {
        // Only index 9 checks single sale; any other index, not just 4, checks pass sale.
        return playIndex == 9 ? !isShowDanGuanFlag("3005") : !isSaleGuoGuan("3005");
    }

    /** 过关时只开售胜分差 */
    public boolean isOnlyHasSfcPlay() {
        // Also true when nothing is on sale at all, since only the three non-spread plays are
        // tested.
        return !isSaleGuoGuan("3001") && !isSaleGuoGuan("3002") && !isSaleGuoGuan("3004");
    }

    /** 单关时只开售胜分差 */
    public boolean isHDOnlyHasSfcPlay() {
        return !isShowDanGuanFlag("3001") && !isShowDanGuanFlag("3002") && !isShowDanGuanFlag("3004");
    }

    /** 混合玩法里选了胜分差（位置 6 及以后） */
    public boolean isSelectedSfc() {
        // Relies on the mixed layout, where 6-17 are spread bands; with plain 3003 selections,
        // positions 6-11 would also count.
        for (Integer key : getSelectedPositions()) {
            if (key >= 6) {
                return true;
            }
        }
        return false;
    }

    public void clearSelectedState() {
        // Clears the map in place, so anyone holding it through getSelectedStateMap also sees it
        // empty.
        selectedStateMap.clear();
        selectedLotNo = "";
        detailBtnText = "";
    }

    /** 已选选项的位置，从小到大 */
    public List<Integer> getSelectedPositions() {
        List<Integer> positions = new ArrayList<Integer>();
        for (Map.Entry<Integer, Boolean> entry : selectedStateMap.entrySet()) {
            // Entries set to FALSE or null are skipped, so storing FALSE unselects an option just
            // as removing the key does.
            if (Boolean.TRUE.equals(entry.getValue())) {
                positions.add(entry.getKey());
            }
        }
        // The map keeps tap order, so sorting makes the result follow option order: taps on 7 then
        // 2 give [2, 7].
        java.util.Collections.sort(positions);
        return positions;
    }

    /** 选项所属的子玩法彩种编号（混合玩法按位置拆开） */
    public static String optionLotNo(String lotNo, int position) {
        if (!"3005".equals(lotNo)) {
            return lotNo;
        }
        // Positions 0-1 are win/loss, 2-3 let-score (3002), 4-5 big/small (3004), and 6 and above
        // spread (3003).
        return position < 2 ? "3001" : position < 4 ? "3002" : position < 6 ? "3004" : "3003";
    }

    private static int optionIndex(String lotNo, int position) {
        // In 3005, positions below 6 fold to 0 or 1 within their pair, so 3 gives 1, and spread
        // positions shift down by 6, so 9 gives 3. Other plays use the position as is.
        return !"3005".equals(lotNo) ? position : position < 6 ? position % 2 : position - 6;
    }

    /** 选项名称 */
    public static String optionName(String lotNo, int position) {
        String lot = optionLotNo(lotNo, position);
        int index = optionIndex(lotNo, position);
        if ("3003".equals(lot)) {
            // The index must be 0-11, or the array lookup throws; in 3005, position 9 gives index
            // 3, "客胜16-20".
            return SFC_NAMES[index];
        } else if ("3004".equals(lot)) {
            return index == 0 ? "大分" : "小分";
        }
        // Win/loss and let-score share this branch; in 3005, position 3 gives lot 3002 and index
        // 1, so the name is "让分主胜".
        return ("3002".equals(lot) ? "让分" : "") + (index == 0 ? "客胜" : "主胜");
    }

    /** 选项投注编码：胜负/让分 0 客胜、3 主胜，大小分 1 大、2 小，胜分差 01-06 主胜、11-16 客胜 */
    public static String optionCode(String lotNo, int position) {
        String lot = optionLotNo(lotNo, position);
        int index = optionIndex(lotNo, position);
        if ("3003".equals(lot)) {
            return SFC_CODES[index];
        } else if ("3004".equals(lot)) {
            return index == 0 ? "1" : "2";
        }
        // Win/loss and let-score both use 0 for guest and 3 for home, so only the lot number tells
        // them apart.
        return index == 0 ? "0" : "3";
    }

    /** 选项赔率 */
    public String getOdds(String lotNo, int position) {
        String lot = optionLotNo(lotNo, position);
        int index = optionIndex(lotNo, position);
        if ("3003".equals(lot)) {
            // Missing or too-short spread odds give "" instead of throwing.
            return sfcOdds != null && index < sfcOdds.size() ? sfcOdds.get(index) : "";
        } else if ("3004".equals(lot)) {
            return index == 0 ? g : l;
        } else if ("3002".equals(lot)) {
            return index == 0 ? letVs_v0 : letVs_v3;
        }
        // Anything else, including 3001, reads the plain v0/v3 pair.
        return index == 0 ? v0 : v3;
    }

    public Map<Integer, Boolean> getSelectedStateMap() {
        return selectedStateMap;
    }

    public String getDetailBtnText() {
        return detailBtnText;
    }

    public boolean isShowAnalysisLayout() {
        return isShowAnalysisLayout;
    }

    public void setShowAnalysisLayout(boolean showAnalysisLayout) {
        this.isShowAnalysisLayout = showAnalysisLayout;
    }

    public String getSelectedLotNo() {
        return selectedLotNo;
    }

    public void setSelectedLotNo(String selectedLotNo) {
        this.selectedLotNo = selectedLotNo;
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

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public String getV0() {
        return v0;
    }

    public void setV0(String v0) {
        this.v0 = v0;
    }

    public String getV3() {
        return v3;
    }

    public void setV3(String v3) {
        this.v3 = v3;
    }

    public String getLetPoint() {
        return letPoint;
    }

    public void setLetPoint(String letPoint) {
        this.letPoint = letPoint;
    }

    public String getLetVs_v0() {
        return letVs_v0;
    }

    public void setLetVs_v0(String letVs_v0) {
        this.letVs_v0 = letVs_v0;
    }

    public String getLetVs_v3() {
        return letVs_v3;
    }

    public void setLetVs_v3(String letVs_v3) {
        this.letVs_v3 = letVs_v3;
    }

    public String getBasePoint() {
        return basePoint;
    }

    public void setBasePoint(String basePoint) {
        this.basePoint = basePoint;
    }

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }

    public List<String> getSfcOdds() {
        return sfcOdds;
    }

    public void setSfcOdds(List<String> sfcOdds) {
        this.sfcOdds = sfcOdds;
    }
}
