/*
 * Supplies data to DigitalLotteryActivity and nothing else: the lot code 1001, the two ball groups
 * and the fixed chase prize.
 */
package com.briderel.activity.lottery.ssq;

import com.briderel.activity.buy.DigitalLotteryActivity;

/**
 * 双色球选号页：6 个红球（01-33）加 1 个蓝球（01-16）为一注；胆拖时红球胆码 1-5 个.
 * 金豆模式由 goldLottery、isGoldBuy（我的金豆双色球）打开.
 */
public class Ssq extends DigitalLotteryActivity {

    /**
     * One Part for each ball group, red first, then blue.
     */
    private static final Part[] PARTS = {new Part("红球", 6, 1, 33, 1), new Part("蓝球", 1, 1, 16, -1)};

    @Override
    protected String getLotNo() {
        return "1001";
    }

    @Override
    protected Part[] getParts() {
        return PARTS;
    }

    /** 三等奖（5+1）固定 3000 元 */
    @Override
    protected long getChasePrize() {
        return 3000;
    }
}
