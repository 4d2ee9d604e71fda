/*
 * Basketball ranking response: the shared envelope plus a nested Ranking that holds both team
 * names and three ranking tables.
 */
package com.velrevel.model;

/** 推荐模块篮球分析页的积分榜应答：两队名与总、主场、客场三张表. */
public class JdLqRankingBean extends JdBaseBean {

    /**
     * result stays null until set, so a chain such as getResult().getRankingList().getEastList()
     * needs a null check at every level.
     */
    private Ranking result;

    public Ranking getResult() { return result; }
    public void setResult(Ranking result) { this.result = result; }

    /**
     * Declared static, so a parser can create it without an outer JdLqRankingBean. The team names
     * default to empty while the three tables start null.
     */
    public static class Ranking {
        private String homeTeam = "";
        private String guestTeam = "";
        private JdLqRankItemBean rankingList;
        private JdLqRankItemBean homeRankingList;
        private JdLqRankItemBean awayRankingList;

        public String getHomeTeam() { return homeTeam; }
        public void setHomeTeam(String homeTeam) { this.homeTeam = homeTeam; }
        public String getGuestTeam() { return guestTeam; }
        public void setGuestTeam(String guestTeam) { this.guestTeam = guestTeam; }
        public JdLqRankItemBean getRankingList() { return rankingList; }
        public void setRankingList(JdLqRankItemBean rankingList) { this.rankingList = rankingList; }
        public JdLqRankItemBean getHomeRankingList() { return homeRankingList; }
        public void setHomeRankingList(JdLqRankItemBean homeRankingList) { this.homeRankingList = homeRankingList; }
        public JdLqRankItemBean getAwayRankingList() { return awayRankingList; }
        public void setAwayRankingList(JdLqRankItemBean awayRankingList) { this.awayRankingList = awayRankingList; }
    }
}
