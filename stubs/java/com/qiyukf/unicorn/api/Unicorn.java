// Stand-in for the QiYu (Unicorn) customer-service SDK (not served by any registry here): the service
// is unavailable; init keeps the options it is given.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {

    private static YSFOptions options;

    public static boolean init(Context context, String appKey, YSFOptions ysfOptions, UnicornImageLoader imageLoader) {
        options = ysfOptions;
        return false;
    }

    public static boolean isServiceAvailable() {
        return false;
    }
}
