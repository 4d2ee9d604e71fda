/*
 * Reports a named event through MobclickAgent, so call sites don't use the analytics library
 * directly.
 */
package com.briderel.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 首页按钮点击的统计（友盟）.
 */
public class EventStatisticsUtil {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
