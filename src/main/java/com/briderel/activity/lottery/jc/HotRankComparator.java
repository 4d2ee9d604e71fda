/*
 * Sorts matches by ascending hot rank, treating a rank of zero or below as unranked so those
 * matches come after every ranked one.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.model.JCAgainstDataBean;

import java.util.Comparator;

/**
 * 热门排序：hotRank 小的在前（0 即未排名的放最后）.
 */
class HotRankComparator implements Comparator<JCAgainstDataBean> {

    private final JCBaseActivity activity;

    HotRankComparator(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(JCAgainstDataBean left, JCAgainstDataBean right) {
        return rankOf(left) - rankOf(right);
    }

    private static int rankOf(JCAgainstDataBean bean) {
        // Worked example: ranks 3 and 0 become 3 and 1073741823, so compare returns a large
        // negative number and rank 3 sorts first.
        return bean.getHotRank() <= 0 ? Integer.MAX_VALUE / 2 : bean.getHotRank();
    }
}
