package com.briderel.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 统计（友盟）.
 */
public class StatisticsUtil {

    public static void init(Context context, String channel, String appVersion, String appCode) {
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, AppKeys.getUmengAppKey(), channel));
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void setUserId(Context context, String userNo) {
        MobclickAgent.onProfileSignIn(userNo);
    }

    public static void setUserNo(Context context, String userNo) {
        setUserId(context, userNo);
    }
}
