/*
 * Runs three configuration lookups, for service hours, nickname state and user level, as
 * UserConfigTask jobs on the inherited executor. Each task sends the HTTP call for its kind. If
 * isHandled does not claim the reply, the task calls notifyListeners with the same kind, and the
 * reply reaches one of three SettingsListener methods. The alias methods only forward to the three
 * request methods.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.ReturnBean;

import app.lottery.callback.SettingsListener;
import http.HttpCommonInterface;

/**
 * 用户配置信息接口：客服工作时间、昵称状态、用户等级.
 * 客服时间的结果走 onSettingsLoaded，昵称走 onSettingsError，等级走 onSettingsChanged
 * （回调名沿用监听接口原有的分派方式，页面按请求标记区分）.
 */
@Singleton
public class UserConfigInfoService extends BaseListenerService<SettingsListener> {

    /**
     * Both UserConfigTask.run and notifyListeners switch on these codes, so a new kind needs a
     * case in each. Without one, it falls to the user-level branch in both.
     */
    static final int SERVICE_TIME = 0;
    static final int NICK_NAME = 1;
    static final int USER_LEVEL = 2;

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void setSettingsListener(SettingsListener listener) {
        addListener(listener);
    }

    /** 客服工作时间. */
    public void requestConfig(String tag) {
        // Service hours need no user, so userNo is null; UserConfigTask never reads it for this
        // kind.
        execute(new UserConfigTask(this, SERVICE_TIME, null, tag));
    }

    public void requestPhoneTimeSet(String tag) {
        requestConfig(tag);
    }

    public void requestServiceTime(String tag) {
        requestConfig(tag);
    }

    /** 昵称是否含敏感词、是否重复. */
    public void requestNickNameState(String userNo, String tag) {
        execute(new UserConfigTask(this, NICK_NAME, userNo, tag));
    }

    public void checkNickName(String userNo, String tag) {
        requestNickNameState(userNo, tag);
    }

    /** 用户等级. */
    public void requestUserLevel(String userNo, String tag) {
        execute(new UserConfigTask(this, USER_LEVEL, userNo, tag));
    }

    public void queryUserLevel(String userNo, String tag) {
        requestUserLevel(userNo, tag);
    }

    /**
     * Maps the kind to a listener method: SERVICE_TIME to onSettingsLoaded, NICK_NAME to
     * onSettingsError, and anything else to onSettingsChanged. tag is passed through unchanged,
     * and null entries in the list are skipped.
     */
    void notifyListeners(int kind, ReturnBean bean, String tag) {
        for (SettingsListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            switch (kind) {
                case SERVICE_TIME:
                    listener.onSettingsLoaded(bean, tag);
                    break;
                case NICK_NAME:
                    listener.onSettingsError(bean, tag);
                    break;
                default:
                    listener.onSettingsChanged(bean, tag);
                    break;
            }
        }
    }
}
