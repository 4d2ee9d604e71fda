/*
 * Queues a VersionUpdateTask for each request. The task asks the server about the current app
 * version and, unless isHandled claims the reply, calls notifyListeners. notifyListeners gives the
 * reply to every non-null CouponListener through onCouponResult, along with the caller's tag.
 * checkVersion is an alias.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.ReturnBean;

import app.lottery.callback.CouponListener;
import http.HttpCommonInterface;

/**
 * 版本更新接口：结果（result 为 UpdateResponse 的JSON）交给监听者的 onCouponResult.
 */
@Singleton
public class VersionUpdateService extends BaseListenerService<CouponListener> {

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void requestVersionUpdate(String tag) {
        execute(new VersionUpdateTask(this, tag));
    }

    public void checkVersion(String tag) {
        requestVersionUpdate(tag);
    }

    void notifyListeners(ReturnBean bean, String tag) {
        for (CouponListener listener : listeners) {
            if (listener != null) {
                listener.onCouponResult(bean, tag);
            }
        }
    }
}
