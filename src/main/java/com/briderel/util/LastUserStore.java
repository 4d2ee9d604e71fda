/*
 * Stores the user number in the private "addInfo" preferences under "lastuserNo", replacing the
 * earlier value; apply writes to disk in the background.
 */
package com.briderel.util;

import android.content.Context;

/**
 * 最近登录（注册）的用户号.
 */
public class LastUserStore {

    public static void saveUserNo(Context context, String userNo) {
        context.getSharedPreferences("addInfo", Context.MODE_PRIVATE).edit().putString("lastuserNo", userNo).apply();
    }
}
