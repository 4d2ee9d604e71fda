/*
 * Reads the device's active network from ConnectivityManager and reports whether it is connected,
 * whether it is Wi-Fi or mobile, and a coarse speed label. It also reports whether the installed
 * package is a debuggable build. Each method looks up the system service and the active
 * NetworkInfo on its own, so nothing is cached and every answer reflects the moment of the call.
 * getNetworkType builds its label by combining the connection check with isSlowNetwork.
 */
package com.briderel.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络状态.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network, so the
        // result is false rather than an exception.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * @return "WIFI"、"2G"/"3G"/"4G"，无网络时为"无网络"
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // The label is chosen in this order: no connection, then Wi-Fi, then slow mobile ("2G"),
        // then LTE ("4G"). Anything else becomes "3G". This includes connected types that are
        // neither Wi-Fi nor mobile, because isSlowNetwork returns false for them.
        if (info == null || !info.isConnected()) {
            return "无网络";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (isSlowNetwork(context)) {
            return "2G";
        }
        return info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE ? "4G" : "3G";
    }

    public static boolean isWifiConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isMobileConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    private static boolean isConnected(Context context, int type) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only the active network is tested. If both Wi-Fi and mobile are up, only the one the
        // system has made active counts.
        return info != null && info.isConnected() && info.getType() == type;
    }

    /**
     * 2G等慢速移动网络.
     */
    public static boolean isSlowNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Non-mobile networks are never slow, even when the active network is not connected. Only
        // the GPRS, EDGE, CDMA and 1xRTT subtypes below count as slow.
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return true;
            default:
                return false;
        }
    }

    /**
     * 不可调试的安装包为正式版.
     */
    public static boolean isReleaseBuild(Context context) {
        // The result is true exactly when the FLAG_DEBUGGABLE bit is clear in the application
        // flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }


    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
