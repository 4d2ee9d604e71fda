/*
 * Carries one league result-split chart as text. Season, count and three percentage fields
 * describe the current season, and the same five with an l prefix describe the comparison season.
 * Each has a getter and setter that pass the value through unchanged.
 */
package com.briderel.model.analysis;


/**
 * 联赛胜平负比例（type 2）：本赛季与上赛季.
 */
public class LeagueSpfChart extends AnalysisChartBean {

    /**
     * Fixed serialization version, so stored instances stay readable while the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Defaults of "" mean an unfilled chart reads as empty text, not null. The three percentages
     * are never checked to add up, so "50", "30" and "30" are stored exactly as given.
     */
    private String season = "";
    private String count = "";
    private String winPer = "";
    private String drawPer = "";
    private String lossPer = "";
    private String lSeason = "";
    private String lCount = "";
    private String lWinPer = "";
    private String lDrawPer = "";
    private String lLossPer = "";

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

    public String getLossPer() {
        return lossPer;
    }

    public void setLossPer(String lossPer) {
        this.lossPer = lossPer;
    }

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

    public String getlWinPer() {
        return lWinPer;
    }

    public void setlWinPer(String lWinPer) {
        this.lWinPer = lWinPer;
    }

    public String getlDrawPer() {
        return lDrawPer;
    }

    public void setlDrawPer(String lDrawPer) {
        this.lDrawPer = lDrawPer;
    }

    public String getlLossPer() {
        return lLossPer;
    }

    public void setlLossPer(String lLossPer) {
        this.lLossPer = lLossPer;
    }
}
