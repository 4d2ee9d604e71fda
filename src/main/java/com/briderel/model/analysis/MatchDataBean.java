/*
 * Groups one league tab's data: a name, three chart beans and four standings lists. Each is stored
 * and returned by reference through its getter and setter.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;
import java.util.List;

/**
 * 赛事选项卡：联赛名、图表（胜平负、场均进球、最常见赛果）、积分榜（总、主场、客场、近六场）.
 */
public class MatchDataBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Only leagueName has a default. The three chart fields and the four lists start as null, so
     * readers must check for null before they dereference any of them.
     */
    private String leagueName = "";
    private LeagueSpfChart spf;
    private LeagueGoalChart goal;
    /**
     * This field is typed as the base chart class, so any AnalysisChartBean subtype can be stored
     * here; a caller that needs subtype fields must check the type and cast.
     */
    private AnalysisChartBean other;
    /**
     * The getters return the stored list itself, not a copy, so a change made through a getter's
     * result is seen by every holder of this bean.
     */
    private List<ScoreBoardBean> allIntegral;
    private List<ScoreBoardBean> homeIntegral;
    private List<ScoreBoardBean> guestIntegral;
    private List<ScoreBoardBean> sixIntegral;

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public LeagueSpfChart getSpf() {
        return spf;
    }

    public void setSpf(LeagueSpfChart spf) {
        this.spf = spf;
    }

    public LeagueGoalChart getGoal() {
        return goal;
    }

    public void setGoal(LeagueGoalChart goal) {
        this.goal = goal;
    }

    public AnalysisChartBean getOther() {
        return other;
    }

    public void setOther(AnalysisChartBean other) {
        this.other = other;
    }

    public List<ScoreBoardBean> getAllIntegral() {
        return allIntegral;
    }

    public void setAllIntegral(List<ScoreBoardBean> allIntegral) {
        this.allIntegral = allIntegral;
    }

    public List<ScoreBoardBean> getHomeIntegral() {
        return homeIntegral;
    }

    public void setHomeIntegral(List<ScoreBoardBean> homeIntegral) {
        this.homeIntegral = homeIntegral;
    }

    public List<ScoreBoardBean> getGuestIntegral() {
        return guestIntegral;
    }

    public void setGuestIntegral(List<ScoreBoardBean> guestIntegral) {
        this.guestIntegral = guestIntegral;
    }

    public List<ScoreBoardBean> getSixIntegral() {
        return sixIntegral;
    }

    public void setSixIntegral(List<ScoreBoardBean> sixIntegral) {
        this.sixIntegral = sixIntegral;
    }
}
