/*
 * Base for the request services: one static cached thread pool shared by every subclass runs their
 * tasks, a copy-on-write list holds listeners of type L, and one optional ErrorListener receives
 * failures. Copy-on-write lets worker threads iterate the listeners while pages add or remove
 * them.
 */
package com.briderel.controller.service;

import com.briderel.model.ReturnBean;

import app.lottery.callback.ErrorListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 接口服务基类：在后台线程执行请求，结果交给注册的监听者.
 */
public class BaseListenerService<L> {

    /**
     * Static, so every service shares it; a cached pool adds threads when none is idle, so
     * concurrent requests do not wait for each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    protected final List<L> listeners = new CopyOnWriteArrayList<L>();

    /**
     * Only one; setErrorCallback replaces any previous one.
     */
    private ErrorListener errorListener;

    public void setErrorCallback(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * 请求失败时交给ErrorListener：提示信息、错误码、请求地址、请求标识.
     */
    void notifyError(ReturnBean returnBean, String tag) {
        if (errorListener != null && returnBean != null) {
            // The third argument is always empty here.
            errorListener.errorCallBack(returnBean.getMessage(), returnBean.getErrorCode(), "", tag);
        }
    }

    static boolean isSuccess(ReturnBean returnBean) {
        // Only the exact code "0000" counts; a null answer or any other code is a failure.
        return returnBean != null && "0000".equals(returnBean.getErrorCode());
    }

    public void addListener(L listener) {
        // Null and repeats are ignored, so registering twice still gives one callback per result.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(L listener) {
        listeners.remove(listener);
    }

    public void release() {
        listeners.clear();
    }

    protected void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /**
     * 没有拿到返回结果时由服务自己处理（只记日志），不再通知监听者.
     */
    boolean isHandled(ReturnBean returnBean) {
        return returnBean == null;
    }
}
