/*
 * Holds one league goal chart as text fields. There are five values for the current season and a
 * matching five whose names carry an l prefix. Each field has a getter and setter that store or
 * return it unchanged.
 */
package com.briderel.model.analysis;


/**
 * 联赛场均进球（type 1）：本赛季与上赛季的场次、场均、主场、客场.
 */
public class LeagueGoalChart extends AnalysisChartBean {

    /**
     * Kept fixed so that serialized instances stay readable after compatible edits; renaming a
     * field drops its stored value when older data is read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field starts as the empty string, so a getter returns "" rather than null until a
     * setter runs; a setter given null stores null, since no setter checks its argument.
     */
    private String season = "";
    private String count = "";
    private String goalAvg = "";
    private String goalHomeAvg = "";
    private String goalAwayAvg = "";
    private String lSeason = "";
    private String lCount = "";
    private String lGoalAvg = "";
    private String lGoalHomeAvg = "";
    private String lGoalAwayAvg = "";

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getGoalAvg() {
        return goalAvg;
    }

    public void setGoalAvg(String goalAvg) {
        this.goalAvg = goalAvg;
    }

    public String getGoalHomeAvg() {
        return goalHomeAvg;
    }

    public void setGoalHomeAvg(String goalHomeAvg) {
        this.goalHomeAvg = goalHomeAvg;
    }

    public String getGoalAwayAvg() {
        return goalAwayAvg;
    }

    public void setGoalAwayAvg(String goalAwayAvg) {
        this.goalAwayAvg = goalAwayAvg;
    }

    /**
     * The accessor names keep the lowercase l after get/set, as in getlSeason and setlSeason, so
     * any code that binds properties by accessor name must use this exact spelling.
     */
    public String getlSeason() {
        return lSeason;
    }

    public void setlSeason(String lSeason) {
        this.lSeason = lSeason;
    }

    public String getlCount() {
        return lCount;
    }

    public void setlCount(String lCount) {
        this.lCount = lCount;
    }

    public String getlGoalAvg() {
        return lGoalAvg;
    }

    public void setlGoalAvg(String lGoalAvg) {
        this.lGoalAvg = lGoalAvg;
    }

    public String getlGoalHomeAvg() {
        return lGoalHomeAvg;
    }

    public void setlGoalHomeAvg(String lGoalHomeAvg) {
        this.lGoalHomeAvg = lGoalHomeAvg;
    }

    public String getlGoalAwayAvg() {
        return lGoalAwayAvg;
    }

    public void setlGoalAwayAvg(String lGoalAwayAvg) {
        this.lGoalAwayAvg = lGoalAwayAvg;
    }
}
