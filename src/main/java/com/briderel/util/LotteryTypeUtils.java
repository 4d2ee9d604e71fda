package com.briderel.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 按彩种编号判断彩种所属的系列.
 */
public class LotteryTypeUtils {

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
    private static final Set<String> INSTANT_QUIZ = new HashSet<String>(Arrays.asList(
            "gq", "3020", "3021", "3022", "3023", "3024", "3025"));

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
