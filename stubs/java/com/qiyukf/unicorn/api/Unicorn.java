// Stand-in for the QiYu (Unicorn) customer-service SDK (not served by any registry here): the service
// is unavailable; init keeps the options it is given, no service screen opens and no unread count
// ever arrives.
package com.qiyukf.unicorn.api;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Unicorn {

    private static YSFOptions options;
    private static YSFUserInfo userInfo;
    private static final List<UnreadCountChangeListener> UNREAD_LISTENERS =
            new CopyOnWriteArrayList<UnreadCountChangeListener>();

    /**
     * context, appKey and imageLoader are never read; the real SDK sets itself up with them.
     */
    public static boolean init(Context context, String appKey, YSFOptions ysfOptions, UnicornImageLoader imageLoader) {
        options = ysfOptions;
        return false;
    }

    public static boolean isServiceAvailable() {
        return false;
    }

    /** The service is unavailable: nothing opens. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (listener == null) {
            return;
        }
        if (add) {
            if (!UNREAD_LISTENERS.contains(listener)) {
                UNREAD_LISTENERS.add(listener);
            }
        } else {
            UNREAD_LISTENERS.remove(listener);
        }
    }

    /** Keeps the identity (null signs the user out); the unavailable service accepts nothing. */
    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return false;
    }
}
