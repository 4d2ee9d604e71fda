/*
 * Fills two event-code maps once, during class initialisation, from the keys of LotteryManager$1
 * by adding a prefix to each code; for example, 1001 maps to sygc_cz_1001 and gcdt_cz_1001.
 */
package com.briderel.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 大厅彩种的统计事件：彩种编号 -> 点击事件编号.
 */
public class LotteryCodeConstants {

    /** 三列网格中点击彩种的事件 */
    public static final Map<String, String> eventCodeMap = new HashMap<String, String>();
    /** 列表中点击彩种的事件 */
    public static final Map<String, String> eventCodes = new HashMap<String, String>();

    static {
        for (String code : new LotteryManager$1(null).keySet()) {
            eventCodeMap.put(code, "sygc_cz_" + code);
            eventCodes.put(code, "gcdt_cz_" + code);
        }
    }
}
