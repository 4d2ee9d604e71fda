/*
 * Registers ranking listeners on the inherited list and clears them through release. It sends no
 * requests of its own.
 */
package com.briderel.controller.service;

import com.google.inject.Singleton;

import app.lottery.callback.RankingListener;

/**
 * 免费彩票礼包：个人中心登记排名结果与出错的监听，离开时注销并不再回调.
 */
@Singleton
public class FreeLotteryGiftService extends CallbackService {

    public void addRankingListener(RankingListener listener) {
        addListener(listener);
    }

    public void cancelRequests() {
        release();
    }
}
