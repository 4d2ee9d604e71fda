/*
 * Orders matches by end time compared as text; the fixed "yyyy-MM-dd HH:mm:ss" layout puts larger
 * units first, so string order equals time order.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.model.JCAgainstDataBean;

import java.util.Comparator;

/**
 * 按截止时间先后（"yyyy-MM-dd HH:mm:ss" 文本，可直接比较）.
 */
class HotTimeComparator implements Comparator<JCAgainstDataBean> {

    private final JCBaseActivity activity;

    HotTimeComparator(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(JCAgainstDataBean left, JCAgainstDataBean right) {
        // A null end time becomes the empty string, which sorts before any real time.
        String leftTime = left.getEndTime() == null ? "" : left.getEndTime();
        String rightTime = right.getEndTime() == null ? "" : right.getEndTime();
        return leftTime.compareTo(rightTime);
    }
}
