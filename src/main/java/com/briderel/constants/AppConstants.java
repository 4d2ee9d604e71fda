package com.briderel.constants;

/**
 * 全局常量与运行期共享的状态.
 * H5页面地址由AppInitializer按设置中的服务器地址填好.
 */
public class AppConstants {

    // 版本
    public static String appVersion = "1.0";
    public static String appVersionName = "";
    public static boolean debugEnabled = false;
    public static boolean productionEnv = true;
    public static boolean logEnabled = false;
    public static boolean testFlag = false;

    // 启动时使用的标志与缓存的图片名
    public static boolean flagA = false;
    public static boolean flagC = false;
    public static String emptyValueF = "";
    public static String emptyValueG = "";

    // 设备与推送
    public static String imeiValue = "";
    public static String sessionToken = "";
    public static String sessionUserId = "";

    // 弹窗消息列表的key
    public static final String alertMsgListKey = "alertMsgList";

    // 服务器与H5地址
    public static String payDomain = "";
    public static String dataDomain = "";
    public static String cdnDomain = "";
    public static String imgDomain = "";
    public static String wwwDomain = "";
    public static String devBaseUrl = "";
    public static String freebuyUrl = "";
    public static String franceSingleUrl = "";
    public static String dataLibraryUrl = "";
}
