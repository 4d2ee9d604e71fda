/*
 * Holds the basketball single-match analysis response: an error code and message, plus a result
 * carrying match id, date, league, focus, live odds (PlAnalyse) and win counts (IdeaRecommend).
 * Every level implements Serializable, so the whole tree can go through Java serialization.
 * Strings default to "" and the nested objects are created eagerly, so only result starts null.
 */
package com.briderel.model;

import java.io.Serializable;

/**
 * 竞彩篮球单场分析（接口 getJcLqAnalysis 的应答）：result 里有联赛、比赛焦点、交锋与近期战绩（ideaRecommend）
 * 和即时赔率（plAnalyse）.
 */
public class LqJCAnalysisBean implements Serializable {

    /**
     * Each Serializable class here, nested ones included, carries its own fixed version id,
     * because Java checks it per class when reading.
     */
    private static final long serialVersionUID = 1L;

    /**
     * errorCode and message are stored as received; this class does not interpret them.
     */
    private String errorCode = "";
    private String message = "";
    /**
     * Null until set, so test it before reading any nested value.
     */
    private Result result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Static nested classes can be created without an outer instance, which reflective
     * instantiation by a JSON parser or by deserialization needs.
     */
    public static class Result implements Serializable {
        private static final long serialVersionUID = 1L;
        private String matchId = "";
        private String matchDate = "";
        private String leagueName = "";
        private String focus = "";
        /**
         * Both nested objects are built eagerly, so their getters return non-null unless a setter
         * stores null.
         */
        private PlAnalyse plAnalyse = new PlAnalyse();
        private IdeaRecommend ideaRecommend = new IdeaRecommend();

        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public String getMatchDate() {
            return matchDate;
        }

        public void setMatchDate(String matchDate) {
            this.matchDate = matchDate;
        }

        public String getLeagueName() {
            return leagueName;
        }

        public void setLeagueName(String leagueName) {
            this.leagueName = leagueName;
        }

        public String getFocus() {
            return focus;
        }

        public void setFocus(String focus) {
            this.focus = focus;
        }

        public PlAnalyse getPlAnalyse() {
            return plAnalyse;
        }

        public void setPlAnalyse(PlAnalyse plAnalyse) {
            this.plAnalyse = plAnalyse;
        }

        public IdeaRecommend getIdeaRecommend() {
            return ideaRecommend;
        }

        public void setIdeaRecommend(IdeaRecommend ideaRecommend) {
            this.ideaRecommend = ideaRecommend;
        }
    }

    /** 即时赔率：客胜 oddsNowAo，主胜 oddsNowHo */
    public static class PlAnalyse implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Odds are text; an empty string means no odds were set.
         */
        private String oddsNowAo = "";
        private String oddsNowHo = "";

        public String getOddsNowAo() {
            return oddsNowAo;
        }

        public void setOddsNowAo(String oddsNowAo) {
            this.oddsNowAo = oddsNowAo;
        }

        public String getOddsNowHo() {
            return oddsNowHo;
        }

        public void setOddsNowHo(String oddsNowHo) {
            this.oddsNowHo = oddsNowHo;
        }
    }

    /** 近期战绩（stand*）与交锋（battle*）的胜负场数 */
    public static class IdeaRecommend implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Counts are ints defaulting to 0, so a missing count cannot be told apart from a real
         * zero.
         */
        private int standHomewins;
        private int standHomeLossess;
        private int standAwaywins;
        private int standAwayLossess;
        private int battleHomewins;
        /**
         * Head-to-head stores only each side's wins; there is no separate loss count.
         */
        private int battleAwaywins;

        public int getStandHomewins() {
            return standHomewins;
        }

        public void setStandHomewins(int standHomewins) {
            this.standHomewins = standHomewins;
        }

        public int getStandHomeLossess() {
            return standHomeLossess;
        }

        public void setStandHomeLossess(int standHomeLossess) {
            this.standHomeLossess = standHomeLossess;
        }

        public int getStandAwaywins() {
            return standAwaywins;
        }

        public void setStandAwaywins(int standAwaywins) {
            this.standAwaywins = standAwaywins;
        }

        public int getStandAwayLossess() {
            return standAwayLossess;
        }

        public void setStandAwayLossess(int standAwayLossess) {
            this.standAwayLossess = standAwayLossess;
        }

        public int getBattleHomewins() {
            return battleHomewins;
        }

        public void setBattleHomewins(int battleHomewins) {
            this.battleHomewins = battleHomewins;
        }

        public int getBattleAwaywins() {
            return battleAwaywins;
        }

        public void setBattleAwaywins(int battleAwaywins) {
            this.battleAwaywins = battleAwaywins;
        }
    }
}
