/*
 * Works out which full-time results (3 home win, 1 draw, 0 home loss) a mixed-bet option can fall
 * in, and tests one such result against it. getResultFlags turns a play code and lot number into a
 * string of result digits, and hit looks one result digit up in that string. Each public get*Count
 * method combines these two steps for one pair of plays.
 */
package com.velrevel.activity.lottery.code.jc;

import java.util.HashMap;
import java.util.Map;

/**
 * 混合投注奖金计算的赛果规则：一个选项在哪些全场赛果（3 主胜、1 平、0 主负）下可能命中.
 *
 * 各 get*Count 方法回答“在全场赛果 compareIndex 下，这一选项能否与另一玩法同时命中”：
 * 能时返回该赛果（与 compareIndex 相等），不能时返回 -1.
 */
public class OddsCalculator {

    /** 半全场选项与让球（-1、+1、小于 -1、大于 +1）同时命中时的全场赛果，即半全场编码的全场部分. */
    public final Map<String, Integer> minusOneCounts = fullTimeResults();
    public final Map<String, Integer> plusOneCounts = fullTimeResults();
    public final Map<String, Integer> lessThanMinusOneCounts = fullTimeResults();
    public final Map<String, Integer> greaterThanOneCounts = fullTimeResults();

    /**
     * Maps each half-time/full-time code to its full-time digit as an Integer, for example "31" to
     * 1 and "03" to 3. Each field gets its own map with the same contents.
     */
    private static Map<String, Integer> fullTimeResults() {
        Map<String, Integer> map = new HashMap<String, Integer>();
        for (String code : BqcItemNames.codes) {
            map.put(code, Integer.valueOf(code.substring(1)));
        }
        return map;
    }

    /**
     * 选项可能对应的全场赛果，如 "3"、"10"、"310"：胜平负为编码本身；让球胜平负按让球数 letPoint
     * （加在主队进球上）推出；半全场取全场部分；比分比较两队进球（90/99/09 为胜/平/负其他）；
     * 总进球 0 只能是平，单数不能是平，7 为 7 球以上.
     */
    public String getResultFlags(String playCode, String lotno, String letPoint) {
        if ("3006".equals(lotno)) {
            // Only a "+" is removed and the sign is kept, so "+2" gives 2 and "-1" gives -1. Null
            // or text that does not parse gives 0, which returns playCode unchanged.
            int let = parse(letPoint == null ? "" : letPoint.replace("+", ""));
            if (let < 0) {
                // 主队让 n 球：让胜、让平都要主队赢；让负时主队可平可负，让两球以上还可能小胜
                return "0".equals(playCode) ? (let < -1 ? "310" : "10") : "3";
            } else if (let > 0) {
                // 主队受让 n 球：让负、让平都是主队输；让胜时主队可胜可平，受让两球以上还可能小负
                return "3".equals(playCode) ? (let > 1 ? "310" : "31") : "0";
            }
            return playCode;
        } else if ("3009".equals(lotno)) {
            // For example, "13" gives "3", because only the full-time digit counts.
            return playCode.substring(1);
        } else if ("3007".equals(lotno)) {
            if ("90".equals(playCode) || "99".equals(playCode) || "09".equals(playCode)) {
                return "90".equals(playCode) ? "3" : "99".equals(playCode) ? "1" : "0";
            }
            // Scores are read one digit per team; for example, "21" gives home 2 and away 1, and
            // so "3".
            int home = playCode.charAt(0) - '0';
            int away = playCode.charAt(1) - '0';
            return home > away ? "3" : home == away ? "1" : "0";
        } else if ("3008".equals(lotno)) {
            return goalResults(parse(playCode));
        }
        // Any other lot number returns playCode as it is.
        return playCode;
    }

    private static String goalResults(int goals) {
        // For example, 0 gives "1", 3 gives "30", and both 2 and 7 give "310".
        return goals == 0 ? "1" : (goals % 2 == 1 && goals < 7) ? "30" : "310";
    }

    private static int parse(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            // Any parse failure, including a null text, yields 0.
            return 0;
        }
    }

    private static int hit(String flags, String compareIndex) {
        // For example, flags "10" with compareIndex "1" give 1, and with "3" give -1.
        return flags.contains(compareIndex) ? parse(compareIndex) : -1;
    }

    /** 胜平负选项只在自己的赛果组里，与任何玩法都在该赛果下同时命中. */
    public int getHitCount(String secondLotno, String compareIndex, int letNumber) {
        // Returns compareIndex as a number; for example, "1" gives 1.
        return parse(compareIndex);
    }

    /** 让球胜平负（让球数 letPoint，编码 playCode）与比分. */
    public int getLetCount(String letPoint, String playCode, String compareIndex) {
        // For example, letPoint "-1" with playCode "0" gives flags "10", so compareIndex "3"
        // returns -1 and "0" returns 0.
        return hit(getResultFlags(playCode, "3006", letPoint), compareIndex);
    }

    /** 让球胜平负与总进球. */
    public int getJqsLetCount(String letPoint, String playCode, String compareIndex) {
        return hit(getResultFlags(playCode, "3006", letPoint), compareIndex);
    }

    /** 半全场与比分. */
    public int getBqcCount(String playCode, String compareIndex) {
        return hit(getResultFlags(playCode, "3009", ""), compareIndex);
    }

    /** 半全场与总进球. */
    public int getJqsCount(String playCode, String compareIndex) {
        return hit(getResultFlags(playCode, "3009", ""), compareIndex);
    }

    /** 比分与半全场. */
    public int getSpfCount(String playCode, String compareIndex) {
        return hit(getResultFlags(playCode, "3007", ""), compareIndex);
    }

    /** 总进球与胜平负. */
    public int getHitCountByNumber(int goals, String compareIndex) {
        return hit(goalResults(goals), compareIndex);
    }

    /** 总进球与让球胜平负. */
    public int getHitCountByPair(int letNumber, String compareIndex, int goals) {
        return hit(goalResults(goals), compareIndex);
    }

    /** 总进球与比分. */
    public int getJqsCountByNumber(int goals, String compareIndex) {
        return hit(goalResults(goals), compareIndex);
    }

    /** 总进球与半全场. */
    public int getBfCountByNumber(int goals, String compareIndex) {
        return hit(goalResults(goals), compareIndex);
    }
}
