package http;

/**
 * 偏好设置里与登录有关的键.
 */
public class PreferenceKeys {

    // 用户取消了自动登录
    public static final String NOT_AUTO_LOGIN = "notAutoLogin";
}
