/*
 * e always logs; only debug, and log which calls it, check AppConstants.logEnabled, so error lines
 * still appear when the switch is off.
 */
package com.briderel.util;

import android.util.Log;

import com.briderel.constants.AppConstants;

/**
 * 日志，只在打开日志开关时输出.
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (AppConstants.logEnabled) {
            Log.d(tag, msg);
        }
    }
}
