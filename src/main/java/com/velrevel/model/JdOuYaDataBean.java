/*
 * One list row reused for two kinds of table. An odds row uses companyName, the initial and
 * current win/draw/loss odds and three kelly values. A standings row uses ranking, teamName,
 * matchCount, standoff, lose and integral. Fields of the unused role keep their empty default, so
 * which group is filled shows the kind of row. Every value stays text as sent.
 */
package com.velrevel.model;

import java.io.Serializable;

/**
 * 分析页列表的一行：一家公司的初始/即时赔率与凯利指数（getOuPeiData、getYaPanData），
 * 或积分榜的一队（排名、场次、胜平负、积分）.
 */
public class JdOuYaDataBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String companyName = "";
    /**
     * The init fields pair with win, draw and loss by position. Showing a rise or fall between
     * them needs both parsed to numbers first.
     */
    private String initWin = "";
    private String initDraw = "";
    private String initLoss = "";
    private String win = "";
    private String draw = "";
    private String loss = "";
    /**
     * The three kelly values are stored as text only; no index is computed here.
     */
    private String kelly_s = "";
    private String kelly_p = "";
    private String kelly_f = "";
    private String ranking = "";
    private String teamName = "";
    private String matchCount = "";
    /**
     * A standings row carries standoff and lose but no field for wins, so a win count cannot be
     * read from this class.
     */
    private String standoff = "";
    private String lose = "";
    private String integral = "";

    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getInitWin() { return initWin; }
    public void setInitWin(String initWin) { this.initWin = initWin; }
    public String getInitDraw() { return initDraw; }
    public void setInitDraw(String initDraw) { this.initDraw = initDraw; }
    public String getInitLoss() { return initLoss; }
    public void setInitLoss(String initLoss) { this.initLoss = initLoss; }
    public String getWin() { return win; }
    public void setWin(String win) { this.win = win; }
    public String getDraw() { return draw; }
    public void setDraw(String draw) { this.draw = draw; }
    public String getLoss() { return loss; }
    public void setLoss(String loss) { this.loss = loss; }
    public String getKelly_s() { return kelly_s; }
    public void setKelly_s(String kelly_s) { this.kelly_s = kelly_s; }
    public String getKelly_p() { return kelly_p; }
    public void setKelly_p(String kelly_p) { this.kelly_p = kelly_p; }
    public String getKelly_f() { return kelly_f; }
    public void setKelly_f(String kelly_f) { this.kelly_f = kelly_f; }
    public String getRanking() { return ranking; }
    public void setRanking(String ranking) { this.ranking = ranking; }
    public String getTeamName() { return teamName; }
    public void setTeamName(String teamName) { this.teamName = teamName; }
    public String getMatchCount() { return matchCount; }
    public void setMatchCount(String matchCount) { this.matchCount = matchCount; }
    public String getStandoff() { return standoff; }
    public void setStandoff(String standoff) { this.standoff = standoff; }
    public String getLose() { return lose; }
    public void setLose(String lose) { this.lose = lose; }
    public String getIntegral() { return integral; }
    public void setIntegral(String integral) { this.integral = integral; }
}
