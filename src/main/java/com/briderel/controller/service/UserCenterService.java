/*
 * Fetches the user's account record on a background task and fans the result out. Each request
 * runs getUserAccount and converts the reply with the inherited toReturnBean. On success it calls
 * updatePersonalInfo on every listener that listenersOf returns for PersonalInfoListener;
 * otherwise it hands the bean to notifyFailure. All add, register and set methods put the listener
 * into the one inherited list, and the many request names are aliases of requestUserAccount.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.ReturnBean;

import app.lottery.callback.PersonalInfoListener;
import http.HttpCommonInterface;
import com.briderel.util.JsonUtils;
import app.lottery.callback.ErrorListener;

/**
 * 用户账户信息（余额、金豆等，result 为 UserAccountBean）。成功交给 PersonalInfoListener.updatePersonalInfo，
 * 出错交给 ErrorListener。各页面用不同的名字登记/注销监听，都落在同一份监听表上.
 */
@Singleton
public class UserCenterService extends CallbackService {

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void addPersonalInfoListener(PersonalInfoListener listener) {
        addListener(listener);
    }

    public void registerPersonalInfoListener(PersonalInfoListener listener) {
        addListener(listener);
    }

    public void setPersonalInfoListener(PersonalInfoListener listener) {
        addListener(listener);
    }

    public void addUserCenterListener(PersonalInfoListener listener) {
        addListener(listener);
    }

    public void registerListener(Object listener) {
        addListener(listener);
    }

    public void setResultListener(Object listener) {
        addListener(listener);
    }

    public void removeUserCenterListener(Object listener) {
        removeListener(listener);
    }

    /**
     * Removes the object from both the listener list and the error-listener list, whereas
     * removeUserCenterListener only calls removeListener.
     */
    public void removeCallback(Object listener) {
        removeListener(listener);
        removeErrorListener(listener);
    }

    /**
     * cancelAll, cancelRequests and clearCallbacks all call release below, which empties the
     * shared listener list. Nothing in them touches tasks already queued.
     */
    public void cancelAll() {
        release();
    }

    public void cancelRequests() {
        release();
    }

    public void clearCallbacks() {
        release();
    }

    /**
     * requestCode is carried unchanged to the listeners, so a page can recognise its own reply
     * among several in flight.
     */
    public void requestUserAccount(final String userNo, final String requestCode) {
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = toReturnBean(httpCommonInterface.getUserAccount(userNo));
                if (isSuccess(returnBean)) {
                    for (PersonalInfoListener listener : listenersOf(PersonalInfoListener.class)) {
                        listener.updatePersonalInfo(returnBean, requestCode);
                    }
                } else {
                    notifyFailure(returnBean, requestCode);
                }
            }
        });
    }

    public void requestUserInfo(String userNo, String requestCode) {
        requestUserAccount(userNo, requestCode);
    }

    public void queryUserInfo(String userNo, String requestCode) {
        requestUserAccount(userNo, requestCode);
    }

    public void getUserInfo(String userNo, String requestCode) {
        requestUserAccount(userNo, requestCode);
    }

    public void getUserAccount(String userNo, String requestCode) {
        requestUserAccount(userNo, requestCode);
    }


    private PersonalInfoListener personalInfoListener;


    /**
     * An argument typed as ErrorListener picks this overload over registerListener(Object) at
     * compile time, but both end in the same addListener call.
     */
    public void registerListener(ErrorListener listener) {
        addListener(listener);
    }


    /**
     * Empties the whole shared list, so every page's listeners are dropped at once, not only the
     * caller's. Pages that still need replies must register again.
     */
    public void release() {
        listeners.clear();
        personalInfoListener = null;
    }
}
