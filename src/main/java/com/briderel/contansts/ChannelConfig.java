/*
 * Exposes build settings copied from AppConstants into public static fields, read once when this
 * class is initialized, and resolves an app code at run time through CommonUtils with a fixed
 * fallback.
 */
package com.briderel.contansts;

import android.content.Context;

import com.briderel.application.QmcApplication;
import com.briderel.constants.AppConstants;
import com.briderel.util.CommonUtils;

public class ChannelConfig {

    public static boolean debugEnabled = AppConstants.debugEnabled;

    public static boolean releaseBuild = AppConstants.productionEnv;

    public static String appVersion = AppConstants.appVersion;

    public static String payDomain = AppConstants.payDomain;

    public static String dataDomain = AppConstants.dataDomain;

    public static String cdnDomain = AppConstants.cdnDomain;

    public static String imgDomain = AppConstants.imgDomain;

    public static String wwwDomain = AppConstants.wwwDomain;

    public static String devBaseUrl = AppConstants.devBaseUrl;

    /**
     * Returns CommonUtils.getAppCode for the application context; when the context is null or the
     * lookup throws, the fixed code "yccp" is returned instead, while a null result from
     * getAppCode is passed through as is.
     */
    public static String getChannel() {

        try {
            Context context = QmcApplication.getAppContext();

            if (context != null) {
                String value = CommonUtils.getAppCode(context);

                return value;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "yccp";
    }
}
