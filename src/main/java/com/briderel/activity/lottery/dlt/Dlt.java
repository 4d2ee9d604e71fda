/*
 * Configures DigitalLotteryActivity for this game through three overrides. getParts returns the
 * one static PARTS array, so every instance shares the same two Part objects.
 */
package com.briderel.activity.lottery.dlt;

import com.briderel.activity.buy.DigitalLotteryActivity;

/**
 * 大乐透选号页：5 个前区号码（01-35）加 2 个后区号码（01-12）为一注；胆拖时前区胆码 1-4 个，后区胆码至多 1 个.
 */
public class Dlt extends DigitalLotteryActivity {

    private static final Part[] PARTS = {new Part("前区", 5, 1, 35, 1), new Part("后区", 2, 1, 12, 0)};

    @Override
    protected String getLotNo() {
        return "2001";
    }

    @Override
    protected Part[] getParts() {
        return PARTS;
    }

    /** 三等奖（5+0）固定 10000 元 */
    @Override
    protected long getChasePrize() {
        return 10000;
    }
}
