/*
 * Pages register objects of any type; listenersOf filters both the result list and the error list
 * by interface, so one page object implementing several callbacks gets each kind once. Failures go
 * to every ErrorListener found in either list and then to the base class's single error callback.
 */
package com.briderel.controller.service;

import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

import app.lottery.callback.ErrorListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 个人中心、投注、竞猜各接口服务的公共部分：页面以不同的回调接口登记在同一个服务上，
 * 结果按接口类型分发；出错时交给 ErrorListener.
 */
abstract class CallbackService extends BaseListenerService<Object> {

    /**
     * Kept apart from listeners so a page can receive failures without results; release clears
     * both.
     */
    private final List<ErrorListener> errorListeners = new CopyOnWriteArrayList<ErrorListener>();

    public void addErrorListener(ErrorListener errorListener) {
        if (errorListener != null && !errorListeners.contains(errorListener)) {
            errorListeners.add(errorListener);
        }
    }

    public void removeErrorListener(Object errorListener) {
        errorListeners.remove(errorListener);
    }

    @Override
    public void release() {
        super.release();
        errorListeners.clear();
    }

    /**
     * 登记过的监听者中实现了 type 的那些（结果监听和出错监听合在一起，不重复）.
     */
    <T> List<T> listenersOf(Class<T> type) {
        List<T> result = new ArrayList<T>();
        for (Object listener : listeners) {
            // Checked across both lists, so a page added with addListener and with
            // addErrorListener still appears once.
            if (type.isInstance(listener) && !result.contains(listener)) {
                result.add(type.cast(listener));
            }
        }
        for (Object listener : errorListeners) {
            if (type.isInstance(listener) && !result.contains(listener)) {
                result.add(type.cast(listener));
            }
        }
        return result;
    }

    static ReturnBean toReturnBean(String answer) {
        return JsonUtils.fromJson(answer, ReturnBean.class);
    }

    /**
     * 出错通知：提示信息、错误码、提示信息、请求标识（第三个参数各页面当作提示文字读取）.
     */
    void notifyFailure(ReturnBean returnBean, String tag) {
        // A null answer reaches no one, neither the error listeners nor the base callback.
        if (returnBean == null) {
            return;
        }
        String message = returnBean.getMessage();
        for (ErrorListener errorListener : listenersOf(ErrorListener.class)) {
            // The message is passed as both the first and the third argument.
            errorListener.errorCallBack(message, returnBean.getErrorCode(), message, tag);
        }
        notifyError(returnBean, tag);
    }
}
