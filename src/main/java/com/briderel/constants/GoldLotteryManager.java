package com.briderel.constants;

import com.google.inject.Singleton;

import java.util.HashMap;

/**
 * 金豆彩种的名称.
 */
@Singleton
public class GoldLotteryManager {

    public HashMap<String, String> lotteryNames = new GoldLotteryManager$3(this);
}
