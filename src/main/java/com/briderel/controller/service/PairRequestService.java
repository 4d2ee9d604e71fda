/*
 * Two user requests share one listener list. requestPrimary runs PairRequestTask, which calls
 * requestUserDetail and reports through notifySecondary to onUserInfoError. requestSecondary runs
 * PairRetryTask, which calls requestUserInfo and reports through notifyPrimary to onUserInfo. In
 * both, longFlag is sent as the second request argument.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.briderel.model.ReturnBean;

import app.lottery.callback.UserInfoListener;
import http.HttpCommonInterface;

public class PairRequestService extends BaseListenerService<UserInfoListener> {
    @Inject
    HttpCommonInterface httpCommonInterfance;


    public void requestPrimary(String primary, final String tag, final String longFlag) {
        Runnable task = new PairRequestTask(this, primary, longFlag, tag);
        execute(task);
    }

    public void requestSecondary(String primary, final String tag, final String longFlag) {
        Runnable task = new PairRetryTask(this, primary, longFlag, tag);
        execute(task);
    }

    public void notifyPrimary(ReturnBean bean, String tag) {
        for (UserInfoListener data : listeners) {
            data.onUserInfo(bean, tag);
        }
    }

    public void notifySecondary(ReturnBean bean, String tag) {
        for (UserInfoListener data : listeners) {
            data.onUserInfoError(bean, tag);
        }
    }
}
