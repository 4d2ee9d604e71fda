/*
 * Shows the settings screen. Each row click goes through onClick, which logs an analytics event
 * and then opens a screen or runs an action. Rows that need a signed-in user start the login
 * screen with request code 1000, 1001 or 1002; onActivityResult then resumes the action and marks
 * the login as changed, so leaving the screen reports RESULT_OK. Version checks ("versionUpdate")
 * and hotline-hours config ("phoneTimeRequest") report back through listener callbacks that are
 * registered in onCreate and removed in onDestroy. LogoutTask calls the server off the main thread
 * and clears the local session, and ShellRW holds the switch and flag values under "addInfo".
 */
package com.briderel.activity.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.SwitchButton;
import com.briderel.constants.AppConstants;
import com.briderel.controller.service.UserConfigInfoService;
import com.briderel.controller.service.VersionUpdateService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.update.UpdateAgent;
import com.briderel.update.UpdateResponse;
import com.briderel.util.CommonUtils;
import com.briderel.util.DensityUtil2;
import com.briderel.util.FileUtil;
import com.briderel.util.JsonUtils;
import com.briderel.util.NetworkUtil;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtil2;
import com.briderel.util.UserSessionStore;
import com.umeng.analytics.MobclickAgent;

import app.lottery.callback.SettingsListener;
import app.lottery.callback.CouponListener;

import handler.ErrorCallback;
import handler.ResponseHandler;

import toast.ToastUtils;
import http.HttpCommonInterface;
import storage.ShellRW;
import constant.AppGlobals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 设置页面，支持推送消息、震动、摇一摇等设置
 */
public class SettingActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, SettingsListener, CouponListener {


    /**
     * Field initializers run once the instance exists, so this already points at the activity. The
     * intents and toasts below can use it before onCreate runs.
     */
    private Context context = this;

    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectText;
    @InjectView(R.id.topImageViewUp)
    private ImageView topUpImage;
    @Inject
    private CommonPopWindow commonPopWindow;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @InjectView(R.id.container)
    private LinearLayout container;


    @InjectView(R.id.shock_switch)
    SwitchButton shockSwitch;

    @Inject
    private HttpCommonInterface httpCommonInterfance;

    @InjectView(R.id.shake_switch)
    private SwitchButton shakeSwitch;

    @InjectView(R.id.pushMsgLayout)
    private RelativeLayout pushMsgLayout;

    @InjectView(R.id.noPwdSetLayout)
    private RelativeLayout noPwdSetLayout;

    @InjectView(R.id.shockLayout)
    private RelativeLayout shockLayout;

    @InjectView(R.id.shakeLayout)
    private RelativeLayout shakeLayout;

    @InjectView(R.id.helpCenterLayout)
    private RelativeLayout helpCenterLayout;

    @InjectView(R.id.hotlineLayout)
    private RelativeLayout hotlineLayout;

    @InjectView(R.id.serviceHotLine)
    private TextView serviceHotLine;

    @Inject
    private PublicMethod publicMethod;

    @InjectView(R.id.weichatLayout)
    private RelativeLayout weichatLayout;

    @Inject
    private ActivityStackManager qmcActivityManager;

    @InjectView(R.id.shareLayout)
    private RelativeLayout shareLayout;

    @InjectView(R.id.checkUpdateLayout)
    private RelativeLayout checkUpdateLayout;

    @Inject
    ShellRW shelw;

    @InjectView(R.id.checkNetWorkLayout)
    private RelativeLayout checkNetWorkLayout;

    @InjectView(R.id.viewNewsLayout)
    private RelativeLayout viewNewsLayout;

    @Inject
    private UserBean userBean;

    @Inject
    private UserConfigInfoService userConfigInfoService;

    @Inject
    private UserSessionStore userUtils;

    /**
     * Built with this activity as its callback. Config and coupon results passed to it are
     * expected to come back through errorCode_SUCCESS and errorCode_ERROR with their request code
     * unchanged.
     */
    private ResponseHandler responseHandler = new ResponseHandler(SettingActivity.this);


    @InjectView(R.id.aboutQMCLayout)
    private RelativeLayout aboutQMCLayout;

    @Inject
    private VersionUpdateService versionUpdateService;

    @InjectView(R.id.logoutLayout)
    private RelativeLayout logoutLayout;

    private ProgressDialog loadingDialog;

    /**
     * Set when a login started from this screen succeeds. finishWithResult reads it to return
     * RESULT_OK, so the caller knows the signed-in user may have changed.
     */
    private boolean hasChangedLogin = false;

    private ProgressDialog updateDialog;


    @InjectView(R.id.hotLineName)
    private TextView hotLineName;

    @InjectView(R.id.imghotline)
    private ImageView hotlineImage;


    /**
     * The same number is shown in the hotline row and used in the tel: URI when dialing.
     */
    private String hotlineNumber = "400-123-4567";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        // Loads the stored user before any view is bound. Several handlers also reload it later,
        // because login and logout can change it while the screen is open.
        userBean = userUtils.loadUser();
        // Registers for version-update results. onDestroy removes this listener, so the two calls
        // must stay paired.
        versionUpdateService.addListener(SettingActivity.this);
        initViews();
        // Runs after initViews so the screen is fully built before the customer service page may
        // be opened over it.
        handleUnicornIntent();

        // Passing true subscribes unreadListener to unread-message changes; onDestroy passes false
        // to undo it.
        registerUnreadListener(true);


        userConfigInfoService.addListener(SettingActivity.this);
        // Registers with the app-wide activity stack; onDestroy removes the entry.
        qmcActivityManager.addActivity(SettingActivity.this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent first, so handleUnicornIntent checks the new extras rather
        // than the ones the activity was started with.
        setIntent(intent);
        handleUnicornIntent();
    }


    private void initViews() {
        //隐藏头部资源
        topSelectText.setVisibility(View.GONE);
        topUpImage.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topTitleText.setVisibility(View.GONE);
        topCenterTitle.setText("设置");

        //显示客服电话号码
        showHotlineNumber();
        // Must run again after every login result, because the logout row only exists for a
        // signed-in user.
        refreshLogoutVisibility();
        bindClickListeners();
    }

    /**
     * 显示客服电话号码
     */
    private void showHotlineNumber() {
        serviceHotLine.setText(hotlineNumber);
    }

    /**
     * 根据是否登录显示退出按钮
     */
    private void refreshLogoutVisibility() {
        if (!userUtils.isLoggedIn()) {
            logoutLayout.setVisibility(View.GONE);
        } else {
            logoutLayout.setVisibility(View.VISIBLE);
        }
    }


    private void bindClickListeners() {
        // The stored "shock" flag is the inverse of the switch. A stored true shows the switch
        // off, and a missing key (default false) shows it on.
        if (shelw.getBoolean("addInfo", "shock", false)) {
            shockSwitch.setSelected(false);
        } else {
            shockSwitch.setSelected(true);
        }
        backButton.setOnClickListener(this);
        pushMsgLayout.setOnClickListener(this);
        noPwdSetLayout.setOnClickListener(this);
        shockLayout.setOnClickListener(this);
        shakeLayout.setOnClickListener(this);
        helpCenterLayout.setOnClickListener(this);
        weichatLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        hotlineLayout.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
        viewNewsLayout.setOnClickListener(this);
        aboutQMCLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        checkNetWorkLayout.setOnClickListener(this);

        // The switch gets its own listener, while taps on the surrounding shockLayout go through
        // onClick to toggleShock.
        shockSwitch.setOnClickListener(new HotlineSwitchListener(this));
    }

    public void back() {
        finish();
    }

    /**
     * 打开免密设置
     */
    private void openFreeSecretSetting() {

        Intent intent = new Intent();
        // Reloads the user on every tap instead of trusting the field, since a logout may have
        // cleared the stored user.
        userBean = userUtils.loadUser();
        if (userBean == null) {
            intent.setClass(SettingActivity.this, UserLoginActivity.class);
            // Request code 1002 makes onActivityResult refresh the login state only; the
            // free-secret screen is not opened after the login.
            startActivityForResult(intent, 1002);
        } else {
            intent.setClass(this, FreeSecretSettingActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 打开推送设置
     */
    private void openPushSetting() {
        Intent intent = new Intent();
        userBean = userUtils.loadUser();
        if (userBean == null) {
            intent.setClass(SettingActivity.this, UserLoginActivity.class);
            startActivityForResult(intent, 1001);
        } else {
            intent.setClass(this, PushSettingActivity.class);
            startActivity(intent);
        }

    }

    /**
     * 设置是否震动
     */
    public void toggleShock() {
        // Flips the switch first and then stores the inverse of the new state. This keeps the
        // stored flag and the switch matching the mapping used in bindClickListeners: switched on
        // stores false.
        shockSwitch.setSelected(!shockSwitch.isSelected());

        boolean selected = shockSwitch.isSelected();
        shelw.putBoolean("addInfo", "shock", !selected);
    }

    /**
     * 打开摇一摇购彩Activity页面
     */
    public void openYaoyiyaoSetting() {
        Intent intent = new Intent(context, YaoyiyaoSettingActivity.class);
        startActivity(intent);
    }

    /**
     * 打开帮助中心
     */
    public void openHelpCenter() {
        Intent intent = new Intent(context, ActionDetailActivity.class);
        intent.putExtra("linkUrl", AppConstants.helpCenterUrl);
        startActivity(intent);
    }

    /**
     * 打开用戶中心
     */
    private void openUserCenter() {
        try {
            if (userUtils.isLoggedIn()) {
                userBean = userUtils.loadUser();
                publicMethod.openUserCenter(SettingActivity.this, userBean);
            } else {
                Intent intent = new Intent(this, UserLoginActivity.class);
                startActivityForResult(intent, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 呼叫客服热线电话
     */
    private void callHotline() {
        Object object;
        // A server-provided value cached by saveServiceTime takes priority over the older
        // "timeSet" entry in ShellRW and over the built-in default.
        String filePath = this.getFilesDir().toString() + "/serialization/timeSet.bin";
        object = FileUtil.readObject(filePath);
        String value;
        // Once the cached file exists, the legacy "timeSet" key is removed, so later calls never
        // fall back to stale data.
        if (object != null) {
            value = (String) object;
            //timeSet.bin文件存在时，删除旧的配置项
            if (shelw.contains("addInfo", "timeSet")) {
                shelw.remove("addInfo", "timeSet");
            }
        } else {
            if (shelw.contains("addInfo", "timeSet")) {
                String old_value = shelw.getString("addInfo", "timeSet", "00:00-08:00/客服工作时间为：8：00-次日2：00");
                value = old_value;
            } else {
                value = "00:00-08:00/客服工作时间为：8：00-次日2：00";
            }
        }
        // The text before "/" is the time range passed to isOutOfServiceHours, and the optional
        // text after it is put in front of the hotline statement in the popup.
        String[] values = value.split("/");
        // A true result dials directly. With the default range "00:00-08:00" at 03:15, "03:15"
        // sorts after "00:00" and before "08:00", so the result is false and the popup is shown
        // instead.
        Boolean outService = isOutOfServiceHours(values[0]);
        if (outService) {
            Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotlineNumber));
            call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(call);
        } else {
            // A value without "/" gives a one-element array, so only the resource statement is
            // shown.
            if (values.length == 2) {
                value = values[1] + context.getResources().getString(R.string.hot_line_statement);
            } else {
                value = context.getResources().getString(R.string.hot_line_statement);
            }
            showServicePopup("温馨提示", value, "我知道了", false);

        }
        // Always requests fresh hours after the decision is made. The current tap uses the cached
        // value, and the reply saved by errorCode_SUCCESS affects only later taps.
        userConfigInfoService.requestConfig("phoneTimeRequest");
    }

    /**
     * 判断当前时间是否在传入的时间段之外
     * 传入 00：30-09:15  格式的时间段，解析失败时返回true
     *
     * @param serviceTime 时间段
     * @return 不在时间段内返回true
     */
    private Boolean isOutOfServiceHours(String serviceTime) {
        // Starts as true, so a parse failure leaves the number dialable. For example, a range with
        // no "-" throws when index 1 is read, the exception is caught, and true is returned.
        Boolean isOut = true;
        try {
            String[] timeStringArray = serviceTime.split("-");
            String protoString = timeStringArray[0];
            String endString = timeStringArray[1];

            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String nowDate = formatter.format(curDate).toString();
            // Zero-padded "HH:mm" strings sort in time order, so plain string comparison works.
            // Both bounds are strict: at exactly 08:00 the result is true. A range whose end sorts
            // before its start, such as "22:00-02:00", can never match.
            if (nowDate.compareTo(protoString) > 0 && nowDate.compareTo(endString) < 0) {
                isOut = false;
            } else {
                isOut = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOut;
    }

    /**
     * 显示客服弹框
     */
    private void showServicePopup(String titleMessage, String content, String tipMessage, boolean flag) {
        // Configures the shared popup; the same commonPopWindow instance is reconfigured by
        // showLogoutConfirm, so every call must set all of its options again.
        commonPopWindow.setShowCancel(flag);
        commonPopWindow.setTitleAndContent(titleMessage, content);
        commonPopWindow.show(container);
        commonPopWindow.setConfirmText(tipMessage);
        // The confirm listener is attached after show, and it replaces any listener left from an
        // earlier logout popup.
        commonPopWindow.setOnConfirmListener(new RealNameWatcher(SettingActivity.this));
    }

    @Override
    public void onSettingsSaved(ReturnBean paramBean, String requestCode) {

    }

    @Override
    public void onSettingsLoaded(ReturnBean paramBean, String requestCode) {

        // Only the hotline-hours request is forwarded; results for other request codes are dropped
        // here.
        if ("phoneTimeRequest".equals(requestCode)) {
            responseHandler.handleResponse(paramBean, requestCode, "single");
        }
    }

    @Override
    public void onSettingsError(ReturnBean paramBean, String requestCode) {

    }

    @Override
    public void onSettingsChanged(ReturnBean paramBean, String requestCode) {

    }


    /**
     * 保存服务器返回的客服时间
     */
    private void saveServiceTime(ReturnBean data) {
        try {
            // Takes the "value" field out of the result JSON; this string has the same
            // "range/text" layout that callHotline splits.
            String jsonResult = JsonUtils.getValue("value", data.getResult());
            if (jsonResult != null) {
                // Writes the file only when the field exists, so a reply without it keeps the
                // previous cache.
                FileUtil.writeObject(jsonResult, this.getFilesDir().toString() + "/serialization/", "timeSet.bin");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开微信页面
     */
    private void openWeChat() {
        Intent intent = new Intent(this, WeiChatFirstActivity.class);
        startActivity(intent);
    }

    /**
     * 分享给朋友
     */
    private void openShare() {
        Intent intent = new Intent(this, ShareActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code matches the screen that needed a login: 1000 is the user center, 1001
        // is push settings and 1002 is free-secret settings. A cancelled login (no RESULT_OK)
        // changes nothing.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            hasChangedLogin = true;
            userBean = userUtils.loadUser();
            refreshLogoutVisibility();
            // Continues the action the user first chose, now with the freshly loaded user.
            publicMethod.openUserCenter(SettingActivity.this, userBean);
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            hasChangedLogin = true;
            userBean = userUtils.loadUser();
            refreshLogoutVisibility();
            Intent intent = new Intent(this, PushSettingActivity.class);
            startActivity(intent);
        } else if (resultCode == RESULT_OK && requestCode == 1002) {
            hasChangedLogin = true;
            userBean = userUtils.loadUser();
            refreshLogoutVisibility();
        }
    }

    /**
     * 检查更新
     */
    private void checkForUpdate() {
        // The loading dialog is kept in updateDialog so that either callback, success or error,
        // can dismiss it.
        if (NetworkUtil.isNetworkAvailable(context)) {
            updateDialog = CommonUtils.showLoadingDialog(SettingActivity.this);
            versionUpdateService.requestVersionUpdate("versionUpdate");
        } else {
            ToastUtils.show(context, "网络连接超时");
        }
    }

    /**
     * 打开网络检测页面
     */
    private void openNetworkCheck() {
        Intent intent = new Intent(this, CheckNetWorkActivity.class);
        startActivity(intent);
    }


    public void openViewNews() {
        Intent intent = new Intent(this, ViewNewsActivity.class);
        startActivity(intent);
    }

    /**
     * 打开关于页面
     */
    public void openAboutQmc() {
        Intent intent = new Intent(this, AboutQMCActivity.class);
        startActivity(intent);
    }

    /**
     * 退出提示框
     */
    public void showLogoutConfirm() {
        // Turns the cancel button and outside cancel back on, since showServicePopup may have left
        // them off on the shared popup.
        commonPopWindow.setShowCancel(true);
        commonPopWindow.setCancelable(true);
        commonPopWindow.setTitleAndContent("退出提示", "确定退出账号吗？");
        commonPopWindow.show(container);
        // Logout itself is done by LogoutTask.
        commonPopWindow.setOnConfirmListener(new LogoutConfirmListener(SettingActivity.this));
    }

    @Override
    public void onClick(View paramView) {

        // For most rows the analytics event is logged after the action. For back, push,
        // no-password and logout it is logged before, and the network-check row logs nothing.
        switch (paramView.getId()) {
            case R.id.backFinishBtn:
                StatisticsUtil2.onEvent(this, "settings_return");
                finishWithResult();
                break;
            case R.id.shockLayout:
                toggleShock();
                StatisticsUtil2.onEvent(this, "settings_shock");
                break;
            case R.id.shakeLayout:
                openYaoyiyaoSetting();
                StatisticsUtil2.onEvent(this, "settings_shake");
                break;
            case R.id.pushMsgLayout:
                StatisticsUtil2.onEvent(this, "settings_push");
                openPushSetting();
                break;
            case R.id.noPwdSetLayout:
                StatisticsUtil2.onEvent(this, "setting_withoutPwd");
                openFreeSecretSetting();
                break;
            case R.id.viewNewsLayout:
                openViewNews();
                StatisticsUtil2.onEvent(this, "settings_info");
                break;
            case R.id.hotlineLayout:
                callHotline();
                StatisticsUtil2.onEvent(this, "settings_hotline");
                break;
            case R.id.weichatLayout:
                openWeChat();
                StatisticsUtil2.onEvent(this, "settings_wechat");
                break;
            case R.id.shareLayout:
                openShare();
                StatisticsUtil2.onEvent(this, "settings_share");
                break;
            case R.id.helpCenterLayout:
                openHelpCenter();
                StatisticsUtil2.onEvent(this, "settings_help");
                break;
            case R.id.checkNetWorkLayout:
                openNetworkCheck();
                break;
            case R.id.checkUpdateLayout:
                // 检查更新
                checkForUpdate();
                StatisticsUtil2.onEvent(this, "settings_check");
                break;
            case R.id.aboutQMCLayout:
                openAboutQmc();
                StatisticsUtil2.onEvent(this, "settings_about");
                break;
            case R.id.logoutLayout:
                StatisticsUtil2.onEvent(this, "settings_quit");
                // 退出当前登录用户
                showLogoutConfirm();
                break;
            default:
                break;
        }

    }

    /**
     * Called after a successful logout. It resets the nickname and sensitive-word checks to their
     * initial state so the next user starts fresh; store errors are only printed.
     */
    private void clearSensitiveFlags() {
        try {
            shelw.putBoolean("addInfo", "isShowSensitiveWord", true);
            shelw.putBoolean("addInfo", "isNickNameRequest", true);
            shelw.putBoolean("addInfo", "isNickNameRepet", true);
            shelw.putString("addInfo", "sensitiveWordState", "");
            shelw.putString("addInfo", "nickNameRepetState", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleUnicornIntent() {
        // This extra is present when the activity was opened from a customer service notification.
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            openCustomerService(SettingActivity.this, null, null, null);
            // Swapping in an empty intent stops the service page from opening again when the
            // intent is handled a second time.
            setIntent(new Intent());
        }
    }

    private void finishWithResult() {
        // setResult must come before finish, or the caller receives the default result.
        if (hasChangedLogin) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same result logic as the back button, then the default handling
        // still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }


    public static void openCustomerService(Context context, String uri, String title, ProductDetail productDetail) {
        // When the service is unavailable, a dialog explains why instead of opening the page: a
        // connectivity message if the network is down, otherwise a message about the AppKey not
        // being bound.
        if (!Unicorn.isServiceAvailable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (!DensityUtil2.isNetworkConnected(context)) {
                builder.setMessage("网络状况不佳，请重试。");
                builder.setPositiveButton("确定", null);
            } else {
                builder.setMessage("未成功绑定 AppKey 无法联系客服");
                builder.setPositiveButton("确定", null);
            }
            builder.show();
        } else {
            // uri, title and productDetail may be null, as in handleUnicornIntent; they only
            // describe where the consultation started.
            ConsultSource source = new ConsultSource(uri, title, null);
            source.productDetail = productDetail;
            Unicorn.openServiceActivity(context, context.getResources().getString(R.string.app_name) + "客服", source);
        }
    }

    private void handleRequestCode(int requestCode) {

    }

    /**
     * Created during instance initialization so it exists before onCreate registers it; the same
     * instance must be passed when unregistering.
     */
    private UnreadCountChangeListener unreadListener = new CertIdWatcher(this);

    private void registerUnreadListener(boolean register) {
        Unicorn.addUnreadCountChangeListener(unreadListener, register);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes every registration made in onCreate so the services and the activity stack don't
        // keep a finished activity.
        registerUnreadListener(false);
        versionUpdateService.removeListener(this);
        userConfigInfoService.removeListener(SettingActivity.this);
        qmcActivityManager.removeActivity(SettingActivity.this);
    }


    @Override
    public void errorCode_SUCCESS(BaseBean paramBean, String requestCode) {
        // Both request codes share this callback, so the request code decides the route; only the
        // version check has a loading dialog to close.
        if ("versionUpdate".equals(requestCode)) {
            CommonUtils.dismissDialog(updateDialog);
            handleUpdateResponse(paramBean);
        } else if ("phoneTimeRequest".equals(requestCode)) {
            // The cast relies on the config service returning a ReturnBean for this request.
            saveServiceTime((ReturnBean) paramBean);
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> paramList, String requestCode) {

    }

    @Override
    public void errorCode_ERROR(String paramBaseBean, String requestCode, String messageCode, String message) {

        // Dismisses the update dialog for any failing request, including hotline-hours requests,
        // and a failure while dismissing is only printed.
        try {
            CommonUtils.dismissDialog(updateDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCouponResult(ReturnBean data, String requestCode) {
        // Coupon results go through the same response handler as the config results.
        responseHandler.handleResponse(data, requestCode, "single");
    }

    /**
     * 处理版本更新
     *
     * @param data 服务器返回的数据
     */
    private void handleUpdateResponse(BaseBean data) {
        try {
            ReturnBean returnBean = (ReturnBean) data;
            String jsonResult = returnBean.getResult();
            UpdateResponse updateResponse = JsonUtils.fromJson(jsonResult, UpdateResponse.class);

            if (updateResponse != null) {
                // A tag of "0" means an update is available and hands control to UpdateAgent. Any
                // other tag counts as up to date, and a null parse shows nothing.
                if ("0".equals(updateResponse.getTag())) {
                    UpdateAgent.setUpdateResponse(updateResponse);
                    UpdateAgent.update(this);
                } else {

                    ToastUtils.show(SettingActivity.this, "当前已是最新版本");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * A non-static inner task, so it reaches the activity's user, store and dialogs. The field
     * loadingDialog is set in onPreExecute and dismissed in onPostExecute on the main thread.
     */
    class LogoutTask extends AsyncTask<String, Void, ReturnBean> {

        @Override
        protected void onPreExecute() {
            loadingDialog = CommonUtils.showLoadingDialog(SettingActivity.this);
        }

        @Override
        protected ReturnBean doInBackground(String... params) {
            return requestLogout(params);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            handleLogoutResult(result);
        }

        protected ReturnBean requestLogout(String... params) {
            // Stays null when the request throws, which handleLogoutResult reports as a failed
            // logout.
            ReturnBean data = null;
            try {
                // Runs on the background thread. The local token and cached profile strings below
                // are cleared after this call returns, whatever the server answered.
                String baseinfo = httpCommonInterfance.logout(userBean.getUserno());
                userBean.setAccessToken("");
                shelw.putString("addInfo", "imageTypethird1", "");
                shelw.putString("addInfo", "homeImageTypefifth1", "");
                shelw.putString("addInfo", "lastNickName", "");
                shelw.putString("formatSetting", "formatSettingName", "");
                userUtils.saveUser(userBean);
                AppConstants.accessToken = null;

                // An empty or null body becomes a blank ReturnBean, so the result handler takes
                // its else branch and shows that bean's message.
                if (baseinfo != null && !"".equals(baseinfo)) {
                    data = JsonUtils.fromJson(baseinfo, ReturnBean.class);
                } else {
                    data = new ReturnBean();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        protected void handleLogoutResult(ReturnBean data) {
            CommonUtils.dismissDialog(loadingDialog);
            // Only error code "0000" finishes the screen; a null result, "9999" and any other code
            // leave the user on the settings page with a toast.
            if (data == null) {
                ToastUtils.show(SettingActivity.this, "退出失败");
            } else if ("0000".equals(data.getErrorCode())) {
                userBean.setAccessToken("");
                userBean.setUserno("");
                shelw.putBoolean("addInfo", "veryPayPassword", false);
                shelw.putString("lotterybetsites", "lotterybetsiteslist", "");
                shelw.clear("popInfoState");
                shelw.putBoolean("addInfo", "login_success", false);
                userUtils.saveUser(userBean);
                AppConstants.accessToken = null;
                AppConstants.emptyValueE = null;
                AppConstants.logEnabled = true;
                AppGlobals.userLoggedOut = true;

                Unicorn.setUserInfo(null);
                StatisticsUtil.setUserId(context, "");
                clearSensitiveFlags();
                finish();
            } else if ("9999".equals(data.getErrorCode())) {
                ToastUtils.show(SettingActivity.this, "退出失败");
            } else {
                ToastUtils.show(SettingActivity.this, data.getMessage());
            }
        }
    }
}
