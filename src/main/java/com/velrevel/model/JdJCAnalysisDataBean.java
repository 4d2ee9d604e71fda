/*
 * Holds one football analysis result for fastjson to fill: the fixture, four ranking strings and a
 * history list. The JSONField names map server keys onto differently named Java fields. A Java
 * field can therefore be renamed freely while its annotation keeps the key, but changing the
 * annotation name stops that key from being read.
 */
package com.velrevel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 足球分析的内容：对阵 schedule、两队的总排名与主/客场排名、历史交锋 hisClash（字段名为服务器 getAgainstData 的名字）.
 */
public class JdJCAnalysisDataBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * schedule has no default and stays null unless set, whereas the ranking strings default to
     * empty.
     */
    private JdJCAnalysisItemBean schedule;
    @JSONField(name = "homeRank")
    private String homeRanking = "";
    @JSONField(name = "homeHomeRank")
    private String homeRankingHome = "";
    @JSONField(name = "awayRank")
    private String guestRanking = "";
    @JSONField(name = "awayAwayRank")
    private String guestRankingGuest = "";
    /**
     * Starts as an empty list, so callers can iterate it without a check unless setHisClash has
     * been given null.
     */
    private List<JdJCAnalysisItemBean> hisClash = new ArrayList<JdJCAnalysisItemBean>();

    public JdJCAnalysisItemBean getSchedule() { return schedule; }
    public void setSchedule(JdJCAnalysisItemBean schedule) { this.schedule = schedule; }
    public String getHomeRanking() { return homeRanking; }
    public void setHomeRanking(String homeRanking) { this.homeRanking = homeRanking; }
    public String getHomeRankingHome() { return homeRankingHome; }
    public void setHomeRankingHome(String homeRankingHome) { this.homeRankingHome = homeRankingHome; }
    public String getGuestRanking() { return guestRanking; }
    public void setGuestRanking(String guestRanking) { this.guestRanking = guestRanking; }
    public String getGuestRankingGuest() { return guestRankingGuest; }
    public void setGuestRankingGuest(String guestRankingGuest) { this.guestRankingGuest = guestRankingGuest; }
    public List<JdJCAnalysisItemBean> getHisClash() { return hisClash; }
    public void setHisClash(List<JdJCAnalysisItemBean> hisClash) { this.hisClash = hisClash; }
}
