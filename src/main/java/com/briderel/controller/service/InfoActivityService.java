/*
 * Fetches the hot-activity list and single activity details by handing task objects to execute.
 * Results go to ActivityListener listeners, and failures go to this class's own ErrorListener list
 * through notifyActivityError. removeCallback removes one object from both lists, so a closing
 * page can detach itself with a single call.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.ReturnBean;

import app.lottery.callback.ActivityListener;
import app.lottery.callback.ErrorListener;
import http.HttpCommonInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 活动接口：热门活动列表（result 为 {"activityList":[ActivityQueryBean...]}）
 * 和按id取的活动详情（result 为 ActivityQueryBean）.
 */
@Singleton
public class InfoActivityService extends BaseListenerService<ActivityListener> {

    public static final String TAG_LIST = "activityList";
    public static final String TAG_DETAIL = "activityDetail";

    @Inject
    HttpCommonInterface httpCommonInterface;

    /**
     * A copy-on-write list, so a page adding or removing itself does not disturb an iteration in
     * notifyActivityError.
     */
    private final List<ErrorListener> errorListeners = new CopyOnWriteArrayList<ErrorListener>();

    public void addActivityInfoCallback(ActivityListener listener) {
        addListener(listener);
    }

    public void addCallback(ErrorListener errorListener) {
        // Null and duplicate listeners are ignored, so a page registered twice still gets one
        // error call.
        if (errorListener != null && !errorListeners.contains(errorListener)) {
            errorListeners.add(errorListener);
        }
    }

    /**
     * 页面关闭时调用：同时移除它的结果监听和出错监听.
     */
    public void removeCallback(Object callback) {
        // remove on either list does nothing when the object is absent, so passing a listener of
        // only one kind is harmless.
        listeners.remove(callback);
        errorListeners.remove(callback);
    }

    public void queryActivityList() {
        execute(new ActivityListTask(this));
    }

    public void queryActivityDetail(String id) {
        execute(new ActivityDetailTask(this, id));
    }

    /**
     * 出错时的参数次序与ErrorListener一致：提示信息、错误码、请求地址、请求标识.
     */
    void notifyActivityError(ReturnBean returnBean, String tag) {
        // A null reply produces an empty message and an empty code rather than skipping the
        // listeners.
        String message = returnBean == null ? "" : returnBean.getMessage();
        String errorCode = returnBean == null ? "" : returnBean.getErrorCode();
        for (ErrorListener errorListener : errorListeners) {
            errorListener.errorCallBack(message, errorCode, "", tag);
        }
    }
}
