package com.briderel.util;

import android.content.Context;

/**
 * dp与px换算.
 */
public class DensityUtil {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(float dp, Context context) {
        return dipToPx(dp, context);
    }

    public static int dipToPx(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
