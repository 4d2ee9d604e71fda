/*
 * Carries a rise count and a fall count for each of the three outcomes, plus a judgement text. All
 * are strings set and read through plain accessors.
 */
package com.briderel.model.analysis;


/**
 * 赔率变化家数（type 3）：胜平负各自上升、下降的公司数与结论.
 */
public class OddsChangeChart extends AnalysisChartBean {

    /**
     * Fixed serialization version for stored instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Counts default to "" and are never parsed, so a missing count reads as empty rather than 0.
     * Judgement is free text held apart from the counts and is never derived from them in this
     * class.
     */
    private String winRise = "";
    private String drawRise = "";
    private String lossRise = "";
    private String winFall = "";
    private String drawFall = "";
    private String lossFall = "";
    private String judgement = "";

    public String getWinRise() {
        return winRise;
    }

    public void setWinRise(String winRise) {
        this.winRise = winRise;
    }

    public String getDrawRise() {
        return drawRise;
    }

    public void setDrawRise(String drawRise) {
        this.drawRise = drawRise;
    }

    public String getLossRise() {
        return lossRise;
    }

    public void setLossRise(String lossRise) {
        this.lossRise = lossRise;
    }

    public String getWinFall() {
        return winFall;
    }

    public void setWinFall(String winFall) {
        this.winFall = winFall;
    }

    public String getDrawFall() {
        return drawFall;
    }

    public void setDrawFall(String drawFall) {
        this.drawFall = drawFall;
    }

    public String getLossFall() {
        return lossFall;
    }

    public void setLossFall(String lossFall) {
        this.lossFall = lossFall;
    }

    public String getJudgement() {
        return judgement;
    }

    public void setJudgement(String judgement) {
        this.judgement = judgement;
    }
}
