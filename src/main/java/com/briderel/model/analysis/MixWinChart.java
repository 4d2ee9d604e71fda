/*
 * Holds a now value and a max value for each of the two sides as text, each behind a plain getter
 * and setter.
 */
package com.briderel.model.analysis;


/**
 * 最大赢盘（type 4）：主客队当前与最大连赢.
 */
public class MixWinChart extends AnalysisChartBean {

    private static final long serialVersionUID = 1L;

    /**
     * Each starts as "". Nothing here checks that a now value stays at or below its max, so a now
     * of "5" with a max of "3" is stored as given.
     */
    private String homeNow = "";
    private String homeMax = "";
    private String awayNow = "";
    private String awayMax = "";

    public String getHomeNow() {
        return homeNow;
    }

    public void setHomeNow(String homeNow) {
        this.homeNow = homeNow;
    }

    public String getHomeMax() {
        return homeMax;
    }

    public void setHomeMax(String homeMax) {
        this.homeMax = homeMax;
    }

    public String getAwayNow() {
        return awayNow;
    }

    public void setAwayNow(String awayNow) {
        this.awayNow = awayNow;
    }

    public String getAwayMax() {
        return awayMax;
    }

    public void setAwayMax(String awayMax) {
        this.awayMax = awayMax;
    }
}
