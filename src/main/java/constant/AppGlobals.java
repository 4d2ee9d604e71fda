/*
 * Plain static fields with no synchronization or volatile; the strings start empty and the flags
 * false until code elsewhere assigns them.
 */
package constant;

/**
 * 各模块共用的可变全局值.
 */
public class AppGlobals {
    public static String appVersion = "";
    public static boolean logEnabled = false;
    public static boolean userLoggedOut = false;
    public static boolean isLogout = false;
    public static String accessToken = "";
    public static String userNo = "";
    public static String defaultLinkUrl = "";
    /** 荐单页地址（以 ? 结尾，参数直接接在后面），JdHttpClient.init 按服务器地址设置 */
    public static String RECOMMEND_URL = "";
}
