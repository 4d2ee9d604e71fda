/*
 * Holds the two bet-proportion strings of the two-way play, kept as text exactly as set.
 */
package com.briderel.model;

/**
 * 二选一玩法的投注比例：主队"不败/不胜"(negate) 与 "胜/负"(sure) 两项.
 */
public class JCAnalysisBetScale2x1Bean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Both start as "", so an unset value reads as empty; the setters still accept null.
     */
    private String homeNegatePer = "";
    private String homeSurePer = "";

    public String getHomeNegatePer() {
        return homeNegatePer;
    }

    public void setHomeNegatePer(String homeNegatePer) {
        this.homeNegatePer = homeNegatePer;
    }

    public String getHomeSurePer() {
        return homeSurePer;
    }

    public void setHomeSurePer(String homeSurePer) {
        this.homeSurePer = homeSurePer;
    }
}
