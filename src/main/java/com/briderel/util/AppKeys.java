/*
 * Copies two keys from the manifest meta-data into static fields; the getters return empty strings
 * until init has run, or when an entry is missing.
 */
package com.briderel.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 第三方服务的key，取自清单中的meta-data.
 */
public class AppKeys {

    private static String unicornAppKey = "";
    private static String umengAppKey = "";

    /**
     * Throws if the package can't be found; the fields then keep their earlier values, and a
     * missing metaData bundle leaves them unchanged too.
     */
    public static void init(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
        Bundle metaData = info.metaData;
        if (metaData != null) {
            unicornAppKey = metaData.getString("UNICORN_APP_KEY", "");
            umengAppKey = metaData.getString("UMENG_APPKEY", "");
        }
    }

    public static String getUmengAppKey() {
        return umengAppKey;
    }

    public static String getUnicornAppKey() {
        return unicornAppKey;
    }
}
