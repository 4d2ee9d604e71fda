/*
 * Process-wide static holders for customer-service options and a Context, set and read by other
 * code.
 */
package com.briderel.util;

import android.content.Context;

import com.qiyukf.unicorn.api.YSFOptions;

public class SupportConfig {
    /**
     * 客服配置
     */
    public static YSFOptions ysfOptions;
    public static Context context;
}
