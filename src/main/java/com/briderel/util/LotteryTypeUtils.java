/*
 * Sorts lottery codes by membership in fixed sets: each set holds a series name such as "11x5" or
 * "jczq" plus its numeric codes, and most isX methods are aliases or unions of these lookups. Only
 * hasBatchCode tests the code's shape instead of a set. Lookups are exact and case-sensitive, so a
 * code with spaces matches nothing, and null just gives false because HashSet.contains accepts
 * null.
 */
package com.briderel.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 按彩种编号判断彩种所属的系列.
 */
public class LotteryTypeUtils {

    /**
     * The sets are filled once and not changed afterwards; adding a code here updates every alias
     * and union built on that set.
     */
    private static final Set<String> ELEVEN_FIVE = new HashSet<String>(Arrays.asList(
            "11x5", "2006", "2007", "2800", "2801", "2802", "2803", "2804", "2805", "2806"));
    private static final Set<String> K3 = new HashSet<String>(Arrays.asList(
            "k3", "1008", "1009", "1010", "1011", "1012", "1015", "1016"));
    private static final Set<String> KL10 = new HashSet<String>(Arrays.asList(
            "kl10", "1804", "1805", "1806", "1807"));
    private static final Set<String> SSC = new HashSet<String>(Arrays.asList(
            "ssc", "1007", "1013", "1014"));
    private static final Set<String> BASKETBALL = new HashSet<String>(Arrays.asList(
            "jclq", "jldg", "3001", "3002", "3003", "3004", "3005"));
    private static final Set<String> BEIDAN = new HashSet<String>(Arrays.asList(
            "bjdc", "5001", "5002", "5003", "5004", "5005", "5006"));
    private static final Set<String> JCZQ = new HashSet<String>(Arrays.asList(
            "jczq", "jzdg", "3006", "3007", "3008", "3009", "3010", "3011", "3014"));
    private static final Set<String> NUMBER = new HashSet<String>(Arrays.asList(
            "1001", "1002", "1003", "2001", "2002", "2003", "2004"));
    private static final Set<String> ZC = new HashSet<String>(Arrays.asList("4001", "4002", "4003", "4004"));
    private static final Set<String> CHAMPION = new HashSet<String>(Arrays.asList("gyj", "3012", "3013"));
    private static final Set<String> INSTANT_QUIZ = new HashSet<String>(Arrays.asList(
            "gq", "3020", "3021", "3022", "3023", "3024", "3025"));

    /**
     * 按期销售的彩种（数字彩、高频彩、足彩）有期号.
     */
    public static boolean hasBatchCode(String code) {
        // Shape rule: exactly four digits, not starting with 30 or 50. "1001" and "4001" pass,
        // "3001" and "5001" fail, and series names like "11x5" fail for not being four digits; any
        // other four-digit code passes too.
        return code != null && code.matches("\\d{4}") && !code.startsWith("30") && !code.startsWith("50");
    }

    /**
     * 系列彩种（11选5、快三、快乐十分、时时彩系列）的期号按子彩种分组.
     */
    public static boolean hasGroupBatchCode(String code) {
        // Only the series names count, not their numeric codes: "11x5" is true, "2006" is false.
        return "11x5".equals(code) || "k3".equals(code) || "kl10".equals(code) || "ssc".equals(code);
    }

    /**
     * isJcZqLottery, isFootballLottery and isJczqLottery all answer from this JCZQ lookup, so
     * "jzdg" and "3014" count for each.
     */
    public static boolean isJczq(String code) {
        return JCZQ.contains(code);
    }

    public static boolean isJcZqLottery(String code) {
        return isJczq(code);
    }

    public static boolean isFootballLottery(String code) {
        return isJczq(code);
    }

    /**
     * isJclq, isJcLqLottery and isBasketballLottery only forward to isBasketball.
     */
    public static boolean isJclq(String code) {
        return isBasketball(code);
    }

    public static boolean isJcLqLottery(String code) {
        return isBasketball(code);
    }

    public static boolean isBasketballLottery(String code) {
        return isBasketball(code);
    }

    /**
     * isBjdc, isBdLottery, isSingleMatchLottery and isHiddenBatchLottery all reduce to the BEIDAN
     * lookup.
     */
    public static boolean isBjdc(String code) {
        return isBeidan(code);
    }

    public static boolean isBdLottery(String code) {
        return isBeidan(code);
    }

    public static boolean isSingleMatchLottery(String code) {
        return isBeidan(code);
    }

    public static boolean isInstantGuess(String code) {
        return isInstantQuiz(code);
    }

    public static boolean isInstantGuessLottery(String code) {
        return isInstantQuiz(code);
    }

    /** 福彩、体彩的数字彩（双色球、大乐透、3D、排列、七星彩、七乐彩） */
    public static boolean isNumberLottery(String code) {
        return NUMBER.contains(code);
    }

    /** 高频彩：11选5、快三、快乐十分、时时彩、快乐扑克 */
    public static boolean isHighFrequency(String code) {
        // "2009" is included directly, since it belongs to no set.
        return isElevenFive(code) || isK3(code) || isKl10(code) || isSsc(code) || "2009".equals(code);
    }

    public static boolean isFastNumberLottery(String code) {
        return isHighFrequency(code);
    }

    /** 竞技彩：竞彩、北单、足彩 */
    public static boolean isSportsLottery(String code) {
        // ZC has no isX method of its own; its codes are reached only through this union.
        return isJczq(code) || isBasketball(code) || isBeidan(code) || ZC.contains(code);
    }

    /** 按比赛而不按期销售的竞彩没有期号 */
    public static boolean isNoBatchCodeLottery(String code) {
        // Matches by set, so basketball and football series names count as well as their numeric
        // codes.
        return isJczq(code) || isBasketball(code);
    }

    /** 北单的期号不显示 */
    public static boolean isHiddenBatchLottery(String code) {
        return isBeidan(code);
    }

    /** 冠军、冠亚军竞猜和即时竞猜 */
    public static boolean isGuessLottery(String code) {
        // Champion codes are guess lotteries but not odds lotteries, while instant quiz codes are
        // both.
        return CHAMPION.contains(code) || isInstantQuiz(code);
    }

    /** 固定奖金（赔率）玩法：竞彩与即时竞猜 */
    public static boolean isOddsLottery(String code) {
        return isJczq(code) || isBasketball(code) || isInstantQuiz(code);
    }

    public static boolean isJczqLottery(String code) {
        return isJczq(code);
    }

    public static boolean isHighFrequencyLottery(String code) {
        return isHighFrequency(code);
    }

    /** 快频彩：快三、快乐十分 */
    public static boolean isQuickLottery(String code) {
        // Leaves out the 11x5 and ssc sets, unlike isHighFrequency.
        return isK3(code) || isKl10(code);
    }

    public static boolean isJcGuanYaJun(String code) {
        return CHAMPION.contains(code);
    }

    public static boolean isGuessMatch(String code) {
        return isInstantQuiz(code);
    }

    public static boolean isEmptyLotNo(String code) {
        // The only check that returns true for null; trim makes a code of only spaces count as
        // empty too.
        return code == null || code.trim().isEmpty();
    }

    /** 期号按日期编的彩种（高频彩） */
    public static boolean usesDateBatchCode(String code) {
        // Same sets as isHighFrequency, "2009" included.
        return isHighFrequency(code);
    }

    public static boolean isElevenSelectFive(String code) {
        return isElevenFive(code);
    }

    public static boolean isQuickThree(String code) {
        return isK3(code);
    }

    public static boolean isElevenFive(String code) {
        return ELEVEN_FIVE.contains(code);
    }

    public static boolean isK3(String code) {
        return K3.contains(code);
    }

    public static boolean isKl10(String code) {
        return KL10.contains(code);
    }

    public static boolean isSsc(String code) {
        return SSC.contains(code);
    }

    public static boolean isBasketball(String code) {
        return BASKETBALL.contains(code);
    }

    public static boolean isBeidan(String code) {
        return BEIDAN.contains(code);
    }

    public static boolean isInstantQuiz(String code) {
        return INSTANT_QUIZ.contains(code);
    }
}
