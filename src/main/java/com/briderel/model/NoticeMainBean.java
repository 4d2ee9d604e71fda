/*
 * Wraps the list of latest draws, one NoticeLotteryBean per lottery; the list is null until set,
 * and the getter returns the stored reference itself.
 */
package com.briderel.model;

import java.util.List;

/**
 * 开奖公告首页：各彩种最新一期.
 */
public class NoticeMainBean {

    List<NoticeLotteryBean> lotteries;

    public List<NoticeLotteryBean> getLotteries() {
        return lotteries;
    }

    public void setLotteries(List<NoticeLotteryBean> lotteries) {
        this.lotteries = lotteries;
    }
}
