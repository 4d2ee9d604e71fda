/*
 * Static display helpers: dp and sp to pixel conversion from the current display metrics, screen
 * size, coloring part of a TextView's text, and random number picks. The dp conversion methods all
 * go through dipToPx.
 */
package com.briderel.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.Random;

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

    public static int dp2px(float dp, Context context) {
        return dipToPx(dp, context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int spToPx(Context context, float sp) {
        // Uses scaledDensity, so the user's font size setting changes the result.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int dipToPx(float dp, Context context) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 3dp at density
        // 1.5 is 4.5 and becomes 5, not 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * text 中 [start, end) 一段用 color 显示.
     */
    public static void setColorSpan(TextView textView, String text, int start, int end, int color) {
        SpannableString span = new SpannableString(text);
        // end is clamped to the text length but start isn't, so start must lie within the text.
        span.setSpan(new ForegroundColorSpan(color), start, Math.min(end, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    private static final Random RANDOM = new Random();

    /**
     * count 个 min 到 max 之间的随机数（可重复）.
     */
    public static int[] pickNumbers(int count, int min, int max) {
        int[] numbers = new int[count];
        for (int i = 0; i < count; i++) {
            // The bound max - min + 1 includes both ends: min 1, max 6 gives values 1 to 6. max
            // must be at least min, or nextInt throws.
            numbers[i] = min + RANDOM.nextInt(max - min + 1);
        }
        return numbers;
    }
}
