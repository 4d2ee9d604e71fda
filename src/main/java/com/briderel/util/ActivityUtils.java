/*
 * Locks one activity to portrait; each screen must call it itself, since the setting applies per
 * activity.
 */
package com.briderel.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * 界面的公共初始化.
 */
public class ActivityUtils {

    /** 竖屏显示 */
    public static void initActivity(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
