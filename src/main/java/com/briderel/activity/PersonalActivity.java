/*
 * Drives the personal-center screen: it shows the user's name, avatar, balances, coupons and a
 * configurable function list, and routes each tap to a login, recharge, record, web or
 * customer-service screen. Startup reads a saved menu config, registers this activity as listener
 * on several services and fires their requests. Each service callback passes its result to the
 * shared responseHandler, which was built with this activity as callback; errorCode_SUCCESS then
 * dispatches on the request tag string to the matching handler. onResume reloads the stored user
 * and refreshes the views each time the screen returns, and onDestroy removes the listeners that
 * onCreate added.
 */
package com.briderel.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.setting.SettingActivity;
import com.briderel.activity.usercenter.BonusIncreasedActivity;
import com.briderel.activity.usercenter.ExchangeActivity;
import com.briderel.activity.usercenter.MoneyDetailActivity;
import com.briderel.activity.usercenter.ZhuihaoQueryActivity;
import com.briderel.activity.usercenter.account.PersonAccountDetailActivity;
import com.briderel.activity.usercenter.account.PersonalCenterActivity;
import com.briderel.adapter.PersonalMenuExpandableAdapter;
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
import com.briderel.controller.service.MyCouponService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.controller.service.UserConfigInfoService;
import com.briderel.model.BaseBean;
import com.briderel.model.MarketBean;
import com.briderel.model.PersonalCouponsBean;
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
import com.briderel.util.FileUtil;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtil2;
import com.briderel.util.UserSessionStore;
import com.velrevel.activity.RecommendMainActivity;
import com.umeng.analytics.MobclickAgent;

import lottery.storage.LotteryStore;
import handler.ErrorCallback;
import handler.QmcErrorHandler;
import handler.ResponseHandler;
import http.HttpCommonInterface;
import image.ImageCache;
import app.lottery.callback.AccountListener;
import app.lottery.callback.ErrorListener;
import app.lottery.callback.MarketListener;
import app.lottery.callback.PersonalInfoListener;
import app.lottery.callback.RankingListener;
import app.lottery.callback.SettingsListener;
import storage.ShellRW;
import toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * Implements one listener interface per service so that one instance receives every callback. All
 * of them funnel into responseHandler with a dataSetName tag that picks the branch in
 * errorCode_SUCCESS.
 */
public class PersonalActivity extends RoboActivity implements View.OnClickListener,
        ExpandableListView.OnGroupClickListener, ErrorCallback, MarketListener, AccountListener, PersonalInfoListener, SettingsListener, ErrorListener, RankingListener {

    Context context = this;
    /**
     * Built with this activity as its callback, so results it handles come back through
     * errorCode_SUCCESS and errorCallBack below.
     */
    private ResponseHandler responseHandler = new ResponseHandler(this);
    /**
     * Tag for the marketing-message request; errorCode_SUCCESS keys on it to store
     * personalCenterBean and show the banner.
     */
    private String personCenterTag = "personCenter";
    private String noLoginTag = "noLogin";
    /**
     * Tag used both to load the menu config and to match its result in onAccountResult and
     * errorCode_SUCCESS.
     */
    private String personalConfigTag = "personalConfig";
    /**
     * Time of the last back press that showed the exit toast; 0 at start, so the first press can
     * never count as a double press.
     */
    private long lastBackPressTime;
    /**
     * Display flag from the account's coupons bean. refreshCoupons sets it, and openCouponList
     * forwards it to the coupon page.
     */
    private String couponSign = "";
    private String couponCount = "";
    private String hotLinePhone = "400-000-0000";
    private boolean showTips = true;

    private String userLevel;

    /**
     * Analytics event codes indexed by menu group position in trackFunctionClick. Position 6 is
     * handled apart there, so these entries line up with positions 0 to 6.
     */
    private String[] functionCodes = {"grzx_grxx", "grzx_jjzz", "grzx_xjjy", "grzx_jbjj", "grzx_wdssq",
            "grzx_zxkf", "grzx_kfrx"};

    private ArrayList<List<Map<String, Object>>> functionGroups = new ArrayList<List<Map<String, Object>>>();
    /**
     * Menu rows from personalCenterManger, indexed by group position in onGroupClick to find each
     * row's jump key and link.
     */
    private List<Map<String, Object>> personalCenterItems;

    @InjectView(R.id.user_head_image)
    private CutCircleImgUtils headImage;
    /**
     * Cache directory path resolved from headPicDir; the first file in it is taken as the cached
     * avatar.
     */
    private String headPicPath;
    /**
     * Per-user cache subfolder built from the user number in onCreate; it stays null when no user
     * was stored at creation, and then the avatar steps are skipped.
     */
    private String headPicDir;
    private Bitmap headBitmap;
    @InjectView(R.id.sign_relative)
    private RelativeLayout signLayout;
    @InjectView(R.id.text_blank)
    private TextView blankText;

    @InjectView(R.id.lottery_gift_layout)
    private RelativeLayout lotteryGiftLayout;

    @InjectView(R.id.lottery_gift_tips)
    private TextView lotteryGiftTips;

    @InjectView(R.id.receiveFreeLotteryBtn)
    private Button receiveFreeLotteryButton;
    @InjectView(R.id.cancelButton)
    private ImageView cancelButton;

    @InjectView(R.id.newUserTask)
    private ImageView newUserTaskImage;
    @InjectView(R.id.userTopImage)
    private ImageView userTopImage;

    @InjectView(R.id.view_top)
    private View viewTop;

    @InjectView(R.id.container_username)
    private RelativeLayout containerUsername;


    @Inject
    private CommonPopWindow commonPopWindow;

    @Inject
    private CommonImgPopWindow commonImgPopWindow;

    @Inject
    private CommonImgAndTextPopWindow commonImgAndTextPopWindow;

    /**
     * Latest "qmFeature" string from a successful config response. It is also written to the
     * config file that initConfig reads on the next start.
     */
    private String qmFeatureValue;
    @Inject
    private UserConfigInfoService userConfigInfoService;
    @Inject
    private FreeLotteryGiftService freeLotteryGiftService;

    protected View contentView;
    @InjectView(R.id.btn_recharge)
    private RelativeLayout rechargeButton;
    @InjectView(R.id.btn_withdrawals)
    private RelativeLayout withdrawButton;
    @InjectView(R.id.btn_coupon)
    private RelativeLayout couponButton;
    @Inject
    private UserCenterService userCenterService;
    @InjectView(R.id.personInfoBtn)
    private LinearLayout personInfoLayout;
    @InjectView(R.id.personal_center_function_list)
    private PersonalExpandListView functionList;
    @InjectView(R.id.userName)
    private TextView userNameText;
    @Inject
    private UserSessionStore userUtils;
    @InjectView(R.id.container)
    private RelativeLayout container;
    @InjectView(R.id.text_account_cash_money)
    private TextView cashMoneyText;
    @InjectView(R.id.text_account_points_money)
    private TextView pointsMoneyText;
    @InjectView(R.id.textExchangeCashMoney)
    private TextView exchangeCashText;
    @Inject
    private MyCouponService myCouponService;
    @Inject
    private MarketingService marketingService;
    @InjectView(R.id.marketMessageText)
    private ScrollTextViewLayout marketMessageText;
    @InjectView(R.id.bottomTiShiLayout)
    private RelativeLayout bottomTipLayout;
    @InjectView(R.id.couponLayout)
    private RelativeLayout couponLayout;
    @Inject
    private HttpBeanService personalCenterConfigService;
    private BaseBean personalCenterBean;
    @Inject
    private PersonalCenterManger personalCenterManger;
    @Inject
    private PublicMethod publicMethod;

    @InjectView(R.id.coupon_sign)
    private TextView couponSignText;
    @Inject
    private UserBean userBean;

    @Inject
    private ActivityStackManager qmcActivityManager;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    @InjectView(R.id.coupon_num)
    private TextView couponNumText;
    @Inject
    private AppStartupService qmcSystemService;
    @InjectView(R.id.personal_rank)
    private ImageView rankImage;

    @Inject
    ShellRW shellRW;

    @Inject
    private LotteryStore dbhelper;

    @Inject
    HttpCommonInterface httpCommonInterfance;

    @InjectView(R.id.settingBtn)
    private Button settingButton;

    @Inject
    private PersonalMenuExpandableAdapter functionAdapter ;

    private boolean loadingFlag = false;

    /**
     * Tag for the user-info request; its success branch runs handlePersonalInfoResult.
     */
    private String userInfoTag = "PersonalActivityUserInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because Android rejects window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The view injection of RoboActivity runs when the content view is set, so every
        // @InjectView field is null until this line and may only be used after it.
        setContentView(R.layout.personal);
        personalCenterItems = personalCenterManger.getPersonalCenterItems();
        // Attaches the adapter and click listeners before initConfig fills the adapter's data.
        setupFunctionList();

        try {
            initConfig();
            userBean = userUtils.loadUser();
            if(userBean!=null){
                // Builds a per-user avatar folder from the user number; without a stored user it
                // stays null.
                headPicDir = "/userheadpic/"+ userBean.getUserno().toString()+"/";
            }


            qmcActivityManager.addActivity(this);

            marketingService.addListener(this);
            personalCenterConfigService.addListener(this);
            // Starts the config request. Its reply arrives through onAccountResult, which caches
            // it to file and dispatches personalConfigTag.
            personalCenterConfigService.loadBean(personalConfigTag, "personalConfig");
            userCenterService.addPersonalInfoListener(this);
            userCenterService.addErrorListener(this);
            userConfigInfoService.addListener(this);
            freeLotteryGiftService.addRankingListener(this);
            freeLotteryGiftService.addErrorListener(this);

            // Handles a customer-service notification that launched the activity cold; onNewIntent
            // covers the case where the activity already exists.
            handleUnicornIntent();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-shot check: the flag is cleared before the dialog is shown, so the register gift dialog
     * appears once per flag set elsewhere.
     */
    private void checkRegisterGift() {
        if (shellRW.getBoolean("addInfo", "registerGift", false)) {
            shellRW.putBoolean("addInfo", "registerGift", false);
            showRegisterGiftDialog(context.getResources().getString(R.string.personal_register_tips_title), context.getResources().getString(R.string.personal_register_tips_explain));
        }
    }

    //初始化配置文件
    private void initConfig() {
        // The serialized config file wins over the older shellRW key. When the file exists, the
        // shellRW copy is removed; when it is missing, the shellRW value is used if present,
        // otherwise the string stays empty.
        try {
            String personalConfigStr = "";
            Object qmFeatureObj = FileUtil.readObject(getFilesDir().toString() + "/serialization/" + ConfigConstants.personalConfigFileName);
            if (qmFeatureObj != null) {
                personalConfigStr = (String) qmFeatureObj;
                if (shellRW.contains("addInfo", "personalCenterConfig")) {
                    shellRW.remove("addInfo", "personalCenterConfig");
                }
            } else {
                if (shellRW.contains("addInfo", "personalCenterConfig")) {
                    personalConfigStr = shellRW.getString("addInfo", "personalCenterConfig", "");
                }
            }
            // Groups must be loaded before bindFunctionAdapter because that call passes
            // functionGroups to the adapter.
            loadFunctionGroups();
            bindFunctionAdapter();
            // An empty config leaves the adapter with only the groups from personalCenterManger.
            if (!TextUtils.isEmpty(personalConfigStr)) {
                loadFunctionList(personalConfigStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resizes the top name container to 191 dp, converted to pixels for the current screen.
     */
    private void adjustTopLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerUsername
                .getLayoutParams();
        params.height = DensityUtil.dipToPx(191f, context);

        containerUsername.setLayoutParams(params);
    }

    public void loadFunctionGroups() {
        functionGroups = personalCenterManger.getFunctionGroups();
    }

    /**
     * Parses the config string into account rows for the adapter. A parse failure is caught and
     * logged, and the adapter keeps its previous items.
     */
    private void loadFunctionList(String dataSet) {
        try {
            List<Map<String, Object>> personalCenterList = personalCenterManger
                    .parsePersonalCenterList(dataSet);

            functionAdapter.setAccountItems(personalCenterList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the current functionGroups, publicMethod and userUtils to the adapter so it can build
     * its child adapters.
     */
    public void bindFunctionAdapter() {
        functionAdapter.setupSubAdapters(context, functionGroups, publicMethod, userUtils);
    }

    /**
     * 在singleTop模式下，不能立刻在onNewIntent直接进行getIntent获取数据，oncreate方法也不会再次执行
     * onNewIntent方法会在onResume()之前执行
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so that handleUnicornIntent reads this new one.
        setIntent(intent);

        handleUnicornIntent();
    }

    /**
     * Records once that the user has had money: the flag is set when either the cash or the
     * exchange balance text parses to a non-zero number, and it is never cleared here. For
     * example, "0.00" and "0.00" leave it false, while "12.50" sets it. The "--" placeholder makes
     * Double.valueOf throw, which the catch swallows.
     */
    private void checkRechargeState() {
        try {
            if (!shellRW.getBoolean("addInfo", "isRecharge", false)) {
                Double cashMoney = Double.valueOf(cashMoneyText.getText().toString());
                Double exchangeMoney = Double.valueOf(exchangeCashText.getText().toString());
                if (cashMoney != 0 || exchangeMoney != 0) {
                    shellRW.putBoolean("addInfo", "isRecharge", true);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on each onResume: clears balances, redraws name and avatar, and requests the market
     * banner only until one personCenterTag success has stored personalCenterBean.
     */
    private void refreshUserInfo() {
        resetUserInfoViews();

        refreshHeadAndNickname();

        if (personalCenterBean == null) {
            requestMarketMessage();
        }
    }

    /**
     * Shows "--" placeholders until fresh balances arrive, and recycles the previous avatar bitmap
     * before a new one is loaded.
     */
    private void resetUserInfoViews() {
        cashMoneyText.setText("--");
        pointsMoneyText.setText("--");
        exchangeCashText.setText("--");
        couponNumText.setVisibility(View.GONE);
        couponSignText.setVisibility(View.GONE);

        if (headBitmap != null)
            headBitmap.recycle();
    }

    private void requestMarketMessage() {
        marketingService.queryMarketMessage(personCenterTag, "1");
    }

    private void doNothing() {
    }

    private void refreshHeadAndNickname() {
        // Logged out: the name label becomes a tap target handled by the userName case in onClick,
        // which opens login.
        if (!userUtils.isLoggedIn()) {
            userNameText.setText("登录/注册");
            userNameText.setOnClickListener(this);
            headImage.setImageResource(R.drawable.head_portrait);

        } else {
            if (null != userBean && !"".equals(userBean)) {
                userNameText.setClickable(false);
                // Prefers the nickname and falls back to the account user name when the nickname
                // is empty.
                if (TextUtils.isEmpty(userBean.getUserAccountBean().getNickName())) {
                    userNameText.setText(userBean.getUserName());
                } else {
                    userNameText.setText(userBean.getUserAccountBean().getNickName());
                }
                if (functionAdapter != null) {
                    // The mobile id being present or absent decides the value passed to
                    // setShowBindPhone. The adapter is refreshed right away so the row updates.
                    if (userBean != null && userBean.getUserAccountBean() != null
                            && !TextUtils.isEmpty(userBean.getUserAccountBean().getMobileId())) {
                        functionAdapter.setShowBindPhone(false);
                    } else {
                        functionAdapter.setShowBindPhone(true);

                    }
                    functionAdapter.notifyDataSetChanged();

                }
                // The avatar cache steps run only when headPicDir was set in onCreate, that is,
                // when a user was stored then.
                if (null != headPicDir) {
                    headPicPath = CacheUtil.getCachePath(this, headPicDir);

                    // Only the first file listed in the cache folder is used as the avatar.
                    String[] filesArray = CacheUtil.listFileNames(headPicPath);
                    if ((filesArray != null) && (filesArray.length > 0)) {
                        String fileName = filesArray[0];
                        headBitmap = ImageCache.getInstance().getBitmap(headPicPath + fileName);
                    }

                    try {
                        // The cached bitmap is shown only when it decoded and the account still
                        // names a head picture; otherwise the default portrait is used.
                        if (headBitmap != null && filesArray != null && filesArray.length > 0 && !TextUtils.isEmpty(userBean.getUserAccountBean().getHeadpic())) {
                            headImage.setImageBitmap(headBitmap);
                        } else {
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
     * Gives the adapter the hotline number first, then attaches it to the list and wires the click
     * listeners.
     */
    private void setupFunctionList() {
        functionAdapter.updateVipState(hotLinePhone);
        functionList.setAdapter(functionAdapter);
        //登录判断
        if (!userUtils.isLoggedIn()) {
        }

        bindClickListeners();
    }

    /**
     * Every view here reports to onClick, and group taps go to onGroupClick. The name label gets
     * its listener in refreshHeadAndNickname instead, and only while logged out.
     */
    private void bindClickListeners() {
        rechargeButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        personInfoLayout.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        functionList.setOnGroupClickListener(this);
        couponLayout.setOnClickListener(this);
        couponButton.setOnClickListener(this);
        rankImage.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        blankText.setOnClickListener(this);
        headImage.setOnClickListener(this);
        receiveFreeLotteryButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        newUserTaskImage.setOnClickListener(this);
    }

    private void onLoggedInHook() {
    }

    /**
     * Requests fresh account data tagged userInfoTag; the reply comes through updatePersonalInfo
     * and then reaches handlePersonalInfoResult.
     */
    private void requestPersonalInfo() {
        //登录状态下必做请求
        if (null != userBean) {
            userCenterService.requestUserInfo(userBean.getUserno(), userInfoTag);
        }
    }

    /**
     * Each balance falls back to "0.00" on its own when its field is empty, so checkRechargeState
     * can parse these texts afterwards. The avatar and name are then redrawn from the updated
     * account.
     */
    private void showBalances() {
        try {
            if (null != userBean) {
                if (!TextUtils.isEmpty(userBean.getUserAccountBean().getDrawBalance())) {
                    cashMoneyText.setText(userBean.getUserAccountBean().getDrawBalance());
                } else {
                    cashMoneyText.setText("0.00");
                }

                if (!TextUtils.isEmpty(userBean.getUserAccountBean().getNoDrawBalance())) {
                    exchangeCashText.setText(userBean.getUserAccountBean().getNoDrawBalance());
                } else {
                    exchangeCashText.setText("0.00");
                }

                if (!TextUtils.isEmpty(userBean.getUserAccountBean().getGoldBalance())) {
                    pointsMoneyText.setText(userBean.getUserAccountBean().getGoldBalance());
                } else {
                    pointsMoneyText.setText("0.00");
                }

                refreshHeadAndNickname();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openRecharge() {
        startActivity(new Intent(this, RechargeActivity.class));
    }


    /**
     * Reloads the user so bank details bound just before are seen. Withdrawal opens only when bank
     * name, bank number, name and cert id are all non-null and non-empty; otherwise a toast is
     * shown and the binding screen opens with isWithdraw set. When the user or account is missing,
     * nothing happens.
     */
    private void openWithdraw() {

        userBean = userUtils.loadUser();
        if (null != userBean && null != userBean.getUserAccountBean()) {
            if (null == userBean.getUserAccountBean().getBankName() || "".equals(userBean.getUserAccountBean().getBankName()) || null == userBean.getUserAccountBean().getBankNo() || "".equals(userBean.getUserAccountBean().getBankNo()) || null == userBean.getUserAccountBean().getName() || "".equals(userBean.getUserAccountBean().getName()) || null == userBean.getUserAccountBean().getCertId() || "".equals(userBean.getUserAccountBean().getCertId())) {
                ToastUtils.showToast(this, R.string.bind_bank_first);
                Intent intent = new Intent(this, BindUserInfoActivity.class);
                intent.putExtra("isWithdraw",true);
                startActivity(intent);

            } else {
                startActivity(new Intent(this, WithdrawMoneyActivity.class));
            }
        }

    }

    @Override
    public void onClick(View v) {

        // One handler for all clickable views, chosen by view id. Most branches open a screen and
        // then log an analytics event.
        switch (v.getId()) {
            case R.id.textFindBackPssword:

                openFindPassword();
                break;
            case R.id.userName:
                openLoginWithFlag();
                break;
            case R.id.personal_rank:

                Intent intent = new Intent(context, ActionDetailActivity.class);
                intent.putExtra("linkUrl", AppConstants.clientLoginIndexUrl);
                context.startActivity(intent);
                StatisticsUtil2.onEvent(context, "Yh_tixi");
                break;
            case R.id.btn_login:
                openLoginWithFlag();
                break;
            case R.id.btn_register:
                openRegister();
                break;

            case R.id.btn_recharge:
                openRecharge();
                StatisticsUtil.onEvent(context, "grzx_cz");
                break;
            case R.id.btn_withdrawals:
                // Logged-out users go straight to login; the analytics event is logged only for a
                // real withdrawal attempt.
                if (!userUtils.isLoggedIn()) {
                    startActivity(new Intent(this, UserLoginActivity.class));
                } else {
                    openWithdraw();
                    StatisticsUtil.onEvent(context, "grzx_tk");
                }
                break;
            case R.id.btn_coupon:
                openGoldMall();
                break;
            case R.id.settingBtn:
                openSettings();
                StatisticsUtil.onEvent(context, "grzx_xtsz");
                break;
            case R.id.sign_relative:
                // 点击进入签到页面
                openActionPage();
                break;

            case R.id.text_blank:
            // The blank text and the avatar share one action: login when logged out, otherwise the
            // profile screen.
            case R.id.user_head_image:
                if (!userUtils.isLoggedIn()) {
                    openLoginWithFlag();
                } else {
                    openPersonalCenter();
                    StatisticsUtil.onEvent(this, "grzx_yhsj");
                }
                break;
            case R.id.couponLayout:
                openCouponList();
                StatisticsUtil.onEvent(context, "grzx_yhq");
                break;
            case R.id.newUserTask:
                openNewUserTask();
                break;
            case R.id.receiveFreeLotteryBtn:
                // Both panel buttons hide the gift panel first. The tags passed on match the
                // receiveRequest branch in errorCode_SUCCESS and the cancelRequest case that
                // errorCallBack suppresses.
                showFreeLotteryGift(false);
                onRequestDone("2", "receiveRequest");
                break;
            case R.id.cancelButton:
                showFreeLotteryGift(false);
                onRequestDone("1", "cancelRequest");
                break;
            default:
                break;
        }
    }

    private void openNewUserTask() {
        Intent intent = new Intent(PersonalActivity.this, ActionDetailActivity.class);
        intent.putExtra("linkUrl", AppConstants.newPeopleTaskUrl);
        startActivity(intent);
    }

    /**
     * The tip is built from four HTML fragments from PublicMethod.colorText, with two colours and
     * two sizes, and rendered through Html.fromHtml.
     */
    private void showFreeLotteryGift(boolean show) {
        if (show) {

            String tips = PublicMethod.colorText("免费赠送您1注", "#704c27", "28px");
            String tips2 = tips + PublicMethod.colorText("双色球", "#ff5000", "30px");
            String tips3 = tips2 + PublicMethod.colorText("或", "#704c27", "28px");
            String tips4 = tips3 + PublicMethod.colorText("大乐透", "#ff5000", "30px");
            lotteryGiftTips.setText(Html.fromHtml(tips4));
            lotteryGiftLayout.setVisibility(View.VISIBLE);
        } else {
            lotteryGiftLayout.setVisibility(View.GONE);
        }
    }

    private void hideUserTopImages(){
        userTopImage.setVisibility(View.GONE);
        newUserTaskImage.setVisibility(View.GONE);
    }

    /**
     * Needs userBean to be non-null. The coupons bean supplies couponSign and a memo string that
     * the adapter shows as the coupon count.
     */
    public void refreshCoupons() {
        PersonalCouponsBean photoBean = null;
        if (userBean.getUserAccountBean() != null) {
            photoBean = userBean.getUserAccountBean().getCoupons();
        }
        if (photoBean != null) {
            couponSign = photoBean.getDisplay();
            String message = photoBean.getMemo();

            if (functionAdapter != null) {
                functionAdapter.setCouponNum(message);

                functionAdapter.notifyDataSetChanged();
            }

            try {
                // A couponSign other than "0" hides the count. A value of "0" hides the sign, and
                // also hides the count when couponCount is empty or "0".
                if (!"0".equals(couponSign)) {
                    couponNumText.setVisibility(View.GONE);
                } else {
                    couponSignText.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(couponCount) || "0".equals(couponCount)) {
                        couponNumText.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void hideCouponLayout() {
        couponLayout.setVisibility(View.GONE);
    }

    private void openGoldMall() {
        Intent intent = new Intent(context, ActionDetailActivity.class);
        intent.putExtra("linkUrl", AppConstants.goldenBeanUrl);
        intent.putExtra("actionTitle", "金豆商城");
        startActivity(intent);
    }

    /**
     * 跳转到优惠券列表
     */
    public void openCouponList() {
        Intent intent = new Intent(PersonalActivity.this, ActionDetailActivity.class);
        intent.putExtra("linkUrl", AppConstants.youhuiUrl);
        intent.putExtra("actionTitle", "我的优惠券");
        // Passes the display flag that refreshCoupons last read so the coupon page can show the
        // same state.
        intent.putExtra("couponSign", couponSign);
        startActivity(intent);
        StatisticsUtil2.onEvent(PersonalActivity.this,"My_c");
    }


    @Override
    public void updatePersonalInfo(ReturnBean returnBean, String dataSetName) {
        responseHandler.handle(returnBean, dataSetName, "single");
    }


    /**
     * Replaces the account part of the user, stores it, and propagates it before the avatar is
     * updated.
     */
    private void handlePersonalInfoResult(ReturnBean returnBean) {
        try {
            UserAccountBean userAccountBean = JsonUtils.fromJson(returnBean.getResult(), UserAccountBean.class);
            userBean.setUserAccountBean(userAccountBean);
            userUtils.saveUser(userBean);

            refreshCoupons();
            publicMethod.updateUserInfo(userBean);

            if (!TextUtils.isEmpty(userBean.getUserAccountBean().getHeadpic())) {
                // A head picture URL is downloaded into the per-user cache folder and shown.
                // Without one, the stale cached file is deleted so refreshHeadAndNickname stops
                // showing it.
                qmcSystemService.displayImage(headImage, headPicDir, userBean.getUserAccountBean().getHeadpic(), context);
            } else {
                String[] filesArray = CacheUtil.listFileNames(headPicPath);
                if ((filesArray != null) && (filesArray.length > 0)) {
                    String fileName = filesArray[0];
                    CacheUtil.deleteFile(headPicPath + fileName);
                }
                headImage.setBackgroundResource(R.drawable.head_portrait);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when parsing above failed, so the views still leave their "--" placeholders.
        // checkRechargeState must come after showBalances because it reads the balance texts.
        showBalances();
        checkRechargeState();

    }

    private void handleHotLineResult(ReturnBean returnBean) {
    }

    /**
     * Stores the "value" field of the service-hours config in timeSet.bin, which
     * callServiceHotline reads first on the next call.
     */
    private void saveTimeSetResult(ReturnBean returnBean) {
        String timeSetValue = JsonUtils.getString("value", returnBean.getResult());
        if (timeSetValue != null) {
            FileUtil.writeObject(timeSetValue, this.getFilesDir().toString() + "/serialization/", "timeSet.bin");
        }
    }

    /**
     * 在3秒内连续按两次返回按钮后clearAppCache
     */
    @Override
    public void onBackPressed() {
        try {
            // Double press within 3000 ms exits. For example, a press at 10,000 ms sets the stamp,
            // and a second at 12,500 ms passes because 13,000 > 12,500. A second press at 13,500
            // ms shows the toast again and restarts the window.
            if ((lastBackPressTime + 3000) > System.currentTimeMillis()) {
                qmcActivityManager.clearAppCache();
                super.onBackPressed();
            } else {
                try {
                    // While any popup is open, a back press only closes all three popups and
                    // records their state; it returns before stamping the time, so it does not
                    // count toward the double press.
                    if (hasPopupShowing()) {
                        commonPopWindow.dismiss();
                        commonImgPopWindow.dismiss();
                        commonImgAndTextPopWindow.dismiss();
                        shellRW.putString("popInfoState", "userCenterMsgState", "1");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtils.showToast(PersonalActivity.this, R.string.exit_app);
                lastBackPressTime = System.currentTimeMillis();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccountResult(ReturnBean returnBean, String dataSetName) {
        try {
            // Only code "0000" is handled. The feature string is persisted for initConfig whatever
            // the tag, but only personalConfigTag results are dispatched.
            if ("0000".equals(returnBean.getErrorCode())) {
                qmFeatureValue = JsonUtils.getString("qmFeature", returnBean.getResult());
                FileUtil.writeObject(qmFeatureValue, getFilesDir().toString() + "/serialization/", ConfigConstants.personalConfigFileName);

                if (personalConfigTag.equals(dataSetName)) {
                    responseHandler.handle(returnBean, dataSetName, "single");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Runs before the user is reloaded so the gift dialog can show on any return to the
            // screen.
            checkRegisterGift();
            userBean = userUtils.loadUser();

            refreshUserInfo();
            if (userUtils.isLoggedIn()) {
                requestPersonalInfo();

                onLoggedInHook();
                // The nickname check runs only while shellRW's isNickNameRequest flag is still
                // true; see handleNickNameResult.
                requestNickName();
            } else {
                showFreeLotteryGift(false);
                hideUserTopImages();
                if (functionAdapter != null) {
                    // Logged out: bind-phone row hidden and coupon count cleared so the previous
                    // account's data is not shown.
                    functionAdapter.setShowBindPhone(false);
                    functionAdapter.setCouponNum("");

                    functionAdapter.notifyDataSetChanged();
                }

            }

            // Clears the flag that openLoginWithFlag sets before opening login, once the user is
            // back on this screen.
            shellRW.putBoolean("formatSetting", "formatSettingShowFlag", false);
            // Session analytics start here and end in onPause; both calls must stay paired.
            MobclickAgent.onResume(this);
            StatisticsUtil.onResume(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatisticsUtil.onPause(this);
    }

    /**
     * ExpandListView点击事件
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // The group position indexes personalCenterItems; returning true consumes the tap, so
        // groups never expand or collapse from it.
        onFunctionItemClick(
                (String) personalCenterItems.get(groupPosition)
                        .get("personalCenterJump"), (String) personalCenterItems
                        .get(groupPosition).get("personalCenterLink"));

        return true;

    }

    /**
     * Position 6 logs one of two events depending on the stored isVip value, and every other
     * position uses its functionCodes entry.
     */
    private void trackFunctionClick(int groupPosition) {
        if (groupPosition == 6) {
            if ("1".equals(shellRW.getString("addInfo", "isVip", ""))) {
                StatisticsUtil.onEvent(this, "grzx_viprx");
            } else {
                StatisticsUtil.onEvent(this, "grzx_kfrx");
            }
        } else {
            StatisticsUtil.onEvent(this, functionCodes[groupPosition]);
        }
    }

    /**
     * ExpandListView点击事件跳转
     */
    public void onFunctionItemClick(String personalCenterJump,
                                    final String personalCenterLink) {
        // Dispatches on the row's jump key. The numeric keys "102", "103", "204", "302" and "502"
        // double as request codes: when logged out, login starts for result with that code, and
        // onActivityResult passes the same code to the adapter after success. Other branches start
        // login without a result and do not resume the action.
        if ("personalInformation".equals(personalCenterJump)) {
            if (!userUtils.isLoggedIn()) {
                Intent intent = new Intent(context, UserLoginActivity.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                intent.putExtra("state", "one");
                context.startActivity(intent);
                StatisticsUtil.onEvent(context, "grzx_grzl");
            }
        } else if ("personalRecord".equals(personalCenterJump) || "102".equals(personalCenterJump)) {
            if (!userUtils.isLoggedIn()) {
                Intent intent = new Intent(context, UserLoginActivity.class);
                ((PersonalActivity) context).startActivityForResult(intent, 102);
            } else {
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                intent.putExtra("state", "two");
                context.startActivity(intent);
                StatisticsUtil.onEvent(context, "grzx_zj");
            }
        } else if ("vipSystem".equals(personalCenterJump) || "103".equals(personalCenterJump)) {
            if (!userUtils.isLoggedIn()) {
                Intent intent = new Intent(context, UserLoginActivity.class);
                ((PersonalActivity) context).startActivityForResult(intent, 103);
            } else {
                Intent intent = new Intent(context, ActionDetailActivity.class);
                intent.putExtra("linkUrl", AppConstants.clientLoginIndexUrl);
                context.startActivity(intent);
            }
            // Logged whether or not the user was sent to login.
            StatisticsUtil2.onEvent(context, "Yh_tixi");
        } else if ("cashBuyRecording".equals(personalCenterJump)) {
            Intent intent = new Intent(context, MoneyDetailActivity.class);
            context.startActivity(intent);
            StatisticsUtil.onEvent(context, "grzx_xjgcjl");
        } else if ("zhuiHaoRecording".equals(personalCenterJump)) {
            Intent intent = new Intent(context, ZhuihaoQueryActivity.class);
            context.startActivity(intent);
            StatisticsUtil.onEvent(context, "grzx_xjzhjl");
        } else if ("cashAccountDetails".equals(personalCenterJump)) {
            if (!userUtils.isLoggedIn()) {
                Intent intent = new Intent(context, UserLoginActivity.class);
                context.startActivity(intent);

            } else {
                Intent intent = new Intent(context,
                        PersonAccountDetailActivity.class);
                context.startActivity(intent);
            }
            StatisticsUtil.onEvent(context, "grzx_xjzhmx");
        } else if ("bonusIncrease".equals(personalCenterJump) || "204".equals(personalCenterJump)) {
            if (!userUtils.isLoggedIn()) {
                Intent intent = new Intent(context, UserLoginActivity.class);
                ((PersonalActivity) context).startActivityForResult(intent, 204);
            } else {

                // Reloads the user so the user number passed on is current.
                userBean = userUtils.loadUser();
                if (null != userBean) {
                    Intent intent = new Intent(context,
                            BonusIncreasedActivity.class);
                    intent.putExtra("userNo", userBean.getUserno());
                    context.startActivity(intent);
                }
            }
            StatisticsUtil2.onEvent(context, "JJ_zengz");
        } else if ("goldBuyRecording".equals(personalCenterJump)) {
            Intent intent = new Intent(context, MoneyDetailActivity.class);
            intent.putExtra("goldLottery", true);
            context.startActivity(intent);
            StatisticsUtil.onEvent(context, "grzx_jbgcjl");
        } else if ("goldZhuiHaoRecording".equals(personalCenterJump) || "302".equals(personalCenterJump)) {
            if (!userUtils.isLoggedIn()) {
                Intent intent = new Intent(context, UserLoginActivity.class);
                ((PersonalActivity) context).startActivityForResult(intent, 302);
            } else {
                Intent intent = new Intent(context, ZhuihaoQueryActivity.class);
                intent.putExtra("goldLottery", true);
                context.startActivity(intent);
            }
            StatisticsUtil.onEvent(context, "grzx_jbzhmx");
        } else if ("goldAccountDetails".equals(personalCenterJump)) {
            if (!userUtils.isLoggedIn()) {
                Intent intent = new Intent(context, UserLoginActivity.class);

                context.startActivity(intent);
            } else {
                // Logged-in users go to the same coupon list page as the coupon button.
                openCouponList();
            }
            StatisticsUtil.onEvent(context, "grzx_jbzhmx");
        } else if ("goldExchange".equals(personalCenterJump)) {
            if (!userUtils.isLoggedIn()) {
                Intent intent = new Intent(context, UserLoginActivity.class);

                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, ExchangeActivity.class);
                intent.putExtra("goldLottery", true);
                context.startActivity(intent);

            }
            StatisticsUtil.onEvent(context, "grzx_jbdh");
        } else if ("quanminFeatures0".equals(personalCenterJump)
                || "quanminFeatures1".equals(personalCenterJump)
                || "quanminFeatures2".equals(personalCenterJump)
                || "quanminFeatures3".equals(personalCenterJump)) {
            if (personalCenterLink != null) {
                if (personalCenterLink.contains("qmcai://")) {
                    publicMethod.openSchemeUrl(personalCenterLink, false);
                } else {
                    Intent intent ;
                    if(personalCenterLink.contains("toQmjd=true")){
                       intent = new Intent(context,
                                RecommendMainActivity.class);
                    }else{
                        intent = new Intent(context,
                                ActionDetailActivity.class);
                    }

                    intent.putExtra("linkUrl", personalCenterLink);
                    context.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(context, GoldLottery.class);
                context.startActivity(intent);
            }
        } else if ("serviceHotline".equals(personalCenterJump)) {
            callServiceHotline();
        } else if ("onlineService".equals(personalCenterJump) || "502".equals(personalCenterJump)) {
            if (!userUtils.isLoggedIn()) {
                Intent intent = new Intent(context, UserLoginActivity.class);
                ((PersonalActivity) context).startActivityForResult(intent, 502);
            } else {
                userBean = userUtils.loadUser();
                if (null != userBean) {
                    publicMethod.openOnlineService(context, userBean);
                }
            }
        } else if ("helpCenter".equals(personalCenterJump)) {
            Intent intent = new Intent(context, ActionDetailActivity.class);
            intent.putExtra("linkUrl", AppConstants.helpCenterUrl);
            context.startActivity(intent);
            StatisticsUtil.onEvent(context, "grzx_bzzx");
        } else if ("golden_bean_mall".equals(personalCenterJump)) {
            Intent intent = new Intent(context, ActionDetailActivity.class);
            intent.putExtra("linkUrl", AppConstants.goldenBeanUrl);
            intent.putExtra("actionTitle", "金豆商城");
            startActivity(intent);

        }
    }

    /**
     * Service hours come from timeSet.bin first, then the older shellRW key, which is removed once
     * the file exists, and then a built-in default. The format is "HH:mm-HH:mm/message": the part
     * before "/" is the closed window, and the part after it is shown as the tip.
     */
    public void callServiceHotline() {
        try {
            Intent intent;
            Object timeSetObj = FileUtil.readObject(getFilesDir().toString() + "/serialization/timeSet.bin");
            String timeSet = "";
            if (timeSetObj != null) {
                timeSet = (String) timeSetObj;
                if (shellRW.contains("addInfo", "timeSet")) {
                    shellRW.remove("addInfo", "timeSet");
                }
            } else {
                if (shellRW.contains("addInfo", "timeSet")) {
                    timeSet = shellRW.getString("addInfo", "timeSet", "00:00-08:00/客服工作时间为：8：00-次日2：00");
                } else {
                    timeSet = "00:00-08:00/客服工作时间为：8：00-次日2：00";
                }
            }

            String[] timeSetArray = timeSet.split("/");
            // Outside the closed window the dialer opens prefilled with hotLinePhone; inside it a
            // tip dialog is shown instead.
            if (isInServiceHours(timeSetArray[0])) {
                intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + hotLinePhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                // Without exactly one "/" only the resource text is shown; otherwise the stored
                // message is prefixed to it.
                showTipDialog("温馨提示",
                        (timeSetArray.length != 2) ? context.getResources().getString(R.string.hot_line_statement) : timeSetArray[1]
                                + context.getResources().getString(
                                R.string.hot_line_statement), "我知道了",
                        false);
            }

            // Always asks for fresh service hours, which saveTimeSetResult stores for the next
            // call.
            userConfigInfoService.requestPhoneTimeSet("phoneTimeSetRequest");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the current time lies outside the closed window start-end, using strict
     * string comparison of zero-padded "HH:mm". For "00:00-08:00", 03:15 gives false and 09:30
     * gives true, and exactly 00:00 or 08:00 gives true. A window whose start is later than its
     * end matches no time, so the result is then true. A malformed value makes it return false.
     */
    private Boolean isInServiceHours(String serviceParam) {
        Boolean flag = false;
        try {
            String[] paramArray = serviceParam.split("-");
            String start = paramArray[0];
            String end = paramArray[1];
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            String time = dateFormat.format(new Date()).toString();
            if (time.compareTo(start) > 0 && time.compareTo(end) < 0) {
                flag = false;
            } else {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * The listener is attached after the popup is shown, so it is in place before any button can
     * be pressed.
     */
    private void showRegisterGiftDialog(String title, String info) {
        commonPopWindow.setContent(title, info);
        commonPopWindow.setRightButtonVisible(true);
        commonPopWindow.showAt(container);
        commonPopWindow.setDismissible(true);

        commonPopWindow.setLeftButtonText("查看礼包");
        commonPopWindow.setRightButtonText("返回首页");

        commonPopWindow.setOnButtonClickListener(new RegisterGiftDialogListener(PersonalActivity.this));
    }

    /**
     * Reuses the shared popup, so it replaces the content of any dialog already shown in it.
     */
    private void showTipDialog(String title, String info, String leftBtn,
                               boolean showRightButton) {
        commonPopWindow.setRightButtonVisible(showRightButton);
        commonPopWindow.setContent(title, info);
        commonPopWindow.showAt(container);

        commonPopWindow.setLeftButtonText(leftBtn);

        commonPopWindow.setOnButtonClickListener(new PersonalDialogListener(PersonalActivity.this));
    }

    /**
     * Each settings callback forwards only the one tag it expects and ignores the rest.
     */
    @Override
    public void onSettingsSaved(ReturnBean returnBean, String dataSetName) {
        /** 客服电话 */
        if ("hotLineRequest".equals(dataSetName)) {
            responseHandler.handle(returnBean, dataSetName, "single");
        }
    }

    @Override
    public void onSettingsLoaded(ReturnBean returnBean, String dataSetName) {
        if ("phoneTimeSetRequest".equals(dataSetName)) {
            responseHandler.handle(returnBean, dataSetName, "single");
        }
    }

    @Override
    public void onSettingsError(ReturnBean returnBean, String dataSetName) {
        if ("nickNameRequest".equals(dataSetName)) {
            responseHandler.handle(returnBean, dataSetName, "single");
        }
    }

    @Override
    public void onSettingsChanged(ReturnBean returnBean, String dataSetName) {
        if ("userLevelRequest".equals(dataSetName)) {
            responseHandler.handle(returnBean, dataSetName, "single");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful returns act. Request code 1008 reruns openActionPage now that the user
        // is logged in, and any other code is passed as a string to the adapter, matching the
        // numeric jump keys in onFunctionItemClick.
        if (RESULT_OK == resultCode) {
            if (1008 == requestCode) {
                openActionPage();
            } else {
                functionAdapter.refreshPersonalInfo(String.valueOf(requestCode));
            }
        }
    }

    /**
     * Sets a flag before login opens; onResume clears it when the user comes back.
     */
    private void openLoginWithFlag() {
        shellRW.putBoolean("formatSetting", "formatSettingShowFlag", true);
        startActivity(new Intent(this, UserLoginActivity.class));
    }

    public void openRegister() {
        startActivity(new Intent(this, RegisterActivityPhoneNumber.class));
    }

    public void openFindPassword() {
        startActivity(new Intent(this, FindBackPasswordActivity.class));
    }

    /**
     * Logged out, login starts for result 1008 so that onActivityResult can return here; logged
     * in, the sign-in page opens directly.
     */
    public void openActionPage() {

        Intent intent = new Intent();
        if (!userUtils.isLoggedIn()) {
            intent = new Intent(context, UserLoginActivity.class);
            ((PersonalActivity) context).startActivityForResult(intent, 1008);
            return;
        } else {
            intent = new Intent(context, ActionDetailActivity.class);
            intent.putExtra("linkUrl", AppConstants.signInUrl);
            startActivity(intent);
        }
    }

    private void openPersonalCenter() {
        startActivity(new Intent(this, PersonalCenterActivity.class));
    }

    private void openSettings() {
        startActivity(new Intent(this, SettingActivity.class));
    }

    @Override
    public void onMarketList(List<MarketBean> list, String dataSetName) {
        // Only the noLoginTag list is forwarded, under an empty name.
        if (noLoginTag.equals(dataSetName)) {
            responseHandler.handleList(list, "", "list");
        }
    }

    @Override
    public void onMarketResult(ReturnBean returnBean, String dataSetName) {
        if (personCenterTag.equals(dataSetName)) {
            responseHandler.handle(returnBean, dataSetName, "single");
        }
    }

    /**
     * Central success dispatch by request tag. Each branch casts to ReturnBean where its handler
     * needs one, and any exception is caught and logged so that one bad response cannot crash the
     * screen.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean returnBean, String dataSetName) {
        try {
            if (personCenterTag.equals(dataSetName)) {
                // Storing the bean stops refreshUserInfo from asking for the banner again.
                this.personalCenterBean = returnBean;

                handleMarketMessage(returnBean);

            } else if (personalConfigTag.equals(dataSetName)) {
                // A fresh feature string rebuilds the menu; without one the adapter is only
                // rebound to the current groups.
                if (!TextUtils.isEmpty(qmFeatureValue)) {
                    loadFunctionList(qmFeatureValue);
                } else {

                    bindFunctionAdapter();

                }
            } else if (userInfoTag.equals(dataSetName)) {
                handlePersonalInfoResult((ReturnBean) returnBean);
                onFreeGiftDone();

            } else if ("hotLineRequest".equals(dataSetName)) {
                handleHotLineResult((ReturnBean) returnBean);
            } else if ("phoneTimeSetRequest".equals(dataSetName)) {
                saveTimeSetResult((ReturnBean) returnBean);
            } else if ("nickNameRequest".equals(dataSetName)) {
                handleNickNameResult((ReturnBean) returnBean);
            } else if ("userLevelRequest".equals(dataSetName)) {

            } else if ("giftQueryReq".equals(dataSetName)) {
                handleGiftQueryResult((ReturnBean) returnBean);
            }else if ("receiveRequest".equals(dataSetName)) {
                ToastUtils.showText(PersonalActivity.this,"领取成功，可在购彩记录查询！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code "0000" means a free gift is available, and the panel is shown; any other code hides it.
     */
    private void handleGiftQueryResult(ReturnBean returnBean) {
        if ("0000".equals(returnBean.getErrorCode())) {
            showFreeLotteryGift(true);
        } else {
            showFreeLotteryGift(false);
        }
    }

    private void onFreeGiftDone() {
    }

    private void onRequestDone(String requestState, String dataSetName) {
    }

    /**
     * Fills the scrolling message view, tags its clicks for analytics, and reveals the bottom area
     * that holds it.
     */
    private void handleMarketMessage(BaseBean returnBean) {
        publicMethod.showMarketMessage(returnBean, marketMessageText);
        marketMessageText.setQmcAnalyseString("grzx_gdt");
        bottomTipLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> list, String dataSetName) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void errorCode_ERROR(String returnCode, String returnCodex,
                                String returnMsg, String dataSetName) {

    }

    @Override
    protected void onDestroy() {

        // Unregisters the listeners added in onCreate and cancels pending requests, so no callback
        // reaches this destroyed activity's views.
        super.onDestroy();
        marketingService.removeListener(this);
        userCenterService.removeListener(this);
        userCenterService.cancelRequests();

        userConfigInfoService.removeListener(this);
        personalCenterConfigService.removeListener(this);
        freeLotteryGiftService.removeListener(this);
        freeLotteryGiftService.cancelRequests();
        qmcActivityManager.removeActivity(this);

    }

    @Override
    public void errorCallBack(String returnCode, String returnCodex,
                              String returnMsg, String dataSetName) {

        try {
            // Errors from the gift query and the cancel request are ignored, and all other errors
            // go to the shared error handler.
            if ("giftQueryReq".equals(dataSetName) || "cancelRequest".equals(dataSetName)) {

            } else {
                // The context must be set before handleError so any error UI attaches to this
                // activity.
                qmcErrorHandler.setContext(this);
                qmcErrorHandler.handleError(returnCode, returnCodex, returnMsg, dataSetName);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The extra marks a launch from a customer-service notification. The intent is then replaced
     * with an empty one so that later checks of getIntent in this instance do not open the service
     * again.
     */
    private void handleUnicornIntent() {
        if (getIntent().hasExtra(
                "com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            openCustomerService(this, null, null, null);
            setIntent(new Intent());
        }
    }

    /**
     * Static so other screens can open customer service. When the service is unavailable, a dialog
     * explains why, picking the message by network availability, and the method returns. Otherwise
     * it opens the service screen titled with the app name, with a source built from url and title
     * and carrying the given product detail; all of these may be null.
     */
    public static void openCustomerService(Context context, String url,
                                           String title, ProductDetail productDetail) {
        if (!Unicorn.isServiceAvailable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (!DensityUtil2.isNetworkAvailable(context)) {
                builder.setMessage("网络状况不佳，请重试。");
                builder.setPositiveButton("确定", null);
            } else {
                builder.setMessage("未成功绑定 AppKey 无法联系客服");
                builder.setPositiveButton("确定", null);
            }
            builder.show();
            return;
        }

        ConsultSource source = new ConsultSource(url, title, null);
        source.productDetail = productDetail;
        Unicorn.openServiceActivity(context,
                context.getResources().getString(R.string.app_name) + "客服", source);
    }

    /**
     * Locale.ENGLISH keeps the "EEE" output as "Tue" whatever the device language.
     */
    public boolean isTuesday() {
        long time = System.currentTimeMillis();
        final Date dateTime = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("EEE", Locale.ENGLISH);

        return "Tue".equalsIgnoreCase(format.format(dateTime));
    }

    // 是否有弹窗展示
    private boolean hasPopupShowing() {
        // True when any of the three shared popups is open.
        if (commonPopWindow.isShowing() || commonImgPopWindow.isShowing() || commonImgAndTextPopWindow.isShowing())
            return true;
        return false;
    }

    /**
     * 当activity获取焦点时检查是否需要展示个人中心弹窗
     */
    @Override
    public void onWindowFocusChanged(boolean focusFlag) {
        // Acts only on gaining focus, with a stored user number and an active login. The popup
        // check prevents stacking a new message on one already open.
        super.onWindowFocusChanged(focusFlag);
        try {
            String userno = shellRW.getString("addInfo", "userno", "");
            boolean isLoggedIn = userUtils.isLoggedIn();

            if (!TextUtils.isEmpty(userno) && isLoggedIn && focusFlag) {
                if (!hasPopupShowing())
                    publicMethod.showPopupMessages("userCenter", context, container, commonPopWindow,
                            commonImgPopWindow, commonImgAndTextPopWindow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The stored flag defaults to true, so the check is requested on every resume until
     * handleNickNameResult clears it.
     */
    private void requestNickName() {
        try {
            if (shellRW.getBoolean("addInfo", "isNickNameRequest", true)) {
                userConfigInfoService.requestNickNameState(userBean.getUserno(), "nickNameRequest");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Clears the request flag so the check does not repeat, then stores the sensitive-word and
     * repeat states from the result for other screens to read.
     */
    private void handleNickNameResult(ReturnBean returnBean) {
        shellRW.putBoolean("addInfo", "isNickNameRequest", false);
        String isSensitiveWord = JsonUtils.getString("isSensitiveWord", returnBean.getResult());
        String isRepet = JsonUtils.getString("isRepet", returnBean.getResult());
        shellRW.putString("addInfo", "sensitiveWordState", isSensitiveWord);
        shellRW.putString("addInfo", "nickNameRepetState", isRepet);
    }


    /**
     * Needs a loaded userBean; the tag matches onSettingsChanged and the userLevelRequest branch
     * of errorCode_SUCCESS.
     */
    private void requestUserLevel() {
        userConfigInfoService.requestUserLevel(userBean.getUserno(), "userLevelRequest");
    }


    /**
     * Reads the level bean under the "USD" key. Levels "0" to "7" each select a badge drawable,
     * and any other value hides the badge. The birthday and new-user icons are then set from their
     * own "1" flags.
     */
    private void handleUserLevelResult(ReturnBean returnBean) {
        UserLevelBean userLevelBean = JsonUtils.fromJsonByKey("USD", returnBean.getResult(), UserLevelBean.class);
        userLevel = userLevelBean.getLevel();
        rankImage.setVisibility(View.VISIBLE);
        if ("0".equals(userLevel)) {
            rankImage.setBackgroundResource(R.drawable.personal_vip0);
        } else if ("1".equals(userLevel)) {
            rankImage.setBackgroundResource(R.drawable.personal_vip1);
        } else if ("2".equals(userLevel)) {
            rankImage.setBackgroundResource(R.drawable.personal_vip2);
        } else if ("3".equals(userLevel)) {
            rankImage.setBackgroundResource(R.drawable.personal_vip3);
        } else if ("4".equals(userLevel)) {
            rankImage.setBackgroundResource(R.drawable.personal_vip4);
        } else if ("5".equals(userLevel)) {
            rankImage.setBackgroundResource(R.drawable.personal_vip5);
        } else if ("6".equals(userLevel)) {
            rankImage.setBackgroundResource(R.drawable.personal_vip6);
        } else if ("7".equals(userLevel)) {
            rankImage.setBackgroundResource(R.drawable.personal_vip7);
        } else {
            rankImage.setVisibility(View.GONE);
        }

        updateBirthdayIcon(userLevelBean);

        updateNewUserIcon(userLevelBean);
    }

    private void updateBirthdayIcon(UserLevelBean userLevelBean){
        String isBirthday = userLevelBean.getIsBirthday();
        userTopImage.setVisibility("1".equals(isBirthday)?View.VISIBLE:View.GONE);
    }

    private void updateNewUserIcon(UserLevelBean userLevelBean){
        String isNewUser = userLevelBean.getIsNewUser();
        newUserTaskImage.setVisibility("1".equals(isNewUser)?View.VISIBLE:View.GONE);
    }

    @Override
    public void onRankingResult(ReturnBean returnBean, String dataSetName) {
        // Unlike the other callbacks, every tag is forwarded here without a filter.
        responseHandler.handle(returnBean, dataSetName, "single");
    }


}
