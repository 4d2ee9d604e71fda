/*
 * Singleton that keeps activities handed to it in two separate lists. One holds every added
 * activity and is used to close earlier copies of a screen or to close everything. The other
 * queues activities that are finished together when a flow ends; addFlowActivity and
 * finishFlowActivities only forward to the pending-finish methods. clearAppCache uses the injected
 * Context and LotteryStore to delete WebView databases and stored analysis and prize data, then
 * records an event.
 */
package com.briderel.application;

import android.app.Activity;
import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.constants.AppConstants;
import com.briderel.util.LogUtil;
import com.briderel.util.StatisticsUtil;

import java.util.LinkedList;
import java.util.List;

import lottery.storage.LotteryStore;

/**
 * Activity列表管理.
 */

@Singleton
public class ActivityStackManager {

    //Activity对象列表
    private List<Activity> activityList;
    //待关闭的Activity
    private List<Activity> pendingFinishList;

    /**
     * Filled by Guice field injection after construction, so it is still null inside the
     * constructor; clearAppCache checks it for null before use.
     */
    @Inject
    private LotteryStore dbHelper;

    @Inject
    private Context context;

    public ActivityStackManager() {
        activityList = new LinkedList<Activity>();
        pendingFinishList = new LinkedList<Activity>();
    }

    /**
     * Desc			添加Activity到List中,保存在全局变量中
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public List<Activity> getActivities() {
        return activityList;
    }

    /**
     * Desc			移除指定的Activity
     */

    public void removeActivity(Activity activity) {
        try {
            // Activity does not override equals, so this removes by identity; an activity that is
            // not in the list just makes remove return false.
            activityList.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Desc			手动主动添加终止的Activity
     */
    public void addPendingFinish(Activity activity) {
        pendingFinishList.add(activity);
    }

    /**
     * Desc			清除缓存
     */
    public void clearAppCache() {
        if (AppConstants.debugEnabled) {
            LogUtil.log("QMCActivityManager", "====Processmid=" + android.os.Process.myPid() + "===activityList.size()=" + activityList.size());
        }
        // deleteDatabase returns false when no database of that name exists, so calling this again
        // after a clear does not fail.
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        if (dbHelper != null) {
            dbHelper.clearAnalysis();
            dbHelper.clearPrizeInfo();
        }
        StatisticsUtil.onEvent(context, "off_kehud");
    }

    /**
     * Desc			关闭所有待关闭的Activity
     */
    public void finishPendingActivities() {
        // Finishes queued activities newest first, then empties the queue so a later call does not
        // finish them a second time.
        for (int i = pendingFinishList.size() - 1; i >= 0; i--) {
            pendingFinishList.get(i).finish();
        }
        pendingFinishList.clear();
    }

    /**
     * Desc			注册等流程中的页面，流程结束时一起关闭（同addPendingFinish）
     */
    public void addFlowActivity(Activity activity) {
        addPendingFinish(activity);
    }

    public void finishFlowActivities() {
        finishPendingActivities();
    }

    /**
     * Desc			关闭之前打开的同一页面，只留新的一个
     */
    public void finishPrevious(Activity activity) {
        // Iterates over a copy because matches are removed from activityList inside the loop,
        // which on the list itself would throw ConcurrentModificationException. Only the exact
        // same class counts, so subclasses of the new activity's class are kept.
        for (Activity old : new java.util.ArrayList<Activity>(activityList)) {
            if (old != activity && old.getClass() == activity.getClass()) {
                old.finish();
                activityList.remove(old);
            }
        }
    }

    /**
     * Desc			关闭所有Activity
     */
    public void finishAllActivities() {
        // Iterates over a copy so the list may change while activities finish; the clear
        // afterwards empties it whatever was removed during the loop.
        for (Activity activity : new java.util.ArrayList<Activity>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
