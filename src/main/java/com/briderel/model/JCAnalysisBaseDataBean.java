/*
 * Turns an AgainstDataBean from the server into the bean the analysis panel reads. Every string
 * field passes through nonNull, so views can bind the fields without null checks. from builds a
 * new instance on each call and only reads the source. getBetScaleBean2x1 is just another name for
 * the inherited betScale2x1 getter.
 */
package com.briderel.model;

import com.briderel.model.analysis.AgainstDataBean;

/**
 * 对阵列表里展开的分析面板所显示的数据（由 AgainstDataBean 得来，见 from）.
 */
public class JCAnalysisBaseDataBean extends AgainstDataBean {

    private static final long serialVersionUID = 1L;

    /**
     * 由接口的分析数据生成面板数据；bean 为空时返回 null（面板随后重新请求）.
     */
    public static JCAnalysisBaseDataBean from(AgainstDataBean bean) {
        // A null source gives null rather than an empty bean, so callers must test the result
        // before binding it.
        if (bean == null) {
            return null;
        }
        JCAnalysisBaseDataBean info = new JCAnalysisBaseDataBean();
        // A focus that arrives as null is stored as "", and the same holds for every string below.
        info.setFocus(nonNull(bean.getFocus()));
        info.setWinOdds(nonNull(bean.getWinOdds()));
        info.setLevelOdds(nonNull(bean.getLevelOdds()));
        info.setLoseOdds(nonNull(bean.getLoseOdds()));
        info.setWinPer(nonNull(bean.getWinPer()));
        info.setDrawPer(nonNull(bean.getDrawPer()));
        info.setLosePer(nonNull(bean.getLosePer()));
        info.setWinPerRq(nonNull(bean.getWinPerRq()));
        info.setDrawPerRq(nonNull(bean.getDrawPerRq()));
        info.setLosePerRq(nonNull(bean.getLosePerRq()));
        info.setHomeWinCount(nonNull(bean.getHomeWinCount()));
        info.setHomeLevelCount(nonNull(bean.getHomeLevelCount()));
        info.setHomeLoseCount(nonNull(bean.getHomeLoseCount()));
        info.setGuestWinCount(nonNull(bean.getGuestWinCount()));
        info.setGuestLevelCount(nonNull(bean.getGuestLevelCount()));
        info.setGuestLoseCount(nonNull(bean.getGuestLoseCount()));
        info.setClashMatchCount(nonNull(bean.getClashMatchCount()));
        info.setClashWinCount(nonNull(bean.getClashWinCount()));
        info.setClashLevelCount(nonNull(bean.getClashLevelCount()));
        info.setClashLoseCount(nonNull(bean.getClashLoseCount()));
        // The bet-scale object is not guarded like the strings, so a null here stays null and
        // getBetScaleBean2x1 then returns null too.
        info.setBetScale2x1(bean.getBetScale2x1());
        return info;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /** 面板用的名称：即 betScale2x1 */
    public JCAnalysisBetScale2x1Bean getBetScaleBean2x1() {
        return getBetScale2x1();
    }
}
