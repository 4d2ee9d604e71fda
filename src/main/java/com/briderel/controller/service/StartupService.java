/*
 * When start is called, asks AppStartupService to register the push token, passing the injected
 * Context.
 */
package com.briderel.controller.service;

import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * 主进程启动时的后台任务：注册推送设备号.
 */
@Singleton
public class StartupService {

    @Inject
    private Context context;
    @Inject
    private AppStartupService appStartupService;

    public void start() {
        appStartupService.registerPushToken(context);
    }
}
