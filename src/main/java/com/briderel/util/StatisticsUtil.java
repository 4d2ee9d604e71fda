/*
 * Thin static wrappers around MobclickAgent for analytics. init starts the agent with the app key
 * from AppKeys and the given channel. The event methods send an event id, with or without a value.
 * The page methods report page start and end under the activity's simple class name. Most methods
 * are aliases that lead into onEvent, onEventValue, onResume, onPause or setUserId, so a change to
 * one of those five reaches every caller. Page calls must come in pairs for each screen: start on
 * resume and end on pause.
 */
package com.briderel.util;

import android.app.Activity;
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

    public static void onEvent(Context context, String eventId, String value) {
        onEventValue(context, eventId, value);
    }

    public static void onEventValue(Context context, String eventId, String value) {
        MobclickAgent.onEvent(context, eventId, value);
    }

    public static void trackEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void recordEvent(Context context, String eventId) {
        // Unlike onEvent, this drops a null eventId instead of passing it on to MobclickAgent.
        if (eventId != null) {
            onEvent(context, eventId);
        }
    }

    public static void trackEvent(Context context, String eventId, String value) {
        onEventValue(context, eventId, value);
    }

    public static void track(Context context, String eventId, String value) {
        onEventValue(context, eventId, value);
    }

    public static void recordEvent(Context context, String eventId, String value) {
        onEventValue(context, eventId, value);
    }

    public static void recordEventWithKey(Context context, String eventId, String value) {
        onEventValue(context, eventId, value);
    }

    public static void onResume(Activity activity) {
        // The page name is the simple class name, so two activities with the same simple name in
        // different packages are counted as one page.
        MobclickAgent.onPageStart(activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        MobclickAgent.onPageEnd(activity.getClass().getSimpleName());
    }

    public static void onPageResume(Activity activity) {
        onResume(activity);
    }

    public static void onPagePause(Activity activity) {
        onPause(activity);
    }

    public static void setUserId(Context context, String userNo) {
        MobclickAgent.onProfileSignIn(userNo);
    }

    public static void setUserNo(Context context, String userNo) {
        setUserId(context, userNo);
    }
}
