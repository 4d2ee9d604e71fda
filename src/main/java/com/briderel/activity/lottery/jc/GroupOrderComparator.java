/*
 * Orders matches for single-game mixed play by a two-level weight: a match open for single-game
 * betting on sub-play 3010 or 3006 weighs 0 and sorts before every other match, which weighs 1.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.model.JCAgainstDataBean;

import java.util.Comparator;

/**
 * 单关混合：胜平负或让球开售单关的场次排在前面，其余保持原顺序.
 */
class GroupOrderComparator implements Comparator<JCAgainstDataBean> {

    private final JCBaseActivity activity;

    GroupOrderComparator(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(JCAgainstDataBean left, JCAgainstDataBean right) {
        // Weights are only 0 or 1, so the result is -1, 0 or 1, and two matches of equal weight
        // compare as 0.
        return weight(left) - weight(right);
    }

    private static int weight(JCAgainstDataBean bean) {
        return bean.isShowDanGuanFlag("3010") || bean.isShowDanGuanFlag("3006") ? 0 : 1;
    }
}
