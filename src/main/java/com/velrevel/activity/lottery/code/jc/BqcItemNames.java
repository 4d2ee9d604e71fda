/*
 * Names and codes of the nine half-time/full-time options, matched by index.
 */
package com.velrevel.activity.lottery.code.jc;

import com.velrevel.model.JdJCAgainstDataBean;

/**
 * 半全场的名称与编码（半场结果在前，全场结果在后）.
 */
public class BqcItemNames {

    public static final String[] names = {"胜胜", "胜平", "胜负", "平胜", "平平", "平负", "负胜", "负平", "负负"};

    /**
     * The first digit is the half-time result and the second is the full-time result, each 3, 1 or
     * 0; for example index 1, "胜平", has the code "31".
     */
    public static final String[] codes = {"33", "31", "30", "13", "11", "10", "03", "01", "00"};

    /** 第 selection 项的赔率；没有半全场赔率时为 "1". */
    public static String getOdds(int selection, JdJCAgainstDataBean againstData) {
        return againstData.bqcOdds == null ? "1" : againstData.bqcOdds[selection];
    }
}
