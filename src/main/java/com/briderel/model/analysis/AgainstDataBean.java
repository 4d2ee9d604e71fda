package com.briderel.model.analysis;

import com.briderel.model.BaseBean;
import com.briderel.model.JCAnalysisBetScale2x1Bean;

/**
 * 单场对阵的基本分析数据（接口应答 result 的原样）：赛事焦点、平均赔率、胜平负/让球投注比例、
 * 近期战绩、历史交锋，以及二选一投注比例 betScale2x1.
 */
public class AgainstDataBean extends BaseBean {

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
    private JCAnalysisBetScale2x1Bean betScale2x1;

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

    public JCAnalysisBetScale2x1Bean getBetScale2x1() {
        return betScale2x1;
    }

    public void setBetScale2x1(JCAnalysisBetScale2x1Bean betScale2x1) {
        this.betScale2x1 = betScale2x1;
    }
}
