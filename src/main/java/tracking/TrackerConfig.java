/*
 * Static pass-throughs that hand channel, version, product name and user number to StatisticsUtil.
 */
package tracking;

import android.content.Context;

import com.briderel.util.StatisticsUtil;

/**
 * 统计的配置：渠道号、版本号、产品名和用户，交给统计工具（友盟统计）.
 */
public class TrackerConfig {

    public static void init(Context context, String channel, String version, String productName) {
        // All four values are forwarded unchanged.
        StatisticsUtil.init(context, channel, version, productName);
    }

    public static void setUserNo(Context context, String userNo) {
        StatisticsUtil.setUserNo(context, userNo);
    }
}
