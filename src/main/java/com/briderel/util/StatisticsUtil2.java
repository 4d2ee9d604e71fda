/*
 * Records in-page click events with MobclickAgent and drops null ids. A lottery key is recorded as
 * an event id of its own, while a category code is sent as the value of the fixed
 * "lottery_category" event.
 */
package com.briderel.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 页面内点击的统计（友盟）：事件、彩种、分类.
 */
public class StatisticsUtil2 {

    public static void onEvent(Context context, String eventId) {
        if (eventId != null) {
            MobclickAgent.onEvent(context, eventId);
        }
    }

    public static void recordEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void recordLottery(Context context, String lotteryKey) {
        onEvent(context, lotteryKey);
    }

    public static void recordCategory(Context context, String categoryCode) {
        if (categoryCode != null) {
            MobclickAgent.onEvent(context, "lottery_category", categoryCode);
        }
    }
}
