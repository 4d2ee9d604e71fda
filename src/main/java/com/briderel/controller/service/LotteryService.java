/*
 * Handles betting, order detail, the current issue and draw results. Each request runs through
 * execute, and each reply is parsed with toReturnBean. A successful reply is turned into beans
 * where needed and passed to the PrizeInfoListener or NoticeListener implementations that
 * listenersOf finds. Other replies go to notifyFailure with the caller's requestCode. sendBet,
 * queryOrder and queryLotteryResult only forward to other methods with the same arguments.
 */
package com.briderel.controller.service;

import com.alibaba.fastjson.JSON;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.NoticeDetailBean;
import com.briderel.model.NoticeMainBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

import app.lottery.callback.NoticeListener;
import app.lottery.callback.PrizeInfoListener;
import app.lottery.callback.QueryListener;
import http.HttpCommonInterface;

/**
 * 投注与订单：提交投注、查询订单详情（出票/开奖结果）、当前期号与销售状态.
 * 结果交给 PrizeInfoListener：投注结果 onPrizeQueryDetail，订单详情 onPrizeResult，
 * 期号 onBatchCodeWithIndex（int 为期次状态：-1 未开售，0 当前期，其它为下一期），历史开奖 onPrizeList；
 * 开奖公告与开奖详情交给 NoticeListener；出错交给 ErrorListener.
 */
@Singleton
public class LotteryService extends CallbackService {

    /**
     * Passed as the first argument of onPrizeQueryDetail for every bet result.
     */
    private static final String COMMAND_BET = "submitBet";

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void addPrizeInfoListener(PrizeInfoListener listener) {
        addListener(listener);
    }

    public void addLotteryListener(PrizeInfoListener listener) {
        addListener(listener);
    }

    public void removeLotteryListener(Object listener) {
        removeListener(listener);
    }

    /**
     * 页面关闭时丢弃所有未送达的结果.
     */
    public void cancelAllTasks() {
        release();
    }

    /**
     * 提交投注；goldLottery 为 true 时用金豆支付.
     */
    public void submitBet(final BetAndGiftPojo betInfo, final boolean goldLottery, final String requestCode) {
        execute(new Runnable() {
            @Override
            public void run() {
                // The bet object is serialized with fastjson's JSON.toJSONString, and the gold
                // flag is sent as the string "true" or "false".
                ReturnBean returnBean = toReturnBean(httpCommonInterface.submitBet(JSON.toJSONString(betInfo),
                        String.valueOf(goldLottery)));
                if (isSuccess(returnBean)) {
                    for (PrizeInfoListener listener : listenersOf(PrizeInfoListener.class)) {
                        listener.onPrizeQueryDetail(COMMAND_BET, returnBean, requestCode);
                    }
                } else {
                    notifyFailure(returnBean, requestCode);
                }
            }
        });
    }

    /**
     * Alias that forwards the same arguments to submitBet.
     */
    public void sendBet(BetAndGiftPojo betInfo, boolean goldLottery, String requestCode) {
        submitBet(betInfo, goldLottery, requestCode);
    }

    /**
     * 订单详情（result 为 OrderDetailBean）。失败时 QueryListener 还会在 onQueryError 中收到，
     * 订单详情页据此提示.
     */
    public void queryOrderDetail(final String orderId, final boolean goldLottery, final boolean lotteryMoneyBuy,
                                 final String requestCode) {
        execute(new Runnable() {
            @Override
            public void run() {
                // Both flags travel as strings, for example goldLottery true and lotteryMoneyBuy
                // false become "true" and "false".
                ReturnBean returnBean = toReturnBean(httpCommonInterface.queryOrderDetail(orderId,
                        String.valueOf(goldLottery), String.valueOf(lotteryMoneyBuy)));
                if (isSuccess(returnBean)) {
                    for (PrizeInfoListener listener : listenersOf(PrizeInfoListener.class)) {
                        listener.onPrizeResult(returnBean, requestCode);
                    }
                } else if (returnBean != null) {
                    for (QueryListener listener : listenersOf(QueryListener.class)) {
                        listener.onQueryError(returnBean, requestCode);
                    }
                    notifyFailure(returnBean, requestCode);
                }
            }
        });
    }

    /**
     * Alias that forwards the same arguments to queryOrderDetail.
     */
    public void queryOrder(String orderId, boolean goldLottery, boolean lotteryMoneyBuy, String requestCode) {
        queryOrderDetail(orderId, goldLottery, lotteryMoneyBuy, requestCode);
    }

    /**
     * 支付后查询出票结果：即订单详情中的状态.
     */
    public void queryLotteryResult(String orderId, boolean goldLottery, boolean lotteryMoneyBuy, String requestCode) {
        // Sends exactly the request queryOrderDetail sends, so its result also arrives through
        // onPrizeResult.
        queryOrderDetail(orderId, goldLottery, lotteryMoneyBuy, requestCode);
    }

    /**
     * 当前期号及销售状态，result 为 {"batchCode":"...","time":"0"}.
     */
    public void getBatchCodeTime(final String lotNo, final String goldType, final String requestCode) {
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = toReturnBean(httpCommonInterface.getBatchCodeTime(lotNo, goldType));
                if (isSuccess(returnBean)) {
                    CurrentBatchCodeBean bean = JsonUtils.parseObject(returnBean.getResult(), CurrentBatchCodeBean.class);
                    // time is read from the result JSON separately from the bean. Through
                    // parseTime, a missing or non-numeric value becomes 0, so such a reply is
                    // reported with state 0. For example, "-1" stays -1 and "x" becomes 0.
                    int time = parseTime(JsonUtils.getValue("time", returnBean.getResult()));
                    for (PrizeInfoListener listener : listenersOf(PrizeInfoListener.class)) {
                        listener.onBatchCodeWithIndex(bean, time, requestCode);
                    }
                } else {
                    notifyFailure(returnBean, requestCode);
                }
            }
        });
    }

    /**
     * 开奖公告：各彩种最新一期.
     */
    public void getNoticeMain(final String requestCode) {
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = toReturnBean(httpCommonInterface.getNoticeMain());
                if (isSuccess(returnBean)) {
                    NoticeMainBean bean = JsonUtils.parseObject(returnBean.getResult(), NoticeMainBean.class);
                    for (NoticeListener listener : listenersOf(NoticeListener.class)) {
                        // The whole ReturnBean is passed along with the parsed bean, and
                        // requestCode is used only on the failure path.
                        listener.onNoticeMain(bean, returnBean);
                    }
                } else {
                    notifyFailure(returnBean, requestCode);
                }
            }
        });
    }

    /**
     * 一个彩种最近 count 期开奖，新的在前.
     */
    public void getPrizeList(final String lotNo, final int count, final String requestCode) {
        execute(new Runnable() {
            @Override
            public void run() {
                // count is sent as a decimal string, for example 10 becomes "10".
                ReturnBean returnBean = toReturnBean(httpCommonInterface.getPrizeList(lotNo, String.valueOf(count)));
                if (isSuccess(returnBean)) {
                    java.util.List<PrizeInfoBean> list = JsonUtils.parseList(returnBean.getResult(), PrizeInfoBean.class);
                    for (PrizeInfoListener listener : listenersOf(PrizeInfoListener.class)) {
                        // The second argument is always an empty string.
                        listener.onPrizeList(list, "", requestCode);
                    }
                } else {
                    notifyFailure(returnBean, requestCode);
                }
            }
        });
    }

    public void getNoticeDetail(final String lotNo, final String batchCode, final String requestCode) {
        execute(new Runnable() {
            @Override
            public void run() {
                // NoticeListener receives the bean and the ReturnBean but not requestCode, which
                // only reaches the failure path.
                ReturnBean returnBean = toReturnBean(httpCommonInterface.getNoticeDetail(lotNo, batchCode));
                if (isSuccess(returnBean)) {
                    NoticeDetailBean bean = JsonUtils.parseObject(returnBean.getResult(), NoticeDetailBean.class);
                    for (NoticeListener listener : listenersOf(NoticeListener.class)) {
                        listener.onNoticeDetail(bean, returnBean);
                    }
                } else {
                    notifyFailure(returnBean, requestCode);
                }
            }
        });
    }

    /**
     * Returns the parsed integer, or 0 for any input Integer.parseInt rejects. That covers null,
     * empty or non-numeric text and values outside the int range: "1" gives 1, "" gives 0 and
     * "2147483648" gives 0.
     */
    static int parseTime(String time) {
        try {
            return Integer.parseInt(time);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
