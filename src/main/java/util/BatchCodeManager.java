/*
 * Process-wide registry of open activities: they are added on creation and removed on destroy. All
 * access to the list is synchronized on the singleton.
 */
package util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐模块打开的页面栈：页面创建时登记、销毁时移除.
 */
public class BatchCodeManager {

    private static BatchCodeManager instance;

    /**
     * Holds strong references, so an activity stays in memory until removeActivity is called for
     * it.
     */
    private final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized BatchCodeManager getInstance() {
        if (instance == null) {
            instance = new BatchCodeManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and duplicates are ignored, so an activity registered twice needs only one removal.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Alias of addActivity; unregister likewise forwards to removeActivity.
     */
    public void register(Activity activity) {
        addActivity(activity);
    }

    public void unregister(Activity activity) {
        removeActivity(activity);
    }
}
