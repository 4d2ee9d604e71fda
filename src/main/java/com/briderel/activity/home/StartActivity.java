/*
 * Splash screen that boots the app. onCreate resets global flags and the saved login state,
 * records the channel, requests format tables and starts background tasks for push reporting,
 * recommendations, auto login and buy-hall switches, then shows the first welcome image. After 1.5
 * seconds BirthImageRunnable swaps in the second or birthday image. onResume then posts
 * NavigateRunnable after 4 or 6 seconds, which opens MainActivity, or GuideActivity on a first
 * launch. Without a network, onResume shows a dialog instead. Persistent values go through ShellRW
 * groups such as "addInfo", and shared state goes through AppConstants static fields.
 */
package com.briderel.activity.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.constants.AppConstants;
import com.briderel.constants.ChannelInfo;
import com.briderel.constants.LotteryManager;
import com.briderel.constants.RechargeTypes;
import com.briderel.contansts.FormatSettingManager;
import com.briderel.controller.service.AppStartupService;
import com.briderel.controller.service.FormatSettingService;
import com.briderel.controller.service.LotteryBetSitesService;
import com.briderel.model.AlertMsgBean;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.CacheUtil;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.LogUtil;
import com.briderel.util.NetworkUtil;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.UserSessionStore;
import com.briderel.util.ValidateUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.lottery.callback.ErrorListener;
import app.lottery.callback.TrackListener;
import config.ClientConfig;
import constant.AppGlobals;
import handler.ErrorCallback;
import handler.ResponseHandler;
import http.HttpCommonInterface;
import image.ImageCache;
import image.PopWindowImgManager;
import recharge.RechargeHttpInterface;
import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;
import setup.SetupManager;
import startup.StartupManager;
import storage.ShellRW;

public class StartActivity extends RoboActivity implements ErrorCallback,
        TrackListener, ErrorListener {

    /**
     * Views are bound by RoboGuice when setContentView runs, so they are only usable after that
     * call in onCreate.
     */
    @InjectView(R.id.openImgFirst)        private ImageView firstOpenImage;
    /**
     * Package-private because BirthImageRunnable sets its animation and bitmap directly.
     */
    @InjectView(R.id.openImgSecond)        ImageView secondOpenImage;
    @InjectView(R.id.relateive_birthday)    private RelativeLayout birthdayLayout;
    @InjectView(R.id.text_nickName)         private TextView       nickNameView;
    @Inject private ValidateUtils        checkUtil;
    @Inject private AppStartupService   qmcSystemService;
    @Inject private PublicMethod publicMethod;
    @Inject private RechargeHttpInterface rechargeHttpInterface;
    @Inject private HttpCommonInterface httpCommonInterface;
    @Inject private PopWindowImgManager               popWindowImgManager;
    @Inject private LotteryManager lotteryManager;
    @Inject private FormatSettingService formatSettingService;
    @Inject private FormatSettingManager formatSettingManager;
    @Inject private LotteryBetSitesService lotteryBetSitesService;
    @Inject private UserSessionStore userUtils;
    @Inject private RechargeTypes rechargeTypeManger;
    /**
     * Group-and-key storage; package-private because BirthImageRunnable reads the birth image type
     * through it.
     */
    @Inject ShellRW   shellRW;

    /**
     * Built with this activity as its callback; it runs the delayed runnables and receives tracked
     * responses from onTrackResult and onTrackUpdate.
     */
    private ResponseHandler handler = new ResponseHandler(this);
    /**
     * Empty until loadLastNickName reads the stored value.
     */
    private String lastNickName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this has to stay above the
        // try block's first call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // An exception in any step below is printed and swallowed, which skips every later step,
        // including the delayed image swap and statistics setup, but leaves the activity running.
        try {
        setContentView(R.layout.home_activity);
        MobclickAgent.openActivityDurationTrack(true);
        publicMethod.init();

        // Clearing startImageName makes showSecondStartImage choose by time window until another
        // writer sets a name.
        AppConstants.flagA = false;
        AppConstants.startImageName = "";

        initNetworkState();
        clearLegacyCache();

        AppGlobals.appVersion = AppConstants.appVersion;
        SetupManager.init(getApplicationContext());
        StartupManager.init(getApplicationContext());
        
        ClientConfig.version = AppConstants.appVersion;

        // Login data is wiped before AutoLoginTask starts, so any user state after this comes from
        // the auto-login response.
        clearLoginState();
        // Has to run before StatisticsUtil.init below, which reads ChannelInfo.channel.
        saveChannelCode();
        // 处理推送跳转的路由  数据传递
        handleIntentPush();

        publicMethod.syncServerTime();
        // 同步彩种设置文件
        syncLotterySettings();
        requestFormatTables();
        // These tasks finish after onCreate returns, so nothing later in this method can rely on
        // their stored results.
        new RecommendTask().execute();
        // 自动登录
        new AutoLoginTask().execute();
        AppConstants.flagC = false;
        // 请求不同购买大厅的开关值
        new BuyHallSwitchTask().execute();

        // 获得用户昵称
        loadLastNickName();
        // 显示第一张欢迎图片
        showFirstStartImage();
        // The startup data sync runs only when CacheUtil.shouldSync allows it for this key.
        if (CacheUtil.shouldSync(this, 4, false)) {
            qmcSystemService.syncData("startUp2", this);
        }
        // Only the image swap is scheduled here; the move to the next activity is scheduled in
        // onResume.
        startDelayedNavigation();

        StatisticsUtil.init(this, ChannelInfo.channel, AppConstants.appVersion, CommonUtils.getAppCode(this));
        StatisticsUtil.onEvent(this, "on_kehud");
        } catch (Exception e) {
            e.printStackTrace();	
        }
    }

    /**
     * Turns logging on for non-release builds and off for release builds, in both AppConstants and
     * AppGlobals.
     */
    private void initNetworkState() {
        if (!NetworkUtil.isReleaseBuild(this)) {
            AppConstants.logEnabled = true;
            AppGlobals.logEnabled = true;
        } else {
            AppConstants.logEnabled = false;
            AppGlobals.logEnabled = false;
        }
    }

    /**
     * Deletes several stale "addInfo" keys; a failure is printed and startup goes on.
     */
    private void clearLegacyCache() {
        try {
            shellRW.remove("addInfo", "s.lechuangmingcai.combackup");
            shellRW.remove("addInfo", "data.lechuangmingcai.combackup");
            shellRW.remove("addInfo", "dc.lechuangmingcai.combackup");
            shellRW.remove("addInfo", "m.lechuangmingcai.combackup");
            shellRW.remove("addInfo", "h5_host_error");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The strings passed here come back as params in the callbacks. errorCode_SUCCESS uses them to
     * choose applyFormatTable or applyUserFormatTable, and errorCallBack reacts only to
     * "getUserFormatTable".
     */
    private void requestFormatTables() {
        formatSettingService.setTrackListener((TrackListener) this);
        formatSettingService.setCallback(this);
        formatSettingService.requestFormatTables("getFormatTables");
        formatSettingService.requestUserFormatTable("getUserFormatTable");
    }

    /**
     * Shows the stored last nickname, or clears the label when none is saved.
     */
    private void loadLastNickName() {
        lastNickName = shellRW.getString("addInfo", "lastNickName", "");
        if (!TextUtils.isEmpty(lastNickName)) {
            nickNameView.setText(lastNickName);
        } else {
            nickNameView.setText("");
        }
    }

    /**
     * Uses the time-window image for slot "first" when the first start image folder has any files,
     * and the bundled openimg drawable otherwise. Errors are printed and leave the view as it was.
     */
    private void showFirstStartImage() {
        try {
            String startImagePath = CacheUtil.getCachePath(StartActivity.this,
                    "/startImage/first/");
            String[] files = CacheUtil.listFiles(startImagePath);
            if (files != null && files.length > 0) {
                showTimedImage("first", startImagePath, firstOpenImage,
                        R.drawable.openimg, false);
            } else {
                firstOpenImage.setImageResource(R.drawable.openimg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ordinary second splash image, also reached from BirthImageRunnable and from showTimedImage
     * in birthday mode. With cached files and a chosen startImageName, it shows that bitmap, or
     * marketing when it is not cached. With files but no name, it picks by time window for slot
     * "second". With no files, it shows marketing.
     */
    final void showSecondStartImage() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        secondOpenImage.setAnimation(animation);
        String imgPath = CacheUtil.getCachePath(StartActivity.this, "/image/");
        String[] files = CacheUtil.listFiles(imgPath);
        if (files != null && files.length > 0) {
            synchronized (AppConstants.startImageName) {
                if (!TextUtils.isEmpty(AppConstants.startImageName)) {
                    Bitmap cacheBitmap = ImageCache.getInstance().getBitmap(imgPath + AppConstants.startImageName);
                    if (cacheBitmap != null) {
                        secondOpenImage.setImageBitmap(cacheBitmap);
                    } else {
                        secondOpenImage.setImageResource(R.drawable.marketing);
                    }
                } else {
                    // Passing false keeps showTimedImage from calling back into this method, so
                    // the two cannot loop.
                    showTimedImage("second", imgPath, secondOpenImage,R.drawable.marketing, false);
                }
            }
        } else {
            secondOpenImage.setImageResource(R.drawable.marketing);
        }
    }

    /**
     * Posts BirthImageRunnable to run 1500 ms from now on the response handler.
     */
    private void startDelayedNavigation() {
        handler.postDelayed(new BirthImageRunnable(this), 1500);
    }

    /**
     * Chooses between two scheduled images of a slot ("first", "second" or "third"). It compares
     * the current time, formatted as "yyyy-MM-dd HH:mm:ss", with stored start (imgReplaceTime) and
     * end (imgEndTime) strings. This fixed-width text sorts the same way as the times, so plain
     * string comparison works. Window 0 is checked before window 1.
     */
    final void showTimedImage(String imgNumber, String imgPath,
                             ImageView imageView, int defaultResId, boolean birthDayFlag) {
        try {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
            long systemTime = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(systemTime);// 获取当前时间
            String str = sdf.format(curDate);
            // Keys join prefix, slot and index; slot "first" reads imgReplaceTimefirst0 and
            // imgReplaceTimefirst1.
            String currentImgReplaceTime0 = shellRW.getString("addInfo", "imgReplaceTime" + imgNumber + "0", "");
            String currentImgReplaceTime1 = shellRW.getString("addInfo", "imgReplaceTime" + imgNumber + "1", "");
            String currentImgEndTime0 = shellRW.getString("addInfo", "imgEndTime" + imgNumber + "0", "");
            String currentImgEndTime1 = shellRW.getString("addInfo", "imgEndTime" + imgNumber + "1", "");
            String imgName0 = shellRW.getString("addInfo", "imgName" + imgNumber + "0", "");
            String imgName1 = shellRW.getString("addInfo", "imgName" + imgNumber + "1", "");
            if (!TextUtils.isEmpty(str)) {
                // An unset time is "": now compares greater than it, so a window with an unset end
                // never matches, while an unset start with a set end matches any time up to that
                // end.
                if (str.compareTo(currentImgEndTime0) <= 0 && str.compareTo(currentImgReplaceTime0) >= 0) {
                    Bitmap firstbmp = ImageCache.getInstance().getBitmap(imgPath + imgName0);
                    if (firstbmp != null) {
                        // In birthday mode a found bitmap also reveals the birthday layout with
                        // the fade-in animation.
                        if (birthDayFlag) {
                            birthdayLayout.setVisibility(View.VISIBLE);
                            birthdayLayout.setAnimation(animation);
                        }
                        imageView.setImageBitmap(firstbmp);
                    } else if (birthDayFlag) {
                        showSecondStartImage();
                    } else {
                        imageView.setImageResource(defaultResId);
                    }
                } else if (str.compareTo(currentImgEndTime1) <= 0 && str.compareTo(currentImgReplaceTime1) >= 0) {
                    Bitmap secondbmp = ImageCache.getInstance().getBitmap(imgPath + imgName1);
                    if (secondbmp != null) {
                        if (birthDayFlag) {
                            birthdayLayout.setVisibility(View.VISIBLE);
                            birthdayLayout.setAnimation(animation);
                        }
                        imageView.setImageBitmap(secondbmp);
                    } else if (birthDayFlag) {
                        showSecondStartImage();
                    } else {
                        imageView.setImageResource(defaultResId);
                    }
                } else {
                    // Neither window contains now, for example both have ended, so the slot's
                    // fallback is used.
                    if (birthDayFlag) {
                        showSecondStartImage();
                    } else {
                        imageView.setImageResource(defaultResId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the push page and value into AppConstants, null when the intent lacks them. When
     * pushFlag is set, it reports the push message id in the background.
     */
    private void handleIntentPush() {
        Intent intent = getIntent();
        AppConstants.pushPage = intent.getStringExtra("pushPage");
        AppConstants.pushValue = intent.getStringExtra("pushValue");
        boolean pushFlag = intent.getBooleanExtra("pushFlag", false);
        if (pushFlag) {
            String msgId = intent.getStringExtra("pushMessage");
            new PushMessageTask().execute(msgId);
        }
    }

    @Override
    public void errorCallBack(String resultCode, String msg, String url, String params) {
        try {
            if ("getUserFormatTable".equals(params)) {
                shellRW.putBoolean("formatSetting", "formatSettingFirstShowFlag", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 保存渠道信息到本地
    public void saveChannelCode() {
        // Stores the channel as text in "addInfo" and in ChannelInfo.channel, which statistics
        // setup and the advert switch check read later.
        int channel = getChannelCode();
        String nowChannel = channel + "";
        // 保存渠道信息
        shellRW.putString("addInfo", "channel", nowChannel);
        ChannelInfo.channel = nowChannel;
    }

    // 获取渠道信息
    private int getChannelCode() {
        // Default returned when the package lookup fails; otherwise the value is the QMC_CHANNEL
        // integer from the manifest meta-data.
        int channel = 881;
        try {
            channel = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("QMC_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * "isFirst" is written before GuideActivity starts, so a later launch that finds it set goes
     * to MainActivity. Both branches finish the splash so back does not return to it.
     */
    public void navigateAfterSplash() {
        if (shellRW.getBoolean("addInfo", "isFirst", false)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            shellRW.putBoolean("addInfo", "isFirst", true);
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        }
    }

    /**
     * Called on the AutoLoginTask background thread. It calls the auto-login endpoint with the
     * stored token, then applies the response only when "auto_login" is enabled. Otherwise it just
     * fetches alert messages for an empty user number. The return value is "" in every case.
     */
    public String autoLogin() {
        try {
            String autologintoken = shellRW.getString("addInfo", "autologintoken", "");
            String result = httpCommonInterface.autoLogin(autologintoken);
            boolean isAutoLogin = shellRW.getBoolean("addInfo", "auto_login", false);
            LogUtil.debug("isAutoLogin=", isAutoLogin + "");
            if (isAutoLogin) {
                loginWithToken(result);
            } else {
                new AlertMessageTask().execute("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Acts only on error code "0000" with a non-empty result. It restores the stored password,
     * saves the user through both helpers, sets the global access token and marks the login as
     * automatic. It then fetches recharge types, and with a user number it also fetches alerts and
     * tags statistics with that id.
     */
    private void loginWithToken(String json) {
        ReturnBean returnBean = JsonUtils.parseObject(json, ReturnBean.class);
        if (returnBean != null && "0000".equals(returnBean.getErrorCode())
                && !TextUtils.isEmpty(returnBean.getResult())) {
            UserBean userBean = JsonUtils.parseObject(returnBean.getResult(), UserBean.class);
            userBean.setPassword(shellRW.getString("addInfo", "password", ""));
            // Copies the complete user info into the account field before the bean is saved.
            userBean.setUserAccountBean(userBean.getCompleteUserInfo());

            userUtils.saveUser(userBean);
            publicMethod.saveUserInfo(userBean);
            AppConstants.accessToken = userBean.getAccessToken();
            shellRW.putBoolean("addInfo", "fromHandLogin", false);
            shellRW.putBoolean("addInfo", "isHandLogin", false);
            // 获取用户的充值渠道信息
            new RechargeTypeTask().execute();
            if (!TextUtils.isEmpty(userBean.getUserno())) {// 登录成功，请求弹窗
                new AlertMessageTask().execute(userBean.getUserno());
                StatisticsUtil.setUserId(this, userBean.getUserno());
            }
            // In test mode the bet site list, cleared in clearLoginState, is requested again.
            if (AppConstants.testFlag) {
                lotteryBetSitesService.requestBetSites("lotteryBetSitesList", "1", "", true);
            }
        }
    }

    /**
     * Stores the raw alert JSON first. For each parsed message, it records the read state under
     * "<location>MsgState" in "popInfoState"; for example, location "home" with hasread "1" writes
     * homeMsgState = "1". It also collects picture URLs of messages whose type is not "0" for
     * preloading.
     */
    private void handleAlertMessages(String result) {
        shellRW.putString("popInfoState", "alertPopMsg", result);
        try {
            List<AlertMsgBean> lotteryList = JsonUtils.parseList(result,AlertMsgBean.class, AppConstants.alertMsgListKey);
            List<String> imgList = new ArrayList<String>();
            AlertMsgBean msgBean = null;
            if (lotteryList != null) {
                for (int i = 0; i < lotteryList.size(); i++) {
                    msgBean = lotteryList.get(i);
                    if (!TextUtils.isEmpty(msgBean.getLocation()) && !TextUtils.isEmpty(msgBean.getHasread())) {
                        shellRW.putString("popInfoState", msgBean.getLocation() + "MsgState", msgBean.getHasread());
                    }
                    if (!TextUtils.isEmpty(msgBean.getPictureUrl()) && !"0".equals(msgBean.getType())) {
                        imgList.add(msgBean.getPictureUrl());
                    }
                }
            }
            if (imgList.size() != 0) {
                popWindowImgManager.loadImages(imgList);
            }
            // Skipped when parsing or image loading throws, though the raw JSON was already stored
            // above.
            publicMethod.saveAlertMsg(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press closes the splash; false is returned for every key, so none is
        // reported as handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }

    /**
     * Empties the token, user number, pay-password flag and bet site list, plus the whole
     * "popInfoState" group, so each launch starts logged out until auto login saves a user.
     */
    public void clearLoginState() {
        try {
            shellRW.putString("addInfo", "accessToken", "");
            shellRW.putString("addInfo", "userno", "");
            shellRW.putBoolean("addInfo", "veryPayPassword", false);
            shellRW.putString("lotterybetsites", "lotterybetsiteslist", "");
            shellRW.clear("popInfoState");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppConstants.debugEnabled) {
            LogUtil.debug(getClass().getSimpleName(), "onResume()");
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showNoConnectionDialog();
        } else {
            long delay = NetworkUtil.isSlowNetwork(this) ? 6000 : 4000;
            handler.postDelayed(new NavigateRunnable(this), delay);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * For each lottery number in lotnoLabelMap, an empty notice setting under its label is set to
     * "off" when extraLabelMap lists that label. The matching settingKeyMap key is then written as
     * "" unless it already holds a value or the number is in pageNoMap. An exception is printed
     * and stops the remaining entries.
     */
    private void syncLotterySettings() {
        try {
            HashMap<String, String> hashMap = lotteryManager.lotnoLabelMap;
            Set<String> set = hashMap.keySet();
            for (String lotno : set) {
                String noticeState = "";
                String tag = "";
                noticeState = shellRW.getString("caizhongNewSetting", hashMap.get(lotno),"");
                if ("".equals(noticeState) || noticeState == null && !lotteryManager.pageNoMap.containsKey(lotno)) {
                    shellRW.putString("caizhongNewSetting", hashMap.get(lotno), "");
                }
                if ("".equals(noticeState) || noticeState == null) {
                    if (lotteryManager.extraLabelMap.containsKey(hashMap.get(lotno))) {
                        shellRW.putString("caizhongNewSetting", hashMap.get(lotno), "off");
                    } else {
                        shellRW.putString("caizhongNewSetting", hashMap.get(lotno), "");
                    }
                }
                tag = shellRW.getString("caizhongNewSetting", lotteryManager.settingKeyMap.get(lotno), "");
                if (!"".equals(tag) && tag != null || lotteryManager.pageNoMap.containsKey(lotno)) {
                    continue;
                }
                shellRW.putString("caizhongNewSetting", lotteryManager.settingKeyMap.get(lotno), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyFormatTable(ReturnBean returnBean) {
        formatSettingManager.saveCoverFlowSetting(this, returnBean);
    }

    private void applyUserFormatTable(ReturnBean returnBean) {
        formatSettingManager.saveIconSetting(this, returnBean);
    }

    @Override
    public Context getContext() {
        return StartActivity.this;
    }

    @Override
    public void errorCode_SUCCESS(BaseBean dataBean, String params) {
        try {
            if ("getFormatTables".equals(params)) {
                applyFormatTable((ReturnBean) dataBean);
            } else if ("getUserFormatTable".equals(params)) {
                applyUserFormatTable((ReturnBean) dataBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * List results and error codes get no handling on this screen.
     */
    @Override
    public void errorCode_SUCCESS(List<BaseBean> dataBeans, String params) {
    }

    @Override
    public void errorCode_ERROR(String errorCode, String msg, String result,
                                String method) {

    }

    /**
     * Shown from onResume when offline. Each button gets its own listener holding this activity,
     * and cancelling the dialog goes to DialogCancelListener.
     */
    private void showNoConnectionDialog() {
        AlertDialog.Builder mbuilder = new AlertDialog.Builder(this);
        mbuilder.setCancelable(true);
        mbuilder.setMessage(R.string.no_connection);
        mbuilder.setTitle(R.string.no_connection_title);
        mbuilder.setPositiveButton(R.string.settings, new SettingsClickListener(this));
        mbuilder.setNegativeButton(R.string.Cancel, new CancelClickListener(this));
        mbuilder.setNeutralButton(R.string.enter, new EnterClickListener(this));
        mbuilder.setOnCancelListener(new DialogCancelListener(this));
        mbuilder.show();
    }

    @Override
    public void onTrackResult(ReturnBean returnBean, String params) {
        handler.handleResponse(returnBean, params, "single");
    }

    @Override
    public void onTrackError(ReturnBean returnBean, String params) {
    }

    @Override
    public void onTrackUpdate(ReturnBean returnBean, String params) {
        handler.handleResponse(returnBean, params, "single");
    }

    /**
     * Fetches the buy-hall switch and stores the derived advert flag from the background thread;
     * onPostExecute does nothing.
     */
    private class BuyHallSwitchTask extends AsyncTask<String, String, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {

            ReturnBean returnBean = null;
            try {
                String commonBuyResult = httpCommonInterface.getSwitchValue("androidBuyHallSwitch");
                returnBean = JsonUtils.parseObject(commonBuyResult, ReturnBean.class);
                applyAdvertSwitch(returnBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnBean;
        }

        @Override
        protected void onPostExecute(ReturnBean returnBean) {
        }
    }

    /**
     * The switch value is a comma-separated list of channel_version pairs, and the flag is true
     * only when a pair equals this build's channel code and AppConstants.appVersion. Example:
     * value "12_v1,15_v2" with channel 15 and version v2 fails at the first pair, matches at the
     * second and stops the loop with true.
     */
    private void applyAdvertSwitch(ReturnBean returnBean) {
        boolean advertSwitchFlag = false;
        try {
            if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
                String advertSwitchStr = JsonUtils.getValue("value", returnBean.getResult());
                if (!TextUtils.isEmpty(advertSwitchStr)) {
                    String[] advertSwitchArray = advertSwitchStr.split(",");
                    if (advertSwitchArray != null && advertSwitchArray.length > 0) {
                        for (String advertSwitchValue : advertSwitchArray) {
                            if (!TextUtils.isEmpty(advertSwitchValue)) {
                                String[] switchValueArray = advertSwitchValue.split("_");
                                int channel = getChannelCode();
                                String curChannel = channel + "";
                                if (AppConstants.appVersion.equals(switchValueArray[1]) && curChannel.equals(switchValueArray[0])) {
                                    advertSwitchFlag = true;
                                    break;
                                } else {
                                    advertSwitchFlag = false;
                                }
                            }
                        }
                    }
                }
                // Written only for code "0000"; an empty switch value stores false.
                shellRW.putBoolean("addInfo", "advertSwichFlag", advertSwitchFlag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Started after a token login; downloads recharge types in the background and saves them in
     * onPostExecute.
     */
    private class RechargeTypeTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return rechargeHttpInterface.getRechargeTypes();
        }

        @Override
        protected void onPostExecute(String result) {
            rechargeTypeManger.saveRechargeTypes(result);
        }
    }

    /**
     * Reports the opened push message id together with the stored user number, which is read when
     * the task runs, after clearLoginState emptied it in onCreate.
     */
    private class PushMessageTask extends
            AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                String userNo = shellRW.getString("addInfo", "userno", "");
                HttpCommonInterface.reportPushMessage(StartActivity.this, userNo, params[0], "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    /**
     * Runs autoLogin off the UI thread; its empty result is not used.
     */
    private class AutoLoginTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            return autoLogin();
        }

        @Override
        protected void onPostExecute(String result) {
        }

    }

    /**
     * params[0] is the user number, or "" when auto login is off. A result is applied in
     * onPostExecute only for code "0000" with a non-empty result.
     */
    class AlertMessageTask extends
            AsyncTask<String, String, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            ReturnBean returnBean = null;
            try {
                returnBean = JsonUtils.parseObject(httpCommonInterface.getAlertMessage(params[0]), ReturnBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnBean;
        }

        @Override
        protected void onPostExecute(ReturnBean returnBean) {
            super.onPostExecute(returnBean);
            if (returnBean != null
                    && "0000".equals(returnBean.getErrorCode())) {
                String result = returnBean.getResult();
                if (!TextUtils.isEmpty(result)) {
                    handleAlertMessages(result);
                }
            }
        }
    }

    /**
     * Fetches recommended lottery locations. On code "0000", it stores the bet and history
     * locations and their Lq variants in the "recommendLottery" group.
     */
    class RecommendTask extends
            AsyncTask<String, String, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            ReturnBean returnBean = null;
            try {
                String result = httpCommonInterface.getRecommendLottery();
                LogUtil.debug("result =", result.toString());
                returnBean = JsonUtils.parseObject(result, ReturnBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnBean;
        }

        @Override
        protected void onPostExecute(ReturnBean returnBean) {
            super.onPostExecute(returnBean);
            if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
                shellRW.putString("recommendLottery", "newBetLocation",  returnBean.getRecommendSuccess());
                shellRW.putString("recommendLottery", "newHistoryLocation",returnBean.getRecommendRecord());
                // 竞彩篮球
                shellRW.putString("recommendLottery", "newBetLocationLq", returnBean
                        .getRecommendSuccessJclq());
                shellRW.putString("recommendLottery", "newHistoryLocationLq", returnBean
                        .getRecommendRecordJclq());
            }
        }
    }
}
