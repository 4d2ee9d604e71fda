/*
 * Builds the flat option tables for mixed football betting by joining the per-play tables in a
 * fixed order, so names[i] and codes[i] always describe the same option.
 */
package com.velrevel.activity.lottery.code.jc;

/**
 * 竞彩足球混合选项（0-53）的名称与编码：0-2 胜平负，3-5 让球胜平负，6-14 半全场，15-22 总进球，
 * 23-53 比分（与 BfItemNames 同序）.
 */
public class LotteryItemNames {

    public static final String[] names = join(new String[]{"胜", "平", "负", "让胜", "让平", "让负"},
            BqcItemNames.names, JqsItemNames.names, BfItemNames.names);

    public static final String[] codes = join(RqspfItemNames.codes, BqcItemNames.codes,
            new String[]{"0", "1", "2", "3", "4", "5", "6", "7"}, BfItemNames.codes);

    /**
     * Works in two passes: the first sums the lengths and the second copies each part at the
     * running offset at. For example, the first half-time option lands at 6 and the total-goals
     * "0" lands at 6 + 9 = 15.
     */
    private static String[] join(String[]... parts) {
        int size = 0;
        for (String[] part : parts) {
            size += part.length;
        }
        String[] all = new String[size];
        int at = 0;
        for (String[] part : parts) {
            System.arraycopy(part, 0, all, at, part.length);
            at += part.length;
        }
        return all;
    }
}
