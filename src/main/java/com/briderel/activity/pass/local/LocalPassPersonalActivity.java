/*
 * Builds the personal-center screen: account balances, avatar and nickname, coupon state, a
 * grouped function list, and entry points to recharge, withdrawal, login, settings and customer
 * service. onCreate loads the function-list config from a serialized file, falling back to a
 * preference entry, binds the adapter and click listeners, and registers this activity with
 * several services. onResume reloads the stored user and resets the header; when logged in it
 * requests fresh user info and the nickname check. Service callbacks pass their results to
 * resultDispatcher, and errorCode_SUCCESS, errorCode_ERROR and errorCallBack then branch on the
 * same request-tag strings. onDestroy unregisters from the services that onCreate registered with.
 */
package com.briderel.activity.pass.local;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.briderel.activity.common.login.FindBackPasswordActivity;
import com.briderel.activity.common.login.RegisterActivityPhoneNumber;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.gold.GoldLottery;
import com.briderel.activity.home.MainActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.setting.SettingActivity;
import com.briderel.activity.usercenter.BonusIncreasedActivity;
import com.briderel.activity.usercenter.ExchangeActivity;
import com.briderel.activity.usercenter.MoneyDetailActivity;
import com.briderel.activity.usercenter.ZhuihaoQueryActivity;
import com.briderel.activity.usercenter.account.PersonAccountDetailActivity;
import com.briderel.activity.usercenter.account.PersonalCenterActivity;
import com.briderel.application.ActivityStackManager;
import com.briderel.component.CommonImgAndTextPopWindow;
import com.briderel.component.CommonImgPopWindow;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.PersonalExpandListView;
import com.briderel.component.ScrollTextViewLayout;
import com.briderel.constants.AppConstants;
import com.briderel.constants.ConfigConstants;
import com.briderel.contansts.PersonalCenterManger;
import com.briderel.controller.service.AppStartupService;
import com.briderel.controller.service.FreeLotteryGiftService;
import com.briderel.controller.service.HttpBeanService;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.controller.service.UserConfigInfoService;
import com.briderel.model.AlertMsgBean;
import com.briderel.model.BaseBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.UserLevelBean;
import com.briderel.recharge.acitivity.BindUserInfoActivity;
import com.briderel.recharge.acitivity.RechargeActivity;
import com.briderel.recharge.acitivity.WithdrawMoneyActivity;
import com.briderel.util.CacheUtil;
import com.briderel.util.CutCircleImgUtils;
import com.briderel.util.DensityUtil;
import com.briderel.util.DensityUtil2;
import com.briderel.util.CommonUtils;
import com.briderel.util.FileUtil;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtil2;
import com.briderel.util.UserSessionStore;
import com.velrevel.activity.RecommendMainActivity;
import com.umeng.analytics.MobclickAgent;

import handler.ErrorCallback;
import handler.QmcErrorHandler;
import handler.ResponseHandler;

import toast.ToastUtils;

import http.HttpCommonInterface;

import storage.ShellRW;

import image.ImageCache;

import app.lottery.callback.AccountListener;
import app.lottery.callback.ErrorListener;
import app.lottery.callback.MarketListener;
import app.lottery.callback.PersonalInfoListener;
import app.lottery.callback.RankingListener;
import app.lottery.callback.ReturnListener;
import app.lottery.callback.SettingsListener;

import lottery.storage.LotteryStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * 个人中心
 */
public class LocalPassPersonalActivity extends RoboActivity implements View.OnClickListener, ExpandableListView.OnGroupClickListener, ErrorCallback, MarketListener, ReturnListener, AccountListener, PersonalInfoListener, SettingsListener, ErrorListener, RankingListener {

    /**
     * Points at this activity; onFunctionItemClick casts it back to LocalPassPersonalActivity to
     * call startActivityForResult, so it must keep referring to this instance.
     */
    Context context = this;

    @InjectView(R.id.settingBtn)
    private Button settingButton; //设置按钮
    @InjectView(R.id.userName)
    private TextView userNameView; //用户名

    @InjectView(R.id.container)
    private RelativeLayout containerLayout; //弹出框的父布局

    @InjectView(R.id.text_account_cash_money)
    private TextView cashMoneyView; //存款
    @InjectView(R.id.text_account_points_money)
    private TextView pointsMoneyView; //积分
    @InjectView(R.id.textExchangeCashMoney)
    private TextView exchangeMoneyView; //兑换金额

    @Inject
    private MarketingService marketingService; //行情服务

    @InjectView(R.id.marketMessageText)
    private ScrollTextViewLayout marketMessageView; //滚动消息
    @InjectView(R.id.bottomTiShiLayout)
    private RelativeLayout bottomTipsLayout; //广点通链接布局

    @InjectView(R.id.couponLayout)
    private RelativeLayout couponLayout; //优惠券
    @InjectView(R.id.coupon_num)
    private TextView couponNumView; //优惠券数量
    @InjectView(R.id.coupon_sign)
    private TextView couponSignView; //优惠券小圆点

    @Inject
    private PublicMethod publicMethod; //公共方法

    @Inject
    private ActivityStackManager qmcActivityManager; //activity管理，自定义入栈，出栈方法
    @Inject
    protected QmcErrorHandler qmcErrorHandler; //异常提示框
    @Inject
    private AppStartupService qmcSystemService; //头像存储和显示方法

    @InjectView(R.id.user_head_image)
    private CutCircleImgUtils headImage; //头像显示
    /**
     * Filled by refreshUserHeader from headPicPath; saveUserAccount later reads it to delete a
     * stale cached avatar, so it is only meaningful after refreshUserHeader has run for a
     * logged-in user.
     */
    private String localHeadDir; //从本地获取的头像的名称的路径
    /**
     * A relative cache sub-path of the form "/userheadpic/<userno>/", set in onCreate only when a
     * stored user exists; while it stays null, refreshUserHeader skips avatar loading entirely.
     */
    private String headPicPath; //网络获取头像的名称的路径
    /**
     * Recycled by clearAccountViews on every refresh, then reassigned by refreshUserHeader when a
     * cached avatar file is found.
     */
    private Bitmap headBitmap; //从本地获取的bitmap点

    @InjectView(R.id.personal_center_function_list)
    private PersonalExpandListView functionList; //具体功能显示

    /**
     * Rows that onGroupClick indexes by group position to read the "personalCenterJump" and
     * "personalCenterLink" values, so its order must match the rows the list shows.
     */
    private List<Map<String, Object>> centerItems; //具体的功能数组

    @Inject
    ShellRW shellRW; //配置文件的赋值方法

    private ProgressDialog progressDialog;  //加载是显示的进度条

    /**
     * Stays null until a personalCenterTag response succeeds; refreshAccountInfo requests
     * marketing data only while it is null, so the scrolling message is fetched at most once per
     * successful response in this activity's lifetime.
     */
    private BaseBean centerBean; //获取的资源bean

    private String vipLevel; //VIP等级

    @Inject
    private UserBean userBean;//用户全局变量
    /**
     * Written by onAccountResult before it dispatches, and read by the personalConfigTag branch of
     * errorCode_SUCCESS, so that write must come first.
     */
    private String qmFeatureValue; //获取列表的配置文件

    @Inject
    private HttpCommonInterface httpCommonInterface;

    @InjectView(R.id.personInfoBtn)
    private LinearLayout personInfoButton; //编辑资料Layout

    @InjectView(R.id.btn_recharge)
    private RelativeLayout rechargeButton; //充值按钮
    @InjectView(R.id.btn_withdrawals)
    private RelativeLayout withdrawButton; //提现按钮
    @InjectView(R.id.btn_coupon)
    private RelativeLayout couponButton; //优惠券按钮

    @Inject
    private CommonImgAndTextPopWindow commonImgAndTextPopWindow; //图文混合弹出框
    @Inject
    private CommonImgPopWindow commonImgPopWindow; //图片弹出框
    @Inject
    private CommonPopWindow commonPopWindow; //普通弹出框

    @InjectView(R.id.text_blank)
    private TextView blankTextView; //占位按钮
    @InjectView(R.id.personal_rank)
    private ImageView vipLevelIcon; //VIP等级
    @InjectView(R.id.enter_personal_info)
    private ImageView enterInfoIcon; //编辑资料，右箭头

    @InjectView(R.id.view_top)
    private View topView; //最上面的View
    @InjectView(R.id.container_username)
    private RelativeLayout usernameContainer;
    /**
     * Starts at 0, so the first back press always lands in the toast branch of onBackPressed.
     */
    private long lastBackPressTime;//默认第一次返回的时间为0；
    @InjectView(R.id.lottery_gift_layout)
    private RelativeLayout giftLayout; //彩票领取Layout
    @InjectView(R.id.lottery_gift_tips)
    private TextView giftTipsText; //彩票领取文字
    @InjectView(R.id.receiveFreeLotteryBtn)
    private Button receiveButton; //领取按钮
    @InjectView(R.id.cancelButton)
    private ImageView cancelIcon; //关闭按钮

    @Inject
    private UserCenterService userCenterService; //用户中心接口

    @InjectView(R.id.newUserTask)
    private ImageView newUserBadge; //新人活动
    @InjectView(R.id.userTopImage)
    private ImageView birthdayBadge; //生日

    private boolean enabled = true;

    /**
     * Each tag here is compared with the tag a callback receives, so the request that starts a
     * call and the branch that handles its result must use the same string; the coupon tag is also
     * exempt from the error dialog in errorCallBack.
     */
    private String couponRequestTag = "myCoupon"; //优惠卷请求标记
    private String personalCenterTag = "personCenter"; //个人中心的标记
    private String noLoginTag = "noLogin"; //没有登录时的效果
    private String personalConfigTag = "personalConfig"; //配置文件
    private String couponSign = ""; //优惠卷图标
    private String couponNum = ""; //优惠卷数目
    private String hotLinePhone = "400-000-0000"; //客户电话

    /**
     * Indexed by trackFunctionClick for group positions 0 to 5; position 6 is handled separately
     * there, so the last entry is not read through this array.
     */
    private String[] groupCodes = {"grzx_grxx", "grzx_jjzz", "grzx_xjjy", "grzx_jbjj", "grzx_wdssq", "grzx_zxkf", "grzx_kfrx"}; //用户中心的标记

    /**
     * Replaced by loadCenterConfigs with the manager's groups before bindFunctionList passes it to
     * the adapter.
     */
    private ArrayList<List<Map<String, Object>>> groupedFunctions = new ArrayList<List<Map<String, Object>>>(); //适配器的二级列表

    /**
     * Built with this activity, which implements ErrorCallback; the ErrorCallback methods below
     * receive the dispatched results by tag.
     */
    private ResponseHandler resultDispatcher = new ResponseHandler(this); //结果分发器

    protected View containerView;
    /**
     * Set by loadAlertPopup to the first configured message whose location is "userCenter"; later
     * calls only overwrite it when a match is found.
     */
    private AlertMsgBean alertMsg = null; //弹出框显示的信息

    @Inject
    private LotteryStore dbhelper; //数据库
    private boolean userInfoLoaded = false; //用户信息是否加载
    /**
     * Used both when loadUserInfo queries user info and in errorCode_SUCCESS to route that
     * response to saveUserAccount.
     */
    private String userInfoRequestTag = "PersonalActivityUserInfo"; //请求用户资料的标记

    @Inject
    private UserSessionStore userUtils; //保存在文件里用户信息

    @Inject
    private UserConfigInfoService userConfigInfoService; //用户配置信息接口

    @Inject
    private FreeLotteryGiftService freeLotteryGiftService; //福利领取接口

    @Inject
    private PersonalMenuAdapter functionAdapter; //功能列表的适配器

    @Inject
    private PersonalCenterManger personalCenterManger;

    @Inject
    HttpCommonInterface httpCommonInterfance;

    @Inject
    private HttpBeanService personalCenterConfigService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, otherwise Android rejects
        // the request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.local_pass_personal);
        // Must be loaded before any group click can occur, because onGroupClick reads from this
        // list.
        centerItems = personalCenterManger.getPersonalCenterItems();
        initViews();
        try {
            // Loading the config and registering listeners share one try block, so an exception in
            // an early step skips every registration after it.
            loadLocalConfigs();
            userBean = userUtils.loadUser();
            if (userBean != null) {
                // Built only for a stored user; refreshUserHeader and saveUserAccount both rely on
                // this path to locate and write the cached avatar.
                headPicPath = "/userheadpic/" + userBean.getUserno().toString() + "/";
            }
            // Each registration below is paired with a removal in onDestroy; adding a service here
            // without removing it there would keep this activity attached after it is destroyed.
            qmcActivityManager.addActivity(this);
            marketingService.setMarketListener((MarketListener) this);
            personalCenterConfigService.addListener(this);
            userCenterService.setPersonalInfoListener((PersonalInfoListener) this);
            userCenterService.setResultListener(this);
            userConfigInfoService.setSettingsListener((SettingsListener) this);
            freeLotteryGiftService.addRankingListener(this);
            freeLotteryGiftService.addErrorListener(this);
            // Handles the case where the activity was launched from a customer-service
            // notification.
            handleUnicornIntent();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     *是否显示注册礼包提示
     */
    private void showRegisterGiftTips(){
        // A one-shot flag: it defaults to false and is cleared before the popup is set up, so the
        // register-gift tips appear at most once per time the flag is set elsewhere.
        if (shellRW.getBoolean("addInfo", "registerGift", false)) {
            shellRW.putBoolean("addInfo", "registerGift", false);
            showGiftPopup(context.getResources().getString(R.string.personal_register_tips_title),
                    context.getResources().getString(R.string.personal_register_tips_explain));
        }
    }

    /**
     * 从本地加载需要的文件
     */
    private void loadLocalConfigs() {
        try {
            String qmFeature = "";
            // The serialized file takes priority; when it exists, the older preference copy under
            // "personalCenterConfig" is deleted, so the preference is used only when no file has
            // been written yet.
            Object serializableObject = FileUtil.readObject(getFilesDir().toString()+"/serialization/"+ ConfigConstants.personalConfigFileName);
            if (serializableObject != null){
                qmFeature = (String)serializableObject;
                if(shellRW.contains("addInfo","personalCenterConfig")){
                    shellRW.remove("addInfo","personalCenterConfig");
                }
            }else{
                if(shellRW.contains("addInfo","personalCenterConfig")){
                    qmFeature = shellRW.getString("addInfo","personalCenterConfig", "");
                }
            }
            // The default groups are loaded and bound first, and the parsed feature items then
            // overwrite the adapter's grid items only when a non-empty config string was found.
            loadCenterConfigs();
            bindFunctionList();
            if (!TextUtils.isEmpty(qmFeature)) {
                showFunctionList(qmFeature);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 调整高度
     */
    private void adjustUsernameHeight() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) usernameContainer.getLayoutParams();
        // The 191 dip height is converted to pixels for the current screen density before it is
        // applied.
        params.height = DensityUtil.dipToPx(191.0F, context);
        usernameContainer.setLayoutParams(params);
    }

    /**
     * 加载配置文件
     */
    public void loadCenterConfigs() {
        groupedFunctions = personalCenterManger.getFunctionGroups();
    }

    /**
     * 显示列表
     * @param qmFeature
     */
    private void showFunctionList(String qmFeature) {
        try {
            // Parsing failures are caught here, leaving the adapter with the grid items it already
            // had.
            List<Map<String, Object>> items = personalCenterManger.parsePersonalCenterList(qmFeature);
            functionAdapter.setGridItems(items);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 列表赋值
     */
    public void bindFunctionList() {
        // Gives the adapter the grouped functions plus the helpers it needs to react to item
        // clicks and read the stored user.
        functionAdapter.setupGridAdapters(context,groupedFunctions,publicMethod, userUtils);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the stored intent is required so handleUnicornIntent inspects the new launch
        // intent rather than the one that first created the activity.
        setIntent(intent);
        handleUnicornIntent();
    }



    /**
     * 是否重置标记
     */
    private void checkRechargeFlag() {
        try {
            // Runs only while the "isRecharge" flag is still false, and only ever sets it to true.
            // It parses the balances currently shown on screen, so it must run after
            // updateAccountMoney. For example, "0.00" and "12.50" give 12.5 != 0, which sets the
            // flag; a placeholder such as "--" throws during parsing and is caught, leaving the
            // flag unchanged.
            if (!shellRW.getBoolean("addInfo", "isRecharge", false)) {

                Double drawBalance = Double
                        .valueOf(cashMoneyView.getText().toString());
                Double noDrawBalance = Double
                        .valueOf(exchangeMoneyView.getText().toString());

                if (drawBalance != 0 || noDrawBalance != 0) {
                    shellRW.putBoolean("addInfo", "isRecharge", true);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 刷新相关的信息
     */
    private void refreshAccountInfo() {
        // Placeholders are shown first so that stale balances from a previous user never remain
        // visible while new data loads.
        clearAccountViews();
        refreshUserHeader();
        if(centerBean == null) {
            requestMarketing();
        }
    }

    /**
     * 初始化值
     */
    private void clearAccountViews() {
        // These "--" values stay until updateAccountMoney fills them after a user-info response.
        cashMoneyView.setText("--");
        pointsMoneyView.setText("--");
        exchangeMoneyView.setText("--");
        couponNumView.setVisibility(View.GONE);
        couponSignView.setVisibility(View.GONE);
        // The bitmap is recycled here but the field is not cleared; refreshUserHeader assigns a
        // new bitmap only when a cached file exists.
        if(headBitmap != null){
            headBitmap.recycle();
        }
    }

    /**
     * 行情查询
     */
    private void requestMarketing() {
        // The response is routed through onMarketResult, which forwards only personalCenterTag
        // results.
        marketingService.queryMarketing(personalCenterTag, "1");
    }

    private void resetBanner() {

    }

    /**
     * 刷新头部信息
     */
    private void refreshUserHeader() {
        // Logged-out users see a login/register label that onClick routes to openLogin through the
        // userName case; logged-in users have the label made non-clickable.
        if (!userUtils.isLoggedIn()) {
            userNameView.setText("登录/注册");
            userNameView.setOnClickListener(this);
            headImage.setImageResource(R.drawable.head_portrait);
        }else{
            if (userBean == null || "".equals(userBean)) {
                return;
            }else {
                userNameView.setClickable(false);

                // The nickname is preferred, and the account name is used when the nickname is
                // empty.
                if (TextUtils.isEmpty(userBean.getUserAccountBean().getNickName())) {
                    // 没有昵称显示用户名
                    userNameView.setText(userBean.getUserName());
                } else {
                    // 有昵称显示昵称
                    userNameView.setText(userBean.getUserAccountBean().getNickName());
                }
                // 设置用户头像
                if (headPicPath != null) {
                    // Only the first file name listed in the user's avatar cache directory is
                    // used.
                    localHeadDir = CacheUtil.getCachePath(this,headPicPath);
                    String headImagePathName[] = CacheUtil.listFileNames(localHeadDir);
                    if (headImagePathName != null && headImagePathName.length > 0) {
                        String headImagePath = headImagePathName[0];
                        headBitmap = ImageCache.getInstance().getBitmap(localHeadDir + headImagePath);
                    }
                    // A custom avatar is shown only when a cached file exists and the server-side
                    // headpic value is non-empty; every other case falls back to the default
                    // portrait.
                    try {
                        // 如果存在头像文件
                        if (headBitmap != null && headImagePathName != null && headImagePathName.length > 0) {
                            // 如果解析到的网络图片的值为空不显示头像
                            if(TextUtils.isEmpty(userBean.getUserAccountBean().getHeadpic())) {
                                headImage.setImageResource(R.drawable.head_portrait);
                            }else{
                                // 显示用户头像
                                headImage.setImageBitmap(headBitmap);
                            }
                        } else {
                            // 默认头像
                            headImage.setImageResource(R.drawable.head_portrait);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 功能列表以及监听器初始化
     */
    private void initViews() {
        // The hotline number is passed to the adapter before it is attached to the list.
        functionAdapter.updateVipState(hotLinePhone);
        functionList.setAdapter(functionAdapter);
        if (!userUtils.isLoggedIn()) {

        }

        bindClickListeners();
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        rechargeButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        personInfoButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        functionList.setOnGroupClickListener(this);
        couponLayout.setOnClickListener(this);
        couponButton.setOnClickListener(this);
        vipLevelIcon.setOnClickListener(this);
        enterInfoIcon.setOnClickListener(this);
        blankTextView.setOnClickListener(this);
        headImage.setOnClickListener(this);

        receiveButton.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);

        newUserBadge.setOnClickListener(this);
    }

    private void refreshPromotions() {

    }

    /**
     * 请求用户信息的相关数据
     */
    private void loadUserInfo() {
        // Without a user, no request is made and no dialog is shown. The progress dialog is
        // dismissed in saveUserAccount on success, or passed to qmcErrorHandler through
        // errorCallBack on failure.
        if(userBean!=null){
            progressDialog = CommonUtils.showLoadingDialog(this);
            progressDialog.setCanceledOnTouchOutside(true);
            userCenterService.queryUserInfo(userBean.getUserno(), userInfoRequestTag);
        }
    }

    /**
     * 返回资金信息
     */
    private void updateAccountMoney() {
        try {
            if (userBean != null) {

                // Each of the three balances falls back to "0.00" when the server returns an empty
                // value, which keeps the text parseable by checkRechargeFlag.
                if (!TextUtils.isEmpty(userBean.getUserAccountBean().getDrawBalance())) {
                    cashMoneyView.setText(userBean.getUserAccountBean().getDrawBalance());
                } else {
                    cashMoneyView.setText("0.00");
                }

                if (!TextUtils.isEmpty(userBean.getUserAccountBean().getNoDrawBalance())) {
                    exchangeMoneyView.setText(userBean.getUserAccountBean().getNoDrawBalance());
                } else {
                    exchangeMoneyView.setText("0.00");
                }

                if (!TextUtils.isEmpty(userBean.getUserAccountBean().getGoldBalance())) {
                    pointsMoneyView.setText(userBean.getUserAccountBean().getGoldBalance());
                } else {
                    pointsMoneyView.setText("0.00");
                }

                // Redraws the name and avatar from the updated account data.
                refreshUserHeader();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 进入充值页面
     */
    private void openRecharge() {
        startActivity(new Intent(this, RechargeActivity.class));
    }

    /**
     * 进入提取页面
     */
    private void openWithdraw() {
        // Reloads the user from the session store rather than using the field, so bank details
        // just saved elsewhere are taken into account.
        userBean = userUtils.loadUser();
        if (userBean != null && userBean.getUserAccountBean() != null) {
            // When any bank or identity field is missing, the user is sent to the binding page
            // with "isWithdraw" set instead of the withdrawal page.
            if (needsBankInfo(userBean)) {
                ToastUtils.show(this, R.string.bind_bank_first);
                Intent intent = new Intent(this, BindUserInfoActivity.class);
                intent.putExtra("isWithdraw", true);
                startActivity(intent);
            } else {
                startActivity(new Intent(this, WithdrawMoneyActivity.class));
            }
        }
    }

    /**
     * 判断信息是否完善
     * @param userBean
     * @return
     */
    private boolean needsBankInfo(UserBean userBean) {
        // True if any one of bank name, bank number, real name or certificate id is null or empty.
        return userBean.getUserAccountBean().getBankName() == null || "".equals(userBean.getUserAccountBean().getBankName())
                || userBean.getUserAccountBean().getBankNo() == null || "".equals(userBean.getUserAccountBean().getBankNo())
                || userBean.getUserAccountBean().getName() == null || "".equals(userBean.getUserAccountBean().getName())
                || userBean.getUserAccountBean().getCertId() == null || "".equals(userBean.getUserAccountBean().getCertId());
    }

    /**
     * 进入个人中心账户管理页面
     */
    private void openPersonalCenter() {
        startActivity(new Intent(this, PersonalCenterActivity.class));
    }

    /**
     * 进入设置页面
     */
    private void openSettings() {
        startActivity(new Intent(this, SettingActivity.class));
    }

    @Override
    public void onClick(View v) {
        // Routes each bound view id to its screen and records an analytics event for most of them;
        // several cases choose between login and the target page based on the session.
        switch (v.getId()) {
            case R.id.settingBtn: {
                openSettings();
                StatisticsUtil.onEvent(context, "grzx_xtsz");
                break;
            }
            case R.id.cancelButton: {
                showGiftBar(false);
                onUnusedJump("1", "cancelRequest");
                break;
            }
            case R.id.couponLayout: {
                openCouponPage();
                StatisticsUtil.onEvent(context, "grzx_yhq");
                break;
            }
            case R.id.userName:
            case R.id.btn_login: {
                openLogin();
                break;
            }
            case R.id.text_blank:
            case R.id.enter_personal_info:
            case R.id.user_head_image: {
                // 还没登录
                if(!userUtils.isLoggedIn()){
                    openLogin();
                } else {
                    // 已经登录进入账户管理页面
                    openPersonalCenter();
                    StatisticsUtil.onEvent(context, "grzx_yhsj");
                }
                break;
            }
            case R.id.personal_rank: {
                Intent intent = new Intent(context, ActionDetailActivity.class);
                intent.putExtra("linkUrl", AppConstants.clientLoginIndexUrl);
                context.startActivity(intent);
                StatisticsUtil2.onEvent(context, "Yh_tixi");
                break;
            }
            case R.id.newUserTask: {
                openNewUserTask();
                break;
            }
            case R.id.btn_recharge: {
                openRecharge();
                StatisticsUtil.onEvent(context, "grzx_cz");
                break;
            }
            case R.id.btn_withdrawals: {
                if(!userUtils.isLoggedIn()){
                    // Uses request code 1000, the same code openLogin uses, so a successful login
                    // here makes onActivityResult run BuyHallSwitchTask.
                    startActivityForResult(new Intent(this, UserLoginActivity.class),1000);
                }else {
                    openWithdraw();
                    StatisticsUtil.onEvent(context, "grzx_tk");
                }
                break;
            }
            case R.id.btn_coupon: {
                openGoldMall();
                break;
            }
            case R.id.receiveFreeLotteryBtn: {
                showGiftBar(false);
                onUnusedJump("2", "receiveRequest");
                break;
            }
            case R.id.btn_register: {
                openRegister();
                break;
            }
            case R.id.textFindBackPssword: {
                openFindPassword();
                break;
            }
        }
    }

    /**
     * 进入新人活动
     */
    private void openNewUserTask(){
        Intent intent = new Intent(this, ActionDetailActivity.class);
        intent.putExtra("linkUrl", AppConstants.newPeopleTaskUrl);
        startActivity(intent);
    }

    /**
     * 显示免费彩票领取条
     * @param flag
     */
    private void showGiftBar(boolean flag){
        // With true, it builds the banner text from four HTML-colored spans, two in the emphasis
        // color at a larger size, before showing the bar; with false, it only hides the bar.
        if(flag){

            String text1 = PublicMethod.colorText("免费赠送您1注", "#704c27", "28px");
            String text2 = PublicMethod.colorText("双色球", "#ff5000", "30px");
            String text3 = PublicMethod.colorText("或", "#704c27", "28px");
            String text4 = PublicMethod.colorText("大乐透", "#ff5000", "30px");
            giftTipsText.setText(Html.fromHtml(text1 + text2 + text3 + text4));

            giftLayout.setVisibility(View.VISIBLE);
        }else{
            giftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏生日和新人标志
     */
    private void hideBadges() {
        birthdayBadge.setVisibility(View.GONE);
        newUserBadge.setVisibility(View.GONE);
    }

    /**
     * 优惠卷赋值
     * @param resultBean
     */
    private void refreshCouponCount(ReturnBean resultBean) {
        // Reads "num" and "display" from the result JSON. The adapter is updated only when num is
        // non-empty, and display "1" turns on its red sign. Afterwards, display "0" hides the sign
        // view and also the count view when num is empty or "0"; any other display value hides the
        // count view. For example, num "3" with display "1" gives the adapter a count of 3 with a
        // red sign, and hides couponNumView. Nothing in this method makes a view visible.
        String result = resultBean.getResult();
        couponNum = JsonUtils.getString("num", result);
        couponSign = JsonUtils.getString("display", result);
        if(!TextUtils.isEmpty(couponNum)){
            functionAdapter.setCouponNum(couponNum);
            if("1".equals(couponSign)){
                functionAdapter.setCouponRedSign(true);
            }else{
                functionAdapter.setCouponRedSign(false);
            }
            if(functionAdapter != null){
                functionAdapter.notifyDataSetChanged();
            }
        }
        try {
            if ("0".equals(couponSign)) {
                couponSignView.setVisibility(View.GONE); // 隐藏“有未使用优惠券”图片
                if (TextUtils.isEmpty(couponNum) || "0".equals(couponNum)) {
                    couponNumView.setVisibility(View.GONE); // 隐藏“显示优惠券数目”
                }
            } else {
                couponNumView.setVisibility(View.GONE); // 隐藏“显示优惠券数目”
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 隐藏优惠卷view
     */
    private void hideCouponLayout() {
        // Called only from errorCode_ERROR when the coupon request fails.
        couponLayout.setVisibility(View.GONE);
    }

    /**
     * 通过WebView打开金豆商城
     */
    private void openGoldMall(){
        Intent intent = new Intent(context, ActionDetailActivity.class);
        intent.putExtra("linkUrl", AppConstants.goldenBeanUrl);
        intent.putExtra("actionTitle", "金豆商城");
        startActivity(intent);
    }


    /**
     * 通过WebView打开优惠卷
     */
    public void openCouponPage() {
        Intent intent = new Intent(this, ActionDetailActivity.class);
        intent.putExtra("linkUrl", AppConstants.youhuiUrl);
        intent.putExtra("actionTitle", "我的优惠券");
        // Passes the latest "display" value received from the coupon response so the page opened
        // here sees the same state.
        intent.putExtra("couponSign", couponSign);
        startActivity(intent);
        StatisticsUtil2.onEvent(this, "My_c");
    }

    /**
     * 请求用户资料
     * @param bean
     * @param requestTag
     */
    @Override
    public void updatePersonalInfo(ReturnBean bean, String requestTag) {
        // Every tag is forwarded, unlike the other listener callbacks, which filter by tag.
        resultDispatcher.dispatch(bean,requestTag,"single");
    }

    /**
     * 保存已经加载好的用户资料
     * @param resultBean
     */
    private void saveUserAccount(ReturnBean resultBean) {
        // Replaces the stored account with the parsed response and persists it before touching the
        // UI, so later reads through userUtils see the new data.
        UserAccountBean userAccountBean = JsonUtils.parseObject(resultBean.getResult(), UserAccountBean.class);
        userBean.setUserAccountBean(userAccountBean);
        userUtils.saveUser(userBean);
        try {
            // 写入头像的路径
            if (!TextUtils.isEmpty(userBean.getUserAccountBean().getHeadpic())) {
                // A non-empty headpic is handed to the startup service to display and cache under
                // headPicPath. Otherwise the first cached avatar file under localHeadDir, which
                // refreshUserHeader set earlier in onResume, is deleted and the default portrait
                // is used.
                qmcSystemService.displayImage(headImage, headPicPath, userBean.getUserAccountBean().getHeadpic(), context);
            } else {
                String headImagePathName[] = CacheUtil.listFileNames(localHeadDir);
                if (headImagePathName != null && headImagePathName.length > 0) {
                    String headImagePath = headImagePathName[0];
                    CacheUtil.deleteFile(localHeadDir + headImagePath);
                }
                // 初始化头像
                headImage.setBackgroundResource(R.drawable.head_portrait);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // updateAccountMoney must come before checkRechargeFlag because the flag check parses the
        // balances this call writes into the views.
        updateAccountMoney();//保存用户信息
        checkRechargeFlag(); //第一次充值标记
        CommonUtils.dismissDialog(progressDialog);
    }

    /**
     * 服务电话
     */
    private void onHotLineResponse(ReturnBean resultBean){
    }

    /**
     * 客服工作时间
     * @param resultBean
     */
    private void saveServiceTime(ReturnBean resultBean){
        // Only a non-null "value" is persisted to timeSet.bin, which callHotLine reads on its next
        // use.
        String time = JsonUtils.getString("value", resultBean.getResult());
        if(time != null){
            FileUtil.writeObject(time, getFilesDir().toString()+"/serialization/", "timeSet.bin");
        }
    }

    /**
     * 点击返回键
     */
    @Override
    public void onBackPressed() {
        try {
            // A second press within 3000 ms of the last toast closes every tracked activity. For
            // example, a toast at t=10000 followed by a press at 12500 exits, because 13000 >
            // 12500. Dismissing a popup does not update lastBackPressTime, so the press after a
            // dismissal shows the toast again.
            if ((lastBackPressTime + 3 * 1000) > System.currentTimeMillis()) {
                qmcActivityManager.finishAllActivities();
                super.onBackPressed();
            } else {
                try {
                    if (isPopupShowing()) {
                        commonPopWindow.dismiss();
                        commonImgPopWindow.dismiss();
                        commonImgAndTextPopWindow.dismiss();
                        // Marks the user-center popup as dismissed; onWindowFocusChanged shows it
                        // only while this key holds "0".
                        shellRW.putString("popInfoState", "userCenterMsgState", "1");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ToastUtils.show(this, R.string.exit_app);
                lastBackPressTime = System.currentTimeMillis();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAccountResult(ReturnBean bean, String requestTag) {
        try {
            // On "0000" the qmFeature string is persisted to the same file loadLocalConfigs reads,
            // whatever the tag; only the personalConfigTag response is dispatched onward to
            // refresh the list now.
            if("0000".equals(bean.getErrorCode())){
                qmFeatureValue = JsonUtils.getString("qmFeature", bean.getResult());
                FileUtil.writeObject(qmFeatureValue, getFilesDir().toString()+"/serialization/", ConfigConstants.personalConfigFileName);
                if(personalConfigTag.equals(requestTag)) {
                    resultDispatcher.dispatch(bean, requestTag, "single");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 广告开关关闭时跳转到首页
     */
    private void jumpToMainIfNeeded() {
        // The flag defaults to true, so the redirect happens only after checkAdvertSwitch has
        // stored false. CLEAR_TOP plus finish() removes this screen and returns to an existing
        // main screen instead of stacking a new one.
        if (!shellRW.getBoolean("addInfo", "advertSwichFlag", true)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The user is reloaded from the store on every resume, so a login or logout done on
            // another screen is reflected before the header is refreshed.
            showRegisterGiftTips();

            userBean = userUtils.loadUser();
            refreshAccountInfo(); //刷新账户信息

            if (userUtils.isLoggedIn()) {
                loadUserInfo(); //加载用户资料
                refreshPromotions();
                resetBanner();
                requestNickName();
            } else {
                // Logged-out state: hides the gift bar and badges and clears the adapter's coupon
                // count so nothing from a previous session remains.
                showGiftBar(false);
                hideBadges();
                if(functionAdapter != null){
                    functionAdapter.setCouponNum("");
                }
                functionAdapter.notifyDataSetChanged();
            }
            // Resets the flag that openLogin sets to true before launching the login page.
            shellRW.putBoolean("formatSetting", "formatSettingShowFlag", false);
            MobclickAgent.onResume(this);
            StatisticsUtil.onResume(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatisticsUtil.onPause(this);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the click as handled, so the list does not expand or collapse the
        // group; the action comes only from onFunctionItemClick.
        onFunctionItemClick((String) centerItems.get(groupPosition)
                .get("personalCenterJump"), (String) centerItems.get(groupPosition)
                .get("personalCenterLink"));
        return true;
    }

    /**
     * 友盟分析
     *
     * @param groupPosition
     */
    private void trackFunctionClick(int groupPosition) {
        // Position 6 records one of two events, depending on whether the stored "isVip" value is
        // "1". Positions 0 to 5 map directly into groupCodes, so 1 gives "grzx_jjzz". A position
        // above 6 would throw ArrayIndexOutOfBoundsException.
        if (groupPosition == 6) {
            if ("1".equals(shellRW.getString("addInfo", "isVip", ""))) {
                StatisticsUtil.onEvent(this, "grzx_viprx"); // VIP
            } else {
                StatisticsUtil.onEvent(this, "grzx_kfrx"); // 在线客服
            }
        } else {
            StatisticsUtil.onEvent(this, groupCodes[groupPosition]);
        }
    }

    public void callHotLine() {
        try {
            // The time config has the form "<range>/<message>". The serialized file from
            // saveServiceTime wins over the older "timeSet" preference, which is removed once the
            // file exists, and the literal default applies when neither is present.
            String timeMsg = "00:00-08:00/客服工作时间为：8:00-24:00";
            Object serializableObject = FileUtil.readObject(getFilesDir().toString()+"/serialization/timeSet.bin");
            if (serializableObject != null){
                timeMsg = (String)serializableObject;
                if(shellRW.contains("addInfo","timeSet")){
                    shellRW.remove("addInfo","timeSet");
                }
            }else{
                if(shellRW.contains("addInfo","timeSet")){
                    timeMsg = shellRW.getString("addInfo","timeSet", "00:00-08:00/客服工作时间为：8:00-24:00");
                }
            }
            String[] timeArray = timeMsg.split("/");
            // With the default range "00:00-08:00", a time of 09:00 opens the dialer, while 03:15
            // falls inside the range and shows the notice instead.
            if (isWithinServiceHours(timeArray[0])) {
                Intent intent = new Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse(
                                "tel:" + hotLinePhone)); // 拨打客服电话
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                String message;
                // Without a single "/" separator only the generic statement is shown; with one,
                // the text after "/" is prefixed to it.
                if (timeArray.length != 2) {
                    message = context.getResources().getString(R.string.hot_line_statement);
                } else {
                    timeMsg = timeArray[1];
                    String hotLineStatement = context.getResources().getString(
                            R.string.hot_line_statement);
                    message = timeMsg + hotLineStatement;
                }
                showAlertDialog("温馨提示", message, "我知道了", false);
            }
            // A fresh service-time request goes out after every tap, whichever branch ran; its
            // success is saved by saveServiceTime for the next call.
            userConfigInfoService.requestServiceTime("phoneTimeSetRequest");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断当前时间是否不在指定的时间段内
     * @param serviceHours
     * @return true代表可以拨打电话，否则当前时间在指定的时间段内
     */
    private Boolean isWithinServiceHours(String serviceHours){
        Boolean returnFlage = false;
        try {
            // Works by comparing "HH:mm" strings, which order correctly because both sides are
            // zero-padded. The comparisons are strict, so exactly "00:00" or "08:00" counts as
            // outside the range and returns true. A range without "-" throws, is caught, and
            // returns false.
            String[] hours = serviceHours.split("-");
            String hourStart = hours[0];//开始时间
            String hourEnd = hours[1];//结束时间
            //获取当前系统时间
            Date curDate = new Date(System.currentTimeMillis());
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            String time = formatter.format(curDate).toString();//当前系统时间的时和分
            if (time.compareTo(hourStart) > 0 && time.compareTo(hourEnd) < 0) {
                returnFlage = false;//当前系统时间在该时间段内，不能拨打电话
            } else {
                returnFlage = true;//当前系统时间不在该时间段内，可以拨打电话。
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return returnFlage;
    }

    /**
     * Sets up the shared commonPopWindow with two buttons and a PersonalDialogListener; the same
     * window object is reused by showAlertDialog with different settings.
     */
    private void showGiftPopup(String title, String text){
        commonPopWindow.setContent(title, text);
        commonPopWindow.setTouchOutsideClose(true);
        commonPopWindow.setParentView(containerLayout);
        commonPopWindow.setTwoButtons(true);
        commonPopWindow.setConfirmText("查看礼包");
        commonPopWindow.setCancelText("先去转转");
        commonPopWindow.setOnButtonClickListener(new PersonalDialogListener(this));
    }

    /**
     * 显示弹框
     *
     * @param title
     * @param text
     * @param buttonText
     * @param touchClose 是否允许弹框外点击关闭
     */
    private void showAlertDialog(String title, String text, String buttonText, boolean touchClose) {
        // Sets up the single-button variant of commonPopWindow with a no-op listener and the
        // caller's choice of outside-touch closing.
        commonPopWindow.setTouchOutsideClose(touchClose);
        commonPopWindow.setContent(title, text);
        commonPopWindow.setParentView(containerLayout);
        commonPopWindow.setConfirmText(buttonText);
        commonPopWindow.setOnButtonClickListener(new EmptyDialogListener(this));
    }

    /**
     * 客服电话设置
     */
    @Override
    public void onSettingsSaved(ReturnBean bean, String requestTag) {
        // Each of these settings callbacks forwards only the one request tag it is matched with;
        // results arriving under any other tag are dropped.
        if("hotLineRequest".equals(requestTag)){
            resultDispatcher.dispatch(bean, requestTag, "single");
        }
    }

    @Override
    public void onSettingsLoaded(ReturnBean bean, String requestTag) {
        if("phoneTimeSetRequest".equals(requestTag)){
            resultDispatcher.dispatch(bean, requestTag, "single");
        }
    }

    @Override
    public void onSettingsError(ReturnBean bean, String requestTag) {
        if("nickNameRequest".equals(requestTag)){
            resultDispatcher.dispatch(bean, requestTag, "single");
        }
    }

    @Override
    public void onSettingsChanged(ReturnBean bean, String requestTag) {
        if("userLevelRequest".equals(requestTag)){
            resultDispatcher.dispatch(bean, requestTag, "single");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Code 1000, from openLogin or the withdraw button, runs
        // BuyHallSwitchTask. Any other code is passed to the adapter as text; the login launches
        // in onFunctionItemClick use 102, 103, 204, 302 and 502, so returning from a login started
        // by "vipSystem" calls updateInfoGrid("103").
        switch (resultCode) {
            case Activity.RESULT_OK:
                try {
                    if (requestCode == 1000) {
                        new BuyHallSwitchTask().execute();
                    } else {

                        functionAdapter.updateInfoGrid(String.valueOf(requestCode));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 购彩大厅广告开关
     */
    private class BuyHallSwitchTask extends AsyncTask<String, Void, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            // The network fetch, parsing and checkAdvertSwitch all run inside doInBackground.
            ReturnBean resultBean = fetchBuyHallSwitch(params);
            return resultBean;
        }

        @Override
        protected void onPostExecute(ReturnBean resultBean) {
            onSwitchFetched(resultBean);
        }

        protected ReturnBean fetchBuyHallSwitch(String... params) {
            String result;
            ReturnBean resultBean = null;
            try {
                // Requests the remote value of the "androidBuyHallSwitch" switch; any failure
                // leaves resultBean null and the method returns null.
                result = httpCommonInterface.getSwitchValue("androidBuyHallSwitch");
                resultBean = JsonUtils.parseObject(result, ReturnBean.class);
                checkAdvertSwitch(resultBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultBean;
        }

        protected void onSwitchFetched(ReturnBean resultBean) {

        }

    }

    /**
     * 检查广告开关的值
     * @param resultBean
     */
    private void checkAdvertSwitch(ReturnBean resultBean) {
        try {
            // The value is a comma-separated list of "channel_version" entries, and the flag
            // becomes true when an entry's channel equals getChannelCode() and its version equals
            // AppConstants.appVersion. For example, "C1_V1,C2_V2" matches only if this build has
            // channel C2 and version V2. No match stores false, and jumpToMainIfNeeded then leaves
            // this screen. An entry without "_" throws, which the catch absorbs before anything is
            // stored.
            if(resultBean != null && "0000".equals(resultBean.getErrorCode())){
                String value = JsonUtils.getString("value", resultBean.getResult());
                boolean flag = false;
                if(!TextUtils.isEmpty(value)){
                    if((value != null) && (value.split(",") != null) && (value.split(",").length > 0)){
                        String[] values = value.split(",");
                        for (String item : values) {
                            if(!TextUtils.isEmpty(item)){
                                String[] subValues = item.split("_");
                                String marketNo = getChannelCode() + "";
                                if(AppConstants.appVersion.equals(subValues[1]) && marketNo.equals(subValues[0])){
                                    flag = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                shellRW.putBoolean("addInfo", "advertSwichFlag", flag);
                jumpToMainIfNeeded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private int getChannelCode() {
        // Reads the integer "QMC_CHANNEL" metadata. The initial value survives only when the
        // package lookup fails, and a missing key makes Bundle.getInt return 0.
        int result = 881;
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            result = appInfo.metaData.getInt("QMC_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 行情列表回调
     */
    @Override
    public void onMarketList(List<MarketBean> beans, String requestTag) {
        // Only lists requested under noLoginTag are dispatched, and they go out with an empty tag
        // and "list" mode.
        if(noLoginTag.equals(requestTag)){
            resultDispatcher.dispatchList(beans, "", "list");
        }
    }

    /**
     * 判断行情是否请求成功
     */
    @Override
    public void onMarketResult(ReturnBean bean, String requestTag) {
        if(personalCenterTag.equals(requestTag)){
            resultDispatcher.dispatch(bean, requestTag, "single");
        }
    }

    @Override
    public void errorCode_SUCCESS(BaseBean bean, String requestTag) {
        // Branches on the request tag of a successful response, one branch per request this screen
        // makes; an unknown tag falls through silently, and any exception in a branch is caught
        // here.
        try {
            //获取优惠卷信息
            if (couponRequestTag.equals(requestTag)) {
                refreshCouponCount((ReturnBean)bean);
            } else if(personalCenterTag.equals(requestTag)) {
                // Storing the bean stops refreshAccountInfo from requesting the marketing data
                // again.
                centerBean = bean;
                showGdtAd(bean);
            }else if(personalConfigTag.equals(requestTag)) {
                // An empty qmFeatureValue means no feature config arrived, so the default groups
                // are rebound instead.
                if(!TextUtils.isEmpty(qmFeatureValue)){
                    showFunctionList(qmFeatureValue);
                }else{
                    bindFunctionList();
                }
            } else if (userInfoRequestTag.equals(requestTag)) {
                // 保存用户账户信息保存到文件中，返回用户信息也成功
                saveUserAccount((ReturnBean)bean);
                onUserInfoLoaded();
            }else if("hotLineRequest".equals(requestTag)){
                onHotLineResponse((ReturnBean)bean);
            }else if("phoneTimeSetRequest".equals(requestTag)){
                saveServiceTime((ReturnBean)bean);
            }else if("nickNameRequest".equals(requestTag)){
                saveNickNameCheck((ReturnBean)bean);
            } else if("userLevelRequest".equals(requestTag)){
            }else if("giftQueryReq".equals(requestTag)){
                handleGiftQuery( (ReturnBean)bean );
            }else if("receiveRequest".equals(requestTag)){
                //领取成功
                ToastUtils.show(this, "领取成功，可在购彩记录查询！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void handleGiftQuery(ReturnBean bean){
        // "0000" shows the free-lottery bar and any other code hides it.
        if("0000".equals( bean.getErrorCode() )){
            showGiftBar(true);
        }else{
            showGiftBar(false);
        }
    }

    private void onUserInfoLoaded(){
    }

    /**
     * @param type 1:取消， 2：领取
     * @param tag
     */
    private void onUnusedJump(final String type, final String tag){

    }

    private void showGdtAd(BaseBean baseBean){
        // Fills the scrolling message view from the response and tags its clicks with the
        // "grzx_gdt" analytics code before revealing the bottom layout.
        publicMethod.showMarketMessage(baseBean, marketMessageView);
        marketMessageView.setQmcAnalyseString("grzx_gdt");
        //广点通显示
        bottomTipsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> beans, String requestTag) {

    }

    @Override
    public Context getContext() {

        return LocalPassPersonalActivity.this;
    }

    /**
     * 线程监听错误的方法
     */
    @Override
    public void errorCode_ERROR(String errorCode, String errorMessage, String exceptionMsg,String requestTag) {
        // Only a failed coupon request has a visible effect here: the coupon layout is hidden.
        try {
            if (couponRequestTag.equals(requestTag)) {
                // 隐藏优惠券图标和提示信息
                hideCouponLayout();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 销毁时解绑监听器
     */
    @Override
    protected void onDestroy() {
        // Dismisses the dialog and detaches this activity from every service it registered with,
        // and the two services with in-flight requests have them cancelled, so late responses do
        // not reach this destroyed activity.
        super.onDestroy();
        CommonUtils.dismissDialog(progressDialog);
        marketingService.removeListener(this);
        userCenterService.removeListener(this);
        userCenterService.cancelRequests();
        userConfigInfoService.removeListener(this);
        personalCenterConfigService.removeListener(this);
        freeLotteryGiftService.removeListener(this);
        freeLotteryGiftService.cancelRequests();
        qmcActivityManager.removeActivity(this);
    }

    /**
     * 进入登录界面
     */
    private void openLogin() {
        // Request code 1000 makes onActivityResult run the switch check after a successful login.
        shellRW.putBoolean("formatSetting", "formatSettingShowFlag", true);
        startActivityForResult(new Intent(this, UserLoginActivity.class), 1000);
    }

    /**
     * 跳转到用户注册页面
     */
    public void openRegister() {
        startActivity(new Intent(this, RegisterActivityPhoneNumber.class));
    }

    /**
     * 忘记密码
     */
    public void openFindPassword(){
        startActivity(new Intent(this, FindBackPasswordActivity.class));
    }

    @Override
    public void onReturn(ReturnBean bean, String requestTag) {
        // Only coupon responses are forwarded from this listener.
        if (couponRequestTag.equals(requestTag)) {
            resultDispatcher.dispatch(bean, requestTag, "single");
        }
    }

    /**
     * 统一中心错误的方法
     */
    @Override
    public void errorCallBack(String errorCode, String errorMessage, String exceptionMsg,String requestTag) {
        try {
            // Failures of the coupon, gift-query and cancel requests are silent; every other
            // failure goes to qmcErrorHandler, which first receives the current progress dialog
            // and this context.
            if(!couponRequestTag.equals(requestTag)
                    && !"giftQueryReq".equals(requestTag)
                    && !"cancelRequest".equals(requestTag)){
                qmcErrorHandler.setProgressDialog(progressDialog);
                qmcErrorHandler.setContext((Context) this);
                qmcErrorHandler.handleError(errorCode, errorMessage, exceptionMsg, requestTag);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /*************************************************客服系统**************************************************/

    /**
     * 从客服通知进入时打开客服页面
     */
    private void handleUnicornIntent() {

        // After the service page opens, the intent is replaced with an empty one, so a later call
        // with the same intent does not open it a second time.
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {

            openUnicornService(this, null, null, null);

            setIntent(new Intent());
        }
    }

    /**
     * When the service is unavailable, a dialog explains why and chooses its message by network
     * state. Otherwise the consult source carries the optional group, title and product detail,
     * and the page title is the app name followed by a fixed suffix.
     */
    public static void openUnicornService(final Context context, String groupId, String title, ProductDetail goodsDetail) {

        if (!Unicorn.isServiceAvailable()) {
            AlertDialog.Builder tipDialog = new AlertDialog.Builder(context);

            if (!DensityUtil2.isNetworkAvailable(context)) {
                tipDialog.setMessage("网络状况不佳，请重试。");
                tipDialog.setPositiveButton("确定",null);
            } else {
                tipDialog.setMessage("未成功绑定 AppKey 无法联系客服");
                tipDialog.setPositiveButton("确定",null);
            }
            tipDialog.show();
        }else {
            ConsultSource source = new ConsultSource(groupId, title, null);
            source.productDetail = goodsDetail;
            Unicorn.openServiceActivity(context, context.getResources().getString(R.string.app_name)+"客服", source);
        }
    }

    public boolean isTuesday() {
        long timeInMillis = System.currentTimeMillis();
        Date today = new Date(timeInMillis);
        // An English locale keeps the short day name as "Tue" whatever the device language is.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.ENGLISH);

        String strweek = sdf.format(today);
        if ("Tue".equalsIgnoreCase(strweek)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 从本地配置获取弹出框的数据
     */
    private void loadAlertPopup() {
        try {
            // Parses the stored popup list as JSON and keeps the first entry whose location is
            // "userCenter"; an empty or unparsable value leaves alertMsg as it was.
            String result = shellRW.getString("popInfoState", "alertPopMsg", "");
            if(result != ""){
                List<AlertMsgBean> items = JsonUtils.parseArray(result, AlertMsgBean.class);
                if(items != null && items.size() != 0){
                    for (AlertMsgBean item : items) {
                        if("userCenter".equals(item.getLocation())){
                            alertMsg = item;
                            break;
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 判断弹出框是否处于显式状态
     * @return
     */
    private boolean isPopupShowing(){
        return commonPopWindow.isShowing() || commonImgPopWindow.isShowing() || commonImgAndTextPopWindow.isShowing();
    }

    /**
     * 窗口获得焦点时显示弹出框
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        try {
            String userno = shellRW.getString("addInfo", "userno", "");
            // The popup is considered only when the window gains focus, a user number is stored,
            // the user is logged in and no popup is already up. The state key defaults to "1", so
            // it is shown only when the stored value is explicitly "0".
            if(!TextUtils.isEmpty(userno) && hasFocus && !isPopupShowing() && userUtils.isLoggedIn()){
                loadAlertPopup();
                if(alertMsg != null){
                    if("0".equals( shellRW.getString("popInfoState", alertMsg.getLocation() + "MsgState", "1"))){
                        publicMethod.showHallPopWindows(alertMsg.getLocation(), this, containerLayout, commonPopWindow, commonImgPopWindow, commonImgAndTextPopWindow);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 请求昵称
     */
    private void requestNickName(){
        try {
            // Defaults to true, so the first resume sends the nickname check; saveNickNameCheck
            // then stores false, so later resumes skip it. A null user throws here and is caught.
            if(shellRW.getBoolean("addInfo", "isNickNameRequest", true)){
                userConfigInfoService.checkNickName(userBean.getUserno(), "nickNameRequest");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void saveNickNameCheck(ReturnBean resultBean){
        // The flag is cleared before the results are stored, so the check is not repeated even if
        // reading the response fields fails afterwards.
        shellRW.putBoolean("addInfo", "isNickNameRequest", false);
        String isSensitiveWord = JsonUtils.getString("isSensitiveWord", resultBean.getResult());
        String isRepet = JsonUtils.getString("isRepet", resultBean.getResult());
        shellRW.putString("addInfo", "sensitiveWordState", isSensitiveWord);
        shellRW.putString("addInfo", "nickNameRepetState", isRepet);
    }

    /**
     * 请求用户等级
     */
    private void requestUserLevel(){
        // Its result is forwarded by onSettingsChanged, which passes only the "userLevelRequest"
        // tag.
        userConfigInfoService.queryUserLevel(userBean.getUserno(), "userLevelRequest");
    }

    private void showUserLevel(ReturnBean resultBean){

        // Levels "0" to "7" each select their own VIP drawable, and any other value, including
        // null, hides the icon; the birthday and new-user badges are updated afterwards in every
        // case.
        UserLevelBean userLevelBean = JsonUtils.fromJsonByKey("USD", resultBean.getResult(), UserLevelBean.class);
        vipLevel = userLevelBean.getLevel();
        vipLevelIcon.setVisibility( View.VISIBLE );
        if ("0".equals(vipLevel)) {
            vipLevelIcon.setBackgroundResource(R.drawable.personal_vip0);
        } else if ("1".equals(vipLevel)) {
            vipLevelIcon.setBackgroundResource(R.drawable.personal_vip1);
        } else if ("2".equals(vipLevel)) {
            vipLevelIcon.setBackgroundResource(R.drawable.personal_vip2);
        } else if ("3".equals(vipLevel)) {
            vipLevelIcon.setBackgroundResource(R.drawable.personal_vip3);
        } else if ("4".equals(vipLevel)) {
            vipLevelIcon.setBackgroundResource(R.drawable.personal_vip4);
        } else if ("5".equals(vipLevel)) {
            vipLevelIcon.setBackgroundResource(R.drawable.personal_vip5);
        } else if ("6".equals(vipLevel)) {
            vipLevelIcon.setBackgroundResource(R.drawable.personal_vip6);
        }  else if ("7".equals(vipLevel)){
            vipLevelIcon.setBackgroundResource(R.drawable.personal_vip7);
        } else {
            vipLevelIcon.setVisibility(View.GONE);
        }

        showBirthdayBadge(userLevelBean);
        showNewUserBadge(userLevelBean);
    }

    /**
     * 显示生日标志
     * @param userLevelBean
     */
    private void showBirthdayBadge(UserLevelBean userLevelBean){
        String isBirthday = userLevelBean.getIsBirthday();
        // Only "1" shows the birthday badge, and any other value hides it.
        if("1".equals(isBirthday)){
            birthdayBadge.setVisibility( View.VISIBLE );
        }else{
            birthdayBadge.setVisibility( View.GONE );
        }
    }

    private void showNewUserBadge(UserLevelBean userLevelBean){
        String isNewUser = userLevelBean.getIsNewUser();
        // Only "1" shows the new-user badge, and any other value hides it.
        if("1".equals(isNewUser)){
            newUserBadge.setVisibility( View.VISIBLE );
        }else{
            newUserBadge.setVisibility( View.GONE );
        }
    }

    @Override
    public void onRankingResult(ReturnBean bean, String requestTag) {
        // Gift-query, receive and cancel results all arrive here and are forwarded with their own
        // tags.
        resultDispatcher.dispatch(bean, requestTag, "single");
    }

    /**
     * Dispatches a function-list click on its jump tag, and some tags also accept a numeric alias.
     * Items that need a session launch login first: the aliased items use their alias as the
     * request code, personalInformation uses 1000, and the detail, gold-account and exchange items
     * start login without expecting a result.
     */
    public void onFunctionItemClick(String jumpTag, String jumpLink){

        if ("personalInformation".equals(jumpTag)) {
            if(!userUtils.isLoggedIn()){
                Intent intent = new Intent(context, UserLoginActivity.class);
                startActivityForResult(intent, 1000);
            }else{
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                intent.putExtra("state", "one");
                context.startActivity(intent);
                StatisticsUtil.onEvent(context, "grzx_grzl");
            }
        } else if ("personalRecord".equals(jumpTag)||"102".equals(jumpTag)) {
            if(!userUtils.isLoggedIn()){
                Intent intent = new Intent(context, UserLoginActivity.class);
                ((LocalPassPersonalActivity) context).startActivityForResult(intent, 102);
            }else {
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                intent.putExtra("state", "two");
                context.startActivity(intent);
                StatisticsUtil.onEvent(context, "grzx_zj");
            }
        } else if ("vipSystem".equals(jumpTag)||"103".equals(jumpTag)) {
            if(!userUtils.isLoggedIn()){
                Intent intent = new Intent(context, UserLoginActivity.class);
                ((LocalPassPersonalActivity) context).startActivityForResult(intent, 103);
            }else {
                Intent intent = new Intent(context, ActionDetailActivity.class);
                intent.putExtra("linkUrl", AppConstants.clientLoginIndexUrl);
                context.startActivity(intent);
            }
            // The VIP event is recorded whether or not the user was sent to login first.
            StatisticsUtil2.onEvent(context, "Yh_tixi");
        }else if ("cashBuyRecording".equals(jumpTag)) {
            Intent intent = new Intent(context, MoneyDetailActivity.class);
            context.startActivity(intent);
            StatisticsUtil.onEvent(context, "grzx_xjgcjl");
        } else if ("zhuiHaoRecording".equals(jumpTag)) {
            Intent intent = new Intent(context, ZhuihaoQueryActivity.class);
            context.startActivity(intent);
            StatisticsUtil.onEvent(context, "grzx_xjzhjl");
        } else if ("cashAccountDetails".equals(jumpTag)) {
            if(!userUtils.isLoggedIn()){
                Intent intent = new Intent(context, UserLoginActivity.class);
                context.startActivity(intent);
            }else {
                Intent intent = new Intent(context, PersonAccountDetailActivity.class);
                context.startActivity(intent);
            }
            StatisticsUtil.onEvent(context, "grzx_xjzhmx");
        } else if ("bonusIncrease".equals(jumpTag)||"204".equals(jumpTag)) {

            if(!userUtils.isLoggedIn()){
                Intent intent = new Intent(context, UserLoginActivity.class);
                ((LocalPassPersonalActivity) context).startActivityForResult(intent, 204);
            }else {
                // Reloads the user so the page opened receives the current user number; if no user
                // is stored, nothing opens but the event is still recorded.
                userBean = userUtils.loadUser();
                if (userBean != null) {
                    Intent intent = new Intent(context, BonusIncreasedActivity.class);
                    intent.putExtra("userNo", userBean.getUserno());
                    context.startActivity(intent);
                }
            }
            StatisticsUtil2.onEvent(context, "JJ_zengz");
        }else if ("goldBuyRecording".equals(jumpTag)) {

            Intent intent = new Intent(context, MoneyDetailActivity.class);
            intent.putExtra("goldLottery", true);
            context.startActivity(intent);
            StatisticsUtil.onEvent(context, "grzx_jbgcjl");
        }else if ("goldZhuiHaoRecording".equals(jumpTag)||"302".equals(jumpTag)) {

            if(!userUtils.isLoggedIn()){
                Intent intent = new Intent(context, UserLoginActivity.class);
                ((LocalPassPersonalActivity) context).startActivityForResult(intent, 302);
            }else {
                Intent intent = new Intent(context, ZhuihaoQueryActivity.class);
                intent.putExtra("goldLottery", true);
                context.startActivity(intent);
            }
            StatisticsUtil.onEvent(context, "grzx_jbzhmx");
        }else if ("goldAccountDetails".equals(jumpTag)) {

            if(!userUtils.isLoggedIn()){
                Intent intent = new Intent(context, UserLoginActivity.class);
                context.startActivity(intent);
            }else {
                openCouponPage();
            }
            StatisticsUtil.onEvent(context, "grzx_jbzhmx");
        }else if ("goldExchange".equals(jumpTag)) {

            if(!userUtils.isLoggedIn()){
                Intent intent = new Intent(context, UserLoginActivity.class);
                context.startActivity(intent);
            }else {
                Intent intent = new Intent(context, ExchangeActivity.class);
                intent.putExtra("goldLottery", true);
                context.startActivity(intent);
            }
            StatisticsUtil.onEvent(context, "grzx_jbdh");
        }
        else if ("quanminFeatures0".equals(jumpTag) || "quanminFeatures1".equals(jumpTag) ||
                "quanminFeatures2".equals(jumpTag) || "quanminFeatures3".equals(jumpTag)) {
            if(jumpLink != null){

                if(jumpLink.contains("qmcai://")){
                    publicMethod.openSchemeUrl(jumpLink, false);
                }else{
                    Intent intent;
                    if(jumpLink.contains("toQmjd=true")) {
                        intent = new Intent(context, RecommendMainActivity.class);
                    }else {
                        intent = new Intent(context, ActionDetailActivity.class);
                    }
                    intent.putExtra("linkUrl", jumpLink);
                    context.startActivity(intent);
                }
            }else{
                Intent intent = new Intent(context, GoldLottery.class);
                context.startActivity(intent);
            }
        } else if ("serviceHotline".equals(jumpTag)) {//服务热线
            // Whether the dialer opens or a notice appears is decided in callHotLine from the
            // stored service hours.
            callHotLine();
        } else if ("onlineService".equals(jumpTag)||"502".equals(jumpTag)) {//在线客服
            if(!userUtils.isLoggedIn()){
                Intent intent = new Intent(context, UserLoginActivity.class);
                ((LocalPassPersonalActivity) context).startActivityForResult(intent, 502);
            }else{
                userBean = userUtils.loadUser();
                if(userBean != null){
                    // Opens online service only when a stored user is found.
                    publicMethod.openOnlineService(context, userBean);
                }
            }
        } else if ("helpCenter".equals(jumpTag)) {// 帮助中心
            Intent intent = new Intent(context, ActionDetailActivity.class);
            intent.putExtra("linkUrl", AppConstants.helpCenterUrl);
            context.startActivity(intent);

            StatisticsUtil.onEvent(context, "grzx_bzzx");
        }else if ("golden_bean_mall".equals(jumpTag)) {// 金豆商城
            // Opens the same web page with the same title as openGoldMall.
            Intent intent = new Intent(context, ActionDetailActivity.class);
            intent.putExtra("linkUrl", AppConstants.goldenBeanUrl);
            intent.putExtra("actionTitle", "金豆商城");
            startActivity(intent);
        }
    }
}
