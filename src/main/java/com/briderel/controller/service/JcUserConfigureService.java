/*
 * Loads the Jingcai per-match configuration for a user and lottery type. It reports the result to
 * FavoriteListener listeners together with the requestCode. Failures go to notifyFailure with the
 * same code, and saveConfigure sends the very same load request.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.ReturnBean;

import app.lottery.callback.FavoriteListener;
import http.HttpCommonInterface;

/**
 * 竞彩选号页的用户配置：各场对阵的加奖（result 为 [{eventId, showLocation}]，eventId 为 day + teamId）.
 * 结果交给 FavoriteListener，第二个参数带回请求标识.
 */
@Singleton
public class JcUserConfigureService extends CallbackService {

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void addFavoriteListener(FavoriteListener listener) {
        addListener(listener);
    }

    /**
     * Removes the object from both the result list and the error list, so a page that registered
     * as both is fully detached.
     */
    public void removeCallback(Object listener) {
        removeListener(listener);
        removeErrorListener(listener);
    }

    /**
     * @param requestCode 请求标识，原样带回
     * @param userNo      未登录时为空
     * @param lotteryType "jczq" 或 "jclq"
     */
    public void requestUserConfigure(final String requestCode, final String userNo, final String lotteryType) {
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = toReturnBean(httpCommonInterface.getJcUserConfigure(userNo, lotteryType));
                // Any reply that isSuccess rejects, including one that failed to parse, goes to
                // the generic error path with the caller's requestCode.
                if (isSuccess(returnBean)) {
                    for (FavoriteListener listener : listenersOf(FavoriteListener.class)) {
                        listener.onFavoriteResult(returnBean, requestCode);
                    }
                } else {
                    notifyFailure(returnBean, requestCode);
                }
            }
        });
    }

    /**
     * Alias: it triggers the same load as requestUserConfigure and writes nothing itself.
     */
    public void saveConfigure(String requestCode, String userNo, String lotteryType) {
        requestUserConfigure(requestCode, userNo, lotteryType);
    }
}
