/*
 * Holds a static flag shared by every bet page in the process; nothing here resets it, so whoever
 * sets it must clear it.
 */
package com.briderel.activity.buy;

import com.briderel.activity.QmcBaseActivity;

/**
 * 投注页基类：needRefresh 为 true 时投注组件需要重新机选.
 */
public abstract class BaseActivity extends QmcBaseActivity {

    public static boolean needRefresh = false;
}
