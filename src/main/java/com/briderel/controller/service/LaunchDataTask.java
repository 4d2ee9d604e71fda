/*
 * Runnable for AppStartupService that fetches launch data for the given string and parses it. It
 * then notifies the owner's listeners with the tag, unless the owner's isHandled claims the reply
 * first.
 */
package com.briderel.controller.service;

import android.content.Context;

import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

/**
 * 按域名取启动数据，结果交给监听者.
 */
class LaunchDataTask implements Runnable {

    final AppStartupService owner;
    final Context context;
    final String data;
    final String tag;

    LaunchDataTask(AppStartupService owner, Context context, String data, String tag) {
        this.owner = owner;
        this.context = context;
        this.data = data;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            // Whatever fromJson returns, null included, goes to isHandled first. Exceptions are
            // printed and swallowed, and the listeners get nothing.
            ReturnBean returnBean = JsonUtils.fromJson(owner.httpCommonInterface.getLaunchData(data), ReturnBean.class);
            if (!owner.isHandled(returnBean)) {
                owner.notifyListeners(returnBean, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
