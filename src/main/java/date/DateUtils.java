/*
 * Builds a fresh formatter on every call and uses the device's default time zone, so one instant
 * can give different dates in different zones.
 */
package date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化.
 */
public class DateUtils {

    /**
     * 毫秒时间格式化为 yyyy-MM-dd，例如 2026-12-14
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
