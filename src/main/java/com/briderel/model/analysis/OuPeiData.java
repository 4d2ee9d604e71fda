/*
 * Bundles a probability chart, an odds-change chart and a list of per-company rows, each stored
 * and returned by reference through plain accessors.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;
import java.util.List;

/**
 * 欧赔选项卡：概率图、赔率变化图、各公司赔率与凯利.
 */
public class OuPeiData extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * None of the three fields has a default, so each reads as null until it is set. The list
     * getter returns the stored list itself, not a copy.
     */
    private ProbabilityChart probability;
    private OddsChangeChart oddsChange;
    private List<OddsKellyBean> oddsKellys;

    public ProbabilityChart getProbability() {
        return probability;
    }

    public void setProbability(ProbabilityChart probability) {
        this.probability = probability;
    }

    public OddsChangeChart getOddsChange() {
        return oddsChange;
    }

    public void setOddsChange(OddsChangeChart oddsChange) {
        this.oddsChange = oddsChange;
    }

    public List<OddsKellyBean> getOddsKellys() {
        return oddsKellys;
    }

    public void setOddsKellys(List<OddsKellyBean> oddsKellys) {
        this.oddsKellys = oddsKellys;
    }
}
