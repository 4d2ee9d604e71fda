/*
 * Holds the data for the profit-and-loss tab as a plain bean. It carries a volume line chart, a
 * ranking string, three Trade records for win, draw and loss, four Element records for the clash,
 * hot, trade and odds factors, an on-sale flag and a text note. The nested Trade and Element
 * classes keep their numbers as strings, so parsing and formatting happen wherever the bean is
 * filled or shown. Object-typed fields start null and string fields start empty, so a consumer
 * must null-check the chart and records but can read the strings directly.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

/**
 * 盈亏选项卡：成交量折线、排名、胜平负的必发数据，交锋/热度/交易/赔率各要素，竞彩是否在售，说明.
 */
public class ProfitLossBean extends BaseBean {

    /**
     * Fixed at 1 so that serialized instances stay readable across builds while the field layout
     * keeps its meaning; an incompatible field change should change this id.
     */
    private static final long serialVersionUID = 1L;

    private BrokenLineBean volume;
    private String ranking = "";
    /**
     * One separate Trade per outcome; each stays null until its setter is called, so a tab with
     * only some outcomes filled must check each one.
     */
    private Trade win;
    private Trade draw;
    private Trade loss;
    /**
     * All four factors share the Element shape, and which of its fields matter for a given factor
     * is decided by the code that fills them.
     */
    private Element clash;
    private Element hot;
    private Element trade;
    private Element odds;
    /**
     * A primitive that defaults to false, so a bean that never had this set reads as not on sale.
     */
    private boolean jcOnSale;
    private String text = "";

    public BrokenLineBean getVolume() {
        return volume;
    }

    public void setVolume(BrokenLineBean volume) {
        this.volume = volume;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public Trade getWin() {
        return win;
    }

    public void setWin(Trade win) {
        this.win = win;
    }

    public Trade getDraw() {
        return draw;
    }

    public void setDraw(Trade draw) {
        this.draw = draw;
    }

    public Trade getLoss() {
        return loss;
    }

    public void setLoss(Trade loss) {
        this.loss = loss;
    }

    public Element getClash() {
        return clash;
    }

    public void setClash(Element clash) {
        this.clash = clash;
    }

    public Element getHot() {
        return hot;
    }

    public void setHot(Element hot) {
        this.hot = hot;
    }

    public Element getTrade() {
        return trade;
    }

    public void setTrade(Element trade) {
        this.trade = trade;
    }

    public Element getOdds() {
        return odds;
    }

    public void setOdds(Element odds) {
        this.odds = odds;
    }

    /**
     * The boolean accessor uses the get prefix rather than is, so code that looks the property up
     * by accessor name must use getJcOnSale.
     */
    public boolean getJcOnSale() {
        return jcOnSale;
    }

    public void setJcOnSale(boolean jcOnSale) {
        this.jcOnSale = jcOnSale;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** 一个选项的必发数据：最新价、成交额、庄家盈亏. */
    public static class Trade implements java.io.Serializable {
        /**
         * Trade values are strings that default to empty, so an unreported price, amount or
         * win/loss figure reads as "" rather than null. Trade implements Serializable so that a
         * ProfitLossBean holding one can be serialized without failing on these fields.
         */
        private String lastOdds = "";
        private String amount = "";
        private String winLoss = "";

        public String getLastOdds() {
            return lastOdds;
        }

        public void setLastOdds(String lastOdds) {
            this.lastOdds = lastOdds;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getWinLoss() {
            return winLoss;
        }

        public void setWinLoss(String winLoss) {
            this.winLoss = winLoss;
        }
    }

    /** 一项要素的胜平负比例与倾向（赔率要素另有让球数）. */
    public static class Element implements java.io.Serializable {
        /**
         * The percentages are strings, not numbers, so they must be parsed before any sum or
         * comparison. letBall defaults to "0", so an Element whose handicap was never set reads as
         * a zero handicap rather than empty.
         */
        private String winPer = "";
        private String drawPer = "";
        private String lossPer = "";
        private String prefer = "";
        private String letBall = "0";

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

        public String getLossPer() {
            return lossPer;
        }

        public void setLossPer(String lossPer) {
            this.lossPer = lossPer;
        }

        public String getPrefer() {
            return prefer;
        }

        public void setPrefer(String prefer) {
            this.prefer = prefer;
        }

        public String getLetBall() {
            return letBall;
        }

        public void setLetBall(String letBall) {
            this.letBall = letBall;
        }
    }
}
