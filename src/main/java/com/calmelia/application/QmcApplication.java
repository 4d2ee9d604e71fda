/*
 * Starts the application: records a static Context, registers with the Umeng push agent, installs
 * a process-wide Picasso with a custom downloader and, in the main process only, runs InitService
 * through RoboGuice. Other processes of the app get push and Picasso setup but skip InitService.
 * The static block turns off RoboGuice annotation databases before any injector is created.
 */
package com.calmelia.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import util.PicassoDownloader;

import com.calmelia.controller.service.InitService;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.umeng.message.PushAgent;

import roboguice.RoboGuice;

public class QmcApplication extends Application {

    private static Context appContext;

    static {
        // 关闭roboguice的注解数据库
        RoboGuice.setUseAnnotationDatabases(false);
    }

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so getAppContext works during the setup below; it is null before onCreate.
		appContext = this;
		// 判断是否运行在主进程中
        boolean isMainProcess = getCurrentProcessName().equals(getPackageName());

		initPush();
        initPicasso();
		if (isMainProcess) {
			RoboGuice.getOrCreateBaseApplicationInjector(this).getInstance(InitService.class).init();
		}
		
	}
	
    private void initPicasso() {

        try {
            Picasso.Builder builer = new Picasso.Builder(getApplicationContext());
            Downloader downloader = new PicassoDownloader(getApplicationContext());
            // Picasso allows one singleton; a second call throws IllegalStateException, which is
            // printed and ignored here.
            Picasso.setSingletonInstance(builer.downloader(downloader).build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public String getCurrentProcessName() {
        ActivityManager activityManager = (ActivityManager) getSystemService(
                    Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                   .getRunningAppProcesses()) {

            // The process is found by matching its pid against the running processes.
            if (appProcess.pid == android.os.Process.myPid()) {
                return appProcess.processName;
            }
        }

        return "";
    }
	
	private void initPush() {
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.setDebugMode(false);
		// The result of registration goes to PushRegisterCallback.
		mPushAgent.register(new PushRegisterCallback(this));
		
	}

	public static Context getAppContext() {
		return appContext;
	}

}
