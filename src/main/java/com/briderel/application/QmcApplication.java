/*
 * Application subclass that sets up libraries when a process starts: share platform keys, push
 * registration, a Picasso singleton with a custom downloader, and the Unicorn customer-service SDK
 * run in every process. The StartupService from the RoboGuice injector is started, and
 * SupportConfig.context is set, only in the main process, found by comparing the running process
 * name with the package name. It also keeps a static application context and an array of bet
 * components. Every Resources lookup is forced onto default configuration.
 */
package com.briderel.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.calmelia.classroom.R;
import com.qiyukf.unicorn.api.SavePowerConfig;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.briderel.component.pojo.BetItemPojo;
import com.briderel.controller.service.StartupService;
import com.briderel.util.AppKeys;
import com.briderel.util.ImageDownloader;
import com.briderel.util.SupportConfig;
import com.briderel.util.UnicornConfigProvider;
import com.squareup.picasso.Picasso;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;

import bootstrap.AppInitializer;
import roboguice.RoboGuice;

/**
 * 全局变量存储.
 */
public class QmcApplication extends Application {

    //彩种组件的对象
    private BetItemPojo components[];

    //app相关参数信息
    private static String appTag = "MyApplication";
    /**
     * Assigned near the end of onCreate, after the SDK setup, so getAppContext returns null until
     * then.
     */
    private static Context appContext;

    static {
        // Runs once when the class loads, before onCreate, so the setting is in place before any
        // injector is created.
        RoboGuice.setUseAnnotationDatabases(false);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // getCurrentProcessName returns an empty string when no process matches this pid, which
        // makes this false and treats the process as secondary.
        boolean isMainProcess = getCurrentProcessName().equals(getPackageName());

        // 友盟分享
        initShareConfig();
        // 推送
        registerPush();
        // 图片缓存组件初始化
        initPicasso();
        // 初始化在线客服
        initUnicorn(isMainProcess);
        // The injector is created from this application and StartupService is started only here,
        // so secondary processes never start it.
        if (isMainProcess) {
            RoboGuice.getOrCreateBaseApplicationInjector(this).getInstance(StartupService.class).start();
        }
        // AppInitializer gets the application context only after every step above has run.
        appContext = getApplicationContext();
        AppInitializer.init(appContext);
    }


    /**
     * 初始化文件缓存
     */
    private void initPicasso() {
        try {
            // setSingletonInstance throws if a Picasso singleton already exists; the catch keeps
            // startup going, and the existing instance stays in use.
            Picasso.setSingletonInstance(new Picasso.Builder(getApplicationContext()).downloader(new ImageDownloader(getApplicationContext())).build());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate, so classes outside the primary dex can
        // load during startup.
        android.support.multidex.MultiDex.install(this);

    }

    private void registerPush() {
        // The callback stores the device token in AppConstants and ShellRW when registration
        // succeeds.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new PushRegisterCallback(this));
    }

    /**
     * 分享平台key配置
     */
    private void initShareConfig() {
        //微信
        PlatformConfig.setWeixin("WEIXIN_APP_ID_PLACEHOLDER", "WEIXIN_APP_SECRET_PLACEHOLDER");
        //QQ
        PlatformConfig.setQQZone("QQ_APP_ID_PLACEHOLDER", "QQ_APP_KEY_PLACEHOLDER");
    }

    /**
     * 初始化七鱼sdk
     *
     * @param mainProcess 是否为主进程
     */
    private void initUnicorn(boolean mainProcess) {
        try {
            // Must come before Unicorn.init, because getUnicornKey reads the key from AppKeys.
            AppKeys.init(this);
            Unicorn.init(this, getUnicornKey(), buildYsfOptions(), new UnicornConfigProvider());
            if (mainProcess) {
                SupportConfig.context = getApplicationContext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String getUnicornKey() {
        return AppKeys.getUnicornAppKey();
    }

    /**
     * 配置配置项
     */
    private YSFOptions buildYsfOptions() {
        // Also stores the options in SupportConfig.ysfOptions, so other code sees the same object
        // that Unicorn.init received.
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig.notificationSmallIconId = R.drawable.icon_2;
        options.savePowerConfig = new SavePowerConfig();
        options.uiCustomization = new UICustomization();
        options.uiCustomization.hideAudio = true;
        SupportConfig.ysfOptions = options;
        return options;
    }

    /**
     * 根据PID获取当前进程名字
     *
     * @return 进程名
     */
    public String getCurrentProcessName() {
        String processName = "";
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        int myPid = android.os.Process.myPid();
        // Takes the name of the first running process whose pid equals this one and stops
        // searching there.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == myPid) {
                processName = process.processName;
                break;
            }
        }
        return processName;
    }

    public BetItemPojo[] getComponents() {
        return components;
    }

    public void setComponents(BetItemPojo[] components) {
        this.components = components;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public Resources getResources() {
        // Overwrites this application's resource configuration with defaults on every call, so
        // system settings such as font scale are not applied to the resources it returns.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
