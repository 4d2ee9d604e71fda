/*
 * accept filters results on the main thread in a fixed order. A reply from an older generation is
 * dropped. A "0000" reply returns true so the request delivers it itself. Any other reply,
 * including null, is first offered to the deliverFailure hook and otherwise sent to the
 * de-duplicated set of error listeners.
 */
package com.briderel.controller.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.briderel.model.ReturnBean;

import app.lottery.callback.ErrorListener;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 支付类接口服务的公共部分：结果回调 C 的登记、错误监听（addListener / setErrorCallback）、
 * 以及 release 后丢弃仍在途中的请求结果。
 * 接口返回 "0000" 时交给回调的结果方法；其它返回码或无法解析的返回交给
 * ErrorListener.errorCallBack(message, errorCode, message, requestCode)（第一个参数是提示信息，
 * 与 QmcErrorHandler.handleError 一致；第三个参数各页面按信息读取，所以也传信息）。
 * 本身也实现 ErrorListener 的回调同样会收到错误。
 */
abstract class PayServiceBase<C> extends BaseListenerService<ErrorListener> {

    /**
     * A single main-looper handler shared by all pay services, so every delivery runs on the UI
     * thread in posting order.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Copy-on-write, so a callback can add or remove callbacks while being notified without
     * disturbing the loop.
     */
    protected final List<C> callbacks = new CopyOnWriteArrayList<C>();
    private final AtomicInteger generation = new AtomicInteger();
    protected Context context;

    /** 追加一个结果回调. */
    protected void registerCallback(C callback) {
        // Null and duplicates are ignored, so registering the same page twice still yields one
        // delivery.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** 只保留这一个结果回调. */
    protected void replaceCallback(C callback) {
        // Passing null leaves no callbacks at all.
        callbacks.clear();
        registerCallback(callback);
    }

    public void removeCallback(Object callback) {
        callbacks.remove(callback);
        if (callback instanceof ErrorListener) {
            // Also dropped from the error listeners; otherwise accept would keep reporting errors
            // to it through the base list.
            removeListener((ErrorListener) callback);
        }
    }

    public void clearCallbacks() {
        callbacks.clear();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setErrorCallback(ErrorListener errorListener) {
        addListener(errorListener);
    }

    /** 之前发出的请求的结果不再分发. */
    public void release() {
        // Only the counter moves. Callbacks and error listeners stay registered, and requests made
        // afterwards are delivered normally.
        generation.incrementAndGet();
    }

    public void cancelRequests() {
        release();
    }

    int currentGeneration() {
        return generation.get();
    }

    /** 服务自己把失败的返回交给回调时返回 true；默认交给错误监听. */
    boolean deliverFailure(ReturnBean returnBean, String requestCode) {
        return false;
    }

    /** 请求结果在主线程分发，回调里可以直接操作界面. */
    void postResult(Runnable delivery) {
        MAIN.post(delivery);
    }

    /**
     * 分发一个返回：成功时返回 true，由调用方交给回调的结果方法；失败已在这里通知错误监听。
     */
    boolean accept(ReturnBean returnBean, String requestCode, int requestGeneration) {
        if (requestGeneration != generation.get()) {
            // For example, a task built at generation 2 whose reply lands after release moved the
            // counter to 3 is discarded here, and no error is reported for it.
            return false;
        }
        if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
            return true;
        }
        if (deliverFailure(returnBean, requestCode)) {
            // A subclass that returns true takes over failure handling entirely, and no error
            // listener is called.
            return false;
        }
        // A null reply, which comes from a network or parse failure, is reported with an empty
        // code and message.
        String errorCode = returnBean == null ? "" : returnBean.getErrorCode();
        String message = returnBean == null ? "" : returnBean.getMessage();
        // Listeners added through addListener come first, then callbacks that also implement
        // ErrorListener; the set keeps a single entry for an object registered both ways.
        Set<ErrorListener> targets = new LinkedHashSet<ErrorListener>(listeners);
        for (C callback : callbacks) {
            if (callback instanceof ErrorListener) {
                targets.add((ErrorListener) callback);
            }
        }
        for (ErrorListener listener : targets) {
            listener.errorCallBack(message, errorCode, message, requestCode);
        }
        return false;
    }
}
