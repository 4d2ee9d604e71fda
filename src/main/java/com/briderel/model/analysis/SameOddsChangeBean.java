/*
 * Represents one row of an odds-change history: when the change happened, the handicap line pk,
 * the three win/draw/loss percentages, and a mark string for each percentage. Every field is a
 * string that starts empty, so a row built from partial data never returns null unless a setter is
 * given null.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

/**
 * 一次赔率（盘口）变化：时间、盘口、胜平负比例及升降标记.
 */
public class SameOddsChangeBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String changeTime = "";
    private String pk = "";
    private String winPer = "";
    private String drawPer = "";
    private String lossPer = "";
    /**
     * Each mark pairs with the percentage of the same outcome. The code here does not tie a mark
     * to its value, so the code that fills the row must set the two together.
     */
    private String winPerMark = "";
    private String drawPerMark = "";
    private String lossPerMark = "";

    public String getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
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

    public String getWinPerMark() {
        return winPerMark;
    }

    public void setWinPerMark(String winPerMark) {
        this.winPerMark = winPerMark;
    }

    public String getDrawPerMark() {
        return drawPerMark;
    }

    public void setDrawPerMark(String drawPerMark) {
        this.drawPerMark = drawPerMark;
    }

    public String getLossPerMark() {
        return lossPerMark;
    }

    public void setLossPerMark(String lossPerMark) {
        this.lossPerMark = lossPerMark;
    }
}
