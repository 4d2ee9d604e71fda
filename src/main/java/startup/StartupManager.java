/*
 * Stamps the wall-clock time in milliseconds at init into a static field readable from anywhere.
 */
package startup;

import android.content.Context;

/**
 * 记录本次启动的时间.
 */
public class StartupManager {

    public static long startTime;

    public static void init(Context context) {
        startTime = System.currentTimeMillis();
    }
}
