/*
 * Builds a category and a statistics key once, at class initialisation, for every code in
 * LotteryManager$1; for example, code 1001 gets the key lottery_1001.
 */
package com.briderel.constants;

import com.briderel.util.LotteryTypeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 彩种统计用的分类与key：彩种编号 -> 分类编号 / 统计key.
 */
public class LotteryConstants2 {

    public static final Map<String, String> categoryCodes = new HashMap<String, String>();
    public static final Map<String, String> statisticsKeyMap = new HashMap<String, String>();

    static {
        for (String code : new LotteryManager$1(null).keySet()) {
            categoryCodes.put(code, category(code));
            statisticsKeyMap.put(code, "lottery_" + code);
        }
    }

    private static String category(String code) {
        // The sport checks run first, so a code that matches a sport rule never reaches the
        // high-frequency test. jzdg is sport from its jz prefix alone, and a code that matches
        // nothing falls back to number.
        if (code.startsWith("jc") || code.startsWith("jz") || LotteryTypeUtils.isBasketball(code)
                || LotteryTypeUtils.isBeidan(code) || code.startsWith("400")) {
            return "sport";
        } else if (LotteryTypeUtils.isElevenFive(code) || LotteryTypeUtils.isK3(code)
                || LotteryTypeUtils.isKl10(code) || LotteryTypeUtils.isSsc(code)) {
            return "high";
        }
        return "number";
    }
}
