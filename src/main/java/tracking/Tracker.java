/*
 * Static pass-throughs to StatisticsUtil for page resume, page pause and named button clicks, with
 * no logic of their own.
 */
package tracking;

import android.app.Activity;
import android.content.Context;

import com.briderel.util.StatisticsUtil;

/**
 * 页面与按钮统计，交给统计工具（友盟统计）.
 */
public class Tracker {

    public static void onPageResume(Activity activity) {
        StatisticsUtil.onResume(activity);
    }

    public static void onPagePause(Activity activity) {
        StatisticsUtil.onPause(activity);
    }

    /**
     * buttonName is used directly as the event id.
     */
    public static void onButtonClick(Context context, String buttonName) {
        StatisticsUtil.onEvent(context, buttonName);
    }
}
