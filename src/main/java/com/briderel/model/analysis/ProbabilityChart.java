/*
 * Carries three outcome values, three percentages, three mark values and a judgement, all as text
 * behind plain accessors.
 */
package com.briderel.model.analysis;


/**
 * 欧赔概率（箭头图）：胜平负赔率、概率、升降标记与结论.
 */
public class ProbabilityChart extends AnalysisChartBean {

    /**
     * Fixed serialization version for stored instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All ten fields default to "". The percentages are stored as given and not computed from the
     * odds here, so a win of "2.0" with a winPer of "40" is accepted even if the two disagree.
     */
    private String win = "";
    private String draw = "";
    private String loss = "";
    private String winPer = "";
    private String drawPer = "";
    private String lossPer = "";
    /**
     * Marks are set independently of the values, so a mark reflects only what its setter received,
     * not a comparison made by this class.
     */
    private String winMark = "";
    private String drawMark = "";
    private String lossMark = "";
    private String judgement = "";

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getDraw() {
        return draw;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public String getLoss() {
        return loss;
    }

    public void setLoss(String loss) {
        this.loss = loss;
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

    public String getWinMark() {
        return winMark;
    }

    public void setWinMark(String winMark) {
        this.winMark = winMark;
    }

    public String getDrawMark() {
        return drawMark;
    }

    public void setDrawMark(String drawMark) {
        this.drawMark = drawMark;
    }

    public String getLossMark() {
        return lossMark;
    }

    public void setLossMark(String lossMark) {
        this.lossMark = lossMark;
    }

    public String getJudgement() {
        return judgement;
    }

    public void setJudgement(String judgement) {
        this.judgement = judgement;
    }
}
