/*
 * Combines four text values with three lists: names with ids as strings, one flat list of
 * SameOddsChangeBean, and a list of such lists. All sit behind accessors that store and return
 * references unchanged.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;
import java.util.List;

/**
 * 欧亚变盘：竞彩即时胜平负、固定赔率、各公司（名称-编号）及其盘口变化.
 */
public class OuYaTransitionBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * The four strings default to "" while the three lists start as null, so readers must
     * null-check the lists but not the strings.
     */
    private String fixedodds = "";
    private String jcWinNow = "";
    private String jcDrawNow = "";
    private String jcLossNow = "";
    /**
     * Each entry is a single string that carries both name and id. This class does not split it,
     * so the format is set by whatever fills the list.
     */
    private List<String> bnamAndId;
    private List<SameOddsChangeBean> changeHc;
    /**
     * Nested lists are held by reference at both levels, and nothing here ties their count or
     * order to bnamAndId.
     */
    private List<List<SameOddsChangeBean>> perChangeHC;

    public String getFixedodds() {
        return fixedodds;
    }

    public void setFixedodds(String fixedodds) {
        this.fixedodds = fixedodds;
    }

    public String getJcWinNow() {
        return jcWinNow;
    }

    public void setJcWinNow(String jcWinNow) {
        this.jcWinNow = jcWinNow;
    }

    public String getJcDrawNow() {
        return jcDrawNow;
    }

    public void setJcDrawNow(String jcDrawNow) {
        this.jcDrawNow = jcDrawNow;
    }

    public String getJcLossNow() {
        return jcLossNow;
    }

    public void setJcLossNow(String jcLossNow) {
        this.jcLossNow = jcLossNow;
    }

    public List<String> getBnamAndId() {
        return bnamAndId;
    }

    public void setBnamAndId(List<String> bnamAndId) {
        this.bnamAndId = bnamAndId;
    }

    public List<SameOddsChangeBean> getChangeHc() {
        return changeHc;
    }

    public void setChangeHc(List<SameOddsChangeBean> changeHc) {
        this.changeHc = changeHc;
    }

    public List<List<SameOddsChangeBean>> getPerChangeHC() {
        return perChangeHC;
    }

    public void setPerChangeHC(List<List<SameOddsChangeBean>> perChangeHC) {
        this.perChangeHC = perChangeHC;
    }
}
