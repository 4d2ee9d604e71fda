/*
 * Adds sales, prize pool and a match list to the draw fields it inherits from NoticeLotteryBean
 * (lottery number and name, issue, winning code and open time), so a single object describes the
 * whole detail page.
 */
package com.briderel.model;

import java.util.List;

/**
 * 一期开奖详情：在一期开奖（彩种、期号、号码、开奖时间）之外，有本期销量与奖池（元），足彩另有各场赛果.
 */
public class NoticeDetailBean extends NoticeLotteryBean {

    String sellTotal = "";
    String prizePool = "";
    /**
     * matches has no default and stays null until setMatches is called, unlike the string fields,
     * so getMatches can return null.
     */
    List<NoticeMatchInfoDetailBean> matches;

    public String getSellTotal() {
        return sellTotal;
    }

    public void setSellTotal(String sellTotal) {
        this.sellTotal = sellTotal;
    }

    public String getPrizePool() {
        return prizePool;
    }

    public void setPrizePool(String prizePool) {
        this.prizePool = prizePool;
    }

    public List<NoticeMatchInfoDetailBean> getMatches() {
        return matches;
    }

    public void setMatches(List<NoticeMatchInfoDetailBean> matches) {
        this.matches = matches;
    }
}
