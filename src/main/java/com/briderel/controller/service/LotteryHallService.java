/*
 * Holds the HTTP interface and the LotteryManager that LotteryHallTask reads. Each
 * requestLotteryInfo call starts one task through execute.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.constants.LotteryManager;

import app.lottery.callback.BaseBeanListener;
import http.HttpCommonInterface;

/**
 * 购彩大厅彩种信息：取到后存入LotteryManager.hallInfoMap，再通知监听者.
 */
@Singleton
public class LotteryHallService extends BaseListenerService<BaseBeanListener> {

    @Inject
    HttpCommonInterface httpCommonInterface;
    @Inject
    LotteryManager lotteryManager;

    public void requestLotteryInfo(String tag) {
        execute(new LotteryHallTask(this, tag));
    }
}
