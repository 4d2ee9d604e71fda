/*
 * Static helpers: dpToPx rounds to the nearest pixel like DensityUtil.dipToPx, and both network
 * methods return the same NetworkUtil.isNetworkAvailable result.
 */
package com.briderel.util;

import android.content.Context;

/**
 * 尺寸换算和网络是否可用的静态方法.
 */
public class DensityUtil2 {

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
