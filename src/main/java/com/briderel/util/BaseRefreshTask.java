/*
 * Lets a refresh be scheduled as a Runnable: run calls the subclass's onRefresh on whatever thread
 * runs it. Call setContext before scheduling, since context starts as null.
 */
package com.briderel.util;

import android.content.Context;

/**
 * 刷新任务：run 时执行 onRefresh（可交给 Handler 或定时器）.
 */
public abstract class BaseRefreshTask implements Runnable {

    protected Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        onRefresh();
    }

    public abstract void onRefresh();
}
