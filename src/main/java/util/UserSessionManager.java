/*
 * Keeps a single login user as a JSON string in a private SharedPreferences file, through a lazily
 * created singleton. init must supply a Context first; until then getUser returns null and
 * saveUser does nothing. getUser reads empty text, a fastjson parse failure or an empty
 * accessToken as logged out. saveUser writes an empty string for null, which later reads back as
 * no user.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velrevel.model.JdUserBean;

/**
 * 推荐模块的登录用户：以JSON保存在私有配置中，没有登录（或已退出）时 getUser 返回 null.
 */
public class UserSessionManager {

    private static final String PREFS_NAME = "jdUserInfo";
    private static final String KEY_USER = "user";

    private static UserSessionManager instance;

    private Context context;

    public static synchronized UserSessionManager getInstance() {
        if (instance == null) {
            instance = new UserSessionManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Prefers the application Context, which outlives any single screen; the given Context is
        // kept only when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 当前登录用户；没有保存过或 accessToken 为空时为 null.
     */
    public JdUserBean getUser() {
        if (context == null) {
            return null;
        }
        String json = preferences().getString(KEY_USER, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JdUserBean user = JSON.parseObject(json, JdUserBean.class);
            if (user == null || TextUtils.isEmpty(user.getAccessToken())) {
                return null;
            }
            return user;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public JdUserBean getUserInfo() {
        return getUser();
    }

    public void saveUser(JdUserBean user) {
        if (context == null) {
            return;
        }
        // commit writes synchronously, so a getUser call right after sees the new value.
        preferences().edit().putString(KEY_USER, user == null ? "" : JSON.toJSONString(user)).commit();
    }
}
