package com.briderel.model;

import com.briderel.model.analysis.AgainstDataBean;

/**
 * 对阵列表里展开的分析面板所显示的数据（由 AgainstDataBean 得来，见 from）.
 */
public class JCAnalysisBaseDataBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String focus = "";
    private String winOdds = "";
    private String levelOdds = "";
    private String loseOdds = "";
    private String winPer = "";
    private String drawPer = "";
    private String losePer = "";
    private String winPerRq = "";
    private String drawPerRq = "";
    private String losePerRq = "";
    private String homeWinCount = "";
    private String homeLevelCount = "";
    private String homeLoseCount = "";
    private String guestWinCount = "";
    private String guestLevelCount = "";
    private String guestLoseCount = "";
    private String clashMatchCount = "";
    private String clashWinCount = "";
    private String clashLevelCount = "";
    private String clashLoseCount = "";
    private JCAnalysisBetScale2x1Bean betScaleBean2x1;

    /**
     * 由接口的分析数据生成面板数据；bean 为空时返回 null（面板随后重新请求）.
     */
    public static JCAnalysisBaseDataBean from(AgainstDataBean bean) {
        if (bean == null) {
            return null;
        }
        JCAnalysisBaseDataBean info = new JCAnalysisBaseDataBean();
        info.focus = nonNull(bean.getFocus());
        info.winOdds = nonNull(bean.getWinOdds());
        info.levelOdds = nonNull(bean.getLevelOdds());
        info.loseOdds = nonNull(bean.getLoseOdds());
        info.winPer = nonNull(bean.getWinPer());
        info.drawPer = nonNull(bean.getDrawPer());
        info.losePer = nonNull(bean.getLosePer());
        info.winPerRq = nonNull(bean.getWinPerRq());
        info.drawPerRq = nonNull(bean.getDrawPerRq());
        info.losePerRq = nonNull(bean.getLosePerRq());
        info.homeWinCount = nonNull(bean.getHomeWinCount());
        info.homeLevelCount = nonNull(bean.getHomeLevelCount());
        info.homeLoseCount = nonNull(bean.getHomeLoseCount());
        info.guestWinCount = nonNull(bean.getGuestWinCount());
        info.guestLevelCount = nonNull(bean.getGuestLevelCount());
        info.guestLoseCount = nonNull(bean.getGuestLoseCount());
        info.clashMatchCount = nonNull(bean.getClashMatchCount());
        info.clashWinCount = nonNull(bean.getClashWinCount());
        info.clashLevelCount = nonNull(bean.getClashLevelCount());
        info.clashLoseCount = nonNull(bean.getClashLoseCount());
        info.betScaleBean2x1 = bean.getBetScale2x1();
        return info;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getWinOdds() {
        return winOdds;
    }

    public void setWinOdds(String winOdds) {
        this.winOdds = winOdds;
    }

    public String getLevelOdds() {
        return levelOdds;
    }

    public void setLevelOdds(String levelOdds) {
        this.levelOdds = levelOdds;
    }

    public String getLoseOdds() {
        return loseOdds;
    }

    public void setLoseOdds(String loseOdds) {
        this.loseOdds = loseOdds;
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

    public String getLosePer() {
        return losePer;
    }

    public void setLosePer(String losePer) {
        this.losePer = losePer;
    }

    public String getWinPerRq() {
        return winPerRq;
    }

    public void setWinPerRq(String winPerRq) {
        this.winPerRq = winPerRq;
    }

    public String getDrawPerRq() {
        return drawPerRq;
    }

    public void setDrawPerRq(String drawPerRq) {
        this.drawPerRq = drawPerRq;
    }

    public String getLosePerRq() {
        return losePerRq;
    }

    public void setLosePerRq(String losePerRq) {
        this.losePerRq = losePerRq;
    }

    public String getHomeWinCount() {
        return homeWinCount;
    }

    public void setHomeWinCount(String homeWinCount) {
        this.homeWinCount = homeWinCount;
    }

    public String getHomeLevelCount() {
        return homeLevelCount;
    }

    public void setHomeLevelCount(String homeLevelCount) {
        this.homeLevelCount = homeLevelCount;
    }

    public String getHomeLoseCount() {
        return homeLoseCount;
    }

    public void setHomeLoseCount(String homeLoseCount) {
        this.homeLoseCount = homeLoseCount;
    }

    public String getGuestWinCount() {
        return guestWinCount;
    }

    public void setGuestWinCount(String guestWinCount) {
        this.guestWinCount = guestWinCount;
    }

    public String getGuestLevelCount() {
        return guestLevelCount;
    }

    public void setGuestLevelCount(String guestLevelCount) {
        this.guestLevelCount = guestLevelCount;
    }

    public String getGuestLoseCount() {
        return guestLoseCount;
    }

    public void setGuestLoseCount(String guestLoseCount) {
        this.guestLoseCount = guestLoseCount;
    }

    public String getClashMatchCount() {
        return clashMatchCount;
    }

    public void setClashMatchCount(String clashMatchCount) {
        this.clashMatchCount = clashMatchCount;
    }

    public String getClashWinCount() {
        return clashWinCount;
    }

    public void setClashWinCount(String clashWinCount) {
        this.clashWinCount = clashWinCount;
    }

    public String getClashLevelCount() {
        return clashLevelCount;
    }

    public void setClashLevelCount(String clashLevelCount) {
        this.clashLevelCount = clashLevelCount;
    }

    public String getClashLoseCount() {
        return clashLoseCount;
    }

    public void setClashLoseCount(String clashLoseCount) {
        this.clashLoseCount = clashLoseCount;
    }

    public JCAnalysisBetScale2x1Bean getBetScaleBean2x1() {
        return betScaleBean2x1;
    }

    public void setBetScaleBean2x1(JCAnalysisBetScale2x1Bean betScaleBean2x1) {
        this.betScaleBean2x1 = betScaleBean2x1;
    }
}
