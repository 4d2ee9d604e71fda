/*
 * Names of the eight total-goals options; the index itself is the goal count, and index 7 stands
 * for seven goals or more.
 */
package com.velrevel.activity.lottery.code.jc;

import com.velrevel.model.JdJCAgainstDataBean;

/**
 * 总进球的名称（0..7+），编码即进球数.
 */
public class JqsItemNames {

    public static final String[] names = {"0", "1", "2", "3", "4", "5", "6", "7+"};

    /** 第 selection 项的赔率；没有总进球赔率时为 "1". */
    public static String getOdds(int selection, JdJCAgainstDataBean againstData) {
        return againstData.jqsOdds == null ? "1" : againstData.jqsOdds[selection];
    }
}
