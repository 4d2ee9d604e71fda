/*
 * Holds one lottery of the purchase hall with its state strings; a series lottery also carries a
 * list of child lotteries of the same type. getSeriesMap turns that list into a map keyed by lot
 * number, optionally filtered by a set of codes. Callers can then look up children by number while
 * keeping their list order.
 */
package com.briderel.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 购彩大厅中的一个彩种：状态、文案，系列彩种带子彩种列表.
 */
public class LotteryHallInfo {

    private String lotno = "";
    private String name = "";
    private String state = "";
    private String description = "";
    private String supportPlaytype = "";
    /**
     * Stays null unless set. getSeriesMap treats null as "not a series" and returns null, while an
     * empty list gives an empty map.
     */
    private List<LotteryHallInfo> seriesList;
    private String saleState = "";
    private String addAwardState = "";
    private String newState = "";
    private String hotState = "";
    private String nightState = "";
    private String todayOpenPrize = "";
    private String bottomcolour = "";
    /**
     * An int, so an unset value reads 0 rather than the "" the string states use.
     */
    private int betAddAwardState;
    private String betAddAwardUrl = "";


    public String getLotno() {
        return lotno;
    }

    public void setLotno(String lotno) {
        this.lotno = lotno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSupportPlaytype() {
        return supportPlaytype;
    }

    public void setSupportPlaytype(String supportPlaytype) {
        this.supportPlaytype = supportPlaytype;
    }

    public List<LotteryHallInfo> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<LotteryHallInfo> seriesList) {
        this.seriesList = seriesList;
    }

    public String getSaleState() {
        return saleState;
    }

    public void setSaleState(String saleState) {
        this.saleState = saleState;
    }

    public String getAddAwardState() {
        return addAwardState;
    }

    public void setAddAwardState(String addAwardState) {
        this.addAwardState = addAwardState;
    }

    public String getNewState() {
        return newState;
    }

    public void setNewState(String newState) {
        this.newState = newState;
    }

    public String getHotState() {
        return hotState;
    }

    public void setHotState(String hotState) {
        this.hotState = hotState;
    }

    public String getNightState() {
        return nightState;
    }

    public void setNightState(String nightState) {
        this.nightState = nightState;
    }

    public String getTodayOpenPrize() {
        return todayOpenPrize;
    }

    public void setTodayOpenPrize(String todayOpenPrize) {
        this.todayOpenPrize = todayOpenPrize;
    }

    public String getBottomcolour() {
        return bottomcolour;
    }

    public void setBottomcolour(String bottomcolour) {
        this.bottomcolour = bottomcolour;
    }

    public int getBetAddAwardState() {
        return betAddAwardState;
    }

    public void setBetAddAwardState(int betAddAwardState) {
        this.betAddAwardState = betAddAwardState;
    }

    public String getBetAddAwardUrl() {
        return betAddAwardUrl;
    }

    public void setBetAddAwardUrl(String betAddAwardUrl) {
        this.betAddAwardUrl = betAddAwardUrl;
    }

    /**
     * @param codes 该系列的子彩种编号（key）
     * @return 子彩种中编号在codes里的，按子彩种顺序；没有子彩种时为null
     */
    public Map<String, LotteryHallInfo> getSeriesMap(Map<String, String> codes) {
        // Null and an empty map are kept apart, so callers can tell a plain lottery from a series
        // with no children.
        if (seriesList == null) {
            return null;
        }
        // LinkedHashMap keeps the seriesList order, which a HashMap would lose.
        Map<String, LotteryHallInfo> seriesMap = new LinkedHashMap<String, LotteryHallInfo>();
        for (LotteryHallInfo info : seriesList) {
            // A null codes map means no filter, so every child is kept. Only the keys of codes
            // matter: children "A", "B", "C" with codes {"B": x} give a map holding just "B".
            if (codes == null || codes.containsKey(info.getLotno())) {
                // If two children share a lotno, the later one replaces the earlier value, but the
                // key keeps its first position.
                seriesMap.put(info.getLotno(), info);
            }
        }
        return seriesMap;
    }
}
