/*
 * Bundles the Asian-handicap tab: two chart beans for the handicap win rate and the big-ball rate,
 * a MixWinChart for the largest wins, two lists of per-company odds rows, and one Euro-Asia
 * transition bean. All fields are references that stay null until set, so the tab must check each
 * one before drawing it.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;
import java.util.List;

/**
 * 亚盘选项卡：赢盘率、大球率、最大赢盘图，让球与大小球各公司盘口，欧亚变盘.
 */
public class YaPanData extends BaseBean {

    private static final long serialVersionUID = 1L;

    private AnalysisChartBean winHandicap;
    private AnalysisChartBean bigball;
    private MixWinChart maxWin;
    /**
     * handicapOdds and sizeHandicap hold the same row type, OddsKellyBean. Which list a row sits
     * in, not the row itself, tells which market it belongs to, so rows must not be moved between
     * the lists.
     */
    private List<OddsKellyBean> handicapOdds;
    private List<OddsKellyBean> sizeHandicap;
    /**
     * The Euro-Asia change data is a single object rather than a list, so there is at most one
     * transition per tab.
     */
    private OuYaTransitionBean transfer;

    public AnalysisChartBean getWinHandicap() {
        return winHandicap;
    }

    public void setWinHandicap(AnalysisChartBean winHandicap) {
        this.winHandicap = winHandicap;
    }

    public AnalysisChartBean getBigball() {
        return bigball;
    }

    public void setBigball(AnalysisChartBean bigball) {
        this.bigball = bigball;
    }

    public MixWinChart getMaxWin() {
        return maxWin;
    }

    public void setMaxWin(MixWinChart maxWin) {
        this.maxWin = maxWin;
    }

    public List<OddsKellyBean> getHandicapOdds() {
        return handicapOdds;
    }

    public void setHandicapOdds(List<OddsKellyBean> handicapOdds) {
        this.handicapOdds = handicapOdds;
    }

    public List<OddsKellyBean> getSizeHandicap() {
        return sizeHandicap;
    }

    public void setSizeHandicap(List<OddsKellyBean> sizeHandicap) {
        this.sizeHandicap = sizeHandicap;
    }

    public OuYaTransitionBean getTransfer() {
        return transfer;
    }

    public void setTransfer(OuYaTransitionBean transfer) {
        this.transfer = transfer;
    }
}
