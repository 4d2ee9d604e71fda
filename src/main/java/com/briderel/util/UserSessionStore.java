/*
 * Persists the logged-in user's profile and account fields as strings in the "addInfo"
 * SharedPreferences file and rebuilds a UserBean from them. Writes go straight through
 * Context.getSharedPreferences. Reads go through the injected ShellRW with the same file name, so
 * both must reach the same storage for loadUser to see what saveUser wrote. A session counts only
 * while both accessToken and userno are non-empty, yet isLoggedIn checks only accessToken. Guice
 * injects both fields into the single shared instance.
 */
package com.briderel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.UserBean;

import storage.ShellRW;

@Singleton
public class UserSessionStore {

    /**
     * Reader that takes a file name, a key and a default; every read here passes "addInfo" and an
     * empty default.
     */
    @Inject
    private ShellRW commonsharedPreferences;
    @Inject
    private Context context;

    /**
     * 加载用户信息。（SharedPreferences）
     *
     * @return UserBean.
     */
    public UserBean loadUser() {
        // Returns null unless both accessToken and userno are stored and non-empty, so callers get
        // null before the first login or after those keys are cleared. A missing key reads as an
        // empty string. autologintoken and the last* keys written by saveUser are not read back.
        UserBean userBean = new UserBean();
        userBean.setAccessToken(commonsharedPreferences.getString("addInfo", "accessToken", ""));
        userBean.setUserno(commonsharedPreferences.getString("addInfo", "userno", ""));
        if ("".equals(userBean.getAccessToken()) || "".equals(userBean.getUserno())) {
            return null;
        }
        userBean.getUserAccountBean().setMobileId(commonsharedPreferences.getString("addInfo", "mobileid", ""));
        userBean.setUserName(commonsharedPreferences.getString("addInfo", "username", ""));
        userBean.setPassword(commonsharedPreferences.getString("addInfo", "password", ""));
        userBean.getUserAccountBean().setNickName(commonsharedPreferences.getString("addInfo", "nickname", ""));
        userBean.setToken(commonsharedPreferences.getString("addInfo", "chatToken", ""));
        userBean.getUserAccountBean().setHasPayPwd(commonsharedPreferences.getString("addInfo", "hasPayPwd", ""));
        userBean.getUserAccountBean().setSafeQuestion(commonsharedPreferences.getString("addInfo", "safeQuestion", ""));
        userBean.getUserAccountBean().setName(commonsharedPreferences.getString("addInfo", "name", ""));
        userBean.getUserAccountBean().setCertId(commonsharedPreferences.getString("addInfo", "certid", ""));
        userBean.getUserAccountBean().setBankName(commonsharedPreferences.getString("addInfo", "bankName", ""));
        userBean.getUserAccountBean().setBankNo(commonsharedPreferences.getString("addInfo", "bankNo", ""));
        userBean.getUserAccountBean().setBankUserName(commonsharedPreferences.getString("addInfo", "bankUserName", ""));
        userBean.getUserAccountBean().setBalance(commonsharedPreferences.getString("addInfo", "balance", ""));
        userBean.getUserAccountBean().setGoldBalance(commonsharedPreferences.getString("addInfo", "goldBalance", ""));
        userBean.getUserAccountBean().setDrawBalance(commonsharedPreferences.getString("addInfo", "drawBalance", ""));
        userBean.getUserAccountBean().setNoDrawBalance(commonsharedPreferences.getString("addInfo", "noDrawBalance", ""));
        userBean.getUserAccountBean().setExchangeCash(commonsharedPreferences.getString("addInfo", "exchangeCash", ""));
        userBean.getUserAccountBean().setPoint(commonsharedPreferences.getString("addInfo", "point", ""));
        userBean.getUserAccountBean().setIsNameCheck(commonsharedPreferences.getString("addInfo", "isNameCheck", ""));
        userBean.getUserAccountBean().setGoldExchange(commonsharedPreferences.getString("addInfo", "goldExchange", ""));
        userBean.getUserAccountBean().setGoldUnExchange(commonsharedPreferences.getString("addInfo", "goldUnExchange", ""));
        userBean.getUserAccountBean().setUnionUsers(commonsharedPreferences.getString("addInfo", "unionUsers", ""));
        return userBean;
    }

    /**
     * 把用户信息保存到 SharedPreferences。
     *
     * @param userBean 需要保存的用户信息。
     */
    public void saveUser(UserBean userBean) {
        // userno, nickname, accessToken and the account fields are always written, and a null
        // value removes the key. autologintoken, username and password are written only when
        // non-empty, so an older value survives. The last* keys keep the most recent non-empty
        // userno, nickname and token.
        SharedPreferences.Editor editor = context.getSharedPreferences("addInfo", Context.MODE_PRIVATE).edit();
        if (!TextUtils.isEmpty(userBean.getAutoLoginToken())) {
            editor.putString("autologintoken", userBean.getAutoLoginToken());
        }
        editor.putString("userno", userBean.getUserno());
        if (!TextUtils.isEmpty(userBean.getUserno())) {
            editor.putString("lastuserNo", userBean.getUserno());
            // Also hands the user number to StatisticsUtil whenever it is non-empty.
            StatisticsUtil.setUserNo(context, userBean.getUserno());
        }
        editor.putString("nickname", userBean.getUserAccountBean().getNickName());
        if (!TextUtils.isEmpty(userBean.getUserAccountBean().getNickName())) {
            editor.putString("lastNickName", userBean.getUserAccountBean().getNickName());
        }
        // mobileid, like hasPayPwd below, prefers the top-level UserBean value and falls back to
        // the account bean's value.
        if (!TextUtils.isEmpty(userBean.getMobileId())) {
            editor.putString("mobileid", userBean.getMobileId());
        } else {
            editor.putString("mobileid", userBean.getUserAccountBean().getMobileId());
        }
        if (!TextUtils.isEmpty(userBean.getHasPayPwd())) {
            editor.putString("hasPayPwd", userBean.getHasPayPwd());
        } else {
            editor.putString("hasPayPwd", userBean.getUserAccountBean().getHasPayPwd());
        }
        if (!TextUtils.isEmpty(userBean.getUserName())) {
            editor.putString("username", userBean.getUserName());
        }
        if (!TextUtils.isEmpty(userBean.getPassword())) {
            editor.putString("password", userBean.getPassword());
        }
        editor.putString("accessToken", userBean.getAccessToken());
        if (!TextUtils.isEmpty(userBean.getAccessToken())) {
            editor.putString("lastAccessToken", userBean.getAccessToken());
        }
        editor.putString("safeQuestion", userBean.getUserAccountBean().getSafeQuestion());
        editor.putString("name", userBean.getUserAccountBean().getName());
        editor.putString("certid", userBean.getUserAccountBean().getCertId());
        editor.putString("bankName", userBean.getUserAccountBean().getBankName());
        editor.putString("bankNo", userBean.getUserAccountBean().getBankNo());
        editor.putString("bankUserName", userBean.getUserAccountBean().getBankUserName());
        editor.putString("balance", userBean.getUserAccountBean().getBalance());
        editor.putString("goldBalance", userBean.getUserAccountBean().getGoldBalance());
        editor.putString("drawBalance", userBean.getUserAccountBean().getDrawBalance());
        editor.putString("noDrawBalance", userBean.getUserAccountBean().getNoDrawBalance());
        editor.putString("exchangeCash", userBean.getUserAccountBean().getExchangeCash());
        editor.putString("point", userBean.getUserAccountBean().getPoint());
        editor.putString("isNameCheck", userBean.getUserAccountBean().getIsNameCheck());
        editor.putString("goldExchange", userBean.getUserAccountBean().getGoldExchange());
        editor.putString("goldUnExchange", userBean.getUserAccountBean().getGoldUnExchange());
        editor.putString("unionUsers", userBean.getUserAccountBean().getUnionUsers());
        // commit() writes synchronously on the calling thread; its success result is ignored.
        editor.commit();
    }

    /**
     * check if user is logged in(accessToken has value).
     *
     * @return Boolean. true:is logged in.  false: has not logged in.
     */
    public Boolean isLoggedIn() {
        // Checks only accessToken, so it can return true while loadUser returns null because
        // userno is empty.
        String accessToken = commonsharedPreferences.getString("addInfo", "accessToken", "");
        if (!"".equals(accessToken)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The cast requires an Activity; any other Context throws ClassCastException. The parameter
     * hides the injected context field.
     */
    public void startLoginActivity(Context context, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.briderel.activity.common.login.UserLoginActivity");
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Alias of loadUser, so it may return null.
     */
    public UserBean getUserBean() {
        return loadUser();
    }

    /**
     * Unboxes the Boolean from isLoggedIn, which returns only true or false.
     */
    public boolean isLogin() {
        return isLoggedIn();
    }


    /**
     * Alias of loadUser, so it may return null.
     */
    public UserBean getUser() {
        return loadUser();
    }


    /**
     * Alias of saveUser, with the same partial-overwrite rules.
     */
    public void saveUserBean(UserBean userBean) {
        saveUser(userBean);
    }
}
