/*
 * Performs a joint login from a third-party channel's openId and token on a background task. A
 * success goes to the single FollowListener and a failure goes to every ErrorListener in the
 * inherited list. The two listener kinds are stored separately, and release clears both.
 */
package com.briderel.controller.service;

import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.google.inject.Inject;

import app.lottery.callback.ErrorListener;
import app.lottery.callback.FollowListener;
import http.HttpCommonInterface;

/**
 * 第三方（QQ、微信、微博）授权后的联合登录：成功交给FollowListener，失败交给ErrorListener.
 */
public class UserThirdLoginService extends BaseListenerService<ErrorListener> {

    @Inject
    HttpCommonInterface httpCommonInterface;

    /**
     * Only one follow listener is held: registering again replaces the previous one.
     */
    private FollowListener followListener;

    public void registerListener(ErrorListener listener) {
        addListener(listener);
    }

    public void registerFollowListener(FollowListener listener) {
        followListener = listener;
    }

    public void release() {
        listeners.clear();
        followListener = null;
    }

    /** module、command 为调用方给的接口名，结果为UserBean. */
    public void unionLogin(String module, String command, final String tag, final String channel,
                           final String openId, final String token) {
        // Only channel, openId and token go to the HTTP call, and tag comes back unchanged to
        // whichever listener answers.
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = JsonUtils.fromJson(httpCommonInterface.unionLogin(channel, openId, token), ReturnBean.class);
                // isHandled gets the first look at the reply; when it claims it, neither kind of
                // listener is told.
                if (isHandled(returnBean)) {
                    return;
                }
                // Error code "0000" counts as success; with no follow listener registered, that
                // success is dropped. Any other code reaches every error listener with an empty
                // second argument and the server message.
                if ("0000".equals(returnBean.getErrorCode())) {
                    if (followListener != null) {
                        followListener.onFollowResult(returnBean, tag);
                    }
                } else {
                    for (ErrorListener listener : listeners) {
                        listener.errorCallBack(returnBean.getErrorCode(), "", returnBean.getMessage(), tag);
                    }
                }
            }
        });
    }
}
